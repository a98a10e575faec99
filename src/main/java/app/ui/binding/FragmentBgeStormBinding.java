/*
 * Binds the storm-mode outage layout to an OutageHomePresenter set as its detailsModel, with the
 * view fields declared by DetailsScreenBinding. The constructor gets 42 slots from mapBindings,
 * which include the toolbar found by id and an included account picker binding. It passes them in
 * order to the superclass and clears their tags. Bit 0x1 marks the model and 0x2 a full rebind:
 * setDetailsModel and onFieldChange set 0x1, and invalidateAll sets 0x2 and also invalidates the
 * picker. executeBindings clears the flags and runs the picker's pending bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.pdf.ui.OutageHomePresenter;
import com.draratix.mobile.BR;
import com.draratix.mobile.R;

/**
 * The storm-mode outage home (layout fragment_bge_storm).
 */
public class FragmentBgeStormBinding extends DetailsScreenBinding {

  /**
   * The toolbar has an id but no binding tag, so this map tells mapBindings to store it at slot 4,
   * where the constructor wraps it with ToolbarBinding.bind.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.toolbar, 4);
  }

  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(42);

  static {
    // Declares that the root, slot 0, includes the account_picker layout with its binding in slot
    // 1, so mapBindings places an AccountPickerBinding there rather than a plain view.
    sIncludes.setIncludes(0, new String[] {"account_picker"}, new int[] {1}, new int[] {R.layout.account_picker});
  }


  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentBgeStormBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, viewsWithIds));
  }

  private FragmentBgeStormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow slot order 1 to 41, each cast to the type the superclass constructor
    // expects; if a layout change shifts a slot, the matching cast here must shift with it or the
    // cast fails.
    super(bindingComponent, root, (AccountPickerBinding) bindings[1], (ConstraintLayout) bindings[2], (View) bindings[3], ToolbarBinding.bind((View) bindings[4]), (View) bindings[5], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[7], (TextView) bindings[8], (View) bindings[9], (TextView) bindings[10], (ImageView) bindings[11], (ImageView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (Button) bindings[17], (Group) bindings[18], (Group) bindings[19], (Group) bindings[20], (Group) bindings[21], (Group) bindings[22], (Group) bindings[23], (TextView) bindings[24], (TextView) bindings[25], (TextView) bindings[26], (TextView) bindings[27], (TextView) bindings[28], (TextView) bindings[29], (TextView) bindings[30], (TextView) bindings[31], (Button) bindings[32], (TextView) bindings[33], (TextView) bindings[34], (TextView) bindings[35], (TextView) bindings[36], (TextView) bindings[37], (TextView) bindings[38], (SwipeRefreshLayout) bindings[39], (ConstraintLayout) bindings[40], (View) bindings[41]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.contentView.setTag(null);
    this.dividerView.setTag(null);
    this.amountRow.setTag(null);
    this.topCard.setTag(null);
    this.bottomCard.setTag(null);
    this.titleText.setTag(null);
    this.separatorView.setTag(null);
    this.subtitleText.setTag(null);
    this.leadingIcon.setTag(null);
    this.trailingIcon.setTag(null);
    this.statusText.setTag(null);
    this.statusDetailText.setTag(null);
    this.noteText.setTag(null);
    this.noteDetailText.setTag(null);
    this.primaryButton.setTag(null);
    this.loadingGroup.setTag(null);
    this.emptyGroup.setTag(null);
    this.errorGroup.setTag(null);
    this.contentGroup.setTag(null);
    this.footerGroup.setTag(null);
    this.headerGroup.setTag(null);
    this.streetlightMapButton.setTag(null);
    this.moreInfoButton.setTag(null);
    this.linkButton.setTag(null);
    this.detailsButton.setTag(null);
    this.actionButton.setTag(null);
    this.cellLabel6.setTag(null);
    this.cellLabel7.setTag(null);
    this.cellLabel8.setTag(null);
    this.secondaryButton.setTag(null);
    this.statusLabel1.setTag(null);
    this.statusLabel2.setTag(null);
    this.statusLabel3.setTag(null);
    this.statusLabel4.setTag(null);
    this.lastUpdatedText.setTag(null);
    this.countText.setTag(null);
    this.swipeRefreshLayout.setTag(null);
    this.emptyPanel.setTag(null);
    this.shadowView.setTag(null);
    // Makes the picker a child of this binding, so the picker's rebind requests go through this
    // binding.
    setContainedBinding(this.accountPicker);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentBgeStormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBgeStormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_bge_storm, parent, attachToParent);
  }

  public static FragmentBgeStormBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A full rebind here also invalidates the picker, so the next pass reaches the included
      // layout.
      dirtyFlags = 0x2L;
    }
    accountPicker.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the picker counts as pending here, because executeBindings runs it.
    if (accountPicker.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.detailsModel == variableId) {
      setDetailsModel((OutageHomePresenter) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setDetailsModel(OutageHomePresenter detailsModel) {
    // Registers the presenter as observable at local field 0 and replaces any earlier registration
    // at that slot, so the presenter's change callbacks reach onFieldChange with localFieldId 0.
    updateRegistration(0, detailsModel);
    this.detailsModel = detailsModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.detailsModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      synchronized (this) {
        // Only a change to all properties marks the model dirty; a change to one named property
        // returns false and requests no rebind.
        if (fieldId == BR._all) {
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
      this.dirtyFlags = 0;
    }
    OutageHomePresenter detailsModel = this.detailsModel;
    // Runs the included picker's pending bindings as part of this pass.
    accountPicker.executePendingBindings();
  }
}
