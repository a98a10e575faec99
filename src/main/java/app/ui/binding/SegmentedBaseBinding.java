/*
 * Abstract binding for the sheet_premise_type layout, holding its segmented control and container
 * along with a PremiseTypeViewModel and a click listener. The static inflate builds the concrete
 * binding through DataBindingUtil. Subclasses push the model and listener into the views through
 * the two abstract setters.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.LinearLayout;

import app.move.dialogs.PremiseTypeViewModel;
import com.draratix.mobile.ui.common.control.DraratixSegmentedControl;

public abstract class SegmentedBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public PremiseTypeViewModel model;
    public View.OnClickListener onClickListener;
    public final DraratixSegmentedControl segmentedControl;
    public final LinearLayout container;

    public SegmentedBaseBinding(DataBindingComponent component, View view, DraratixSegmentedControl segmentedControl, LinearLayout container) {
        // One is the count of local observable field slots that ViewDataBinding keeps for this
        // binding.
        super(component, view, 1);
        this.segmentedControl = segmentedControl;
        this.container = container;
    }

    public static SegmentedBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil returns the binding class registered for this layout, and the generic
        // return is cast to SegmentedBaseBinding, so that registered class must extend this one;
        // parent and attachToParent are handled as in LayoutInflater.inflate.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.draratix.mobile.R.layout.sheet_premise_type, parent, attachToParent);
    }

    public abstract void setClickListener(View.OnClickListener onClickListener);

    public abstract void setModel(PremiseTypeViewModel premiseTypeViewModel);
}
