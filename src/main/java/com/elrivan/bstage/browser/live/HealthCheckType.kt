package com.elrivan.bstage.browser.live

/**
 * Network health of a live host: RED no network or a bad link, YELLOW unstable, GREEN good, NONE
 * not checked. The health-check result is handled by ordinal (RED and NONE show the failure
 * dialog), so the order stays as declared.
 */
enum class HealthCheckType {
    RED,
    YELLOW,
    GREEN,
    NONE
}
