/*
 * Supplies one of three values derived from a PluginGeneratedSerialDescriptor, chosen by kind. The
 * values are built from the descriptor's fields b and j.
 */
package serialdescriptor;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.Platform_commonKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class PluginDescriptorSupplier implements Function0 {

    // Selects which lazily computed value this supplier produces.
    public final int kind;
    public final PluginGeneratedSerialDescriptor descriptor;

    public PluginDescriptorSupplier(PluginGeneratedSerialDescriptor descriptor, int kind) {
        this.kind = kind;
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                GeneratedSerializer
                        serializer = this.descriptor.b;
                // When descriptor.b is null, d() cannot be called, so the shared
                // PluginHelperInterfacesKt.a is returned instead.
                if (serializer != null) {
                    return serializer.d();
                }

                return PluginHelperInterfacesKt.a;
            case 1:
                ArrayList
                        annotations = null;
                // annotations stays null when b is null and is an empty list otherwise.
                // Platform_commonKt.b receives whichever of the two results.
                if (this.descriptor.b != null) {
                    annotations = new ArrayList<>(0);
                }

                return Platform_commonKt.b(annotations);
            // Every kind other than 0 and 1 lands here.
            default:
                PluginGeneratedSerialDescriptor
                        self =
                        this.descriptor;

                // self.j is cast to Lazy, and getValue computes its value on first access. A j
                // that is not a Lazy, or a value that is not a SerialDescriptor[], throws
                // ClassCastException.
                return PluginGeneratedSerialDescriptorKt.a(self, (SerialDescriptor[]) ((Lazy) self.j).getValue());
        }
    }
}
