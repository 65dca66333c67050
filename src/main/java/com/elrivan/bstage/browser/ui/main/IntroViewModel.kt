package com.elrivan.bstage.browser.ui.main

import com.elrivan.bstage.browser.ui.base.BaseViewModel

/**
 * View model of IntroActivity. Its scope carries the splash-ad and house-ad requests.
 */
class IntroViewModel : BaseViewModel()
