package androidx.media3.common.util

import android.graphics.Rect
import android.media.MediaCodec
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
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
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.LoadBundleTask
import com.google.firebase.firestore.bundle.BundleReader
import com.google.firebase.firestore.core.AsyncEventListener
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.util.AsyncQueue
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.sendbird.android.SendbirdChat
import com.sendbird.android.auth.eventdispatcher.EventDispatcher
import com.sendbird.android.auth.internal.utils.CancelableExecutorService
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.commands.Command
import com.sendbird.android.auth.network.connection.ConnectionStateManager
import com.sendbird.android.auth.network.connection.`ConnectionStateManager$webSocketClientEventListener$1`
import com.sendbird.android.auth.network.ws.WebSocketClientImpl
import com.sendbird.android.channel.query.GroupChannelListQueryOrder
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.caching.sync.ChannelChangeLogsSync
import com.sendbird.android.internal.caching.sync.ChannelSync
import com.sendbird.android.internal.channel.ChannelSyncManagerImpl
import com.sendbird.android.internal.utils.b
import com.sendbird.android.params.InitParams
import com.sendbird.live.internal.client.CommandRouter
import com.sendbird.webrtc.internal.pc.MediaEncoder
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.Balloon
import com.skydoves.powermenu.PowerMenu
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Semaphore
import kotlin.jvm.internal.Ref
import org.webrtc.audio.JavaAudioDeviceModule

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
   * Stores the runnable in L and the future in K, the reverse of this constructor's parameter
   * order, because tag 1 reads K as the future and L as the runnable.
   */
  constructor(future: SettableFuture<*>, runnable: Runnable, value: Any?) : this(runnable, future, value, 1)

  /**
   * The locals are named by position in the helper calls, not by field: firstArg is K and
   * secondArg is L. Each tag expects specific runtime types in L, K and M. A mismatched tag and
   * arguments fails with ClassCastException when the task runs, not when it is built.
   */
  override fun run() {
      val thirdArg = M
      val firstArg = K
      val secondArg = L
      // Tags 0 to 28 each have their own branch. Any other value, including negatives, falls
      // through to the PowerMenu branch at the end.
      when (e) {
          1 -> {
              Util.a(
                  firstArg as SettableFuture<*>,
                  secondArg as Runnable,
                  thirdArg
              )
          }
          0 -> {
              Util.c(
                  secondArg as ListenableFuture<*>,
                  firstArg as SettableFuture<*>,
                  thirdArg as AsyncFunction<*, *>
              )
          }
          2 -> {
              AudioRendererEventListener.EventDispatcher.h(
                  secondArg as AudioRendererEventListener.EventDispatcher,
                  firstArg as Format,
                  thirdArg as DecoderReuseEvaluation?
              )
          }
          3 -> {
              DrmSessionEventListener.EventDispatcher.e(
                  secondArg as DrmSessionEventListener.EventDispatcher,
                  firstArg as DrmSessionEventListener,
                  thirdArg as Exception
              )
          }
          4 -> {
              BasePreloadManager.c(
                  secondArg as BasePreloadManager,
                  firstArg as PreloadException,
                  thirdArg as MediaSource
              )
          }
          5 -> {
              AsyncEventListener.a(
                  secondArg as AsyncEventListener,
                  firstArg,
                  thirdArg as FirebaseFirestoreException?
              )
          }
          6 -> {
              FirestoreClient.c(
                  secondArg as FirestoreClient,
                  firstArg as BundleReader,
                  thirdArg as LoadBundleTask
              )
          }
          7 -> {
              FirestoreClient.e(
                  secondArg as FirestoreClient,
                  firstArg as List<*>,
                  thirdArg as TaskCompletionSource<*>
              )
          }
          8 -> {
              FirestoreClient.i(
                  secondArg as FirestoreClient,
                  firstArg as String,
                  thirdArg as TaskCompletionSource<*>
              )
          }
          9 -> {
              AsyncQueue.b(
                  secondArg as Runnable,
                  firstArg as Array<Throwable?>,
                  thirdArg as Semaphore
              )
          }
          10 -> {
              ConfigGetParameterHandler.a(
                  secondArg as BiConsumer<*, *>,
                  firstArg as String,
                  thirdArg as ConfigContainer
              )
          }
          11 -> {
              EventDispatcher.a(
                  secondArg as Map.Entry<*, *>,
                  firstArg as Command,
                  thirdArg as CountDownLatch
              )
          }
          12 -> {
              CancelableExecutorService.a(
                  secondArg as Runnable,
                  firstArg as CancelableExecutorService,
                  thirdArg as Ref.ObjectRef<*>
              )
          }
          13 -> {
              ConnectionStateManager.f(
                  secondArg as ConnectionStateManager,
                  firstArg as String,
                  thirdArg as Function2<String, String, Unit>
              )
          }
          14 -> {
              `ConnectionStateManager$webSocketClientEventListener$1`.c(
                  secondArg as ConnectionStateManager,
                  firstArg as DnsLookUpResult?,
                  thirdArg as SendbirdException
              )
          }
          15 -> {
              WebSocketClientImpl.a(
                  secondArg as WebSocketClientImpl,
                  firstArg as String,
                  thirdArg as String
              )
          }
          16 -> {
              WebSocketClientImpl.c(
                  secondArg as WebSocketClientImpl,
                  firstArg as String,
                  thirdArg as DnsLookUpResult
              )
          }
          17 -> {
              WebSocketClientImpl.d(
                  secondArg as ByteArray,
                  firstArg as WebSocketClientImpl,
                  thirdArg as String
              )
          }
          18 -> {
              ChannelSyncManagerImpl.d(
                  secondArg as ChannelSync,
                  firstArg as ChannelSyncManagerImpl,
                  thirdArg as GroupChannelListQueryOrder?
              )
          }
          19 -> {
              ChannelSyncManagerImpl.b(
                  secondArg as ChannelChangeLogsSync,
                  firstArg as GroupChannelListQueryOrder?,
                  thirdArg as ChannelSyncManagerImpl
              )
          }
          20 -> {
              b(
                  secondArg as Function1<String, Unit>,
                  firstArg,
                  thirdArg as Array<StackTraceElement>
              )
          }
          21 -> {
              CommandRouter.c(
                  secondArg as Ref.ObjectRef<*>,
                  firstArg as com.sendbird.webrtc.internal.command.Command,
                  thirdArg as Ref.ObjectRef<*>
              )
          }

          22 -> {
              MediaEncoder.a(
                  secondArg as MediaCodec,
                  firstArg as MediaEncoder,
                  thirdArg as JavaAudioDeviceModule.AudioSamples
              )
          }


          // Reports how many items the adapter has beyond the list. For example, itemCount 12 and
          // a list of 10 pass 2. The result is negative when the list is longer than the adapter.
          24 -> {
              (secondArg as Function1<Int, Unit>).invoke((firstArg as CircleHistoryAdapter).itemCount - (thirdArg as ArrayList<*>).size)
          }
          25 -> {
              (secondArg as PrivateMessageActivity).let { pmActivity ->
                  val count = firstArg as Int
                  val supportLocalesResponse = thirdArg as String?
                  val supportLocales: CirclePMSupportLocalesResponse? = PrivateMessageActivity.pmSupportLocales
                  // Once the activity is destroyed, nothing is built, logged or shown.
                  if (pmActivity.isDestroyed) return@let
                  // A count of 1 gives a sheet with no due date and an empty title. A count above
                  // 1 passes the string argument as the due date and uses a formatted title. A
                  // count of zero or less gives no sheet, so nothing after this runs.
                  val ddaySupportBottomSheet: SheetPmDdayCardFragment? = when {
                      count == 1 -> SheetPmDdayCardFragment(
                          liveCreatorProfileImage = pmActivity.liveCircleItem?.creator?.avatarImgPath ?: "",
                          askCreatorProfileImage = pmActivity.webStageInfo?.user?.avatarImgPath ?: "",
                          dueDate = null, title = ""
                      )
                      count > 1 -> SheetPmDdayCardFragment(
                          liveCreatorProfileImage = pmActivity.liveCircleItem?.creator?.avatarImgPath ?: "",
                          askCreatorProfileImage = pmActivity.webStageInfo?.user?.avatarImgPath ?: "",
                          dueDate = supportLocalesResponse,
                          title = String.format(pmActivity.getString(R.string.p00440), pmActivity.getString(R.string.e_heart))
                      )
                      else -> null
                  }

                  ddaySupportBottomSheet?.let { fragment ->
                      TransFullScreenBottomSheet(
                          showStatusBar = false,
                          setDim = false
                      ).apply {
                          contentFragment = fragment
                          fragment.requestListener = DispatchFunction0(this, 15)
                          // The dismiss action captures the same count and activity, so it sees
                          // the count that chose the sheet variant.
                          onDismissAction = ActionTask(count, pmActivity, 4)
                          val manager = ActivityLogManager.getInstance()
                          // With no current bookmark, the host is taken from an empty URL.
                          val host = Extension.getHostFromUrl(CircleActivity.currentBookMark?.url ?: "")
                          val webStageInfo = pmActivity.webStageInfo
                          val liveCircleItem = pmActivity.liveCircleItem
                          val data = SendData().setTypeLoad()
                              .setTo("firstEventPopUp")
                              .setService("SPACE")
                              .addProps(LiveRoomClickTracker(webStageInfo = webStageInfo,
                                  liveCircleItem = liveCircleItem, stayType = 2))
                          // Without stage info, the log's from and corporationId keep whatever
                          // SendData starts with. A null stageId or corporationId becomes an empty
                          // string.
                          if (webStageInfo != null) {
                              val stageId = webStageInfo.stageInfo.stageId
                              val from = com.google.protobuf.a_2.j(data, stageId ?: "", webStageInfo)
                              data.from = from ?: ""
                              data.corporationId = webStageInfo.corporationId ?: ""
                          }
                          val logManager = ActivityLogManager.getInstance()
                          // The load event is sent before the sheet is shown. It is sent even if
                          // showing the sheet later fails.
                          com.google.protobuf.a_2.A(host, "/", manager.currentPath, logManager, data)
                          show(pmActivity.supportFragmentManager, "bottom")
                      }
                  }
              }
          }

          26 -> {
          (secondArg as Function1<Int, Unit>).invoke((firstArg as PrivateMessageAdapter).itemCount - (thirdArg as ArrayList<*>).size)
          }
          27 -> {
              (secondArg as DispatchingCallback).invoke((firstArg as SheetCircleAskAdapter).itemCount - (thirdArg as ArrayList<*>).size)
          }
          28 -> {
              val balloon = (secondArg as Balloon)
              val anchor = (firstArg as View)
              val arrow = (thirdArg as AppCompatImageView)
              val defaultSpace = balloon.L
              val builder = balloon.K
              val balloonContainer = defaultSpace.M

              // With ALIGN_FIXED the arrow keeps its configured side. Otherwise it flips to the
              // side that actually faces the anchor on screen.
              if (builder.m != ArrowOrientationRules.ALIGN_FIXED) {
                  val anchorLocation = Rect()
                  anchor.getGlobalVisibleRect(anchorLocation)
                  val balloonLocation = intArrayOf(0, 0)
                  balloon.M.contentView.getLocationOnScreen(balloonLocation)
                  when (builder.n) {
                      ArrowOrientation.TOP -> {
                          // A TOP arrow needs the balloon below the anchor. If the balloon's top
                          // edge is above the anchor's bottom edge, the arrow moves to the bottom.
                          if (balloonLocation[1] < anchorLocation.bottom) {
                              builder.n = ArrowOrientation.BOTTOM
                          }
                      }
                      ArrowOrientation.BOTTOM -> {
                          // A BOTTOM arrow needs the balloon above the anchor. If the balloon's
                          // top edge is below the anchor's top edge, the arrow moves to the top.
                          if (balloonLocation[1] > anchorLocation.top) {
                              builder.n = ArrowOrientation.TOP
                          }
                      }
                      else -> {}
                  }
                  balloon.k()
              }
              // In RTL layouts the horizontal orientations (ordinals 2 and 3) are swapped
              val orientation = if (builder.J) {
                  when (builder.n.ordinal) {
                      2 -> ArrowOrientation.END
                      3 -> ArrowOrientation.START
                      else -> builder.n
                  }
              } else {
                  builder.n
              }
              // Ordinal 0 draws below the container pointing down, 1 above it pointing up, 2 to
              // its left and 3 to its right.
              when (orientation.ordinal) {
                  0 -> {
                      arrow.rotation = 180f
                      arrow.x = balloon.f(anchor)
                      // The minus 1 pulls the arrow one pixel into the container so no gap shows
                      // between them.
                      arrow.y = (balloonContainer.y + balloonContainer.height) - 1
                      ViewCompat.C(arrow, 0f)
                  }
                  1 -> {
                      arrow.rotation = 0f
                      arrow.x = balloon.f(anchor)
                      // The arrow's near edge overlaps the container top by one pixel. For
                      // example, container y 100 with builder.j 12 gives arrow.y 89.
                      arrow.y = (balloonContainer.y - builder.j) + 1
                  }
                  2 -> {
                      arrow.rotation = -90f
                      // This mirrors the top case horizontally: the arrow starts builder.j left of
                      // the container and overlaps it by one pixel.
                      arrow.x = (balloonContainer.x - builder.j) + 1
                      arrow.y = balloon.g(anchor)
                  }
                  3 -> {
                      arrow.rotation = 90f
                      // Starts one pixel inside the container's right edge so the seam is covered.
                      arrow.x = (balloonContainer.x + balloonContainer.width) - 1
                      arrow.y = balloon.g(anchor)
                  }
              }
              // The position is computed even when the arrow ends up hidden.
              arrow.visibility = if (builder.h) View.VISIBLE else View.GONE
          }

          23 -> {
              val initParams = (secondArg as InitParams)
              val task = (firstArg as ActivityTask)
              val dispatchAction = (thirdArg as DispatchAction)

              // Logged before init so the entry precedes any callback from it.
              Extension.logScreenWithReset("sendbird>>SendbirdChat.init")

              // The result goes to SendbirdChatInitCallback, which holds the task and the dispatch
              // action.
              SendbirdChat.init(initParams, SendbirdChatInitCallback(task, dispatchAction))

          }

          else -> {
              // The popup is shown centred on the anchor only when R is set. The runnable in M
              // runs either way.
              with(secondArg as PowerMenu) {
                  (firstArg as View).let { anchor ->
                      if (this.R) this.M.showAtLocation(anchor, Gravity.CENTER, 0, 0)
                    (thirdArg as com.sendbird.live.internal.a_2).run()
                  }
              }
          }
      }
  }

}
