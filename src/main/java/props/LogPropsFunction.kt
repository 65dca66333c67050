package props

import com.elrivan.bstage.browser.network.log.SendProps

/**
 * Props of the My Stage more-menu click (kind 5). The tree does not show which fields it set; it
 * sets none, so the log goes out with the SendProps defaults.
 */
class LogPropsFunction(private val kind: Int) : (SendProps) -> Unit {
    override fun invoke(props: SendProps) { }
}
