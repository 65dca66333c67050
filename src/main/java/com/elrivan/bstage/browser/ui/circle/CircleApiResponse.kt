package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.sdk.core.network.data.LiveCirclesResponseData

/**
 * The live circles list that loadLiveCircles hands on.
 */
typealias CircleApiResponse = LiveCirclesResponseData
