/*
 * Applies deferred UI updates for the live chat room, the host live screen, image preview and
 * private messaging. Each instance holds two untyped payloads, K and L, and an integer selector,
 * e; run() casts the payloads to the types its case expects and performs that case's update. The
 * payloads are read only when run() executes, so a shared Ref seen by a case shows its value at
 * that moment. Several cases change state reached through the CircleActivity and CircleExtension
 * types, such as the user role and the cached user fields. Callers must pass K and L in the order
 * the case expects, because that order differs between cases.
 */
package com.sendbird.live.internal

import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.LinearLayoutManager
import app.circle.callback.CircleChatRefreshRunnable
import app.circle.callback.CircleLiveBackLog
import app.circle.callback.CircleLiveHostCallback
import app.callback.PrivateMessageActionHandler
import app.tracking.StageEventHandler
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.ActivityPrivateMessageBinding
import com.elrivan.bstage.browser.databinding.ActivityPrivateMessageThreadBinding
import com.elrivan.bstage.browser.databinding.BmfSnackbarBinding
import com.elrivan.bstage.browser.databinding.FragmentImagePreviewBinding
import com.elrivan.bstage.browser.live.HealthCheckType
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleBmfChatFragment
import com.elrivan.bstage.browser.ui.circle.CircleChatAdapter
import com.elrivan.bstage.browser.ui.circle.CircleEmoticonTabAdapter
import com.elrivan.bstage.browser.ui.circle.CircleHistoryAdapter
import com.elrivan.bstage.browser.ui.circle.CircleHistoryFragment
import com.elrivan.bstage.browser.ui.circle.CircleLiveHostFragment
import com.elrivan.bstage.browser.ui.circle.HealthCheckCallback
import com.elrivan.bstage.browser.ui.circle.CircleStarBmfChatFragment
import com.elrivan.bstage.browser.ui.circle.CircleStarChatAdapter
import com.elrivan.bstage.browser.ui.circle.data.ChatMessageViewItem
import com.elrivan.bstage.browser.ui.circle.dialog.CircleDialog
import com.elrivan.bstage.browser.ui.circle.holder.ImagePreviewHolder
import com.elrivan.bstage.browser.ui.circle.holder.SnackbarAnimatorListener
import com.elrivan.bstage.browser.ui.circle.pm.PrivateHistoryFragment
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageThreadActivity
import com.elrivan.bstage.browser.ui.circle.utils.CircleExtension
import com.elrivan.bstage.sdk.core.network.data.CircleHistoryItem
import com.elrivan.bstage.sdk.core.service.grpc.data.AuthData
import com.elrivan.bstage.sdk.core.service.grpc.data.BlindData
import com.elrivan.bstage.sdk.core.service.grpc.data.CloseData
import com.elrivan.bstage.sdk.core.service.grpc.data.CountData
import com.elrivan.bstage.sdk.core.service.grpc.data.MessageData
import com.elrivan.bstage.sdk.core.service.grpc.data.MetaData
import com.elrivan.bstage.sdk.core.service.grpc.data.WelcomeData
import com.elrivan.bstage.sdk.core.ui.model.FireStoreAskData
import com.elrivan.bstage.sdk.core.ui.model.FirestoreData
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.imn.iivisu.AudioPlayer
import com.sendbird.android.u
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Runs one of several posted callbacks, selected by [e], on [K] with [L] as its argument.
 */
