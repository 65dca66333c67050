package lambdas

import com.elrivan.bstage.browser.network.log.SendProps
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import props.PageViewProps

/**
 * Props of the circle-create exposure switch click: the stage's bid and the signed-in user, as
 * PageViewProps; mode ("LIVE", "CHAT" or "OFF") and the switch state are the caller's.
 */
class ExpoClickProps(
    private val webStageInfo: WebStageInfo?,
    private val mode: String,
    private val isChecked: Boolean,
    private val kind: Int
) : (SendProps) -> Unit {
    override fun invoke(props: SendProps) = PageViewProps(webStageInfo, kind).invoke(props)
}
