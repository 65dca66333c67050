/*
 * Turns a tapped background choice on the select-background sheet into a theme selection. The
 * constructor's kind picks how p1 is read: 0 means a color item and any other value means an image
 * item. The second argument is ignored.
 */
package app.circle.askhandlers

import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.ui.circle.sheetfragment.SheetPmSelectBgFragment
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomBackgroundResponseData
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomThemeColorData
import com.elrivan.bstage.sdk.core.network.data.OfflineRoomUserBackgroundThemeResponseData

internal class BgSelectCallback(
    private val fragment: SheetPmSelectBgFragment,
    private val kind: Int
) : (Any, Any) -> Unit {
    override fun invoke(p1: Any, p2: Any) {
        // A kind that does not match the item type makes the cast below throw ClassCastException.
        when (kind) {
            0 -> {
                val colorItem = p1 as OfflineRoomThemeColorData
                // A color theme carries the color id and leaves the image id and image URL as
                // empty strings.
                val selectedTheme = OfflineRoomUserBackgroundThemeResponseData.OfflineRoomUserTheme(
                    "COLOR",
                    colorItem.id,
                    "",
                    ""
                )
                // The color is set after construction, and the same value is then passed to
                // currentFragment.
                selectedTheme.backgroundColorHex = colorItem.bgColor
                fragment.onImageSelected(selectedTheme, null)
                fragment.currentFragment?.invoke(colorItem.bgColor)
            }
            else -> {
                val imageItem = p1 as OfflineRoomBackgroundResponseData
                // An album entry builds no theme; it asks for storage permission and gives
                // imageSelectCallback the custom key instead of an image URL.
                if (imageItem.isAlbum) {
                    fragment.requestStoragePermission()
                    fragment.imageSelectCallback?.invoke(Constants.Key.instance.customKey())
                } else {
                    // A preset theme has an empty color id plus the image id and its URL.
                    val selectedTheme = OfflineRoomUserBackgroundThemeResponseData.OfflineRoomUserTheme(
                        "PRESET_IMAGE",
                        "",
                        imageItem.id,
                        imageItem.backgroundImage
                    )
                    fragment.onImageSelected(selectedTheme, null)
                    fragment.imageSelectCallback?.invoke(imageItem.backgroundImage)
                }
            }
        }
    }
}
