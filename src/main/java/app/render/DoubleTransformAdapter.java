/*
 * Adapts a DoubleTransform to DoubleUnaryOperator by boxing the input and unboxing the result.
 */
package app.render;

import java.util.function.DoubleUnaryOperator;

public final class DoubleTransformAdapter implements DoubleUnaryOperator {
    public final DoubleTransform function;

    public DoubleTransformAdapter(DoubleTransform function) {
        this.function = function;
    }

    @Override
    public final double applyAsDouble(double d) {
        // A result that is not a Number throws ClassCastException here.
        return ((Number) this.function.invoke(Double.valueOf(d))).doubleValue();
    }
}
