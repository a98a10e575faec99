package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.budgetbill.BudgetBillViewModel;

/** The legacy budget billing screen's binding as the screen uses it (layout activity_budget_billing). */
public abstract class BudgetBillBinding extends ViewDataBinding {
  public BudgetBillViewModel viewModel;

  protected BudgetBillBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setViewModel(BudgetBillViewModel viewModel);
}
