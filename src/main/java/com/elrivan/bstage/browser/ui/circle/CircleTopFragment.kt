/*
 * Drives the top bar of the circle room screen: it recolors and re-lays-out the bar for chat or
 * live mode, shows the title, participant count and translate button, and routes taps to dialogs,
 * bottom sheets and click logs. applyMode is the central step; onCreateView runs it with the
 * stored modeType, and it is public so it can run again later once the view exists. The translate
 * button is shared by updateTranslateIcon, the translate-download event handler and the translate
 * settings sheet's callback. Going live runs requestModeAccess, then the permission launcher, then
 * the activity's preview request using rotationType. Event bus delivery is limited to the span
 * between onCreateView and onDestroyView.
 */
package com.elrivan.bstage.browser.ui.circle

import android.Manifest
import android.animation.LayoutTransition
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import app.tracking.CircleRoomTracker
import app.circle.callback.CircleTopFragmentCallback
import app.circle.callback.RoomPreviewCallback
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.databinding.FragmentCircleTopBinding
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.base.BaseFragment
import com.elrivan.bstage.browser.ui.bottomsheet.CircleMenuBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.CircleTranslateSettingBottomSheet
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.browser.ui.circle.dialog.CircleLiveRotationDialog
import com.elrivan.bstage.sdk.core.eventbus.EventBusAction
import com.google.common.eventbus.Subscribe

class CircleTopFragment : BaseFragment() {

    /**
     * Inflated only once, in onCreateView when rootView is null; applyMode and updateCount check
     * isInitialized before touching it.
     */
    private lateinit var binding: FragmentCircleTopBinding
    /**
     * Public so it can be set before the view exists; onCreateView applies it. It picks the colors
     * in applyMode, the button icon in updateTranslateIcon and the branch in requestModeAccess and
     * the layoutModeChange tap.
     */
    var modeType: CircleActivity.ModeType = CircleActivity.ModeType.TypeChat
    /**
     * Handed to the menu bottom sheet as participantText when layoutTopInfo is tapped.
     */
    private var host: String? = null
    /**
     * Copied into the activity and passed to RoomPreviewCallback once every requested permission
     * is granted.
     */
    var rotationType: CircleActivity.RotationType = CircleActivity.RotationType.None

