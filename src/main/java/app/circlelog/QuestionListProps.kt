package app.circlelog

import com.elrivan.bstage.browser.network.log.SendProps
import com.elrivan.bstage.sdk.core.network.data.CircleRoomInfoResponseData
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import props.PageViewProps

/**
 * Props of the Ask Anything question-list load: the stage's bid and the signed-in user, as
 * PageViewProps.
 */
class QuestionListProps(
    private val askId: String,
    private val info: WebStageInfo?,
    private val roomInfo: CircleRoomInfoResponseData?,
    private val loadedCount: Int,
    private val kind: Int
) : (SendProps) -> Unit {
    override fun invoke(props: SendProps) = PageViewProps(info, kind).invoke(props)
}
