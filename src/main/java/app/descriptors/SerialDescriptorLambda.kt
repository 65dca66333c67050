package app.descriptors

import com.elrivan.bstage.browser.service.translate.TranslateManager
import com.google.mlkit.nl.translate.TranslateRemoteModel

/**
 * Stores the languages of the downloaded translation models, sorted, in the TranslateManager
 * receiver. The receiver and input must have those types, otherwise ClassCastException is thrown.
 */
class SerialDescriptorLambda(private val receiver: Any, private val arity: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (this.arity) {
            else -> {
                val manager = this.receiver as TranslateManager
                val it = input as Set<TranslateRemoteModel>
                // Only the language of each model is kept, sorted by it. An empty set gives an
                // empty list.
                manager.availableModels = ArrayList(it.sortedBy { model -> model.language }.map { model -> model.language })
                return Unit
            }
        }
    }
}