    /**
     * Requested below API 31.
     */
    private val audioCameraPermissions = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA,
    )
    /**
     * Requested on API 31 and up, where BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime
     * permissions.
     */
    private val bluetoothPermissions = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA,
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH,
        Manifest.permission.BLUETOOTH_ADMIN,
        Manifest.permission.BLUETOOTH_CONNECT,
    )

    /**
     * Registered as a property initializer so registration happens while the fragment is
     * constructed, before it is created, as the Activity Result API requires.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // Goes live only if every entry in the result map is true; an empty map also passes,
            // because all on an empty collection is true.
            if (it.all { permission -> permission.value }) {
                val activity = requireActivity() as CircleActivity
                activity.setPermissionState(false)
                // The chat room turns live in the rotation the dialog kept: the live-prepare
                // preview first, then the host's mode (RoomPreviewCallback).
                activity.rotationType = rotationType
                val onPreview = RoomPreviewCallback(activity, rotationType, CircleActivity.ModeType.TypeLiveHost, modeType)
                // The lambda passes the response, code and message through unchanged to onPreview.
                activity.viewModel.getCircleRtmpPreview(CircleActivity.bookMark) { response, code, message -> onPreview.invoke(response, code, message) }
            } else {
                // A single denial is enough to show the toast; the mode and rotation are not
                // touched.
                Toast.makeText(requireContext(), getString(R.string.p00367), Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * Delivered only while registered, which happens in onCreateView and is undone in
     * onDestroyView.
     */
    @Subscribe
    private fun onEventBusTranslateDownloadAction(event: EventBusAction.TranslateDownLoadStatus) {
        // Events can arrive after the fragment is detached, when requireContext would throw.
        if (!this.isAdded) {
            return
        }
        // Star users never see the translate button (updateTranslateIcon hides it), so no progress
        // is shown for them.
        if (CircleActivity.getUserType == CircleActivity.UserType.Star) {
            return
        }
        // While LOADING the progress indicator takes the button's place; any other status restores
        // the button.
        if (event.status == EventBusAction.ImageDownLoadStatus.Status.LOADING) {
            binding.run {
                translateProgress.isVisible = true
                buttonOther.isGone = true
            }
        } else {
            binding.run {
                translateProgress.isVisible = false
                buttonOther.isVisible = true
            }
        }
    }

    /**
     * Restyles the bar for the given mode and stores it. It does nothing until the binding exists
     * and the fragment is added, so calls made earlier are lost unless modeType is set first.
     */
    fun applyMode(modeType: CircleActivity.ModeType) {
        if (!::binding.isInitialized || !this.isAdded) {
            return
        }
        // Stored before the branch so updateTranslateIcon, called below, sees the new mode.
        this.modeType = modeType
        when (modeType) {
            CircleActivity.ModeType.TypeChat -> {
                binding.run {
                    textInfo.setTextColor(requireContext().getColor(R.color.light_mode_text_primary))
                    textTitle.setTextColor(requireContext().getColor(R.color.light_mode_text_tertiary))
                    iconModeChat.imageTintList = ColorStateList.valueOf(requireContext().getColor(R.color.light_mode_text_primary))
                    buttonBack.imageTintList = ColorStateList.valueOf(requireContext().getColor(R.color.light_mode_text_primary))
                    buttonOther.imageTintList = ColorStateList.valueOf(requireContext().getColor(R.color.light_mode_text_primary))
                    buttonOther.setImageResource(R.drawable.ic_circle_on_air)
                    viewModeSelected.isVisible = true
                    iconModeVideo.imageTintList = ColorStateList.valueOf(requireContext().getColor(R.color.always_black))
                    iconArrow.imageTintList = ColorStateList.valueOf(requireContext().getColor(R.color.light_mode_text_quaternary_a))

                    // Reassigning layoutParams makes the view lay out again; -1 is
                    // ConstraintLayout's unset value, so in chat the bottom line is anchored only
                    // to the parent's start.
                    viewBottomLine.layoutParams = (viewBottomLine.layoutParams as ConstraintLayout.LayoutParams).apply {
                        startToStart = ConstraintSet.PARENT_ID
                        endToEnd = -1
                    }
                }
            }
            else -> {
                binding.run {
                    textInfo.setTextColor(Color.WHITE)
                    textTitle.setTextColor(requireContext().getColor(R.color.always_white050_a))
                    iconModeChat.imageTintList = ColorStateList.valueOf(Color.WHITE)
                    buttonBack.imageTintList = ColorStateList.valueOf(Color.WHITE)
                    buttonOther.imageTintList = ColorStateList.valueOf(Color.WHITE)
                    buttonOther.setImageResource(R.drawable.ic_circle_chat_switch)
                    // isInvisible keeps the indicator's space so the bar does not shift between
                    // modes.
                    viewModeSelected.isInvisible = true
                    iconModeVideo.imageTintList = ColorStateList.valueOf(requireContext().getColor(R.color.light_mode_text_quaternary_a))
                    iconArrow.imageTintList = ColorStateList.valueOf(requireContext().getColor(R.color.always_black))

                    // Mirror of the chat case: the line is anchored only to the parent's end.
                    viewBottomLine.layoutParams = (viewBottomLine.layoutParams as ConstraintLayout.LayoutParams).apply {
                        startToStart = -1
                        endToEnd = ConstraintSet.PARENT_ID
                    }
                }
            }
        }

        // Runs after the branch so its image and visibility for buttonOther win over those set
        // above.
        updateTranslateIcon()

        // The title shows only when room info is ready and showParticipantCount is exactly true;
        // null or false hides it.
        binding.textTitle.isGone = !(CircleActivity.isRoomInfoReady() && CircleActivity.getRoomInfo.showParticipantCount == true)

        // Only Star users get the mode switch; the info block is then constrained to end at it,
        // with a 34 dp start margin.
        if (CircleActivity.getUserType == CircleActivity.UserType.Star) {
            binding.run {
                layoutTopInfo.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    endToStart = R.id.layoutModeChange
                    setMarginStart(Extension.dpToPx(requireContext(), 34))
                }
                layoutModeChange.isVisible = true
            }
        } else {
            binding.layoutModeChange.isGone = true
        }
    }

    /** Shows the room's participant count in the title (it shows when the room allows it). */
    fun updateCount(count: Int) {
        // Ignored before the view is inflated; Extension.formatCount turns the number into the
        // shown text.
        if (::binding.isInitialized) binding.textTitle.text = Extension.formatCount(count)
    }

    /**
     * From chat it refreshes room info and requests permissions, and success continues in
     * permissionLauncher; from live it only shows a confirmation dialog.
     */
    fun requestModeAccess() {
        if (modeType == CircleActivity.ModeType.TypeChat) {
            if (requireActivity() is CircleActivity) {
                (requireActivity() as CircleActivity).refreshRoomInfo()
                if ((requireActivity() as CircleActivity).isRequestPending) {
                    (requireActivity() as CircleActivity).setPermissionState(false)
                }
            }
            // API 31 is the level where the Bluetooth runtime permissions in bluetoothPermissions
            // exist.
            if (Build.VERSION.SDK_INT < 31) {
                permissionLauncher.launch(audioCameraPermissions)
            } else {
                permissionLauncher.launch(bluetoothPermissions)
            }
        } else {
            CircleDialog.newDialogWithMessage(
                title = requireContext().getString(R.string.p00113),
                message = requireContext().getString(R.string.p00114),
                hideNegativeButton = false,
                // OK goes back to chat (CircleTopFragmentCallback's last mode)
                callback = CircleTopFragmentCallback(this, 6)
            ).show(childFragmentManager, "circle_dialog")

        }
    }

    /**
     * Reads the translate preference on each call. Star users get an invisible button; in chat the
     * button is visible with the chat icon; in live the live icon is set but the button stays
     * invisible.
     */
    fun updateTranslateIcon() {
        val isEnabled = GlobalConfig.Prefs.isTranslateEnabled(requireContext())
        if (CircleActivity.getUserType == CircleActivity.UserType.Star) {
            binding.buttonOther.isInvisible = true
        } else {
            // Clearing the tint lets the translate drawables show their own colors instead of the
            // mode tint that applyMode set.
            binding.buttonOther.imageTintList = null
            if (modeType == CircleActivity.ModeType.TypeChat) {
                binding.buttonOther.isVisible = true
                if (isEnabled) {
                    binding.buttonOther.setImageResource(R.drawable.ic_translate_chat_on)
                } else {
                    binding.buttonOther.setImageResource(R.drawable.ic_translate_chat_off)
                }
            } else {
                binding.buttonOther.isInvisible = true
                if (isEnabled) {
                    binding.buttonOther.setImageResource(R.drawable.ic_translate_live_on)
                } else {
                    binding.buttonOther.setImageResource(R.drawable.ic_translate_live_off)
                }
            }

        }
    }

    /**
     * Handles the four views given this fragment as click listener in onCreateView.
     */
    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.buttonBack -> {
                (requireActivity() as CircleActivity).isExitFlag = false
                // Back taps by Star users are not logged; a null bookmark URL gives the origin of
                // an empty string.
                if (CircleActivity.getUserType != CircleActivity.UserType.Star) {
                    ActivityLogManager.getInstance().logHeaderClick(
                        data = CircleActivity.getRoomData(),
                        info = CircleActivity.getWebStageInfo,
                        origin = Extension.getOriginFromUrl(CircleActivity.currentBookmark?.url ?: ""),
                        headerBtnId = Constants.Key.backButton.header
                    )
                }
            }

            R.id.buttonOther -> {
                // Star users use this button for the mode request; everyone else opens the
                // translate setting sheet, whose callback refreshes the icon after a change.
                if (CircleActivity.getUserType == CircleActivity.UserType.Star) {
                    requestModeAccess()
                } else {
                    CircleTranslateSettingBottomSheet.newInstance(
                        isChecked = GlobalConfig.Prefs.isTranslateEnabled(requireContext()),
                        onTranslateChanged = {
                                updateTranslateIcon()
                        }
                    ).show(childFragmentManager, "circle_translate")

                    // Space "translBtn" click log
                    val logManager = ActivityLogManager.getInstance()
                    val origin = Extension.getOriginFromUrl(CircleActivity.currentBookmark?.url ?: "")
                    val stageInfo = CircleActivity.getWebStageInfo
                    val roomData = CircleActivity.getRoomData()
                    // The click log always carries the room tracker props; the stage-derived from
                    // and corporationId are filled only when stage info exists, and null values
                    // become empty strings.
                    val sendData = com.google.protobuf.AppHelpers.asClick(SendData(), "translBtn", "SPACE")
                        .addProps(CircleRoomTracker(stageInfo, roomData, 0))
                    if (stageInfo != null) {
                        val from = com.google.protobuf.AppHelpers.stageLogFrom(sendData, stageInfo.stageInfo.stageId ?: "", stageInfo)
                        sendData.from = from ?: ""
                        sendData.corporationId = stageInfo.corporationId ?: ""
                    }
                    // Sent with path "/" and the log manager's current page path.
                    com.google.protobuf.AppHelpers.sendUserLog(origin, "/", logManager.pagePath, ActivityLogManager.getInstance(), sendData)
                }
            }

            R.id.layoutTopInfo -> {
                // The pending-request state decides what the menu treats as viewable.
                val isViewable = (requireActivity() as CircleActivity).isRequestPending
                // The menu's rotate entry (code 1) opens the rotation dialog through this callback.
                var rotateListener = CircleTopFragmentCallback(this, 1)

                // A room without a theme passes an empty string as the sheet's background color.
                val roomTheme = CircleActivity.getRoomInfo.theme ?: ""
                val bottomSheet = CircleMenuBottomSheet()
                bottomSheet.mode = modeType
                bottomSheet.userType = CircleActivity.getUserType
                bottomSheet.participantText = host
                bottomSheet.isViewable = isViewable
                bottomSheet.backgroundColor = roomTheme
                bottomSheet.actionCallback = rotateListener
                bottomSheet.show(childFragmentManager, "circle_menu")

                // Space "moreBtn" click log
                val logManager = ActivityLogManager.getInstance()
                val origin = Extension.getOriginFromUrl(CircleActivity.currentBookmark?.url ?: "")
                val stageInfo = CircleActivity.getWebStageInfo
                val roomData = CircleActivity.getRoomData()
                val sendData = com.google.protobuf.AppHelpers.asClick(SendData(), "moreBtn", "SPACE")
                    .addProps(CircleRoomTracker(stageInfo, roomData, 0))
                if (stageInfo != null) {
                    val from = com.google.protobuf.AppHelpers.stageLogFrom(sendData, stageInfo.stageInfo.stageId ?: "", stageInfo)
                    sendData.from = from ?: ""
                    sendData.corporationId = stageInfo.corporationId ?: ""
                }
                com.google.protobuf.AppHelpers.sendUserLog(origin, "/", logManager.pagePath, ActivityLogManager.getInstance(), sendData)
            }

            // layoutModeChange is visible only for Star users, so only they reach this. In chat
            // the rotation dialog comes first; in live the tap goes straight to requestModeAccess
            // and its confirmation dialog.
            R.id.layoutModeChange -> {
                if (modeType == CircleActivity.ModeType.TypeChat) {
                    var rotateListener: (Any?) -> Unit = CircleTopFragmentCallback(this, 2)
                    val rotateDialog = CircleLiveRotationDialog(
                        rotationCallback = rotateListener
                    )

                    rotateDialog.show(childFragmentManager, "dialog_video")
                } else {
                    requestModeAccess()
                }
            }
        }
    }

    /**
     * The root view is kept across view recreation: the binding, listeners and title are set only
     * on the first call, while the layout transition, applyMode and bus registration run on every
     * call.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_circle_top, container, false)
            binding.buttonBack.setOnClickListener(this)
            binding.buttonOther.setOnClickListener(this)
            binding.layoutTopInfo.setOnClickListener(this)
            binding.layoutModeChange.setOnClickListener(this)

            // The title stays empty if the room is not ready when the view is first built.
            binding.textInfo.text = if (CircleActivity.isRoomReady()) CircleActivity.getRoomData().title else ""

            rootView = binding.root
        }
        // CHANGING animates size changes of the mode switch when its contents change layout.
        binding.layoutModeChange.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        applyMode(modeType)
        // Errors from registering are swallowed so that view creation still completes.
        try {
            EventBusAction.getEventBus().register(this)
        } catch (t: Throwable) {
        }

        return rootView
    }

    override fun onDestroyView() {
        try {
            // Unregistered before super so no event reaches the handler after the view goes; Guava
            // throws IllegalArgumentException for an object that is not registered, which is
            // swallowed here.
            EventBusAction.getEventBus().unregister(this)
        } catch (t: Throwable) {
        }
        super.onDestroyView()
    }
}
