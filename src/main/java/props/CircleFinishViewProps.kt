package props

import com.elrivan.bstage.browser.network.log.SendProps
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.elrivan.bstage.sdk.core.ui.model.FirestoreData
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo

/**
 * Props of the circle summary page view: the stage's bid and the signed-in user, as PageViewProps.
 */
class CircleFinishViewProps(
    private val webStageInfo: WebStageInfo?,
    private val isStar: Boolean,
    private val firestoreData: FirestoreData?,
    private val roomId: String,
    private val roomInfo: CircleRoomInfoResponseData?
) : (SendProps) -> Unit {
    override fun invoke(props: SendProps) = PageViewProps(webStageInfo, 0).invoke(props)
}
