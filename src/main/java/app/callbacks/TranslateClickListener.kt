/*
 * Routes one callback to many unrelated screens and components: each instance pairs a target
 * object with an integer id, and invoke uses the id to pick a branch. That branch casts the
 * target, and the argument, to the concrete types it expects. If a cast does not match, invoke
 * throws instead of skipping the work. Ids 2 to 17, 19 to 26 and 28 have their own branches. Any
 * other id, including 1, 18 and 27, falls through to the gRPC observer removal at the end.
 */
package app.callbacks

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import app.circle.callback.CircleActivityExitAction
import app.compat.CompatUtils
import app.compat.TaskRunnable
import app.tracking.RoomClickTrackAction
import app.ui.callbacks.SwitchCallback

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.service.translate.TranslateManager
import com.elrivan.bstage.browser.ui.base.BaseActivity
import com.elrivan.bstage.browser.ui.base.BaseFragment
import com.elrivan.bstage.browser.ui.base.MultiBottomSheetDialogFragment
import com.elrivan.bstage.browser.ui.bottomsheet.FullScreenBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.circlesetting.CircleSettingColorListAdapter
import com.elrivan.bstage.browser.ui.bottomsheet.circlesetting.PopThemeSettingBottomSheet
import com.elrivan.bstage.browser.ui.bottomsheet.closepopup.PopupMyStageListAdapter
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleFinishActivity
import com.elrivan.bstage.browser.ui.circle.CircleHistoryActivity
import com.elrivan.bstage.browser.ui.circle.CircleLiveParticipantFragment
import com.elrivan.bstage.browser.ui.circle.CircleStarBmfChatFragment
import com.elrivan.bstage.browser.ui.circle.CircleStarChatFragment
import com.elrivan.bstage.browser.ui.circle.MediaPreviewPagerFragment
import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData
import com.elrivan.bstage.browser.ui.circle.pm.PrivateHistoryActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageGroupNoticeActivity
import com.elrivan.bstage.browser.ui.circle.sheetfragment.CircleAskQuestionInfoFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleAskAdapter
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleAskMinuteFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCirclePMTipFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmDdayCardFragment
import com.elrivan.bstage.browser.ui.circle.view.ViewAskQuestionShare
import com.elrivan.bstage.browser.ui.webview.WebAppInterface
import com.elrivan.bstage.sdk.core.ChatGrpcClient2
import com.elrivan.bstage.sdk.core.CustomGrpcObserver
import com.elrivan.bstage.sdk.core.ui.model.FirestoreData
import com.google.firebase.firestore.DocumentSnapshot
import com.google.protobuf.AppHelpers

import java.util.Locale

/**
 * The class implements the function type (Any?) -> Any?, so an instance can be passed wherever
 * such a lambda is expected. The target is untyped and is cast again on every call, and mId stays
 * fixed for the instance's lifetime.
 */
