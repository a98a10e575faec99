/*
 * Abstract base holding the views of a projected-bill card header (an amount, a date range, an
 * info icon, usage and bills-note texts, and a segmented control) plus a public
 * ProjectedBillViewModel field. The constructor stores the views it is given and reserves one
 * observed local field. DEFAULT_FLAGS is fixed at 0 in the static block.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draratix.mobile.ui.common.control.DraratixSegmentedControl;

import app.projection.ProjectedBillViewModel;

/**
 * Header views with a segmented control for one ProjectedBillViewModel; no setter is declared here.
 */
public abstract class SegmentedHeaderBinding extends ViewDataBinding {

  public static final int DEFAULT_FLAGS;

  /**
   * Public and unassigned here, so it stays null until something outside this class sets it.
   */
  public ProjectedBillViewModel model;

  public final ConstraintLayout cardHeader;

  public final TextView amountText;

  public final TextView dateRangeText;

  public final ImageView infoIcon;

  public final TextView usageText;

  public final TextView billsNoteText;

  public final DraratixSegmentedControl segmentedControl;

  static {
    DEFAULT_FLAGS = 0;
  }

  public SegmentedHeaderBinding(DataBindingComponent bindingComponent, View root,
      ConstraintLayout cardHeader, TextView amountText, TextView dateRangeText, ImageView infoIcon,
      TextView usageText, TextView billsNoteText, DraratixSegmentedControl segmentedControl) {
    // A count of 1 allows exactly one observed local field, id 0.
    super(bindingComponent, root, 1);
    this.cardHeader = cardHeader;
    this.amountText = amountText;
    this.dateRangeText = dateRangeText;
    this.infoIcon = infoIcon;
    this.usageText = usageText;
    this.billsNoteText = billsNoteText;
    this.segmentedControl = segmentedControl;
  }
}
