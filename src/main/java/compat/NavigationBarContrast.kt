package compat

import android.view.Window
import app.windowinsets.WindowInsetsHelper

/** No contrast scrim behind a transparent navigation bar (API 29+): WindowInsetsHelper. */
fun Window.disableNavigationBarContrast() = WindowInsetsHelper.disableNavigationBarContrast(this)