class TranslateClickListener(
    val target: Any?,
    val mId: Int
) : (Any?) -> Any? {

    // The view holder is not kept; only the adapter becomes the target
    constructor(
        adapter: ListAdapter<*, *>,
        holder: RecyclerView.ViewHolder,
        mId: Int
    ) : this(adapter, mId)

    /**
     * The p1 argument carries the payload of the event, and each branch gives it its own type. A
     * null or wrong-typed payload makes the non-nullable casts throw; only ids 5, 10 and 20's
     * bookmark lookup tolerate null.
     */
    override fun invoke(p1: Any?): Any? {
        when (mId) {
            2 -> {
                // The cast requires a non-null Boolean. onConfirmed runs only for true, and false
                // does nothing.
                val permissions = p1 as Boolean
                if (permissions) {
                    (target as BaseActivity).onConfirmed()
                }
            }
            3 -> {
                val fragment = target as BaseFragment
                val isGranted = p1 as Boolean
                // isAdded is checked first because requireActivity throws once the fragment is
                // detached from its activity.
                if (fragment.isAdded && isGranted) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // The "package:" URI makes the system settings screen open the details
                        // page of this app rather than a generic list.
                        data = Uri.parse("package:${fragment.requireActivity().packageName}")
                    }
                    fragment.startActivity(intent)
                }
            }
            // Shows a new page inside the bottom sheet dialog and keeps the colour bookkeeping in
            // step with it.
            4 -> {
                val dialog = target as MultiBottomSheetDialogFragment
                val newFragment = p1 as Fragment
                dialog.childFragmentManager.beginTransaction().apply {
                    replace(R.id.fragment, newFragment, null)
                    // commit() only schedules the transaction, so the fragment swap happens later
                    // on the main thread, after this branch has returned.
                    commit()
                }
                // The top of colorStack is overwritten with the current colours. A new entry is
                // pushed only when the stack is empty, so this branch never grows a stack beyond
                // one entry.
                if (dialog.colorStack.isNotEmpty()) {
                    dialog.colorStack[dialog.colorStack.size - 1] =
                        dialog.backgroundColor to dialog.iconColor
                } else {
                    dialog.colorStack.add(dialog.backgroundColor to dialog.iconColor)
                }
                dialog.applyTint(dialog.backgroundColor, dialog.iconColor)
                dialog.currentFragment = newFragment

                // With keepAlive set, TaskRunnable(dialog, 1) is queued on the dialog's handler to
                // run 150 ms later.
                if (dialog.keepAlive) {
                    val runnable = TaskRunnable(dialog, 1)
                    dialog.handler.postDelayed(runnable, 150L)
                }
            }
            // Replaces the adapter's whole item list with the given one. A null payload leaves the
            // current list and display untouched.
            5 -> {
                (target as PopupMyStageListAdapter).run {
                    @Suppress("UNCHECKED_CAST")
                    (p1 as ArrayList<Nothing>?)?.let { newItems ->
                        items.clear()
                        items.addAll(newItems)
                        // A full refresh is used because no per-row change information is
                        // available after clear and addAll.
                        notifyDataSetChanged()
                    }
                }
            }
            6 -> {
                // The bottom sheet behavior is not used here
            }

            7 -> {
                (target as FullScreenBottomSheet).run {
                    mediaData = p1 as MediaPreviewData
                }
            }

            // Picks the theme colour to show, paints the chat preview with it and sets up the
            // horizontal colour picker list.
            8 -> {
                (target as PopThemeSettingBottomSheet).run {
                    @Suppress("UNCHECKED_CAST")
                    val listData = p1 as ArrayList<String>
                    // The pending selection wins over the saved colour. The later color!! throws
                    // if both are null.
                    var color = if (selectedColor != null) selectedColor else savedColor

                    // real color list 에서 지정하는 color가 index에 위치하면 해당 pos로 지정
                    var i = 0
                    // The labelled run lets the forEach lambda return the matching position
                    // directly, with i counting entries. For example, colour "#FF0000" against
                    // ["#00ff00", "#ff0000"] matches case-insensitively at index 1.
                    val foundedIndex = run result@{
                        listData.forEach {
                            if (color!!.lowercase(Locale.ROOT) == it.lowercase(Locale.ROOT)) return@result i
                            i++
                        }
                        return@result -1
                    }

                    // With no match the first list entry becomes the colour and the index becomes
                    // 0. On an empty list the colour stays unchanged, but the index is still 0.
                    if (foundedIndex > -1) {
                        selectedIndex = foundedIndex
                    } else {
                        listData.firstOrNull()?.let { color = it }
                        selectedIndex = 0
                    }
                    // Color.parseColor throws IllegalArgumentException if the chosen string is not
                    // a colour format it understands.
                    selectedColor = color

                    // 선택된 색상으로 채팅창 color 변경
                    binding.chatFrame.setCardBackgroundColor(
                        Color.parseColor(color)
                    )

                    val lm = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                    binding.filterList.apply {
                        setHasFixedSize(true)
                        layoutManager = lm
                        // clear animate for update smoothly
                        if (itemAnimator is SimpleItemAnimator) {
                            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                        }
                    }

                    Extension.addItemSpacing(
                        binding.filterList,
                        Extension.dimens.dpToPx(12),
                        Extension.dimens.dpToPx(12)
                    )


                    // The adapter's rows come from themeColorsEvent.value, not from listData. If
                    // that value is null the adapter keeps its default items, while selectedIndex
                    // was still computed against listData.
                    colorAdapter = CircleSettingColorListAdapter(viewLifecycleOwner, SwitchCallback(this, 1)).apply {
                        // 선택동기화
                        selectedPosition = selectedIndex
                    }
                    (themeColorsEvent.value as ArrayList<String>?)?.let {
                        colorAdapter?.items = it
                    }
                    binding.filterList.adapter = colorAdapter
                    // View.post queues TaskRunnable(this, 15) on the list's message queue, so it
                    // runs after the adapter assignment has been handled.
                    binding.filterList.post(TaskRunnable(this, 15))
                }
            }
            9 -> {
                // The exit action is invoked only for true, and false is ignored.
                if (p1 as Boolean) {
                    (target as CircleActivityExitAction).invoke()
                }
            }
            10 -> {
                (target as CircleFinishActivity).run {
                    (p1 as DocumentSnapshot?)?.let {
                        initData(it.toObject(FirestoreData::class.java))
                    }
                }
            }
            11 -> {
                (target as CircleHistoryActivity).run {
                    finish()
                }
            }
            12 -> {
                // Nothing to do for this click
            }
            13 -> {
                (target as CircleLiveParticipantFragment).run {
                    // Ids 13, 14 and 16 forward the child click to the host only when that host is
                    // a CircleActivity. Under any other activity the click has no effect.
                    if (requireActivity() is CircleActivity) {
                        val activity = (requireActivity() as CircleActivity)
                        activity.onChildViewClicked()
                    }
                }
            }
            14 -> {
                (target as CircleStarBmfChatFragment).run {
                    if (requireActivity() is CircleActivity) {
                        val activity = (requireActivity() as CircleActivity)
                        activity.onChildViewClicked()
                    }
                }
            }
            15 -> {
                // Nothing to do for this click
            }
            16 -> {
                (target as CircleStarChatFragment).run {
                    if (requireActivity() is CircleActivity) {
                        val activity = (requireActivity() as CircleActivity)
                        activity.onChildViewClicked()
                    }
                }
            }
            17 -> {
                (target as MediaPreviewPagerFragment).binding
                    .run {
                        // true lets the user swipe between preview pages, and false locks the
                        // pager at its current page.
                        vpInput.isUserInputEnabled = p1 as Boolean
                    }
            }
            19 -> {
                (target as PrivateHistoryActivity).run {
                    finish()
                }
            }
            20 -> {
                (target as PrivateMessageGroupNoticeActivity).run {
                    // The payload is the link text. It is logged as a "linkUrl" click in the
                    // "SPACE" area and then copied.
                    val item = p1 as String
                    val trackRequest = ActivityLogManager.getInstance()
                    // Without a bookmarked item the URL is built from an empty string.
                    val url = Extension.safeStageUrl(CircleActivity.bookMarkItem?.url ?: "")
                    val web = webStageInfo
                    val sendData = AppHelpers.asClick(SendData(), "linkUrl", "SPACE").addProps(
                        RoomClickTrackAction(
                            web,
                            liveCircleItem,
                            0
                        )
                    ).apply {
                        // The source and corporation fields are filled only when stage info
                        // exists. Null ids are sent as empty strings.
                        if (web != null) {
                            from = AppHelpers.stageLogFrom(this, web.stageInfo.stageId ?: "", web) ?: ""
                            corporationId = web.corporationId ?: ""
                        }
                    }
                    AppHelpers.sendUserLog(
                        url,
                        "/",
                        trackRequest.userLogPath,
                        ActivityLogManager.getInstance(),
                        sendData
                    )
                    // The link is copied after the click log has been sent.
                    Extension.copyText(this, item)
                }
            }
            21 -> {
                (target as CircleAskQuestionInfoFragment).apply {
                    // The two callbacks run in this order, and each is skipped if it is null.
                    submitCallback?.invoke()
                    listener?.invoke()
                }
            }
            22 -> {
                (target as SheetCircleAskAdapter).run {
                    val itemPos = p1 as Int
                    // itemPos is the first row of a page just appended; the two rows before it are
                    // refreshed. For itemPos 5 that is rows 3 and 4; for itemPos 0 or 1 the start is
                    // clamped to 0 so the range never begins at a negative position.
                    val pos = if (itemPos < 2) 0 else itemPos - 2  // 음수 위치는 0 위치로 맞춤
                    CompatUtils.sendExtensionMessage("notifyItemRangeChanged ", pos, Extension)
                    notifyItemRangeChanged(pos, 2)
                }
            }
            23 -> {
                (target as SheetCircleAskMinuteFragment).run {
                    // The picked number is passed to onConfirm before onCancel runs, so the
                    // confirmation is delivered before the sheet's cancel path.
                    onConfirm(binding.nbPic.value)
                    onCancel()
                }
            }
            24 -> {
                (target as SheetCirclePMTipFragment).run {
                    onDismissCallback?.invoke()
                }
            }
            25 -> {
                (target as SheetPmDdayCardFragment).run {
                    // The Boolean payload is required to be non-null even when no listener is set,
                    // because the cast happens before the call.
                    requestListener?.invoke(p1 as Boolean)
                }
            }
            26 -> {
                (target as ViewAskQuestionShare).run {
                    callbackClose?.invoke()
                }
            }
            28 -> {
                // This branch returns the web interface's translation result directly, skipping
                // the Unit return below.
                return WebAppInterface.onTranslateWeb(
                    target as WebAppInterface,
                    p1 as TranslateManager.TranslateWeb
                )
            }
            else -> {
                (target as ChatGrpcClient2).run {
                    // Any id without its own branch removes this observer from the client's
                    // observer collection. An exception thrown by the removal is swallowed, so a
                    // failed removal leaves no trace.
                    val observer = p1 as CustomGrpcObserver
                    try {
                        observers.remove(observer)
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
        // Only id 28 returns a value; every other id returns Unit.
        return Unit
    }
}
