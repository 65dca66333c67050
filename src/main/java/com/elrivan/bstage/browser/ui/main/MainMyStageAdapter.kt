/*
 * Adds no behaviour; every constructor argument passes straight to `MainBaseMyStageAdapter`.
 */
package com.elrivan.bstage.browser.ui.main

import app.callback2.MainActionCallback

class MainMyStageAdapter(
    activity: MainActivity,
    secondaryActivity: MainActivity,
    model: MainViewModel,
    callback: MainActionCallback
) :
    MainBaseMyStageAdapter(activity, secondaryActivity, model, callback)
