/*
 * Turns a splash-ad response into either a shown ad or a ready message on the intro activity's
 * handler. Mode 0 reads an AdsResponseData, and any other mode reads a SplashAdDataResponse. Every
 * path that shows no ad posts msgSplashReady after 10 ms instead.
 */
package app.callback2

import com.elrivan.bstage.browser.ui.main.IntroActivity
import com.elrivan.bstage.sdk.core.network.data.AdsResponseData
import com.elrivan.bstage.sdk.core.network.data.SplashAdDataResponse
import com.elrivan.bstage.sdk.core.network.data.SplashAdItemDataResponse
import kotlin.random.Random

class IntroSplashCallback(
    val activity: IntroActivity,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        when(mode){
            0 -> {
                val r = response as AdsResponseData?
                if(r != null){
                    val ads = r.ads
                    if(!ads.isNullOrEmpty()){
                        // Only the first ad is used: its image and id are copied into a new item,
                        // the middle argument is fixed to true, and the ad stays up for 2500 ms.
                        activity.showSplashAd(
                            SplashAdItemDataResponse(
                                ads[0]?.image,
                                true,
                                ads[0]?.id
                            ),
                            2500L
                        )
                        return
                    }
                }
                // Reached on a null response or a null or empty ad list, so the splash flow still
                // moves on.
                activity.splashHandler.sendEmptyMessageDelayed(activity.msgSplashReady, 10L)
            }
            else -> {
                val data = response as SplashAdDataResponse?
                if(data != null){
                    val items = data.items
                    if(items != null && items.size > 0){
                        // With random set, an index from 0 until size is drawn; for example, size
                        // 3 gives 0, 1 or 2. Otherwise the first item is taken.
                        val item =
                            if(data.random)
                                items[Random.nextInt(items.size)]
                            else
                                items[0]
                        // The display time falls back to 1200 ms when exposedMillis is null.
                        activity.showSplashAd(item!!, data.exposedMillis ?: 1200L)
                        return
                    }
                }
                activity.splashHandler.sendEmptyMessageDelayed(activity.msgSplashReady, 10L)
            }
        }
    }
}
