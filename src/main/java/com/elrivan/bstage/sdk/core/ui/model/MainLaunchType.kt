package com.elrivan.bstage.sdk.core.ui.model

/**
 * Where a deep link asks the app to go, from its host (Extension.parseLaunchType). MainActivity
 * reads Search by its ordinal (6), so the order stays as declared.
 */
enum class MainLaunchType {
    Home,
    Browser,
    CircleList,
    CircleCreate,
    Circle,
    CircleHistory,
    Search,
    My,
    None
}
