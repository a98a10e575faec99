package app.feature;

import android.view.View;

import com.draratix.mobile.ui.common.control.DraratixSegmentedControl;
import androidx.databinding.InverseBindingListener;

public final class ViewUtils {

    /**
     * true removes the view from layout; false shows it.
     */
    public static void setGone(View view, boolean flag) {
        view.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    /**
     * true hides the view but keeps its layout space.
     */
    public static void setInvisible(View view, boolean flag) {
        view.setVisibility(flag ? View.INVISIBLE : View.VISIBLE);
    }

    /** setInvisible, as the account sheet's premise rows name it. */
    public static void invisible(View view, boolean flag) {
        setInvisible(view, flag);
    }

    public static int selectedIndexOf(DraratixSegmentedControl draratixSegmentedControl) {
        return draratixSegmentedControl.getSelectedIndex();
    }

    /** selectedIndexOf, as the usage card's binding names it. */
    public static int getSelectedIndex(DraratixSegmentedControl draratixSegmentedControl) {
        return selectedIndexOf(draratixSegmentedControl);
    }

    public static void setSelectionListener(DraratixSegmentedControl draratixSegmentedControl, InverseBindingListener changeCallback) {
        DraratixSegmentedControl.IndexListener indexListener = null;
        // A null callback installs a null listener, which clears any earlier one. The tab index is
        // not used; any index change triggers onChange.
        if (changeCallback != null) {
            indexListener = tab -> changeCallback.onChange();
        }

        draratixSegmentedControl.setOnSegmentedControlSelectionListener(indexListener);
    }

    /** setSelectionListener, as the projected bill card's binding names it. */
    public static void setOnChangeListener(DraratixSegmentedControl draratixSegmentedControl, InverseBindingListener changeCallback) {
        setSelectionListener(draratixSegmentedControl, changeCallback);
    }

    /** setSelectedIndexIfChanged, as the projected bill card's binding names it. */
    public static void setSelectedIndex(DraratixSegmentedControl draratixSegmentedControl, int index) {
        setSelectedIndexIfChanged(draratixSegmentedControl, index);
    }

    public static void setSelectedIndexIfChanged(DraratixSegmentedControl draratixSegmentedControl, int index) {
        // Setting the same index again is skipped, so no redraw happens.
        if (draratixSegmentedControl.getSelectedIndex() != index) {
            draratixSegmentedControl.setSelectedIndex(index);
            // The redraw is posted to the UI thread rather than done inline.
            draratixSegmentedControl.postInvalidate();
        }
    }

    /**
     * Opposite sense to setGone: true shows, false removes from layout.
     */
    public static void setVisible(View view, boolean flag) {
        view.setVisibility(flag ? View.VISIBLE : View.GONE);
    }
}
