/*
 * Builds a serializable UI model for one home section from HomeResponseData and fills in defaults
 * for any absent fields. The secondary constructor first runs the primary constructor with the
 * scalar settings. It then converts items and category element by element into MainItemViewItem
 * lists. The copy constructor copies only the scalar settings. Its item lists, banner flags and
 * pIndex keep their primary-constructor defaults.
 */
package com.elrivan.bstage.sdk.core.ui.model

import androidx.annotation.Keep
import com.elrivan.bstage.sdk.core.network.data.HomeItemResponseData
import com.elrivan.bstage.sdk.core.network.data.HomeResponseData
import java.io.Serializable

@Keep
data class MainViewItem(val isRandom: Boolean,
                        var items: List<MainItemViewItem>? = null,
                        var category: List<MainItemViewItem>? = null,
                        val limit: Int = 5,
                        val title: String? = null,
                        val titleEn: String? = null,
                        val type: String? = null,
                        val propertyType: PropertyType = PropertyType.ALL,
                        val viewType: ViewType = ViewType.ROLL,
                        val imageRatio: String? = null,
                        val withPadding: Boolean = true,
                        val radiusType: RadiusType = RadiusType.ROUNDED,
                        var showSectionTitle: Boolean = false,
                        var isBannerListFirst: Boolean = false,
                        var isBannerListLast: Boolean = false,
                        var pIndex: Int = -1
) : Serializable {
  @Keep
  enum class PropertyType {
    ALL, TITLE_IMAGE, IMAGE
  }

  @Keep
  enum class RadiusType {
    SQUARE, ROUNDED, FULL_ROUNDED
  }

  @Keep
  enum class ViewType {
    ROLL, LIST
  }

  /**
   * Here showSectionTitle defaults to true, while the primary constructor defaults it to false.
   * With a null imageViewType, "R1280X610" is normalized to "1280X610".
   */
  constructor(item: HomeResponseData) : this(
      item.isRandom,

      limit = item.limit,
      title = item.title.localizedText(),
      titleEn = item.title.en,
      type = item.type,
      propertyType = item.propertyType?: PropertyType.ALL,
      viewType = item.viewType?: ViewType.ROLL,
      imageRatio = (item.imageViewType?: "R1280X610").normalizeImageRatio(),
      withPadding = item.withPadding?: true,
      radiusType = item.radiusType?: RadiusType.ROUNDED,
      showSectionTitle = item.showSectionTitle?: true
  ) {
    // Each list is rebuilt after construction, and a null source gives an empty list, so items and
    // category are never null when built this way.
    this.items = swapList(item.items)
    this.category = swapList(item.category)
  }

  /**
   * Element order is kept, and each response cell maps to exactly one MainItemViewItem.
   */
  private fun swapList(list: List<HomeItemResponseData>?): List<MainItemViewItem> {
    val swapList = mutableListOf<MainItemViewItem>()
    list.let {
      // The safe call skips a null list, which leaves the result empty rather than throwing.
      it?.forEach { cell ->
        swapList.add(MainItemViewItem(cell))
      }
    }
    return swapList
  }

  /**
   * Items and category stay null, and isBannerListFirst, isBannerListLast and pIndex reset to
   * false, false and -1.
   */
  constructor(item: MainViewItem) : this(
      item.isRandom,

      limit = item.limit,
      title = item.title,
      titleEn = item.titleEn,
      type = item.type,
      propertyType = item.propertyType,
      viewType = item.viewType,
      imageRatio = item.imageRatio,
      withPadding = item.withPadding,
      radiusType = item.radiusType,
      showSectionTitle = item.showSectionTitle
  )
}
