/*
 * Supplies the opposite of a captured boolean. Invoking it returns the boxed negation, for example
 * false when value is true.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

public final class NegatedBooleanSupplier implements Function0 {
    public final boolean value;

    public NegatedBooleanSupplier(boolean value) {
        this.value = value;
    }

    @Override
    public final Object invoke() {
        return !this.value;
    }
}
