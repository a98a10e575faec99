/*
 * Extends androidx.constraintlayout.widget.b_2 to hold a progress value and two flags read from
 * XML attributes. h reads reverse and autoStart from the styled attributes. setProgress stores the
 * value and then resolves views through the parent. getProgress returns the last stored value.
 */
package app.ui;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import styles.Styleable;

public final class ProgressLayout extends androidx.constraintlayout.widget.b_2 implements ProgressHost.Helper {
    public float progress;
    public boolean reverse;
    public boolean autoStart;
    public View[] childViews;

    public float getProgress() {
        return this.progress;
    }

    @Override
    public final void h(AttributeSet attributeSet) {
        super.h(attributeSet);
        if (attributeSet != null) {
            // The TypedArray is recycled once the loop has read it. Attributes missing from the
            // XML leave the current field values unchanged.
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, Styleable.progressLayout);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                // Index 1 of the styleable sets reverse and index 0 sets autoStart; other indices
                // are ignored.
                if (index == 1) {
                    this.reverse = obtainStyledAttributes.getBoolean(index, this.reverse);
                } else if (index == 0) {
                    this.autoStart = obtainStyledAttributes.getBoolean(index, this.autoStart);
                }
            }
            obtainStyledAttributes.recycle();
        }
    }

    public void setProgress(float f) {
        this.progress = f;
        int i = this.b;
        // When b is positive, the parent is cast to ConstraintLayout, so any other parent type
        // throws ClassCastException. Otherwise the parent only needs to be a ViewGroup.
        if (i > 0) {
            ConstraintLayout constraintLayout = (ConstraintLayout) getParent();
            View[] viewArr = this.g;
            // g is reallocated only when it is missing or its length differs from b, so repeated
            // calls with the same b reuse the array.
            if (viewArr == null || viewArr.length != this.b) {
                this.g = new View[this.b];
            }
            for (int i2 = 0; i2 < this.b; i2++) {
                int i3 = this.a[i2];
                // Each id in a is looked up through the parent's a, and g is filled in the same
                // order.
                this.g[i2] = constraintLayout.a.get(i3);
            }
            // childViews and g refer to the same array, so later writes to g show through
            // childViews.
            this.childViews = this.g;
            // The resolved views are only read here, nothing is applied to them.
            for (int i4 = 0; i4 < i; i4++) {
                View view = this.childViews[i4];
            }
            return;
        }
        ViewGroup viewGroup = (ViewGroup) getParent();
        int childCount = viewGroup.getChildCount();
        // Sibling helpers are only checked here, nothing is applied to them.
        for (int i5 = 0; i5 < childCount; i5++) {
            boolean isHelper = viewGroup.getChildAt(i5) instanceof ProgressLayout;
        }
    }

    protected ProgressLayout() {
        super(null);
    }
}
