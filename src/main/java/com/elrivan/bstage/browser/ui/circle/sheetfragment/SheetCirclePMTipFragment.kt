/*
 * Builds a bottom sheet that pages through three tips. Each tip has a localized title and message
 * from string resources, plus a Korean and an English guide image URL. onCreateView fills a list
 * of BottomSheetCirclePMTipRow and hands it to BannerPagerAdapter, whose createPageView inflates
 * one row layout per page and loads the image that matches Extension.getLanguage(). It then
 * attaches the page indicator to the pager and opens at startPage. The OK button only invokes
 * onDismissCallback, so closing the sheet is up to that callback.
 */
package com.elrivan.bstage.browser.ui.circle.sheetfragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.databinding.BottomSheetCirclePMTipBinding
import com.elrivan.bstage.browser.databinding.BottomSheetCirclePMTipRow01Binding
import com.elrivan.bstage.browser.ui.base.BaseBindingFragment
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.main.rollingbanner.RollingViewPagerAdapter
import com.elrivan.bstage.sdk.core.common.setSafeClickListener
import com.bumptech.glide.Glide

/**
 * startPage is a zero-based page index, and values at or past the number of tips fall back to the
 * first page.
 */
class SheetCirclePMTipFragment(
    val startPage : Int = 0,
    val onDismissCallback: (() -> Any?)? = null
) : BaseBindingFragment<BottomSheetCirclePMTipBinding>(R.layout.bottom_sheet_circle_pm_tip) {



    /**
     * Data for one page: the title and message are shown as text, and there is one guide image URL
     * per language, of which createPageView picks one.
     */
    data class BottomSheetCirclePMTipRow(
        val title: String?,
        val message: String?,
        val guideImageKo: String?,
        val guideImageEn: String?
    )

    inner class BannerPagerAdapter(
        context: Context?,
        datas: ArrayList<BottomSheetCirclePMTipRow>?
    ) :
        RollingViewPagerAdapter<BottomSheetCirclePMTipRow>(context, datas) {

        /**
         * Read once when the adapter is built, so every page of this adapter uses the same
         * language even if the setting changes later.
         */
        val language: String = Extension.getLanguage()

        override fun createPageView(position: Int, item: BottomSheetCirclePMTipRow): View {

            val row01 = DataBindingUtil.inflate<BottomSheetCirclePMTipRow01Binding>(
                LayoutInflater.from(context),
                R.layout.bottom_sheet_circle_pm_tip_row01,
                null,
                false
            )

            // Only the exact value "ko" selects the Korean image; any other value, such as "en" or
            // "ja", gets the English one.
            val guideImage =
                if (language == "ko")
                    item.guideImageKo
                else
                    item.guideImageEn

            // Each URL ends in "?t=", so the time-derived value appended here becomes that query
            // parameter's value. requireContext() is the enclosing fragment's, since this is an
            // inner class.
            Glide.with(requireContext())
                .load(guideImage + Extension.formatTimestamp(System.currentTimeMillis()))
                .into(row01.bannerImage)

            row01.titleText.text = item.title
            row01.messageText.text = item.message

            return row01.root
        }

    }

    override fun onCreateView() {

        Extension.setButtonColors(binding.buttonOk, CircleActivity.COLOR_CODE_1, CircleActivity.COLOR_CODE_2)
        binding.buttonOk.setSafeClickListener {
            onDismissCallback?.invoke()
        }


        val tipList = ArrayList<BottomSheetCirclePMTipRow>()

        getString(R.string.p00290).let { title ->

            getString(R.string.p00291).let { message ->
                tipList.add(
                    BottomSheetCirclePMTipRow(
                        title,
                        message,
                        "https://cdn.static.example/static/app-assets/guide_img_01_v2_ko.png?t=",
                        "https://cdn.static.example/static/app-assets/guide_img_01_v2_en.png?t="
                    )
                )
            }
        }

        getString(R.string.p00292).let { title ->

            getString(R.string.p00293).let { message ->
                tipList.add(
                    BottomSheetCirclePMTipRow(
                        title,
                        message,
                        "https://cdn.static.example/static/app-assets/guide_img_02_ko.png?t=",
                        "https://cdn.static.example/static/app-assets/guide_img_02_en.png?t="
                    )
                )
            }
        }


        getString(R.string.p00456).let { title ->

            getString(R.string.p00457).let { message ->
                tipList.add(
                    BottomSheetCirclePMTipRow(
                        title,
                        message,
                        "https://cdn.static.example/static/app-assets/guide_img_03_ko.png?t=",
                        "https://cdn.static.example/static/app-assets/guide_img_03_en.png?t="
                    )
                )
            }
        }

        // Page order follows the insertion order above: the first tip is index 0 and the third is
        // index 2.
        val bannerPagerAdapter = BannerPagerAdapter(requireContext(), tipList)
        binding.pager.adapter = bannerPagerAdapter
        // A limit of 3 covers all three pages, so the pager keeps each page created instead of
        // rebuilding it and reloading its image on swipe.
        binding.pager.offscreenPageLimit = 3
        binding.pager.setFlingAble(true)
        binding.pager.adapter?.notifyDataSetChanged()
        binding.pager.setFlingAble(true)

        // The indicator is attached after the adapter is set and is then redrawn, so its dots
        // match the three pages.
        binding.pagerIndicator.setViewPager(binding.pager)
        binding.pagerIndicator.setHideIndicator(false)
        binding.pagerIndicator.refreshDots()
        binding.executePendingBindings()



        // Clamps an out-of-range start: with three tips, startPage 2 opens the third page, while
        // startPage 3 or 5 opens the first. Passing false jumps there without a scroll animation.
        val startNum = if(tipList.size <= startPage) { 0 } else { startPage }
        binding.pager.setCurrentItem(startNum, false)


    }




}
