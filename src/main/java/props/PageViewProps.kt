package props

import com.elrivan.bstage.browser.network.log.SendProps
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo

/**
 * Page-view props: the stage's bid and the signed-in user, as the other log props write them
 * (empty strings for missing values; user fields only when there is a user).
 */
class PageViewProps(private val webStageInfo: WebStageInfo?, private val kind: Int) : (SendProps) -> Unit {
    override fun invoke(props: SendProps) {
        props.bid = webStageInfo?.stageInfo?.bid ?: ""
        webStageInfo?.user?.let {
            props.userId = it.id ?: ""
            props.userType = it.type ?: ""
        }
    }
}
