/*
 * Adapts a DoubleMapper to DoubleUnaryOperator by boxing the input and unboxing the result.
 */
package app.render;

import java.util.function.DoubleUnaryOperator;

public final class DoubleMapperAdapter implements DoubleUnaryOperator {
    public final DoubleMapper function;

    public DoubleMapperAdapter(DoubleMapper function) {
        this.function = function;
    }

    @Override
    public final double applyAsDouble(double d) {
        // A result that is not a Number throws ClassCastException.
        return ((Number) this.function.invoke(Double.valueOf(d))).doubleValue();
    }
}
