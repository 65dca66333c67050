package com.elrivan.bstage.browser.ui.base

import android.app.Activity

/**
 * Holds the activity that owns a dialog, e.g. the one ProgressDialog closes when cancelled.
 */
class ActivityHolder(var activity: Activity?)
