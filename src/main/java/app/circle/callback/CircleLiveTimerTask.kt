/*
 * Runs one of three actions against a live host fragment, chosen by the kind value fixed at
 * construction. Kind 0 fades out the fragment's cover layout. Kind 1 fills in the host network
 * banner on the hosting CircleActivity and shows it, and any other kind hides that banner. The
 * same host and kind are used on every run, so posting one instance more than once repeats the
 * same action. Kinds other than 0 swallow any exception, such as requireActivity throwing once the
 * fragment is no longer attached to an activity.
 */
package app.circle.callback

import com.elrivan.bstage.browser.R
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.browser.ui.circle.CircleLiveHostFragment

class CircleLiveTimerTask(
    val host: CircleLiveHostFragment,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val fragment = host

                // Strict equality, so the cover is faded out only when exactly 2000 ms have elapsed.
                // It is faded out only if it is still visible (alpha above 0).
                if (fragment.elapsedMillis == 2000L) {
                    // A cover that is already fully transparent is left alone, so a second run at
                    // the same elapsed time does not start the fade again.
                    if (fragment.binding().layoutCover.alpha > 0) {
                        Extension.fadeOut(fragment.binding().layoutCover)
                    }
                }
            }

            1 -> {
                val fragment = host

                try {
                    // Only a CircleActivity has this banner, so under any other activity the run
                    // does nothing.
                    if (fragment.requireActivity() is CircleActivity) {
                        (fragment.requireActivity() as CircleActivity).binding.apply {
                            // Text, white colour and the leading alert icon are set before the
                            // banner is shown, so it first appears already filled in.
                            tvLiveNetworkAlert.text = fragment.getString(R.string.p00324)
                            tvLiveNetworkAlert.setTextColor(fragment.requireActivity().getColor(R.color.always_white100))
                            tvLiveNetworkAlert.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_circle_live_alert, 0, 0, 0
                            )
                        }
                        (fragment.requireActivity() as CircleActivity).showBannerAlert(
                            bannerType = CircleActivity.BannerAlertType.HOST_LIVE_NETWORK,
                            isShow = true,
                            backgroundColor = fragment.requireActivity().getColor(R.color.always_service_red80_a)
                        )
                    }
                } catch (e: java.lang.Exception) {
                    // ignore
                }
            }

            else -> {
                val fragment = host
                try {
                    // Hides the same banner type that kind 1 shows, so no background colour is
                    // passed here.
                    if (fragment.requireActivity() is CircleActivity)
                        (fragment.requireActivity() as CircleActivity).showBannerAlert(
                            bannerType = CircleActivity.BannerAlertType.HOST_LIVE_NETWORK,
                            isShow = false
                        )
                } catch (e: java.lang.Exception) {
                    // ignore
                }
            }
        }
    }
}
