package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.ui.base.BaseFragment

abstract class CircleLiveHostFragment : BaseFragment() {
    enum class PreviewMode { Create, ModeChange, HostReconnect }
}
