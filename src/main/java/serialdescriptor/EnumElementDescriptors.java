/*
 * Produces an array of elementCount serial descriptors, one per index. Each comes from
 * SerialDescriptorsKt.d with a name built from serialName, a dot and enumDescriptor.e at that
 * index, plus StructureKind.OBJECT.a and an empty descriptor array.
 */
package serialdescriptor;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.EnumDescriptor;

public final class EnumElementDescriptors implements Function0 {

    public final int elementCount;
    public final String serialName;
    public final EnumDescriptor enumDescriptor;

    public EnumElementDescriptors(int elementCount, String serialName, EnumDescriptor enumDescriptor) {
        this.elementCount = elementCount;
        this.serialName = serialName;
        this.enumDescriptor = enumDescriptor;
    }

    @Override
    public final Object invoke() {
        int count = this.elementCount;
        // With elementCount 0 the result is an empty array. A count larger than enumDescriptor.e's
        // length throws ArrayIndexOutOfBoundsException inside the loop.
        SerialDescriptor[] descriptors = new SerialDescriptor[count];
        for (int index = 0; index < count; ++index) {
            // For example, serialName "Color" and an entry "RED" give the name "Color.RED".
            descriptors[index] = SerialDescriptorsKt.d(
                    this.serialName + '.' + this.enumDescriptor.e[index], StructureKind.OBJECT.a, new SerialDescriptor[0]
            );
        }

        return descriptors;
    }
}
