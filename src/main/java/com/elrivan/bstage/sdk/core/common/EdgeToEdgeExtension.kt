/*
 * Colors the status and navigation bar areas for a window drawn edge to edge. On API 35 and up it
 * stacks two plain views over the decor view and sizes them from the system bar insets each time
 * insets reach the content root. It makes sure a first insets pass happens even before the view is
 * attached. Below API 35 it sets the window's bar colors directly. In both cases the bar icon
 * appearance follows isLightColor.
 */
package com.elrivan.bstage.sdk.core.common

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.WindowInsetsCompat
import android.widget.FrameLayout
import android.view.Gravity

import app.windowinsets.WindowInsetsHelper

/**
 * 시스템 바 색상을 Edge To Edge 방식으로 적용
 * 안드로이드 35 이상은 오버레이 뷰를 추가하고, 그 미만은 시스템 바 색상을 직접 지정
 */
abstract class EdgeToEdgeExtension {
    companion object {

        @JvmStatic
        fun applySystemBarColorEdgeToEdge(color: Int, window: Window) {
            // The controller is created before any branch so that the icon appearance set at the
            // end applies on every API level.
            val controller = WindowInsetsControllerCompat(window, window.decorView)
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                WindowInsetsHelper.disableNavigationBarContrast(window)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                val innerView = window.decorView as ViewGroup

                // 대부분 화면은 content root가 R.id.content에 있음
                val contentRoot = innerView.findViewById<ViewGroup>(android.R.id.content) ?: innerView

                // 💡 신규 OverlapView 추가
                val topOverlap = View(innerView.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }

                val bottomOverlap = View(innerView.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }

                // The overlays are appended after the existing children, so they draw above the
                // content; each call of this method adds another pair.
                innerView.addView(topOverlap)
                innerView.addView(bottomOverlap)
                // A view keeps only one such listener, so this replaces any earlier insets
                // listener on contentRoot. For example, bars.top of 63 px and bars.bottom of 48 px
                // give a 63 px strip at the top and a 48 px strip at the bottom. Insets are
                // returned untouched so children still receive them.
                ViewCompat.setOnApplyWindowInsetsListener(contentRoot) { _, insets ->
                    // Each pass sizes the overlays to the status and navigation bars, in color.
                    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    topOverlap.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bars.top, Gravity.TOP)
                    bottomOverlap.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bars.bottom, Gravity.BOTTOM)
                    topOverlap.setBackgroundColor(color)
                    bottomOverlap.setBackgroundColor(color)
                    insets
                }

                // If the decor view or the content view is already attached, insets are requested
                // at once. Otherwise a one-time attach listener, which removes itself on its first
                // call, requests them later so the overlays get sized on first layout.
                if (innerView.isAttachedToWindow) {
                    ViewCompat.requestApplyInsets(contentRoot)
                }else {
                    if (contentRoot.isAttachedToWindow) {
                        ViewCompat.requestApplyInsets(contentRoot)
                    }else {
                        contentRoot.addOnAttachStateChangeListener(object :
                            View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(v: View) {
                                contentRoot.removeOnAttachStateChangeListener(this)
                                ViewCompat.requestApplyInsets(v)
                            }

                            override fun onViewDetachedFromWindow(v: View) {
                                // no-op
                            }
                        })
                    }

                }

            } else {
                // 안드로이드 15 미만은 여기서 별도 작업 진행
                WindowCompat.setDecorFitsSystemWindows(window, false)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = color
                window.navigationBarColor = color
            }

            // 배경 밝기에 따른 아이콘 색상 설정
            controller.isAppearanceLightStatusBars = isLightColor(color)
            controller.isAppearanceLightNavigationBars = isLightColor(color)

        }

        @JvmStatic
        fun isLightColor(color: Int): Boolean {
            // Computes a weighted sum of the channels scaled to 0..1, with alpha ignored. White
            // gives 1.0, so it counts as light and gets dark icons. Pure red gives 0.2126, so it
            // counts as dark and gets light icons. Gray 128 gives about 0.502, which just counts
            // as light; exactly 0.5 would not.
            val luminance = 0.2126 * (Color.red(color) / 255.0) +
                    0.7152 * (Color.green(color) / 255.0) +
                    0.0722 * (Color.blue(color) / 255.0)
            return luminance > 0.5
        }
    }
}
