package com.elrivan.bstage.browser.ui.main

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Lays out the rows of a category page in the given orientation (1 = vertical).
 */
class CategoryLayoutManager(context: Context, orientation: Int) :
    LinearLayoutManager(context, orientation, false)
