/*
 * Binds the release-of-information layout to a ReleaseOfInfoViewModel and marks which of three
 * service buttons is selected. setViewModel, reached through setVariable with BR.viewModel, swaps
 * the observed model and sets bit 0x1. onFieldChange does the same for BR._all and for the model's
 * BANNER field id. executeBindings compares the model's selected string with the ELECTRIC, GAS and
 * BOTH constants. It sets each button's selected state from its own comparison.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratix.mobile.BR;
import com.draratix.mobile.R;
import releaseofinfo.ReleaseOfInfoViewModel;

/**
 * Release of information (layout activity_releaseinformation): the service whose usage data is released
 * to a supplier: electric, gas or both.
 */
public class ActivityReleaseinformationBinding extends ViewDataBinding {

  public final TextView titleText;
  public final TextView descriptionText;
  public final Button electricButton;
  public final Button gasButton;
  public final Button bothButton;
  public ReleaseOfInfoViewModel viewModel;

  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public ActivityReleaseinformationBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root LinearLayout at 0 and the five views at 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
  }

  private ActivityReleaseinformationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local observer slot, used for the model.
    super(bindingComponent, root, 1);
    this.titleText = (TextView) bindings[1];
    this.descriptionText = (TextView) bindings[2];
    this.electricButton = (Button) bindings[3];
    this.gasButton = (Button) bindings[4];
    this.bothButton = (Button) bindings[5];
    ((LinearLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    this.descriptionText.setTag(null);
    this.electricButton.setTag(null);
    this.gasButton.setTag(null);
    this.bothButton.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with the full-rebind bit, so the first pass sets the buttons.
    invalidateAll();
  }

  public static ActivityReleaseinformationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityReleaseinformationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_releaseinformation, parent, attachToParent);
  }

  public static ActivityReleaseinformationBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
      setViewModel((ReleaseOfInfoViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(ReleaseOfInfoViewModel viewModel) {
    // Moves the slot-0 listener from the previous model to this one; null only detaches it.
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
        // The selection changes with the banner (922).
        if (fieldId == BR._all || fieldId == ReleaseOfInfoViewModel.BANNER) {
          // Any other single-property notice from the model leaves the buttons untouched.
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
      // Copy and clear in one locked step, so a change flagged during the pass stays pending.
      this.dirtyFlags = 0;
    }
    ReleaseOfInfoViewModel viewModel = this.viewModel;
    // A null model is treated as no selection.
    String selected = viewModel != null ? viewModel.selected : null;
    // Bit 0x1 (model changed) or 0x2 (full rebind); with both clear, the buttons keep their state.
    if ((dirtyFlags & 0x3L) != 0) {
      // Calling equals on the constant keeps a null selection from throwing, and all three buttons
      // become unselected. For example, selected equal to GAS marks gasButton selected.
      electricButton.setSelected(ReleaseOfInfoViewModel.ELECTRIC.equals(selected));
      gasButton.setSelected(ReleaseOfInfoViewModel.GAS.equals(selected));
      bothButton.setSelected(ReleaseOfInfoViewModel.BOTH.equals(selected));
    }
  }
}
