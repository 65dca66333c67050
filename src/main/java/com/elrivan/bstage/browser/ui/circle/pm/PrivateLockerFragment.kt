/*
 * Shows the user's locker media in a paged three-column grid, lets them select items for download,
 * and follows each download batch through event-bus status events. onCreateView sets up the
 * adapter, loads the next page through loadMediaPage when the list hits its bottom, attaches the
 * button handlers and sends a page-view log. pendingDownloads holds the batch still in flight;
 * each terminal status event removes its matching item, and once the list is empty the download
 * controls are restored, resetSelection runs and a snackbar tells whether any item failed.
 */
package com.elrivan.bstage.browser.ui.circle.pm

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.callback.PrivateLockerClickHandler
import app.callbacks.AudioStatusCallback
import app.circle.callback.CircleResultHandler
import app.tracking.StageInfoTracker
import app.ui.callbacks.CircleCallback
import app.ui.callbacks.FullScreenDismiss
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.FragmentPrivateLockerBinding
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.base.BaseBindingFragment
import com.elrivan.bstage.browser.ui.bottomsheet.FullScreenBottomSheet
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData
import com.elrivan.bstage.sdk.core.common.setSafeClickListener
import com.elrivan.bstage.sdk.core.eventbus.EventBusAction
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import com.google.common.eventbus.Subscribe
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrivateLockerFragment :
    BaseBindingFragment<FragmentPrivateLockerBinding>(R.layout.fragment_private_locker) {

    var sheetController: FullScreenDismiss? = null
    var includeSelf = false
    var liveRoom: LiveCirclesRoomDataItem? = null
    var stageInfo: WebStageInfo? = null
    var lockerAdapter: PrivateLockerAdapter? = null
    /**
     * Set true by loadMediaPage; while true, reaching the bottom of the list starts no further
     * page request.
     */
    var isRequesting = false
    var bottomSheet: FullScreenBottomSheet? = null
    /**
     * Items of the current download batch whose finish has not yet been reported; the batch is
     * done when this becomes empty.
     */
    val pendingDownloads = ArrayList<MediaPreviewData>()
    /**
     * Held until resetSelection, which calls startDownload on each and then empties the list.
     */
    val activeDownloaders = ArrayList<com.elrivan.bstage.sdk.core.common.BaseDownLoader>()
    var items = ArrayList<MediaPreviewData>()
    /**
     * Becomes true once any item of the current batch reports FAIL and stays so until
     * resetSelection.
     */
    private var downloadFailed = false

    @Subscribe
    private fun onEventBusImageDownloadAction(action: EventBusAction.ImageDownLoadStatus) {
        // Events that arrive while the fragment is detached are dropped, since the code below
        // needs binding and resources.
        if (isAdded) {
            val itemId = action.itemId
            val downUrl = action.downUrl
            Extension.logScreenWithReset("locker.${"EventBusImageDown:: ${action.status} | $itemId || $downUrl"}")
            // Only the two terminal statuses are handled; any other status is ignored.
            if (action.status == EventBusAction.ImageDownLoadStatus.Status.FAIL || action.status == EventBusAction.ImageDownLoadStatus.Status.SUCCESS) {
                val pendingList = pendingDownloads
                Extension.logScreenWithReset("locker.${"EventBusImageDown::check, ${pendingList.size}"}")
                if (pendingList.size > 0) {
                    // Match the finished download by message id, or by any of its urls
                    val finder = pendingList.filter {
                        // Matches on originMessageId when the message has one, else on id; a null
                        // or empty itemId never matches.
                        val uuid = action.itemId.isNullOrEmpty().not() && (action.itemId == (it.message?.originMessageId ?: it.message?.id))
                        // A non-empty downUrl matches if it equals the download, preview or audio
                        // server url of the item.
                        val down = action.downUrl.isNullOrEmpty().not() && (action.downUrl == it.downloadUrl || action.downUrl == it.previewUrl || action.downUrl == it.videoResponse?.audioServerPath)
                        (uuid || down)

                    }.firstOrNull()
                    // Failures are kept in downloadFailed across events, so the snackbar reflects
                    // every download of the batch.
                    var fullFail = false
                    // When nothing matches, the list is left as is, but the emptiness check below
                    // still runs.
                    if (finder != null) {
                        pendingList.remove(finder)
                        Extension.logScreenWithReset("locker.${"EventBusImageDown::remove, ${pendingList.size}"}")
                        if (action.status == EventBusAction.ImageDownLoadStatus.Status.FAIL) {
                            downloadFailed = true
                        }
                    }
                    Extension.logScreenWithReset("locker.${"EventBusImageDown::filter end, ${pendingList.size}"}")
                    if (pendingList.size == 0 && isAdded) {
                        // Read before resetSelection, which clears downloadFailed. Example: a
                        // batch of three where the second fails leaves the flag true, so after the
                        // third event the snackbar shows p00415 rather than p00220.
                        fullFail = downloadFailed
                        binding.buttonDown.isEnabled = true
                        binding.stickerProgressIndicator.visibility = View.GONE
                        binding.buttonDown.text = getString(R.string.p00414)
                        resetSelection()
                        context?.let {
                            Extension.showSnackBar(
                            it,
                            requireActivity().getString(if(fullFail)R.string.p00415 else R.string.p00220),
                            binding.root
                        )
                        }
                    }
                }
            }
        }
    }

    /**
     * Leaves select mode: unmarks every item, restores the button row and info text, and clears
     * the batch state.
     */
    fun resetSelection() {
        lockerAdapter?.currentList?.forEach {
            it.selected = false
            it.isSelectMode = false
        }
        // The items were changed in place, so a full rebind is needed to redraw them.
        lockerAdapter?.notifyDataSetChanged()
        binding.textCancel.visibility = View.GONE
        binding.buttonOther.visibility = View.VISIBLE
        binding.buttonDown.visibility = View.GONE
        binding.textInfo.text = getString(R.string.p00412)
        pendingDownloads.clear()
        downloadFailed = false
        binding.buttonDown.isEnabled = true
        binding.stickerProgressIndicator.visibility = View.GONE
        binding.buttonDown.text = getString(R.string.p00414)
        activeDownloaders.forEach {
            it.startDownload()
        }
        activeDownloaders.clear()
    }

    /**
     * Requests up to 50 items in DESC order, continuing from the pivotId of the given item's
     * message; the result goes to CircleResultHandler along with sorting and the item. With a null
     * message nothing is sent and isRequesting is unchanged.
     */
    fun loadMediaPage(data : MediaPreviewData, sorting : Boolean){
        val lastData = data.message
        if (lastData != null) {
            Extension.setScreenName(lastData.id.toString(), "showMediaList")
            isRequesting = true
            data.viewModel?.getMediaList(
                CircleActivity.K1,
                data.fileName ?: "",
                includeSelf,
                lastData.pivotId,
                sorting.not(),
                "DESC",
                50,
                CircleResultHandler(this, sorting, data, 5)
            )
        }
    }

    override fun onCreateView() {
        lockerAdapter = PrivateLockerAdapter(this, false, CircleCallback(this, 9))
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        binding.list.layoutManager = gridLayoutManager
        binding.list.adapter = lockerAdapter
        (binding.list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        Extension.setThreeColumnGridSpacing(Extension.dpToPx(2), binding.list)
        // With no items the empty view shows and buttonOther is hidden; the scroll listener then
        // never pages, since it needs a non-empty list.
        if (items.size == 0) {
            binding.llEmpty.visibility = View.VISIBLE
            binding.buttonOther.visibility = View.GONE
        } else {
            lockerAdapter?.addItems(items, AudioStatusCallback(5))
        }

        // Load the next page once the list is scrolled to the bottom
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // canScrollVertically(1) is false only at the bottom; the check runs on every
                // scroll state change there, so isRequesting keeps repeated requests out.
                if (recyclerView.canScrollVertically(1).not()) {
                    if (isRequesting.not()) {
                        if (lockerAdapter?.currentList.isNullOrEmpty().not()) {
                            // The last item of the current list supplies the message and pivot
                            // for the next page.
                            lockerAdapter?.currentList?.lastOrNull()?.let {
                                loadMediaPage(
                                    it,
                                    true
                                )
                            }
                        }
                    }
                }
            }
        })

        // Each button gets its own handler, built from this fragment and a distinct code.
        binding.buttonBack.setSafeClickListener(PrivateLockerClickHandler(this, 1))
        binding.buttonOther.setSafeClickListener(PrivateLockerClickHandler(this, 2))
        binding.textCancel.setSafeClickListener(PrivateLockerClickHandler(this, 3))
        binding.buttonDown.setSafeClickListener(PrivateLockerClickHandler(this, 4))

        Extension.setButtonStyle(binding.buttonDown, CircleActivity.H1,
            CircleActivity.I1)

        val trajectory = ActivityLogManager.getInstance().userLogPath
        val location: String = Extension.formatText(CircleActivity.K1?.url ?: "", false, true)

        // sendLog Data
        val trajectoryInfo: SendData = SendData()
            .setTypePageView()
            .setTo(Constants.Key.sdkConstants.popPo03Event())
            .setService("SPACE")
            .addProps(StageInfoTracker(stageInfo, 1))
        // The from value and corporation id are added only when stageInfo is set.
        stageInfo?.let {
            val m = com.google.protobuf.AppHelpers.stageLogFrom(trajectoryInfo, it.stageInfo.stageId ?: "", it)
            trajectoryInfo.setFrom(m ?: "")
            trajectoryInfo.setCorporationId(it.corporationId ?: "")
        }

        com.google.protobuf.AppHelpers.sendUserLog(location, "/", trajectory, ActivityLogManager.getInstance(), trajectoryInfo)
    }

    /**
     * Copies the downloaded file into the downloads folder and reports on the main thread
     * whether the copied file exists.
     */
    suspend fun saveDownloadFolder(file: File, callback: (Boolean) -> Unit) = withContext(
        Dispatchers.IO) {
        // The copy runs on the IO dispatcher; the callback is moved to Main so it may touch views.
        val save = Extension.saveFileToDownloads(requireContext(), file, file.name)
        withContext(Dispatchers.Main) {
            callback(save.exists())
        }
    }

}
