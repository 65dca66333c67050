/*
 * Fills a class descriptor builder in two stages, selected by arity. Arity 0 adds a "type" string
 * element and a "value" element. The nested descriptor of "value" is built by a second instance
 * with arity 1, which adds one element for each entry of the serializer's e map.
 */
package app.descriptors

import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorsKt
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.StringSerializer

class SealedDescriptorBuilder(private val serializer: SealedClassSerializer<Any>, private val arity: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        // Throws ClassCastException unless the input is a ClassSerialDescriptorBuilder.
        val builder = input as ClassSerialDescriptorBuilder
        when (this.arity) {
            0 -> {
                ClassSerialDescriptorBuilder.a(builder, "type", StringSerializer.b)
                // The contextual descriptor's name wraps the result of serializer.a.p() in
                // "kotlinx.serialization.Sealed<...>".
                ClassSerialDescriptorBuilder.a(builder, "value", SerialDescriptorsKt.c("kotlinx.serialization.Sealed<" + this.serializer.a.p() + ">", SerialKind.CONTEXTUAL.a, arrayOf<SerialDescriptor>(), SealedDescriptorBuilder(this.serializer, 1)))
                builder.b = this.serializer.b
                return Unit
            }

            else -> {
                // Each element is named by a map key, so the element names are distinct.
                for (entry in this.serializer.e.entries) {
                    ClassSerialDescriptorBuilder.a(builder, entry.key, entry.value.a())
                }

                return Unit
            }
        }
    }
}
