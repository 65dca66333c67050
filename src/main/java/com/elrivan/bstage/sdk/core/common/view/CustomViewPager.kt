package com.elrivan.bstage.sdk.core.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The ViewPager the rolling banners build on.
 */
open class CustomViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs)
