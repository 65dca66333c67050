/*
 * Holds a reference to the live host fragment and declares no behaviour of its own.
 */
package com.elrivan.bstage.browser.ui.circle

class AfterHealthCheckCallback(val host: CircleLiveHostFragment)
