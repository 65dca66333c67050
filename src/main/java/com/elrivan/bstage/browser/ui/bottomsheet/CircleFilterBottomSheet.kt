/*
 * Presents a horizontal strip of filter choices plus an optional mirror switch, and reports the
 * user's choices to listeners and to the activity log. Callers set selectedEffect, mirrorVisible,
 * mirrorEnabled, isPreview and the callbacks before showing the sheet. initView then builds the
 * adapter list as a "no filter" entry followed by defaultFilters(), marks the preselected entry
 * and scrolls to it. Toggling the mirror switch calls onMirrorChanged and logs a click. Every
 * dismissal, whatever triggers it, logs the filter that selectedItem holds at that moment. Room,
 * bookmark and stage details for both logs are read from CircleActivity's class-level members.
 */
package com.elrivan.bstage.browser.ui.bottomsheet

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ui.callbacks.CircleCallback
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetCircleFilterBinding
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.network.log.SendData
import com.elrivan.bstage.browser.ui.base.BaseBottomSheetDialogFragment
import com.elrivan.bstage.browser.ui.bottomsheet.circlefilter.CircleFilterListAdapter
import com.elrivan.bstage.browser.ui.bottomsheet.circlefilter.CircleFilterViewItem
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.sdk.core.common.view.SwitchButton
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import app.compat.CompatUtils
import display.WindowUtils
import app.tracking.FilterApplyTracker
import app.tracking.RoomModeTracker

