/*
 * Handles two fragment events, chosen by kind. Kind 0 requires a CircleHistoryFragment and a
 * CircleHistoryItem: it logs a video play click, then requests that history entry's detail. Any
 * other kind requires a CircleTopFragment and a color string. It applies the color and sends a
 * room theme change when the host is a CircleActivity, then always logs the color change.
 */
package com.elrivan.bstage.browser.ui.circle

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.network.log.ActivityLogManager
import com.elrivan.bstage.browser.ui.base.BaseFragment
import com.elrivan.bstage.sdk.core.network.data.CircleHistoryItem

class CircleFragmentAction(private val fragment: BaseFragment, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(params: Any?) {
        when (kind) {
            0 -> {
                // These casts throw if kind does not match the fragment and params actually passed
                // in.
                val cf = fragment as CircleHistoryFragment
                val item = params as CircleHistoryItem
                ActivityLogManager.getInstance().logVideoPlayClick(
                    webStageInfo = CircleActivity.webStageInfo,
                    originPage = Extension.getOriginFromUrl(CircleActivity.bookMarkViewItem?.url ?: ""),
                    roomId = item.video?.id ?: ""
                )
                // The request goes through the fragment's view model, so the result comes back
                // through that view model.
                cf.viewModel.getCircleHistoryDetail(CircleActivity.bookMarkViewItem, item.circleId, item.id)
            }
            else -> {
                val fragment = fragment as CircleTopFragment
                val color = params as String
                // requireActivity throws if the fragment is no longer attached, so this must run
                // while the fragment is attached.
                if (fragment.requireActivity() is CircleActivity) {
                    (fragment.requireActivity() as CircleActivity).let { activity ->
                        activity.applyTheme(color)
                        activity.viewModel.circleRoomThemeChange(CircleActivity.bookMarkViewItem, CircleActivity.getRoomItem().id, color)
                    }
                }
                // This log runs even when the host is not a CircleActivity and no theme was
                // applied.
                ActivityLogManager.getInstance().logPopColorChangeClick(
                    roomInfo = CircleActivity.getRoomInfo(),
                    stageInfo = CircleActivity.webStageInfo,
                    originPage = Extension.getOriginFromUrl(CircleActivity.bookMarkViewItem?.url ?: ""),
                    color = color
                )
            }
        }
    }
}
