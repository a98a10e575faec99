/*
 * Applies a visibility change to a view. When a hidden view (GONE 8 or INVISIBLE 4) becomes
 * VISIBLE 0, it plays a circular reveal from the top centre; every other change is set directly.
 */
package app.billing.autopay;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class RevealVisibilityRunnable implements Runnable {
    public final int startVisibility;
    public final int toVisibility;
    public final View view;

    public RevealVisibilityRunnable(View view, int startVisibility, int toVisibility) {
        this.startVisibility = startVisibility;
        this.toVisibility = toVisibility;
        this.view = view;
    }

    @Override
    public final void run() {
        int toVisibility = this.toVisibility;
        View animatedView = this.view;
        if ((this.startVisibility == 8 || this.startVisibility == 4) && toVisibility == 0) {
            int cx = animatedView.getWidth() / 2;
            int cy = 0;
            // Start and end radius are both 0, so this first 350 ms keeps the view clipped to
            // nothing before the reveal runs.
            Animator conceal = ViewAnimationUtils.createCircularReveal(animatedView, cx, cy, 0.0f, 0.0f);
            conceal.setDuration(350L);
            // The reveal grows to half the width: a 400-pixel-wide view gets centre (200, 0) and a
            // final radius of 200.
            Animator reveal = ViewAnimationUtils.createCircularReveal(animatedView, cx, cy, 0.0f, (float) cx);
            AnimatorSet animationSet = new AnimatorSet();
            animationSet.playSequentially(conceal, reveal);
            // Visibility is set before the set starts, so the animators act on a shown view.
            animatedView.setVisibility(toVisibility);
            animationSet.start();
            return;
        }
        animatedView.setVisibility(toVisibility);
    }
}
