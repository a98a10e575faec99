/*
 * Supplies a state holder for a pair of ints. Each call builds a new IntPair from start and end
 * and returns what AppUtils.mutableStateOf makes of it.
 */
package app.bridge;

import app.feature.AppUtils;
import kotlin.jvm.functions.Function0;

public final class IntRangeSupplier implements Function0 {
    public final int start;
    public final int end;

    public IntRangeSupplier(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke() {
        return AppUtils.mutableStateOf(new IntPair(this.start, this.end));
    }
}
