package com.elrivan.bstage.browser.live

import com.sendbird.live.LiveEventListener

/**
 * The host's listener on its started Sendbird live event (key "live_host"). What it forwarded to
 * the view model is not in the tree, so it keeps the listener's defaults.
 */
class CircleLiveHostLiveListener(val viewModel: CircleLiveHostViewModel) : LiveEventListener
