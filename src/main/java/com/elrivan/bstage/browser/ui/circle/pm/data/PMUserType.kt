package com.elrivan.bstage.browser.ui.circle.pm.data

/** Who the user is in a private-message room. */
enum class PMUserType {
    STAR,
    MONITOR,
    NORMAL,
    GUEST_STAR
}
