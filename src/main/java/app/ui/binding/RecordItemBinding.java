package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.billing.ComparisonViewModel;
import com.draratix.mobile.ui.common.control.DraratixSegmentedControl;

/**
 * Base binding for a record row bound to a ComparisonViewModel; subclasses implement setRecord.
 * Most labels pair a TextView with an ImageView, in name, value, label, status and three detail
 * pairs.
 */
public abstract class RecordItemBinding extends ViewDataBinding {
    public ComparisonViewModel record;
    public final TextView nameText;
    public final ImageView nameIcon;
    public final TextView valueText;
    public final ImageView valueIcon;
    public final Button actionButton;
    public final TextView labelText;
    public final ImageView labelIcon;
    public final TextView statusText;
    public final ImageView statusIcon;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout firstRow;
    public final ConstraintLayout secondRow;
    public final DraratixSegmentedControl segmentedControl;
    public final TextView firstDetailText;
    public final ImageView firstDetailIcon;
    public final TextView secondDetailText;
    public final ImageView secondDetailIcon;
    public final TextView thirdDetailText;
    public final ImageView thirdDetailIcon;

    /**
     * Views are matched only by position, so callers must pass them in exactly this order.
     * Swapping two views of the same type still compiles but binds each to the other's role. The
     * rows and the root layout come after the status pair, not first. The 1 passed to super
     * reserves one observable slot for the record.
     */
    public RecordItemBinding(DataBindingComponent bindingComponent,
                             View root,
                             TextView nameText,
                             ImageView nameIcon,
                             TextView valueText,
                             ImageView valueIcon,
                             Button actionButton,
                             TextView labelText,
                             ImageView labelIcon,
                             TextView statusText,
                             ImageView statusIcon,
                             ConstraintLayout rootLayout,
                             ConstraintLayout firstRow,
                             ConstraintLayout secondRow,
                             DraratixSegmentedControl segmentedControl,
                             TextView firstDetailText,
                             ImageView firstDetailIcon,
                             TextView secondDetailText,
                             ImageView secondDetailIcon,
                             TextView thirdDetailText,
                             ImageView thirdDetailIcon) {
        super(bindingComponent, root, 1);
        this.nameText = nameText;
        this.nameIcon = nameIcon;
        this.valueText = valueText;
        this.valueIcon = valueIcon;
        this.actionButton = actionButton;
        this.labelText = labelText;
        this.labelIcon = labelIcon;
        this.statusText = statusText;
        this.statusIcon = statusIcon;
        this.rootLayout = rootLayout;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.segmentedControl = segmentedControl;
        this.firstDetailText = firstDetailText;
        this.firstDetailIcon = firstDetailIcon;
        this.secondDetailText = secondDetailText;
        this.secondDetailIcon = secondDetailIcon;
        this.thirdDetailText = thirdDetailText;
        this.thirdDetailIcon = thirdDetailIcon;
    }

    public abstract void setRecord(ComparisonViewModel record);
}
