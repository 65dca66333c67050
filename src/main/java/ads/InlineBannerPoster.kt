/*
 * Seeds a fresh width holder with the display width and posts an InlineBannerAdLoader onto the
 * container's message queue. Sizing and loading then happen in a later UI-thread pass, when the
 * parent may already report its own width.
 */
package ads

import android.app.Activity
import android.view.ViewGroup
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.service.GoogleMobileAdsManager
import com.elrivan.bstage.browser.service.GoogleMobileAdsType
import kotlin.jvm.internal.Ref

public class InlineBannerPoster(
    private val manager: GoogleMobileAdsManager,
    private val activity: Activity,
    private val container: ViewGroup,
    private val adUnitId: String,
    private val adType: GoogleMobileAdsType
) : Runnable {
    public override fun run(): Unit {
        val widthRef: Ref.IntRef = Ref.IntRef()
        widthRef.element = Extension.getDisplayWidth(activity)
        container.post(
            InlineBannerAdLoader(container, widthRef, activity, adType, manager, adUnitId)
        )
    }
}
