/*
 * Runs one of four two-argument handlers on a shared CircleActivity, picked by caseId. Case 0
 * records when the keyboard was shown and clears the animating flag. Case 1 reacts to window and
 * IME insets: it pads the layouts, saves the keyboard height per orientation, and toggles the dim
 * overlay, chat visibility, chat height and input panel. Case 2 selects an emoticon for preview
 * and sends it on a quick second tap. Any other id passes a mute list to the live participant
 * fragment. The cases read and write the activity's keyboard, emoticon and sending fields, so each
 * one depends on the state the others leave behind.
 */
package app.circle.callback

import android.graphics.drawable.Drawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleLiveParticipantFragment
import com.elrivan.bstage.browser.ui.circle.SelectedEmoticonTarget
import com.elrivan.bstage.sdk.core.network.data.EmoticonResponseData
import com.elrivan.bstage.sdk.core.network.data.RoomLiveIVSReceptionResponse
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

/**
 * 서클 액티비티 콜백 클래스 3
 * 키보드 가시성, 루트 뷰 인셋, 이모티콘, 뮤트 목록을 처리하는 콜백들
 */
class CircleActivityCallback3(
    val caseId: Int,
    val activity: CircleActivity
    ): Function2<Any?, Any?, Unit> {

    /**
     * The p1 and p2 arguments are cast per case, with no checks.
     */
    override fun invoke(p1: Any?, p2: Any?): Unit {
        when(caseId) {
            0 ->
            {
                val isVisible: Boolean = p1 as Boolean
                // A null timestamp is accepted and stored as is.
                val timestamp: Long? = p2 as Long?
                
                activity.keyboardShownAt = timestamp
                activity.isKeyboardAnimating = false
            }
            
            1 -> {
                // insets supplies the side and bottom padding. imeInsets supplies the keyboard
                // height.
                val insets: Insets = p1 as Insets
                val imeInsets: Insets = p2 as Insets
                
                // This height is used only in the log line.
                val height = Extension.getNavigationBarHeight(activity)
                Extension.logScreenWithReset(
                    "RootViewInsetsCallback2.onHeightChanged height = $height | ${imeInsets.bottom}, ${insets.bottom} , ${imeInsets.top}, ${insets.top} "
                )

                var isKeyboardVisible = false
                var keyboardHeight = 0

                // the keyboard counts as visible while the IME inset has a bottom height
                if (imeInsets.bottom > 0) {
                    isKeyboardVisible = true
                    keyboardHeight = imeInsets.bottom
                } else {
                    keyboardHeight = imeInsets.bottom
                }

                val binding = activity.binding

                // Only the left and right padding follow the insets. The existing top and bottom
                // padding are kept.
                binding.layoutInner.setPadding(
                    insets.left,
                    binding.layoutInner.paddingTop,
                    insets.right,
                    binding.layoutInner.paddingBottom
                )

                // The root's bottom padding equals the bottom inset, which keeps content above it.
                binding.rootContainer.setPadding(0, 0, 0, insets.bottom)

                if (isKeyboardVisible) {

                    if (Extension.isLandscapeRequested(activity)) {
                        // The saved height excludes the bottom inset. For example, an IME bottom
                        // of 900 with an inset bottom of 120 stores 780. Landscape and portrait
                        // heights go to separate preferences.
                        GlobalConfig.Prefs.setPrefsLandscapeKeyboardHeight(activity, keyboardHeight - insets.bottom)
                    } else
                        GlobalConfig.Prefs.setKeyboardHeight(activity, keyboardHeight - insets.bottom)

                    binding.vKeyboardBackgroundDim.visibility = View.VISIBLE

                    activity.updateChatVisibility(false, false)
                    activity.isKeyboardShowing = false

                    if (Extension.isLandscapeRequested(activity)) {
                        activity.showChatInput()
                    }
                }
                else {

                    // Each isSendingState.value!! in this branch throws if the LiveData holds no
                    // value. Focus is cleared only when neither the keyboard flag nor the sending
                    // state is set.
                    if (!activity.isKeyboardShowing && !activity.circleViewModel.isSendingState.value!!) {
                        binding.etChat.clearFocus()
                    }

                    // The chat container goes back to activity.chatHeight only in chat mode, with
                    // chat not hidden, no live room, and a chat fragment that reports it is ready.
                    if (activity.modeType == CircleActivity.ModeType.TypeChat && !activity.chatHidden && !activity.isLiveRoomActive() && activity.chatFragment != null && activity.chatFragment?.isChatReady() == true) {
                        val layoutParams = binding.containerChat.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.height = activity.chatHeight
                        binding.containerChat.layoutParams = layoutParams
                    } else if (activity.modeType == CircleActivity.ModeType.TypeLiveHostStarted) {
                        activity.isLiveRoomActive()
                    }

                    // When the emoticon panel is invisible, chat is shown again unless a send is
                    // in progress.
                    if (binding.layoutEmoticon.visibility == View.INVISIBLE) {
                        activity.updateChatVisibility(!activity.circleViewModel.isSendingState.value!!, true)
                        if (activity.modeType == CircleActivity.ModeType.TypeChat && !activity.chatHidden) {
                            val layoutParams = binding.containerChat.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.height = activity.chatHeight
                            binding.containerChat.layoutParams = layoutParams
                        }
                    }

                    // The dim overlay stays while either the keyboard flag or the sending state is
                    // set.
                    binding.vKeyboardBackgroundDim.visibility = if (activity.isKeyboardShowing || activity.circleViewModel.isSendingState.value!!) View.VISIBLE else View.GONE

                    // 태블릿이 아닌 경우에만 실행
                    if (Extension.isLandscapeRequested(activity) && !Extension.isTablet(activity)) {
                        // On landscape phones, the input is shown while typing or sending.
                        // Otherwise the keyboard panel is closed.
                        if (activity.isKeyboardShowing || activity.circleViewModel.isSendingState.value!!) {
                            activity.showChatInput()
                        } else {
                            activity.updateKeyboardPanel(false)
                        }
                    }
                }
            }


            2 -> {
                // Send button enable when click emoticon
                val item: EmoticonResponseData.Item? = p1 as EmoticonResponseData.Item?
                val position: Int = p2 as Int
                
                // A second tap on the same emoticon within 700 ms sends it
                if (item == activity.selectedEmoticon && System.currentTimeMillis() - activity.selectedEmoticonTime <= 700) {
                    // The send runs through the send button's own click handling.
                    activity.binding.buttonChatSend.performClick()
                } else {
                    // A null item that does not match the selection changes nothing.
                    if (item != null) {
                        // These fields drive the 700 ms check above. For example, taps at 1000 ms
                        // and 1600 ms send the emoticon (600 ms apart), while a second tap at 1800
                        // ms only selects it again.
                        activity.selectedEmoticonTime = System.currentTimeMillis()
                        activity.selectedEmoticon = item
                        
                        val binding = activity.binding
                        binding.layoutSelectedEmoticon.visibility = View.VISIBLE
                        // Animated webp images load through applyRetryTransform and
                        // SelectedEmoticonTarget. Otherwise the static img is loaded straight into
                        // the preview ImageView.
                        if (item.webp != null) {
                            val glideRequestBuilder: RequestBuilder<Drawable> =
                                Glide.with(activity)
                                    .asDrawable()
                            
                            Extension.applyRetryTransform(glideRequestBuilder, 240)
                                .load(item.webp)
                                .into(SelectedEmoticonTarget(activity))
                        } else {
                            Glide.with(activity)
                                .load(item.img)
                                .into(binding.imgSelectedEmoticon)
                        }
                        
                        // The send button becomes visible once an emoticon is selected.
                        binding.buttonChatSend.visibility = View.VISIBLE
                    }
                }
            }




            else -> {
                // Handles any caseId other than 0, 1 or 2.
                val data: RoomLiveIVSReceptionResponse? = p1 as RoomLiveIVSReceptionResponse?
                val rawUserId: String? = p2 as String?
                var mutedUserIds = mutableListOf<String>()
                
                // A null response or a null mute list produces an empty list, and that empty list
                // is still passed on.
                if (data != null) {
                    data.mute?.forEach {
                        mutedUserIds.add(it)
                    }
                }
                
                val fragment = activity.liveParticipantFragment
                // Nothing happens when no participant fragment is attached. Otherwise the list is
                // passed with true as the second argument.
                if (fragment != null) {
                    (fragment as CircleLiveParticipantFragment).updateMuteList(mutedUserIds, true)
                }
            }
            
        }
    }
}
