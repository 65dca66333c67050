package com.elrivan.bstage.browser.service

/** The screen an inline banner ad is shown on; the change-stage sheet takes a narrower banner. */
enum class GoogleMobileAdsType {
    SearchActivity,
    ChangeStageBottomSheet
}
