/*
 * Bundles three unrelated callbacks into one Function1, with variant choosing which body runs and
 * with info, width and the argument meaning something different in each. Variant 0 tells a
 * PrivateMessageActivity that a tip sheet is opening and builds the tip fragment for the given
 * bottom sheet. Variant 1 fills a SheetPmTopMenuFragment's locker row from a media list. Any other
 * value writes room and status fields into a JsonObject. The secondary constructor always selects
 * that last branch, passing the room data as info and the width as the status value.
 */
package app.callback

import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.ui.bottomsheet.AddFragmentBottomSheet
import com.elrivan.bstage.browser.ui.circle.data.MediaPreviewData
import com.elrivan.bstage.browser.ui.circle.pm.PrivateLockerAdapter
import com.elrivan.bstage.browser.ui.circle.pm.PrivateMessageActivity
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetCirclePMTipFragment
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmTopMenuFragment
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.JsonObject
import app.circle.callback.BottomSheetAction
import app.ui.callbacks.CircleCallback
import app.callbacks.AudioStatusCallback
import com.elrivan.bstage.browser.common.Extension

class PrivateMessageAction2(val width:Int, val info:Any?, val variant:Int):Function1<Any?,Any> {

    constructor(data: CircleRoomInfoResponseData?, width: Int) : this(width, data, 2)

    /**
     * Returns the tip fragment for variant 0 and Unit for every other variant, so a caller that
     * uses the result must know which variant it built.
     */
    override fun invoke(p0: Any?): Any{
        when(variant) {
            0 -> {
                // Both casts throw ClassCastException if this variant is paired with the wrong
                // objects.
                val activity = info as PrivateMessageActivity
                val bottomSheet = p0 as AddFragmentBottomSheet
                activity.onTipSheetOpened()
                return SheetCirclePMTipFragment(width, BottomSheetAction(bottomSheet, 3))
            }
            1 -> {
                (info as SheetPmTopMenuFragment).apply {
                    var info = menuItems
                    var locker = p0 as ArrayList<MediaPreviewData>
                    // Integer division gives the item count per row. If dpToPx returned its input
                    // unchanged, width 1080 gives (1080 - 26) / 82 = 12.
                    val applyMaxItemCount = (width - Extension.metrics.dpToPx(26)) / Extension.metrics.dpToPx(82)
                    // The row always gets exactly applyMaxItemCount entries: media items in list
                    // order first, then placeholders for slots the list can't fill. Media beyond
                    // the count are dropped, and a count of zero or less adds nothing. For
                    // example, a count of 4 with 2 items gives item, item, placeholder,
                    // placeholder. Entries are appended to menuItems without clearing it first.
                    for (i in 0 until applyMaxItemCount) {
                        if (locker.size > i) {
                            info.add(locker[i])
                        } else {
                            info.add(MediaPreviewData().apply {
                                isPlaceholder = true
                            })
                        }
                    }
                    lockerAdapter = PrivateLockerAdapter(this, true,
                        CircleCallback(this, 13)
                    )
                    with(FlexboxLayoutManager(context)) {
                        // Centred, in a row, on a single line.
                        justifyContent = 2
                        flexDirection = 0
                        maxLine = 1
                        val spacing = Extension.metrics.dpToPx(6)
                        Extension.addItemSpacing(binding.lockerList, spacing, spacing)
                        binding.lockerList.layoutManager = this
                    }
                    // The layout manager and spacing are attached before the adapter is set and
                    // filled.
                    binding.lockerList.adapter = lockerAdapter
                    binding.lockerList.itemAnimator = null
                    // The adapter receives the whole menuItems list, placeholders included, so
                    // placeholder slots are drawn as rows too.
                    lockerAdapter?.addItems(info, AudioStatusCallback(5))
                }
            }
            else -> {
                // A null json or null room data silently skips the matching writes; status and
                // type are still added whenever json is present.
                val json = p0 as JsonObject?
                (info as CircleRoomInfoResponseData?)?.apply {
                    json?.addProperty(Constants.Key.sdkConstants.id, id)
                    json?.addProperty(Constants.Key.sdkConstants.creatorId, creatorId)
                    json?.addProperty(Constants.Key.sdkConstants.creatorType, creatorType)
                }
                // In this branch width carries the status value, not a pixel width.
                json?.addProperty(Constants.Key.sdkConstants.status, width)
                json?.addProperty(Constants.Key.sdkConstants.type, Constants.Key.sdkConstants.circleRoomType)
            }
        }
        return Unit
    }
}
