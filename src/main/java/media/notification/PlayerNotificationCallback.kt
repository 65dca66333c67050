/*
 * Adapts the service's player notification setup to a four-argument function callback: for type 0
 * and for any other type it calls initPlayerNotification with the client's app context, the player
 * and the two optional strings.
 */
package media.notification

import androidx.media3.exoplayer.ExoPlayer
import com.elrivan.bstage.sdk.core.service.MediaPlayerService

class PlayerNotificationCallback(
    private val service: MediaPlayerService,
    private val client: MediaPlayerService.Client,
    private val type: Int
)
    : Function4<ExoPlayer, String?, String?, () -> Unit, Unit> {
    override fun invoke(
        p1: ExoPlayer,
        p2: String?,
        p3: String?,
        p4: () -> Unit
    ) {
        // Both branches make the same call with the same arguments, so the result does not depend
        // on type.
        when(type) {
            0 -> {
                service.initPlayerNotification(
                    client.appContext,
                    p1,
                    p2,
                    p3
                )
            }
            else -> {
                service.initPlayerNotification(
                    client.appContext,
                    p1,
                    p2,
                    p3
                )
            }
        }
    }
}
