/*
 * Holds the six text views of the bill breakdown layout, an amount and a description for each of
 * the three parts, plus the BillSummary they show, as an abstract data binding base whose concrete
 * subclass supplies setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.billing.summary.BillSummary;

/**
 * The bill breakdown (layout activity_bill_breakdown): the pie chart of the bill and the amount and
 * description of each of its three parts.
 */
public abstract class BillBreakdownBinding extends ViewDataBinding {

  public final TextView firstAmountView;
  public final TextView firstAmountDescriptionView;
  public final TextView secondAmountView;
  public final TextView secondAmountDescriptionView;
  public final TextView thirdAmountView;
  public final TextView thirdAmountDescriptionView;

  /**
   * Nothing in this class writes it; it stays null until a subclass assigns it.
   */
  public BillSummary mItem;

  /**
   * Views are stored as given and paired by position, each amount view followed by its description
   * view; the 1 reserves one observable field slot.
   */
  protected BillBreakdownBinding(Object bindingComponent, View root, TextView firstAmountView,
      TextView firstAmountDescriptionView, TextView secondAmountView, TextView secondAmountDescriptionView,
      TextView thirdAmountView, TextView thirdAmountDescriptionView) {
    super(bindingComponent, root, 1);
    this.firstAmountView = firstAmountView;
    this.firstAmountDescriptionView = firstAmountDescriptionView;
    this.secondAmountView = secondAmountView;
    this.secondAmountDescriptionView = secondAmountDescriptionView;
    this.thirdAmountView = thirdAmountView;
    this.thirdAmountDescriptionView = thirdAmountDescriptionView;
  }

  public abstract void setViewModel(BillSummary item);
}
