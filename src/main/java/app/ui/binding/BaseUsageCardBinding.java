package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.draratix.mobile.ui.common.control.DraratixSegmentedControl;

import usage.overview.UsageOverviewViewModel;

/**
 * The usage card of the home screen (layout home_card_usage): the usage chart, the speech bubble over
 * the selected bar and the electric and gas selector.
 */
public abstract class BaseUsageCardBinding extends ViewDataBinding {

  public final ConstraintLayout headerLayout;
  public final DraratixSegmentedControl segmentedControl;

  public UsageOverviewViewModel viewModel;

  protected BaseUsageCardBinding(Object bindingComponent, View root, ConstraintLayout headerLayout, DraratixSegmentedControl segmentedControl) {
    super(bindingComponent, root, 1);
    this.headerLayout = headerLayout;
    this.segmentedControl = segmentedControl;
  }

}
