/*
 * Binds the legacy budget billing screen. It keeps four views found by mapBindings and observes a
 * BudgetBillViewModel set through setVariable or setViewModel. Every rebind pass copies the
 * model's title, amount and description texts into the views, whichever flag caused it. A change
 * notice for all of the model's properties, or a new model, schedules such a pass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.budgetbill.BudgetBillViewModel;
import com.draratix.mobile.BR;
import com.draratix.mobile.R;

/**
 * The legacy budget billing screen (layout activity_budget_billing): the budget amount, the explanation and
 * the enrol button.
 */
public class ActivityBudgetBillingBinding extends BudgetBillBinding {

  public final TextView titleText;
  public final TextView amountText;
  public final TextView descriptionText;
  public final Button enrollButton;

  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public ActivityBudgetBillingBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root ConstraintLayout at 0, then title, amount, description and the enrol
    // button at 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  private ActivityBudgetBillingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, slot 0, which holds the observed view model.
    super(bindingComponent, root, 1);
    this.titleText = (TextView) bindings[1];
    this.amountText = (TextView) bindings[2];
    this.descriptionText = (TextView) bindings[3];
    this.enrollButton = (Button) bindings[4];
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    this.amountText.setTag(null);
    this.descriptionText.setTag(null);
    this.enrollButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static ActivityBudgetBillingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBudgetBillingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_budget_billing, parent, attachToParent);
  }

  public static ActivityBudgetBillingBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Full-rebind flag; executeBindings treats it the same as the view-model bit.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((BudgetBillViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(BudgetBillViewModel viewModel) {
    // Registering at slot 0 lets a BR._all notice from the model reach onFieldChange and trigger a
    // new pass.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      synchronized (this) {
        if (fieldId == BR._all) {
          // Only BR._all counts; a single-property notice is not handled and causes no rebind.
          dirtyFlags |= 0x1L;
          return true;
        }
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Cleared under the lock before the views are touched, so a change arriving mid-pass
      // schedules another one.
      this.dirtyFlags = 0;
    }
    BudgetBillViewModel viewModel = this.viewModel;
    // With no model the views keep whatever text they last showed; nothing is cleared.
    if (viewModel == null) {
      return;
    }
    // The flags are not tested, so all three texts are set on every pass; the enrol button is
    // never touched here.
    titleText.setText(viewModel.getTitleText());
    amountText.setText(viewModel.getAmountText());
    descriptionText.setText(viewModel.getDescriptionText());
  }
}
