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
 * Base binding for the bill comparison card bound to a ComparisonViewModel; subclasses implement
 * setRecord. Each reason row (previous bill, other, weather) has its title, chevron, detail and icon.
 */
public abstract class RecordItemBinding extends ViewDataBinding {
    public ComparisonViewModel mRecord;
    public final TextView previousReasonTitle;
    public final ImageView previousReasonChevron;
    public final TextView previousReasonDetail;
    public final ImageView previousReasonIcon;
    public final Button comparisonToggleButton;
    public final TextView otherReasonTitle;
    public final ImageView otherReasonChevron;
    public final TextView otherReasonDetail;
    public final ImageView otherReasonIcon;
    public final ConstraintLayout previousReasonLayout;
    public final ConstraintLayout otherReasonLayout;
    public final ConstraintLayout weatherReasonLayout;
    public final DraratixSegmentedControl comparisonSegmentedControl;
    public final TextView comparisonHeadline;
    public final ImageView comparisonInfoIcon;
    public final TextView weatherReasonTitle;
    public final ImageView weatherReasonChevron;
    public final TextView weatherReasonDetail;
    public final ImageView weatherReasonIcon;

    /**
     * Views are matched only by position, so callers must pass them in exactly this order.
     * Swapping two views of the same type still compiles but binds each to the other's role. The
     * reason rows' layouts come after the other reason's views, not first. The 1 passed to super
     * reserves one observable slot for the record.
     */
    public RecordItemBinding(DataBindingComponent bindingComponent,
                             View root,
                             TextView previousReasonTitle,
                             ImageView previousReasonChevron,
                             TextView previousReasonDetail,
                             ImageView previousReasonIcon,
                             Button comparisonToggleButton,
                             TextView otherReasonTitle,
                             ImageView otherReasonChevron,
                             TextView otherReasonDetail,
                             ImageView otherReasonIcon,
                             ConstraintLayout previousReasonLayout,
                             ConstraintLayout otherReasonLayout,
                             ConstraintLayout weatherReasonLayout,
                             DraratixSegmentedControl comparisonSegmentedControl,
                             TextView comparisonHeadline,
                             ImageView comparisonInfoIcon,
                             TextView weatherReasonTitle,
                             ImageView weatherReasonChevron,
                             TextView weatherReasonDetail,
                             ImageView weatherReasonIcon) {
        super(bindingComponent, root, 1);
        this.previousReasonTitle = previousReasonTitle;
        this.previousReasonChevron = previousReasonChevron;
        this.previousReasonDetail = previousReasonDetail;
        this.previousReasonIcon = previousReasonIcon;
        this.comparisonToggleButton = comparisonToggleButton;
        this.otherReasonTitle = otherReasonTitle;
        this.otherReasonChevron = otherReasonChevron;
        this.otherReasonDetail = otherReasonDetail;
        this.otherReasonIcon = otherReasonIcon;
        this.previousReasonLayout = previousReasonLayout;
        this.otherReasonLayout = otherReasonLayout;
        this.weatherReasonLayout = weatherReasonLayout;
        this.comparisonSegmentedControl = comparisonSegmentedControl;
        this.comparisonHeadline = comparisonHeadline;
        this.comparisonInfoIcon = comparisonInfoIcon;
        this.weatherReasonTitle = weatherReasonTitle;
        this.weatherReasonChevron = weatherReasonChevron;
        this.weatherReasonDetail = weatherReasonDetail;
        this.weatherReasonIcon = weatherReasonIcon;
    }

    public abstract void setRecord(ComparisonViewModel record);
}
