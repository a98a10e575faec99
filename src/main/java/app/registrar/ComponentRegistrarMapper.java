/*
 * Builds a new list of the components a ComponentRegistrar returns, giving each named entry a
 * factory bound to its name and leaving the other entries as they are.
 */
package app.registrar;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public final class ComponentRegistrarMapper {
    public final List<Y7.a_2<?>> collectComponents(ComponentRegistrar componentRegistrar) {
        List<Y7.a_2<?>> components = componentRegistrar.getComponents();
        // The output has the same size and order as the registrar's list, and the registrar's own
        // list is not modified.
        ArrayList arrayList = new ArrayList();
        for (Y7.a_2<?> component : components) {
            String str = component.a;
            // Entries whose a is null are added as they are; otherwise a copy keeps a, b to e and
            // g, and changes only the sixth argument.
            if (str != null) {
                // named components get a factory that carries the component's name
                component = new Y7.a_2<>(str, component.b, component.c, component.d, component.e, new NamedComponentFactory(str, component), component.g);
            }
            arrayList.add(component);
        }
        return arrayList;
    }
}
