package app.circle.callback

import androidx.lifecycle.Observer
import com.elrivan.bstage.browser.ui.circle.CircleActivity
import com.elrivan.bstage.sdk.core.network.data.CircleBaseResponseData
import com.elrivan.bstage.sdk.core.network.data.CircleFinishResponseData

/**
 * kind decides the cast in onChanged. 0 expects CircleFinishResponseData, and any other kind
 * expects CircleBaseResponseData (the room detail; the room info is then read again). A value of the other type throws ClassCastException.
 */
class CircleActivityObserver(private val kind : Int , private val activity : CircleActivity) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                var item = value as CircleFinishResponseData
                activity.showFinishDialog(
                    item.roomCreatedAt,
                    item.participantCount,
                    item.peakParticipantCount,
                    item.roomFinishedAt,
                    false
                )
            } else -> {
                // The base data goes into the static field before the room info is asked again.
                CircleActivity.circleBaseData = value as CircleBaseResponseData
                activity.viewModel.circleRoomInfo(CircleActivity.bookmarkItem, CircleActivity.circleBaseData.id ?: "")
                activity.viewModel.circleDetail.value = null
            }
        }
    }
}
