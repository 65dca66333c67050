/*
 * Handles a translation result for one chat row of CircleHistoryAdapter. Mode 0 works on the
 * message itself and writes messageText. Any other mode works on the reply parent and writes
 * replyText. In both modes, a null result or an empty errorMessage leaves the row unchanged.
 */
package app.circle.callback

import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.GlobalConfig
import com.elrivan.bstage.browser.service.translate.TranslateManager
import com.elrivan.bstage.browser.ui.circle.CircleHistoryAdapter
import com.elrivan.bstage.sdk.core.network.data.CircleHistoryItem

class TranslateResultHandler(
    private val adapter: CircleHistoryAdapter,
    private val holder: CircleHistoryAdapter.ChatViewHolder,
    private val item: CircleHistoryItem,
    private val mode: Int
) : (TranslateManager.ResultTOrError<*>) -> Unit {
    override fun invoke(translateResult: TranslateManager.ResultTOrError<*>) {
        when (mode) {
            0 -> {
                val errorMessage = translateResult.errorMessage
                val data = translateResult.result as CircleHistoryItem?
                if (data != null && !errorMessage.isNullOrEmpty()) {
                    // The non-empty errorMessage is stored as the returned object's translated
                    // text, and the object is marked as translated.
                    data.isMsgTranslate = true
                    data.msgTranslate = errorMessage
                    // Exceptions from logging or from touching the row's views are caught and
                    // ignored, so the data flags stay set even when the view is not updated.
                    try {
                        Extension.logScreenWithReset("identifiedLanguage // ${data.isMsgTranslate} | ${data.msgTranslate}")
                        // The view is only changed while translation is enabled in the preferences
                        // for this row's context.
                        if (GlobalConfig.Prefs.isTranslateEnabled(holder.itemView.context)) {
                            holder.binding.messageText.text = item.msgTranslate
                        }
                    } catch (e : Exception) {

                    }
                }
            }

            else -> {
                val errorMessage = translateResult.errorMessage
                val data = translateResult.result as CircleHistoryItem.ReplyParent?
                if (data != null && !errorMessage.isNullOrEmpty()) {
                    data.isMsgTranslate = true
                    data.msgTranslate = errorMessage
                    try {
                        Extension.logScreenWithReset("identifiedLanguage // ${data.isMsgTranslate} | ${data.msgTranslate}")
                        if (GlobalConfig.Prefs.isTranslateEnabled(holder.itemView.context)) {
                            // The text is read from the constructor item's replyParent, which may
                            // be null.
                            holder.binding.replyText.text = item.replyParent?.msgTranslate
                        }
                    } catch (e : Exception) {

                    }
                }
            }
        }
    }
}
