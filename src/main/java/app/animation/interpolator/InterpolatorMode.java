/*
 * Gives every instance the fixed label "identity", which toString returns, next to a static array
 * of four interpolator names.
 */
package app.animation.interpolator;

public class InterpolatorMode {

    public static final String[] interpolatorNames = new String[]{"standard", "accelerate", "decelerate", "linear"};
    public final String label;

    public InterpolatorMode() {
        this.label = "identity";
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
