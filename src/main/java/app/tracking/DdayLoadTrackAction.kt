package app.tracking

import com.elrivan.bstage.browser.network.log.SendProps
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import props.PageViewProps

/**
 * Props of the PM D-day card load: the stage's bid and the signed-in user, as PageViewProps, and
 * the room's id and creator (RoomParamsFiller).
 */
class DdayLoadTrackAction(
    private val roomItem: LiveCirclesRoomDataItem?,
    private val webStageInfo: WebStageInfo?,
    private val ddayKey: String?,
    private val text: String?
) : (SendProps) -> Unit {
    override fun invoke(props: SendProps) {
        PageViewProps(webStageInfo, 0).invoke(props)
        props.addValue { RoomParamsFiller(roomItem, 0).invoke(it) }
    }
}