class CircleFilterBottomSheet :
    BaseBottomSheetDialogFragment<BottomSheetCircleFilterBinding>(R.layout.bottom_sheet_circle_filter), View.OnClickListener {
    lateinit var circleFilterListAdapter: CircleFilterListAdapter
    /**
     * Read only in onDismiss for the log entry, and nothing in this class assigns it. While it is
     * null, no filter name is logged.
     */
    var selectedItem: CircleFilterViewItem? = null
    var onFilterApplied: ((CircleFilterViewItem) -> Unit)? = null
    /**
     * Effect name to preselect. Null keeps the leading "no filter" entry selected, and a value
     * matching no entry leaves nothing selected.
     */
    var selectedEffect: String? = null
    var mirrorVisible: Boolean = false
    var mirrorEnabled: Boolean = true
    var onMirrorChanged: ((Boolean) -> Unit)? = null
    /**
     * Passed to both log trackers, and nothing in this class changes it.
     */
    var isPreview: Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        circleFilterListAdapter = CircleFilterListAdapter(
            context = requireContext(),
            bottomSheet = this,
            listener = CircleCallback(this, 0),
        ).apply {
            setHasStableIds(true)
            // The leading entry has an empty effect name, which onDismiss treats as no filter, and
            // it starts selected.
            items.add(
                CircleFilterViewItem(
                    filterPreviewUrl = "",
                    displayName = getString(R.string.p00084),
                    effectName = "",
                    isDrawableImage = true,
                    isSelected = true
                )
            )
            items.addAll(defaultFilters())
            // Each entry's flag is recomputed against selectedEffect. With "B2" and the B presets,
            // only index 2 ends up selected. With "", only the leading entry matches through its
            // empty name.
            if (selectedEffect != null) {
                items.forEachIndexed { index, item ->
                    item?.isSelected = (selectedEffect == item?.effectName)
                }
            }
        }

        binding.listFilter.apply {
            // Last selected item; stays at the start when no effect was preselected
            val initialPosition = if (selectedEffect != null) {
                this@CircleFilterBottomSheet.circleFilterListAdapter.items.indexOfLast { it?.isSelected == true }
            } else {
                0
            }

            // The strip's size doesn't depend on its contents, so adapter changes don't resize the
            // RecyclerView.
            setHasFixedSize(true)
            val lm = LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )
            layoutManager = lm
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            adapter = this@CircleFilterBottomSheet.circleFilterListAdapter

            // indexOfLast returns -1 when selectedEffect matches nothing, for example "X". Both -1
            // and 0 fail this check, so the list scrolls only for a match past the first entry,
            // such as index 2 for "B2".
            if (initialPosition > 0) {
                try {
                    // Any scroll failure is swallowed, and the list stays at its start.
                    this.scrollToPosition(initialPosition)
                } catch (e: Exception) {
                }
            }
        }

        binding.layoutBottom.setOnClickListener(this)
        binding.buttonClose.setOnClickListener(this)

        // The mirror row is hidden entirely unless the caller asks for it.
        binding.llMirror.visibility = if (mirrorVisible) View.VISIBLE else View.GONE
        // This runs before the listener below is attached, so the initial state is neither
        // reported through onMirrorChanged nor logged.
        binding.switchMirror.setChecked(mirrorEnabled)
        binding.switchMirror.setOnCheckedChangeListener(object :
            SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(isChecked: Boolean) {
                onMirrorChanged?.invoke(isChecked)
                try {
                    // Any exception from the room lookup is swallowed so the toggle is still
                    // logged.
                    CircleActivity.roomInfo()
                } catch (e: Exception) {
                }
                val manager = ActivityLogManager.getInstance()
                // A null bookmark or URL is looked up as an empty string.
                val host = Extension.getHost(CircleActivity.bookMarkViewItem?.url ?: "")
                val stageInfo = CircleActivity.webStageInfo
                val sendData = SendData()
                    .setTypeClick()
                    .setTo("mirrorModeBtn")
                    .addProps(
                        RoomModeTracker(
                            isPreview,
                            stageInfo,
                            isChecked
                        )
                    )
                // Without stage info, the entry goes out with no source or corporation set here.
                // With stage info, a null source or corporation id becomes an empty string.
                if (stageInfo != null) {
                    val from = com.google.protobuf.AppHelpers.stageLogFrom(sendData, stageInfo.stageInfo.stageId ?: "", stageInfo)
                    sendData.setFrom(from ?: "")
                    sendData.setCorporationId(stageInfo.corporationId ?: "")
                }
                com.google.protobuf.AppHelpers.sendUserLog(host, "/", manager.currentPage, ActivityLogManager.getInstance(), sendData)
            }
        })

        dialog?.window?.let {
            CompatUtils.setWindowBackgroundColor(Color.TRANSPARENT, it)
            // As in any window, Android accepts requestFeature only before the dialog's content is
            // set.
            it.requestFeature(Window.FEATURE_NO_TITLE)
            WindowUtils.setWindowTransparent(requireContext(), it)
        }
    }

    /**
     * Every handled view only dismisses. The filter log is written in onDismiss, so it is written
     * for each of these paths alike.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.layoutRoot -> {
                dismiss()
            }

            R.id.buttonClose -> {
                dismiss()
            }

            R.id.buttonOk -> {
                dismiss()
            }
        }
    }

    override fun showDialog(fragmentManager: FragmentManager) {

    }

    companion object {
        /**
         * When `true`, [defaultFilters] returns the Lut presets instead of the B1–B4 filters.
         */
        @JvmField
        var useLutPresets: Boolean = false

        /**
         * Builds a new list on each call from the value useLutPresets has at that moment. False
         * gives 4 B entries and true gives 10 Lut entries, so with the leading entry the strip
         * holds 5 or 11 items. Changing the flag affects only sheets built afterwards.
         */
        fun defaultFilters(): ArrayList<CircleFilterViewItem> {
            if (!useLutPresets) {
                return arrayListOf(
                    CircleFilterViewItem(
                        effectName = "B1",
                        displayName = "B1",
                        filterPreviewUrl = "file:///android_asset/filter-previews/B01.jpg"
                    ),
                    CircleFilterViewItem(
                        effectName = "B2",
                        displayName = "B2",
                        filterPreviewUrl = "file:///android_asset/filter-previews/B02.jpg"
                    ),
                    CircleFilterViewItem(
                        effectName = "B3",
                        displayName = "B3",
                        filterPreviewUrl = "file:///android_asset/filter-previews/B03.jpg"
                    ),
                    CircleFilterViewItem(
                        effectName = "B4",
                        displayName = "B4",
                        filterPreviewUrl = "file:///android_asset/filter-previews/B04.jpg"
                    )
                )
            }

            return arrayListOf(
                CircleFilterViewItem(
                    effectName = "Lut_Selfi_Merry",
                    displayName = "Milky",
                    filterPreviewUrl = "file:///android_asset/bnb-resources/Lut_Selfi_Merry/preview1.png"
                ),

                CircleFilterViewItem(
                    effectName = "Lut_food_MT1",
                    displayName = "Warm",
                    filterPreviewUrl = "file:///android_asset/bnb-resources/Lut_food_MT1/preview1.png"
                ),

                CircleFilterViewItem(
                    effectName = "Lut_HOT_Dear",
                    displayName = "Soft",
                    filterPreviewUrl = "file:///android_asset/bnb-resources/Lut_HOT_Dear/preview1.png"
                ),

                CircleFilterViewItem(
                    effectName = "Lut_GrayScale_Time",
                    displayName = "Calm",
                    filterPreviewUrl = "file:///android_asset/bnb-resources/Lut_GrayScale_Time/preview1.png"
                ),

                CircleFilterViewItem(
                    effectName = "Lut_alaska",
                    displayName = "Daily",
                    filterPreviewUrl = "file:///android_asset/bnb-resources/Lut_alaska/preview1.png"
                ),

                CircleFilterViewItem(
                    effectName = "Lut_GrayScale_Mono",
                    displayName = "Mono",
                    filterPreviewUrl = "file:///android_asset/bnb-resources/Lut_GrayScale_Mono/preview1.png"
                ),

                CircleFilterViewItem(
                    effectName = "Lut_vinyl",
                    displayName = "vinyl",
                    filterPreviewUrl = "file:///android_asset/bnb-resources/Lut_vinyl/preview1.png"
                ),

                CircleFilterViewItem(
                    effectName = "Lut_cardio",
                    displayName = "Sunny",
                    filterPreviewUrl = "file:///android_asset/bnb-resources/Lut_cardio/preview1.png"
                ),

                CircleFilterViewItem(
                    effectName = "Lut_Brightsnow",
                    displayName = "Bright",
                    filterPreviewUrl = "file:///android_asset/bnb-resources/Lut_Brightsnow/preview1.png"
                ),

                CircleFilterViewItem(
                    effectName = "Lut_Canada",
                    displayName = "Movie",
                    filterPreviewUrl = "file:///android_asset/bnb-resources/Lut_Canada/preview1.png"
                ),
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Clearing FLAG_DIM_BEHIND keeps what lies behind the sheet undimmed while filters are
        // picked.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onDismiss(dialog: DialogInterface) {
        Extension.dbg("onDismiss", "CircleFilterBottomSheet")
        var circleRoomInfoResponseData: CircleRoomInfoResponseData? = null;
        try {
            // A failing room lookup is swallowed, and the tracker receives null room data.
            circleRoomInfoResponseData = CircleActivity.roomInfo()
        } catch (e: Exception) {
        }
        val manager = ActivityLogManager.getInstance()
        val host = Extension.getHost(CircleActivity.bookMarkViewItem?.url ?: "")
        val stageInfo = CircleActivity.webStageInfo
        // The logged filter name is displayName, but only when effectName is non-empty. The
        // leading entry (""), a null effectName or a null selectedItem logs null, while
        // "Lut_alaska" logs "Daily".
        val sendData = SendData()
            .setTypeClick()
            .setTo("filterApplyBtn")
            .addProps(
                FilterApplyTracker(
                    isPreview, stageInfo,
                    selectedItem?.effectName?.let { if (it.isEmpty()) null else selectedItem?.displayName },
                    Extension.activityRunning(requireActivity()), circleRoomInfoResponseData
                )
            )
        // Source and corporation id are added only when stage info exists, and null values become
        // empty strings.
        if (stageInfo != null) {
            val from = com.google.protobuf.AppHelpers.stageLogFrom(sendData, stageInfo.stageInfo.stageId ?: "", stageInfo)
            sendData.setFrom(from ?: "")
            sendData.setCorporationId(stageInfo.corporationId ?: "")
        }
        com.google.protobuf.AppHelpers.sendUserLog(host, "/", manager.currentPage, ActivityLogManager.getInstance(), sendData)
        super.onDismiss(dialog)
    }

    /**
     * The tag argument is ignored, and the sheet is always added as "filter_bs" in its own
     * transaction. commit schedules the add rather than running it at once.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        prepareShow(manager)
        manager
            .beginTransaction()
            .apply {
                add(this@CircleFilterBottomSheet, "filter_bs")
            }.commit()
    }
}
