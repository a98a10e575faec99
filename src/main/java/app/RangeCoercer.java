/*
 * Builds range semantics for a stepped value. invoke clamps the stored value into the range and
 * sets it, together with steps and range, as a RangeInfo under the range key of the given
 * semantics scope.
 */
package app;

import functions.Function1;
import ranges.FloatRange;
import reflect.KProperty;
import results.Unit;
import semantics.RangeInfo;
import semantics.SemanticsHelper;
import semantics.SemanticsKey;
import semantics.SemanticsProperties;
import semantics.SemanticsScope;

public final class RangeCoercer implements Function1 {
    public final float value;
    public final FloatRange range;
    public final int steps;

    public RangeCoercer(float value, int steps, FloatRange range) {
        this.value = value;
        this.range = range;
        this.steps = steps;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        SemanticsScope semanticsScope = (SemanticsScope) obj;
        Object companion = RangeInfo.companion;
        Float coerced = Float.valueOf(this.value);
        FloatRange range = this.range;
        // An empty range has no value to clamp to, so IllegalArgumentException is thrown instead.
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: " + range + '.');
        }
        float start = range.start;
        // Uses the range's own comparison: a value strictly below start becomes start, and one
        // strictly above end becomes end. For example, range 0..10 maps -2 to 0, maps 12 to 10 and
        // leaves 5 unchanged.
        if (range.lessThanOrEquals(coerced, start) && !range.lessThanOrEquals(start, coerced)) {
            coerced = start;
        } else {
            float end = range.endInclusive;
            if (range.lessThanOrEquals(end, coerced) && !range.lessThanOrEquals(coerced, end)) {
                coerced = end;
            }
        }
        RangeInfo rangeInfo = new RangeInfo(coerced.floatValue(), this.steps, range);
        KProperty<Object>[] properties = SemanticsHelper.properties;
        SemanticsKey rangeKey = SemanticsProperties.rangeKey;
        KProperty<Object> property = SemanticsHelper.properties[1];
        semanticsScope.set(rangeKey, rangeInfo);
        return Unit.INSTANCE;
    }
}
