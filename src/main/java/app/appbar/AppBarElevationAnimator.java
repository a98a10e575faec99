package app.appbar;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Helper for app bar elevation animations.
 */
public final class AppBarElevationAnimator {
    /**
     * Holds the single platform attribute for a state list animator, for use where an attribute
     * array is expected.
     */
    public static final int[] STATE_LIST_ANIMATOR_ATTRS =
            new int[] {android.R.attr.stateListAnimator};

    /**
     * Sets a new StateListAnimator on the view: zero elevation while liftable but not lifted,
     * {@code elevation} while enabled, and zero otherwise.
     *
     * @param view    the view to be updated.
     * @param elevation  the elevation to be applied to the view.
     */
    public static void applyStateAnimator(final AppBarLayout view, final float elevation) {
        int animDuration =
                view.getResources().getInteger(2131427330);

        // A StateListAnimator runs the first state that matches, so the most specific set comes
        // first and the empty set comes last as the fallback.
        StateListAnimator stateListAnimator = new StateListAnimator();
        // A negated state ID matches only when that state is absent.
        stateListAnimator.addState(
                new int[] {
                        android.R.attr.state_enabled,
                        2130969713,
                        -2130969714
                },
                ObjectAnimator.ofFloat(view, "elevation", 0).setDuration(animDuration));
        stateListAnimator.addState(
                new int[] {android.R.attr.state_enabled},
                ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(animDuration));
        // The empty set matches every remaining state, including disabled. Duration 0 drops the
        // elevation without animating.
        stateListAnimator.addState(
                new int[] {}, ObjectAnimator.ofFloat(view, "elevation", 0).setDuration(0));

        view.setStateListAnimator(stateListAnimator);
    }
}