class a_2(
    @JvmField val K: Any?,
    @JvmField val L: Any?,
    @JvmField val e: Int
) :
    Runnable {

    /**
     * Payload order is set per case: cases 8 and 9 expect the data in K and the activity in L,
     * while cases 7, 10, 11, 12 and 13 expect the activity in K.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // K and L must have the types the selected branch casts to, or the cast throws
        // ClassCastException. An e outside 7 to 27 runs nothing.
        when (e) {
            // Only the active count is taken from the CountData and passed with the activity.
            7 -> {
                val activity = K as CircleActivity
                CircleActivity.updateActiveCount((L as CountData).active, activity)
            }
            // Removes a blinded message, and each message it affected, from both the general chat
            // list and the star chat list.
            8 -> {
                val data = K as BlindData
                val activity = L as CircleActivity
                // One try covers both list updates, so an exception in the general list update
                // skips the star list update and is dropped without logging.
                try {
                    // The blinded id goes first, then each affected id, all as Long; for example,
                    // messageId 10 with affected ids 11 and 12 gives [10, 11, 12].
                    val ids = ArrayList<Long>()
                    ids.add(data.messageId.toLong())
                    data.affectedMessageIds.forEach {
                        ids.add(it.toLong())
                    }

                    val fragment = activity.chatFragment
                    // Each list is updated only when its fragment has the expected type, so a null
                    // fragment or one of another type is skipped.
                    if (fragment is CircleBmfChatFragment) {
                        fragment.circleChatAdapter.deleteMessages(ids, CircleChatRefreshRunnable(fragment, 0))
                    }

                    val fragmentStar = activity.starChatFragment
                    if (fragmentStar is CircleStarBmfChatFragment) {
                        fragmentStar.circleStarChatAdapter.removeMessages(ids)
                    }
                } catch (ex: Exception) {
                }
            }
            // The user's id, nickname and type are cached before the role is decided, so later
            // code that reads those caches sees this user.
            9 -> {
                val data = K as AuthData
                val activity = L as CircleActivity
                CircleExtension.cachedUserId = data.user.userId
                CircleExtension.cachedUserName = data.user.nickname
                CircleExtension.cachedSessionId = data.user.userType
                // The first branch wins, so a room creator with host chat enabled becomes Star
                // even when the user type is STAR; only other users with type STAR or MONITOR
                // become Moderator, and any other type leaves userType as it was.
                if (CircleExtension.isRoomCreator(CircleActivity.creatorInfo()) && CircleActivity.circleInfo().chat.host) {
                    CircleActivity.userType = CircleActivity.UserType.Star
                    // Only the Star path replaces the chat input filters, with a 200-character
                    // limit.
                    activity.binding.etChat.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
                } else if (data.user.userType == "STAR" || data.user.userType == "MONITOR") {
                    CircleActivity.userType = CircleActivity.UserType.Moderator
                }

                // previewMode is set to ModeChange before changeMode is called, so a later
                // authorization takes the else branch and reapplies the current modeType instead
                // of switching again.
                if (activity.previewMode == CircleLiveHostFragment.PreviewMode.Create) {
                    activity.previewMode = CircleLiveHostFragment.PreviewMode.ModeChange
                    activity.changeMode(CircleActivity.ModeType.TypeLiveHostStarted, CircleActivity.ModeType.TypeLiveHost)
                } else {
                    CircleActivity.applyMode(activity, activity.modeType)
                }

                // onAuthorized runs last, after the role and mode are set.
                activity.onAuthorized()
            }
            // Missing meta times become empty strings and missing statistics become 0, so a close
            // event without meta or statistics still shows the closed screen; the last argument is
            // always 1.
            10 -> {
                val activity = K as CircleActivity
                val data = L as CloseData
                CircleActivity.showLiveClosed(
                    activity,
                    data.meta?.createTime ?: "",
                    data.meta?.finishTime ?: "",
                    data.statistics?.active ?: 0,
                    data.statistics?.peak ?: 0,
                    1
                )
            }
            // Appends an incoming chat message to the general list and, for star authors, also to
            // the star list.
            11 -> {
                val activity = K as CircleActivity
                val data = L as MessageData

                // The labelled block lets the trim path skip the default add with return@chat
                // while still reaching the star step below.
                run chat@{
                    val fragment = activity.chatFragment
                    if (fragment is CircleBmfChatFragment) {
                        val mvItem = ChatMessageViewItem(data)
                        // When the fragment is not added, the general list is left alone, but the
                        // star step still runs.
                        if (fragment.isAdded) {
                            try {
                                val layoutManager = fragment.binding.list.layoutManager
                                // pos is null for a layout manager that is not linear, which sends
                                // the message to the default add.
                                val pos = if (layoutManager is LinearLayoutManager) layoutManager.findFirstVisibleItemPosition() else null
                                if (pos != null) {
                                    val count = fragment.circleChatAdapter.itemCount

                                    Extension.log("checkmax>> $pos / $count")

                                    // Trim the list once it has grown large and the user is far from the top
                                    if (pos > 300 && count > 1000) {
                                        // For example, first visible position 350 with 1200 items
                                        // takes this path; position 200, or 900 items, goes to the
                                        // default add.
                                        val check = fragment.circleChatAdapter.items.size
                                        Extension.log("checkmax>> $check == $count")

                                        // submitList(null, ...) is called first only when the
                                        // adapter's items list and its itemCount differ by more
                                        // than 5; for example, 1190 items against a count of 1200
                                        // differ by 10.
                                        if (abs(check - count) > 5) {
                                            Extension.log("checkmax>> mergeListReplace")
                                            fragment.circleChatAdapter.submitList(null, u(1))
                                        }

                                        Extension.log("checkmax>> remove 200")
                                        // trimOldestItems runs before the new message is appended,
                                        // so the new message is never among the trimmed items.
                                        fragment.circleChatAdapter.trimOldestItems()
                                        val adapter = fragment.circleChatAdapter
                                        val refresh = CircleChatRefreshRunnable(fragment, 1)
                                        // In this path submitItems runs even when the message is
                                        // invalid, so the trimmed list is still submitted.
                                        if (Extension.isValidMessage(mvItem)) {
                                            adapter.items.add(CircleChatAdapter.toChatData(mvItem))
                                        }
                                        adapter.submitItems(refresh)
                                        // Returning here keeps the default add below from
                                        // appending the same message a second time.
                                        return@chat
                                    }
                                }
                            } catch (ex: Exception) {
                                // A failure anywhere in the trim path is logged, and execution
                                // falls through to the default add.
                                com.google.protobuf.AppHelpers.logError("checkmax>> ", ex, Extension)
                            }

                            Extension.log("checkmax>> defaultAdd")

                            // This is the same mismatch check as in the trim path, also with a
                            // threshold of 5.
                            val count = fragment.circleChatAdapter.itemCount
                            if (abs(fragment.circleChatAdapter.items.size - count) > 5) {
                                Extension.log("checkmax>> mergeListReplace")
                                fragment.circleChatAdapter.submitList(null, u(1))
                            }
                            val adapter = fragment.circleChatAdapter
                            // This path passes refresh selector 2, where the trim path passes 1,
                            // and submits only when the message is valid.
                            val refresh = CircleChatRefreshRunnable(fragment, 2)
                            if (Extension.isValidMessage(mvItem)) {
                                adapter.items.add(CircleChatAdapter.toChatData(mvItem))
                                adapter.submitItems(refresh)
                            }
                        }
                    }
                }

                // Star messages reach the star fragment whether or not the general list was
                // updated; a null star fragment is skipped by the safe call.
                if (data.actor.userType == "STAR") {
                    activity.starChatFragment?.addMessage(ChatMessageViewItem(data))
                }
            }
            // Meta updates call applyMetas with false; the welcome case passes true.
            12 -> {
                val activity = K as CircleActivity
                activity.applyMetas((L as MetaData).metas, false)
            }
            // A welcome applies its metas, then replaces firestoreData with a fresh FirestoreData.
            13 -> {
                val activity = K as CircleActivity
                val data = L as WelcomeData
                activity.applyMetas(data.metas, true)

                activity.firestoreData = FirestoreData()

                // ASKANYTHING metas are collected only to test for emptiness: if none arrive,
                // fireStoreAskData is reset, and otherwise its current value is kept.
                val check = ArrayList<MetaData.Meta>()
                data.metas.forEach { meta ->
                    if (meta.key == "ASKANYTHING") {
                        check.add(meta)
                    }
                }
                if (check.isEmpty()) activity.fireStoreAskData = FireStoreAskData()
                // The active count is updated last, after the metas.
                CircleActivity.updateActiveCount(data.active, activity)
            }
            // Refreshes one history row only when the index is 0 or more and below itemCount; -1,
            // or index 5 with 5 items, does nothing.
            14 -> {
                val ref = K as Ref.IntRef
                val adapter = L as CircleHistoryAdapter
                if (ref.element > -1 && adapter.itemCount > ref.element) {
                    Extension.log("okhttp -> notifyItemChanged(${ref.element})")
                    adapter.notifyItemChanged(ref.element)
                }
            }
            // Forwards the click with the video's DRM token, or an empty string when the video or
            // token is absent; if onItemClick is null, nothing is invoked.
            15 -> {
                val fragment = K as CircleHistoryFragment
                val item = L as CircleHistoryItem?
                fragment.onItemClick?.invoke(item!!, item.video?.drmToken ?: "")
            }
            // The health check layout is hidden first, then the result is handled by enum ordinal.
            // Ordinal 1 shows the start button and a two-button dialog, ordinal 2 only shows the
            // start button, and ordinals 0 and 3 show a dialog with a hide option but not the
            // start button. Any other ordinal throws NoWhenBranchMatchedException.
            16 -> {
                val fragment = K as CircleLiveHostFragment
                val type = L as HealthCheckType
                fragment.requireBinding().layoutHealthCheck.visibility = View.GONE
                when (type.ordinal) {
                    1 -> {
                        fragment.requireBinding().buttonCircleStart.visibility = View.VISIBLE
                        CircleDialog()
                        val dialog = CircleDialog.newDialogWithButtons(
                            fragment.getString(R.string.p00318),
                            fragment.getString(R.string.p00319),
                            fragment.getString(R.string.p00321),
                            fragment.getString(R.string.p00320),
                            null
                        )
                        dialog.hostListener = HealthCheckCallback(fragment)
                        // The dialog cannot be dismissed by back or an outside touch; its
                        // cancelCallback is attached right after show.
                        dialog.isCancelable = false
                        dialog.show(fragment.childFragmentManager, "dialog_circle")
                        dialog.cancelCallback = CircleLiveBackLog(fragment, 1)

                        // Builds a load-type log for the SPACE service aimed at
                        // networkUnstableSection, with props built from the stage info, the
                        // fragment status and a branch-specific number.
                        val logManager = ActivityLogManager.getInstance()
                        val host = Extension.getLogId(CircleActivity.bookMarkItem?.url ?: "")
                        val info = CircleActivity.webStageInfo
                        val status = fragment.getStatus()
                        val sendData = SendData().setTypeLoad().setTo(
                            "networkUnstableSection"
                        ).setService("SPACE")
                            .addProps(StageEventHandler(info, status, 8))
                        // The sender and corporation fields are filled only when webStageInfo is
                        // non-null; a null stageId, sender or corporationId becomes an empty
                        // string.
                        if (info != null) {
                            val stageId = info.stageInfo.stageId
                            val from = com.google.protobuf.AppHelpers.stageLogFrom(sendData, stageId ?: "", info)
                            sendData.setFrom(from ?: "")
                            sendData.setCorporationId(info.corporationId ?: "")
                        }
                        // The log id comes from the bookmark URL, or from an empty string when
                        // there is no bookmark, and the log is sent with path "/" to the manager's
                        // user log path.
                        com.google.protobuf.AppHelpers.sendUserLog(host, "/", logManager.userLogPath, ActivityLogManager.getInstance(), sendData)
                    }
                    2 -> {
                        fragment.requireBinding().buttonCircleStart.visibility = View.VISIBLE

                        // The stable result builds the same log as the unstable one, aimed at
                        // networkStableSection with a different props number, and opens no dialog.
                        val logManager = ActivityLogManager.getInstance()
                        val host = Extension.getLogId(CircleActivity.bookMarkItem?.url ?: "")
                        val info = CircleActivity.webStageInfo
                        val status = fragment.getStatus()
                        val sendData = SendData().setTypeLoad().setTo(
                            "networkStableSection"
                        ).setService("SPACE")
                            .addProps(StageEventHandler(info, status, 3))
                        if (info != null) {
                            val stageId = info.stageInfo.stageId
                            val from = com.google.protobuf.AppHelpers.stageLogFrom(sendData, stageId ?: "", info)
                            sendData.setFrom(from ?: "")
                            sendData.setCorporationId(info.corporationId ?: "")
                        }
                        com.google.protobuf.AppHelpers.sendUserLog(host, "/", logManager.userLogPath, ActivityLogManager.getInstance(), sendData)
                    }
                    0, 3 -> {
                        CircleDialog()
                        val dialog = CircleDialog.newDialogWithHideOption(
                            fragment.getString(R.string.p00322),
                            fragment.getString(R.string.p00323),
                            fragment.getString(R.string.p00321),
                            true,
                            CircleLiveHostCallback(fragment, 3)
                        )
                        dialog.isCancelable = false
                        dialog.show(fragment.childFragmentManager, "dialog_circle")
                        dialog.cancelCallback = CircleLiveBackLog(fragment, 0)

                        // The failed result builds the same log again, aimed at
                        // networkFailedSection, after its dialog is shown.
                        val logManager = ActivityLogManager.getInstance()
                        val host = Extension.getLogId(CircleActivity.bookMarkItem?.url ?: "")
                        val info = CircleActivity.webStageInfo
                        val status = fragment.getStatus()
                        val sendData = SendData().setTypeLoad().setTo(
                            "networkFailedSection"
                        ).setService("SPACE")
                            .addProps(StageEventHandler(info, status, 5))
                        if (info != null) {
                            val stageId = info.stageInfo.stageId
                            val from = com.google.protobuf.AppHelpers.stageLogFrom(sendData, stageId ?: "", info)
                            sendData.setFrom(from ?: "")
                            sendData.setCorporationId(info.corporationId ?: "")
                        }
                        com.google.protobuf.AppHelpers.sendUserLog(host, "/", logManager.userLogPath, ActivityLogManager.getInstance(), sendData)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // The deadline is the Date rounded up to the next whole minute, plus 15 minutes on dev
            // or QA builds and 2 hours otherwise. A date at seconds 0 still gains a full 60
            // seconds.
            17 -> {
                val date = K as Date
                val fragment = L as CircleLiveHostFragment
                val currentTime = Calendar.getInstance().apply {
                    time = date
                }

                // For example, a start at 10:00:20 plus 40 seconds gives 10:01:00, so the non-dev
                // deadline is 12:01:00.
                var currentCreateTime: Long = date.time + (60 - currentTime.get(
                    Calendar.SECOND
                )) * 1000L

                if (Extension.isDevOrQaBuild()) currentCreateTime += 15 * 60000L else currentCreateTime += 2 * 60 * 60000L

                var currentTimeMillis = System.currentTimeMillis()
                // Remaining time is split into whole minutes and leftover seconds; at 11:55:30 the
                // remainder is 5 minutes 30 seconds.
                currentTimeMillis = (currentCreateTime - currentTimeMillis)

                val minute = currentTimeMillis / (60 * 1000L)
                val second =
                    (currentTimeMillis - minute * 60 * 1000L) / 1000L

                Extension.log("$minute:$second")

                // Only the seconds are clamped at 0 for display; after the deadline the minutes
                // stay negative.
                val second1 = if (second < 0L) 0L else second

                // Elapsed time since the Date is shown with hours only when there is at least one;
                // 3,725,000 ms gives "01:02:05", and 125,000 ms gives "02:05".
                val diff = (System.currentTimeMillis() - currentTime.timeInMillis)
                val hour = diff / 3600000L
                val subDiff = diff - hour * 3600000L
                val liveMinute = subDiff / 60000L
                val liveSecond = (subDiff - liveMinute * 60000L) / 1000L

                val liveTime = if (hour > 0L) String.format("%02d:%02d:%02d", hour, liveMinute, liveSecond)
                else String.format("%02d:%02d", liveMinute, liveSecond)

                // The banner and the duration are updated only while the fragment is added and
                // hosted by a CircleActivity; any exception is dropped.
                if (fragment.isAdded) {
                    try {
                        if (fragment.requireActivity() is CircleActivity) {
                            val activity = fragment.requireActivity() as CircleActivity
                            // The flag minute <= 9 is true in the last ten minutes, and also once
                            // the deadline has passed and minute is negative.
                            activity.showBannerAlert(
                                CircleActivity.BannerAlertType.HOST_LIVE_LIMIT_TIME,
                                minute <= 9L,
                                message = String.format(fragment.getString(R.string.p00115), String.format("%02d:%02d", minute, second1))
                            )

                            val circleActivity = fragment.requireActivity() as CircleActivity
                            circleActivity.binding.layoutBottomLiveDuration.visibility = View.VISIBLE
                            circleActivity.binding.textLiveDuration.text = liveTime
                        }
                    } catch (ex: Exception) {
                    }
                }
            }
            // Redraws the changed row and the row above it, as a remove followed by an insert at
            // the same index, each only when that index is within bounds. Index 0 redraws only row
            // 0, and an empty adapter gets an empty range, so nothing is redrawn.
            18 -> {
                with(K as CircleStarChatAdapter) {
                    val changedIndex = L as Ref.IntRef
                    if (changedIndex.element in 0..(itemCount - 1)) {
                        notifyItemRemoved(changedIndex.element)
                        notifyItemInserted(changedIndex.element)
                    }

                    val previousIdx = changedIndex.element - 1
                    if (previousIdx in 0..(itemCount - 1)) {
                        notifyItemRemoved(previousIdx)
                        notifyItemInserted(previousIdx)
                    }
                }
            }
            // Run-once guard: the flag is set before the callback is invoked, so instances that
            // share this BooleanRef invoke it at most once, even if the callback throws.
            19 -> {
                val ref = K as Ref.BooleanRef
                if (!ref.element) {
                    Extension.log("circleLeave >>>> run")
                    ref.element = true
                    (L as () -> Unit).invoke()
                }
            }
            // Fades the snackbar out over 500 ms unless the lifecycle is DESTROYED. A null owner
            // gives a null state, which is not DESTROYED, so the fade still runs.
            20 -> {
                val holder = K as ImagePreviewHolder
                val binding = L as BmfSnackbarBinding
                val owner = (holder.binding as FragmentImagePreviewBinding).lifecycleOwner
                val state = owner?.lifecycle?.let { (it as LifecycleRegistry).currentState }
                if (state != Lifecycle.State.DESTROYED) {
                    binding.root.animate().alpha(0.0f).setDuration(500L)
                        .setListener(SnackbarAnimatorListener(holder, binding)).start()
                }
            }
            // The drawable is set only while the fragment is added; GIF and WebP drawables are
            // then started so they animate. Failures are logged, not thrown.
            21 -> {
                val holder = K as ImagePreviewHolder
                val drawable = L as Drawable
                holder.run {
                    if (fragment.isAdded) {
                        runCatching {
                            (binding as FragmentImagePreviewBinding).touchImage.setImageDrawable(drawable)
                            when (drawable) {
                                is GifDrawable -> drawable.start()
                                is WebpDrawable -> drawable.start()
                            }
                        }.onFailure {
                            Extension.log("ImagePreviewHolder.onResourceReady $it")
                        }
                    }
                }
            }
            // Same as the history click above, for the private history list.
            23 -> {
                val fragment = K as PrivateHistoryFragment
                val item = L as CircleHistoryItem?
                fragment.onItemClick?.invoke(item!!, item.video?.drmToken ?: "")
            }
            // Scrolls the emoticon panel to a tab, assuming rows of 4 emoticons that are 64 dp
            // tall, plus a 4 dp offset.
            24 -> {
                val item = K as CircleEmoticonTabAdapter.TabItem?
                val activity = L as PrivateMessageActivity

                // startIndex 10 gives row 10/4 = 2, so the panel scrolls to 2 * px(64) + px(4). A
                // null item makes startIndex null, which is not 0, so the panel scrolls to px(4)
                // instead of 0.
                var goPosition = 0
                if (item?.startIndex == 0) goPosition = 0
                else {
                    goPosition = (((item?.startIndex ?: 0) / 4) * Extension.dpToPx(64.0)) + Extension.dpToPx(4.0)
                }
                Extension.log("isScrollUp scrollTo = $goPosition")
                (activity.requireBinding() as ActivityPrivateMessageBinding).emoticonScrollView.scrollTo(0, goPosition)
            }
            // The playing path is logged, then player.g() is called only when player.c() equals
            // adapter.playingAudioPath; otherwise nothing happens.
            25 -> {
                val adapter = K as PrivateMessageAdapter
                val player = L as AudioPlayer
                com.google.protobuf.AppHelpers.logValue(Extension, "audioDuration ", adapter.playingAudioPath)
                if (adapter.playingAudioPath == player.c()) {
                    player.g()
                }
            }
            // The flag is read when run() executes, not at construction, so any change to the
            // shared ref before then is passed on.
            26 -> {
                (K as PrivateMessageActionHandler).invoke((L as Ref.BooleanRef).element)
            }
            // Same scroll calculation as case 24, including the px(4) result for a null item, for
            // the thread screen's emoticon panel.
            27 -> {
                val item = K as CircleEmoticonTabAdapter.TabItem?
                val activity = L as PrivateMessageThreadActivity

                var goPosition = 0
                if (item?.startIndex == 0) goPosition = 0
                else {
                    goPosition = (((item?.startIndex ?: 0) / 4) * Extension.dpToPx(64.0)) + Extension.dpToPx(4.0)
                }
                Extension.log("isScrollUp scrollTo = $goPosition")
                (activity.requireBinding() as ActivityPrivateMessageThreadBinding).emoticonScrollView.scrollTo(0, goPosition)
            }
        }
    }
}
