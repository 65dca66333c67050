/*
 * Runs one of several deferred actions chosen by the integer tag, casting the three captured
 * fields to whatever types that branch expects, so a wrong pairing of tag and arguments throws
 * ClassCastException when run. Tags 24, 26 and 27 pass a count difference to a callback. Tag 25
 * builds, logs and shows a full-screen sheet on a private-message activity. Tag 23 logs and then
 * starts chat SDK initialisation.
 */
package androidx.media3.common.util

import app.callbacks.DispatchFunction0
import app.callbacks.DispatchingCallback
import app.circle.callback.ActivityTask
import app.tracking.LiveRoomClickTracker
import app.ui.callbacks.ActionTask
import app.ui.callbacks.DispatchAction
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.bottomsheet.TransFullScreenBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleHistoryAdapter
import com.elrivan.bstage.browser.ui.circle.SendbirdChatInitCallback
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageAdapter
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCircleAskAdapter
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmDdayCardFragment
import com.elrivan.bstage.sdk.core.network.data.CirclePMSupportLocalesResponse
import com.sendbird.android.SendbirdChat
import com.sendbird.android.params.InitParams

/**
 * Runnable that performs one of several deferred calls, selected by [e],
 * using the three captured arguments.
 */
class f(
    @JvmField val L: Any?,
    @JvmField val K: Any?,
    @JvmField val M: Any?,
    @JvmField val e: Int) : Runnable {

  /**
   * The local names swap the field order: L is the second argument, K the first and M the third,
   * and every branch uses this mapping.
   */
  override fun run() {
      val thirdArg = M
      val firstArg = K
      val secondArg = L
      // Tags 23 to 27 each have their own branch. Any other value does nothing.
      when (e) {
          // Passes adapter item count minus list size, e.g. 30 items and a list of 10 gives 20;
          // the result is negative if the list is longer than the adapter.
          24 -> {
              (secondArg as Function1<Int, Unit>).invoke((firstArg as CircleHistoryAdapter).itemCount - (thirdArg as ArrayList<*>).size)
          }
          25 -> {
              (secondArg as PrivateMessageActivity).let { pmActivity ->
                  val count = firstArg as Int
                  // May be null; it is used only as the animation URL in the count above one case.
                  val supportLocalesResponse = thirdArg as String?
                  val supportLocales: CirclePMSupportLocalesResponse? = PrivateMessageActivity.pmSupportLocales
                  // A destroyed activity ends this branch before any sheet is built, logged or
                  // shown.
                  if (pmActivity.isDestroyed) return@let
                  // Count 1 gives a sheet with no animation and an empty message, a count above 1
                  // adds the animation URL and a formatted message, and zero or negative gives
                  // null, so nothing further happens.
                  val ddaySupportBottomSheet: SheetPmDdayCardFragment? = when {
                      count == 1 -> SheetPmDdayCardFragment(
                          firstImageUrl = pmActivity.liveCircleItem?.creator?.avatarImgPath ?: "",
                          secondImageUrl = pmActivity.webStageInfo?.user?.avatarImgPath ?: "",
                          animationUrl = null, animationMessage = ""
                      )
                      // The message is built by inserting the second string resource into the
                      // first resource used as a format pattern.
                      count > 1 -> SheetPmDdayCardFragment(
                          firstImageUrl = pmActivity.liveCircleItem?.creator?.avatarImgPath ?: "",
                          secondImageUrl = pmActivity.webStageInfo?.user?.avatarImgPath ?: "",
                          animationUrl = supportLocalesResponse,
                          animationMessage = String.format(pmActivity.getString(R.string.p00440), pmActivity.getString(R.string.e_heart))
                      )
                      else -> null
                  }

                  ddaySupportBottomSheet?.let { fragment ->
                      TransFullScreenBottomSheet(
                          cancelable = false,
                          dimmed = false
                      ).apply {
                          // The fragment is attached as content before logging and showing, so the
                          // sheet already has its content when it appears.
                          contentFragment = fragment
                          fragment.requestListener = { DispatchFunction0(this, 15)() }
                          onDismissAction = ActionTask(count, pmActivity, 4)::invoke
                          val manager = ActivityLogManager.getInstance()
                          // With no current bookmark, an empty URL is passed to the host lookup.
                          val host = Extension.getHostFromUrl(CircleActivity.currentBookMark?.url ?: "")
                          val webStageInfo = pmActivity.webStageInfo
                          val liveCircleItem = pmActivity.liveCircleItem
                          val data = SendData().setTypeLoad()
                              .setTo("firstEventPopUp")
                              .setService("SPACE")
                              .addProps(LiveRoomClickTracker(webStageInfo,
                                  liveCircleItem, 2))
                          // The source and corporation fields are filled only when stage info
                          // exists; null results are stored as empty strings.
                          if (webStageInfo != null) {
                              val stageId = webStageInfo.stageInfo.stageId
                              val from = com.google.protobuf.AppHelpers.stageLogFrom(data, stageId ?: "", webStageInfo)
                              data.from = from ?: ""
                              data.corporationId = webStageInfo.corporationId ?: ""
                          }
                          val logManager = ActivityLogManager.getInstance()
                          // The load event is sent before show, so it is recorded even when the
                          // user never interacts with the sheet.
                          com.google.protobuf.AppHelpers.sendUserLog(host, "/", manager.currentPath, logManager, data)
                          show(pmActivity.supportFragmentManager, "bottom")
                      }
                  }
              }
          }

          // Same count difference as tag 24, taken from the private-message adapter.
          26 -> {
          (secondArg as Function1<Int, Unit>).invoke((firstArg as PrivateMessageAdapter).itemCount - (thirdArg as ArrayList<*>).size)
          }
          // Same difference, but delivered through a dispatching callback instead of a plain
          // function.
          27 -> {
              (secondArg as DispatchingCallback).invoke((firstArg as SheetCircleAskAdapter).itemCount - (thirdArg as ArrayList<*>).size)
          }
          23 -> {
              val initParams = (secondArg as InitParams)
              val task = (firstArg as ActivityTask)
              val dispatchAction = (thirdArg as DispatchAction)

              // The screen log is written before init starts, so it appears even if initialisation
              // later fails.
              Extension.logScreenWithReset("sendbird>>SendbirdChat.init")

              // The outcome of init reaches the task and action only through this callback, never
              // through this method.
              SendbirdChat.init(initParams, SendbirdChatInitCallback(task, dispatchAction))

          }

      }
  }

}
