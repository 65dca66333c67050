/*
 * Feeds data into the background selection sheet. Kind 0 dismisses it with false, kind 1 replaces
 * the colour list, kind 2 appends the image list and marks the current preset, and any other kind
 * can show progress. Lists arrive as untyped values and are cast without a check, so the caller
 * must pass the element type each kind expects.
 */
package app.circle.askhandlers

import android.view.View
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.databinding.BottomSheetPmSelectBgBinding
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmSelectBgFragment
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomBackgroundResponseData
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomThemeColorData

class SelectBgHandler(val fragment: SheetPmSelectBgFragment, val kind: Int) : (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> fragment.onDismiss.invoke(false)
            1 -> {
                val list = p1 as ArrayList<OfflineRoomThemeColorData>
                // Clearing first makes a repeat call replace the colours rather than duplicate
                // them.
                fragment.colorAdapter.items.clear()
                fragment.colorAdapter.items.addAll(list)
                fragment.colorAdapter.notifyDataSetChanged()
            }
            2 -> {
                val list = p1 as ArrayList<OfflineRoomBackgroundResponseData>
                val data = fragment.themeResponse
                if (data != null) {
                    val type = data.offlineRoomUserTheme?.backgroundTheme?.type
                    // Mark the preset image that the user currently has as background
                    if (type == "PRESET_IMAGE") {
                        // Only the first image whose id matches the saved backgroundImageId is
                        // marked; with no match, nothing is selected.
                        for (item in list) {
                            if (item.id == data.offlineRoomUserTheme?.backgroundTheme?.backgroundImageId) {
                                item.isSelected = true
                                break
                            }
                        }
                    }
                }
                // Unlike the colours, images are added to whatever the adapter already holds.
                fragment.imageAdapter.items.addAll(list)
                // With exactly one item after adding, for example a one-item list on an empty
                // adapter, the default background is applied and onTypeSelected receives the
                // default type.
                if (fragment.imageAdapter.items.size == 1) {
                    fragment.applyDefaultBackground()
                    val listener = fragment.onTypeSelected
                    listener?.invoke(Constants.Key.backgroundTypes.defaultType())
                }
                fragment.imageAdapter.notifyDataSetChanged()
                (fragment.binding as BottomSheetPmSelectBgBinding).imageContainer.visibility = View.VISIBLE
            }
            else -> {
                // Only true shows progress; false leaves the current state unchanged.
                if (p1 as Boolean) {
                    fragment.showProgress(true)
                }
            }
        }
    }
}
