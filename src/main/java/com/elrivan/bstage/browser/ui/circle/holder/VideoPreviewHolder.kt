/*
 * Drives one video page of the media preview pager, taking its data from `mediaData` supplied by
 * the base holder. `bind` fills the player view, date and creator row from that data. If a cached
 * file named after the video id exists, `bind` stores its path in `audioLocalPath` and wires the
 * page's listeners. If not, and a bookmark is present, it shows the `flDown` overlay and asks the
 * view model for a download URL. `loadVideo` checks the downloaded file on the IO dispatcher,
 * records its path and then wires the listeners the same way. `onStart` plays from
 * `audioLocalPath`, and the download button copies that file into Downloads.
 */
package com.elrivan.bstage.browser.ui.circle.holder

import android.Manifest
import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.elrivan.bstage.browser.BrowserApplication
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.ActivityPMVODPlayerBinding
import com.elrivan.bstage.browser.ui.circle.MediaPreviewPagerFragment
import com.elrivan.bstage.browser.ui.circle.utils.toDisplayDate
import com.elrivan.bstage.sdk.core.database.BrowserDatabase
import com.elrivan.bstage.sdk.core.database.entity.SettingDefault
import com.elrivan.bstage.sdk.core.network.data.CirclePrivateMessageItem
import com.elrivan.bstage.sdk.core.network.data.VideoSimpleResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class VideoPreviewHolder(
    context: MediaPreviewPagerFragment,
    binding: ActivityPMVODPlayerBinding,
    showTopBar: Boolean
) : BasePreviewHolder<ActivityPMVODPlayerBinding>(context, binding, showTopBar) {
    companion object {
        const val defaultValue = 0
    }

    /**
     * Always true, so `onStop` releases the player only when `hidden` is false.
     */
    val autoPlay = true

    /**
     * Each call rebuilds the page from `mediaData`, so `refresh` can simply call it again.
     */
    override fun bind() {
        super.bind()
        binding.btnCheck.visibility = View.GONE
        binding.btnDown.visibility = View.VISIBLE
        // The check button is hidden, but its toggle still writes the selection back to
        // `mediaData`.
        binding.btnCheck.onCheckChangeCallback = { checked ->
            mediaData?.selected = checked
        }
        binding.btnCheck.isChecked = mediaData?.selected ?: false
        binding.viewPlayer.mMediaPreviewData = mediaData
        binding.viewPlayer.apply {
            val thumbnail = mediaData?.videoResponse?.thumbnail?.path
            val duration = mediaData?.videoResponse?.duration
            // A missing or non-positive duration leaves the player's own `serverDuration`
            // untouched.
            if (duration != null && duration > 0) {
                this.serverDuration = duration
            }
            thumbnailUrl = thumbnail
            if (!thumbnail.isNullOrEmpty()) {
                // The thumbnail is loaded only when a path exists; otherwise the thumbnail image
                // keeps its current visibility.
                Extension.applyBlurHash(Glide.with(context).load(thumbnailUrl), 1280).into(dataBinding.thumbnailImage)
                dataBinding.thumbnailImage.visibility = View.VISIBLE
            }
            duration?.let {
                // Dividing by 1000 turns a duration of 95500 into 95 before it reaches
                // `formatDuration`.
                dataBinding.totalTimeText.text = Extension.formatDuration((it / 1000).toInt())
            }
            // Controls start hidden; `onStart` shows them once no download overlay is visible.
            showControls(false)
        }
        binding.viewPlayer.loopPlay = true
        binding.flDown.visibility = View.GONE
        binding.clTop.visibility = if (showTopBar) View.VISIBLE else View.GONE
        binding.textTime.text =
            toDisplayDate(Extension.parseTimeMillis(mediaData?.messageItem?.writtenAt ?: ""))

        mediaData?.creator?.let {
            Glide.with(fragment).load(it.avatarImgPath ?: "").into(binding.imgProfile)
            binding.textName.text = it.nickname ?: ""
        }
        // As the image page: the close closes the pager's sheet, back in the room.
        binding.btnBack.setOnClickListener {
            (fragment as MediaPreviewPagerFragment).onClose?.invoke()
        }

        // The rest of `bind` runs only when both the page data and its message item exist.
        val data = mediaData
        val messageItem = data?.messageItem
        if (data != null && messageItem != null) {
            val videoResponse = data.videoResponse
            // A null video id gives the name "video_.mp4". The same naming is used by `loadVideo`,
            // so both look for the same file.
            val fileName = "video_${videoResponse?.id ?: ""}.mp4"
            val (exists, file) = Extension.getMediaCacheFile(fragment.requireContext(), fileName)
            // The early return skips the download request entirely when the file is already
            // cached.
            if (exists) {
                // Video already cached locally: use it directly
                Extension.logScreenWithReset("file::load ${file.absolutePath}")
                videoResponse?.audioLocalPath = file.absolutePath
                setupEventListener()
                return
            }
            val bookMark = mediaData?.bookMark
            // Without a bookmark no download is requested, and the page keeps its hidden overlay
            // and no listeners.
            if (bookMark != null) {
                // Marks the message as downloading and shows the overlay. `loadVideo` clears both,
                // whether the file arrives or not.
                messageItem.isDowning = true
                binding.viewPlayer.hideControls()
                binding.flDown.visibility = View.VISIBLE
                mediaData?.viewModel?.getMediaFileDownUrl(
                    bookMark,
                    mediaData?.roomId
                        ?: "",
                    (messageItem.originMessageId
                        ?: (messageItem.id)),
                    AudioPathCallback(
                        messageItem,
                        this,
                        videoResponse
                    )
                )
            }
        }
    }

    /** Binds the page again (DispatchFunction0 kind 8). */
    fun refresh() = bind()

    /**
     * Starts playback only when the player is not already playing. When nothing has been cached or
     * downloaded yet, the URL passed is the empty string.
     */
    override fun onStart() {
        super.onStart()
        if (binding.viewPlayer.exoPlayer?.isPlaying != true) {
            binding.viewPlayer.play(
                url = mediaData?.videoResponse?.audioLocalPath ?: "",
                thumbnailUrl = mediaData?.videoResponse?.thumbnail?.path ?: "",
                duration = mediaData?.videoResponse?.duration,
                autoPlayMode = false
            )
        }
        // While the download overlay is up, the player controls stay hidden so they do not sit
        // over it.
        if (binding.flDown.visibility != View.VISIBLE) {
            binding.viewPlayer.showControls(true)
        }
    }

    /**
     * The release decision comes before the overlay check, so the player is released even while a
     * download is showing.
     */
    override fun onStop(hidden: Boolean) {
        super.onStop(hidden)

        Extension.logScreenWithReset("currentState>>>>>${fragment.viewLifecycleOwner.lifecycle.currentState}")
        if (!autoPlay || !hidden) {
            binding.viewPlayer.release()
        }
        if (binding.flDown.visibility == View.VISIBLE) {
            return
        }
        binding.viewPlayer.showControls(false)
    }

    /**
     * Passes `hidden` as true, which with `autoPlay` true keeps the player from being released
     * here.
     */
    override fun unbind() {
        super.unbind()
        onStop(true)
    }

    fun requestDownloadPermission() {
        val saveAction = { downAllStart() }
        // On API level Q and above the save runs without a runtime permission request. Below it,
        // the save needs `WRITE_EXTERNAL_STORAGE`, and a denial does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveAction()
            return
        }
        Extension.checkPermission(fragment.requireContext(),
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ), {
                saveAction()
            }, {

            })
    }

    /**
     * Runs only once a local file is known, either from the cache in `bind` or after `loadVideo`
     * finds the download.
     */
    fun setupEventListener() {
        binding.btnDown.setOnClickListener {
            requestDownloadPermission()
        }
        // A later download callback restarts playback through `onStart`.
        mediaData?.downloadCallback = {
            onStart()
        }
        binding.viewPlayer.onClickEventListener = mediaData?.clickListener
        Extension.logScreenWithReset("BasePreviewHolder.onPageSelected.${mediaData?.downloadState?.value}")
        // Playback begins here only when the second element of the current download state is
        // false; a null state starts nothing.
        mediaData?.downloadState?.value?.let {
            if (!it.second) {
                onStart()
            }
        }
    }

    /**
     * Reached after a download URL has been requested. `item` is the message whose `isDowning`
     * flag `bind` set.
     */
    internal suspend fun loadVideo(
        videoMessageResponse: VideoSimpleResponse?,
        folderPath: String?,
        item: CirclePrivateMessageItem
    ) {
        // The file check and the database write run on the IO dispatcher, and each UI change
        // switches back to Main.
        withContext(Dispatchers.IO) {
            val fileName = "video_${videoMessageResponse?.id ?: ""}.mp4"
            val videoFile =
                Extension.getCacheFile(fragment.requireContext(), folderPath ?: "", fileName)
            // A missing file resets the downloading flag, hides the overlay and shows a snack bar,
            // then stops without touching `audioLocalPath`.
            if (!videoFile.exists()) {
                withContext(Dispatchers.Main) {
                    // Each UI update is skipped when the fragment is no longer added, since its
                    // binding and activity may be gone.
                    if (fragment.isAdded) {
                        item.isDowning = false
                        try {
                            binding.flDown.visibility = View.GONE
                            binding.viewPlayer.showControls(false)
                            Extension.showSnackBar(
                                fragment.requireActivity(),
                                fragment.getString(R.string.p00415),
                                binding.root
                            )
                            defaultValue
                        } catch (e: Exception) {
                        }
                    }
                }
                return@withContext
            }
            // Setting this path is what lets the next `onStart` play the local file.
            videoMessageResponse?.audioLocalPath = videoFile.absolutePath
            Extension.logScreenWithReset("file::down ${videoFile.absolutePath}")
            // Stores the file path as a setting under the bookmark's stage id, or the empty string
            // when there is no bookmark.
            BrowserDatabase.getInstance(BrowserApplication.getAppContext())
                ?.settingDefaultDao()
                ?.insertSetting(
                    SettingDefault(
                        mediaData?.bookMark?.stageId ?: "",
                        "device@local",
                        "KEY_NAME_PM_CACHE_FILE",
                        videoFile.absolutePath
                    )
                )
            withContext(Dispatchers.Main) {
                if (fragment.isAdded) {
                    item.isDowning = false
                    binding.flDown.visibility = View.GONE
                    binding.viewPlayer.showControls(false)
                    setupEventListener()
                }
            }
        }
    }

    /**
     * Does nothing until a local path exists, so pressing download before the file arrives has no
     * effect.
     */
    private fun downAllStart() {
        val localPath = mediaData?.videoResponse?.audioLocalPath
        if (localPath.isNullOrEmpty()) {
            return
        }
        saveDownloadFolder(File(localPath)) { saved ->
            binding.btnDown.isEnabled = !saved
        }
    }

    /**
     * The copy into Downloads runs on IO in the fragment's lifecycle scope, and the callback then
     * runs on Main.
     */
    fun saveDownloadFolder(file: File, callback: (Boolean) -> Unit) {
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val saveFile = Extension.saveFileToDownloads(
                    fragment.requireActivity(),
                    file,
                    file.name
                )
                withContext(Dispatchers.Main) {
                    // Reports whether the returned file exists; `downAllStart` uses that to
                    // disable the download button after a successful save.
                    callback(saveFile.exists())
                }
            }
        }
    }
}
