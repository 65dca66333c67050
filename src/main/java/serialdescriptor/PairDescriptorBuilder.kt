/*
 * Builder lambda for a kotlinx.serialization class descriptor of a two-part structure, where kind
 * decides the element names and the key serializer always supplies the first element.
 */
package serialdescriptor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/**
 * Adds two elements to a descriptor: "key"/"value" when [kind] is 0, otherwise "first"/"second".
 */
public class PairDescriptorBuilder(private val keySerializer: KSerializer<*>, private val valueSerializer: KSerializer<*>, private val kind: Int) :
    Function1<ClassSerialDescriptorBuilder, Unit> {
    override fun invoke(builder: ClassSerialDescriptorBuilder): Unit {
        // Any kind other than 0, including negatives, takes the else branch; element indices
        // follow call order, so the key descriptor is always at index 0.
        when (kind) {
            0 -> {
                builder.element(elementName = "key", descriptor = keySerializer.descriptor)
                builder.element(elementName = "value", descriptor = valueSerializer.descriptor)
            }
            else -> {
                builder.element(elementName = "first", descriptor = keySerializer.descriptor)
                builder.element(elementName = "second", descriptor = valueSerializer.descriptor)
            }
        }
    }
}
