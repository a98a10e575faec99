/*
 * Maps animation progress through evenly spaced samples. Inputs at or beyond the ends return
 * exactly 0 or 1, and other inputs pass the two neighbouring samples and a fraction to
 * BoolHash.interpolate.
 */
package app.ui.anim;

import android.view.animation.Interpolator;

import boolhash.BoolHash;

public abstract class TableInterpolator implements Interpolator {
    public final float[] table;
    public final float step;

    public TableInterpolator(final float[] table) {
        this.table = table;
        step = 1f / (table.length - 1);
    }

    @Override
    public final float getInterpolation(final float input) {
        if (input >= 1f) {
            return 1f;
        }
        if (input <= 0f) {
            return 0f;
        }
        // Example: 5 samples give step 0.25, so input 0.6 gives idx 2 and t 0.4.
        final int idx = Math.min((int) ((table.length - 1) * input), table.length - 2);
        final float t = (input - idx * step) / step;
        return BoolHash.interpolate(table[idx + 1], table[idx], t, table[idx]);
    }
}
