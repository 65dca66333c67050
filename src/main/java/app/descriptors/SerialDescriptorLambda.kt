package app.descriptors

import com.elrivan.bstage.browser.service.translate.TranslateManager
import com.google.mlkit.nl.translate.TranslateRemoteModel
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialDescriptorsKt
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.TripleSerializer

/**
 * One function object serves several descriptor callbacks, chosen by arity. The receiver and input
 * must have the types that branch casts to, otherwise ClassCastException is thrown.
 */
class SerialDescriptorLambda(private val receiver: Any, private val arity: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (this.arity) {
            0 -> {
                val serializer = this.receiver as PolymorphicSerializer<*>
                val it = input as ClassSerialDescriptorBuilder
                ClassSerialDescriptorBuilder.a(it, "type", StringSerializer.b)
                // The "value" element is contextual, so its concrete serializer is chosen at
                // runtime. Its name embeds the base class name.
                ClassSerialDescriptorBuilder.a(it, "value", SerialDescriptorsKt.d("kotlinx.serialization.Polymorphic<" + serializer.a.p() + ">", SerialKind.CONTEXTUAL.a, arrayOf<SerialDescriptor>()))
                it.b = emptyList()
                return Unit
            }

            1 -> {
                val impl = this.receiver as SerialDescriptorImpl
                val elementIndex = input as Int
                // Produces "elementName: descriptorName" for the element at this index. An index
                // out of range throws.
                return impl.f[elementIndex] + ": " + impl.g[elementIndex].i()
            }

            2 -> {
                val it = input as ClassSerialDescriptorBuilder
                it.b = emptyList()
                return Unit
            }

            3 -> {
                val descriptor = this.receiver as PluginGeneratedSerialDescriptor
                val elementIndex = input as Int
                return descriptor.e[elementIndex] + ": " + descriptor.h(elementIndex).i()
            }

            4 -> {
                val serializer = this.receiver as TripleSerializer<*, *, *>
                val it = input as ClassSerialDescriptorBuilder
                // Declaring first, second and third in this order fixes the index each component
                // is encoded at.
                ClassSerialDescriptorBuilder.a(it, "first", serializer.a.a())
                ClassSerialDescriptorBuilder.a(it, "second", serializer.b.a())
                ClassSerialDescriptorBuilder.a(it, "third", serializer.c.a())
                return Unit
            }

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
