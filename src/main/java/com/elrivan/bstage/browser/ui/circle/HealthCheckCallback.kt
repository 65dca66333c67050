package com.elrivan.bstage.browser.ui.circle

/**
 * The live host behind a network-error dialog: its retry hides the error and checks the network
 * again (CircleDialog.onRetryButtonClick).
 */
class HealthCheckCallback(val fragment: CircleLiveHostFragment)
