/*
 * Fills the outage tab from a RefreshViewModel. Setting the model observes it at local id 0 and
 * marks bit 0x1, and a whole-object change of the model marks the same bit and triggers a rebind.
 * executeBindings treats the account state as shown only when the status is LOADED and the state
 * exists; until then the headline, address and message are blank. Once loaded, the state picks the
 * headline, and while the power is out or an outage is reported the message gives the restoration
 * estimate or a pending text. Each pass that has a model also sets both button labels and enables
 * reporting by canReport.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.handlers.RefreshViewModel;
import com.draratix.mobile.BR;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.control.AnimatedImageView;

/**
 * The outage tab (layout fragment_outage): the outage status of the account with its details and the
 * actions to report an outage or open the map, pulled to refresh.
 */
public class FragmentOutageBinding extends RefreshableDetailBinding {

  /**
   * header_layout and toolbar carry ids but no binding tags, so this table places them in slots 2
   * and 3.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.header_layout, 2);
    viewsWithIds.put(R.id.toolbar, 3);
  }


  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentOutageBinding(DataBindingComponent bindingComponent, View root) {
    // There are 22 slots, from the root at 0 to the SwipeRefreshLayout at 21.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, viewsWithIds));
  }

  private FragmentOutageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 2 and 3 are included layouts, so each is wrapped in its own HeaderBinding or
    // ToolbarBinding rather than passed as a plain view.
    super(bindingComponent, root, (ConstraintLayout) bindings[1], HeaderBinding.bind((View) bindings[2]), ToolbarBinding.bind((View) bindings[3]), (Button) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (Button) bindings[12], (ConstraintLayout) bindings[13], (Space) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17], (AnimatedImageView) bindings[18], (TextView) bindings[19], (TextView) bindings[20], (SwipeRefreshLayout) bindings[21]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.wrapper.setTag(null);
    this.primaryButton.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.messageView.setTag(null);
    this.noteView.setTag(null);
    this.detailView.setTag(null);
    this.amountView.setTag(null);
    this.headline5.setTag(null);
    this.secondaryButton.setTag(null);
    this.footerLayout.setTag(null);
    this.message1.setTag(null);
    this.message2.setTag(null);
    this.message3.setTag(null);
    this.message4.setTag(null);
    this.righticon.setTag(null);
    this.subtitle.setTag(null);
    this.subtitle2.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentOutageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOutageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_outage, parent, attachToParent);
  }

  public static FragmentOutageBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigned rather than OR-ed, because a full rebind covers the model bit.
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
    // Only viewModel is accepted; any other id is reported as unknown.
    if (BR.viewModel == variableId) {
      bind((RefreshViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void bind(RefreshViewModel viewModel) {
    // Slot 0 swaps the observed object, so changes of the new model reach onFieldChange with local
    // id 0.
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
        // Only a whole-object notification (BR._all) causes a rebind; a change to one named
        // property returns false.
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
      // The flags are copied and zeroed under the lock, so a change during binding schedules
      // another pass.
      this.dirtyFlags = 0;
    }
    RefreshViewModel viewModel = this.viewModel;
    // With no model the pass returns before touching any view, so the buttons keep their earlier
    // labels and enabled state.
    if (viewModel == null) {
      return;
    }
    // String resources are resolved through the root view's context.
    android.content.Context context = getRoot().getContext();
    app.model.AccountState state = viewModel.accountState;
    // A LOADED status with a null state counts as not loaded, which also keeps every dereference
    // of state below from failing.
    boolean loaded = viewModel.status == RefreshViewModel.Status.LOADED && state != null;
    // Out when an outage is reported or the account is inactive: inactive with no report gives
    // true, active with a report gives true, and active with no report gives false.
    boolean out = loaded && (state.outageReported != null || !state.isActive);
    // The headline: the power is on, out, or out and reported.
    this.titleView.setText(!loaded ? "" : context.getString(state.outageReported != null ? R.string.power_status_reported
        : state.isActive ? R.string.power_is_on : R.string.power_status_unreported));
    // The masked address appears only once the state is loaded and is blank before that.
    this.subtitleView.setText(loaded ? state.maskedAddress : "");
    // While the power is out, the estimated restoration, or that it is still being assessed.
    String restoration = viewModel.getRestoration();
    // Traced: loaded, out and a null restoration give the ETA label, ": " and the pending text;
    // loaded but not out gives the power-on text; not loaded gives "".
    this.messageView.setText(!loaded ? "" : !out ? context.getString(R.string.power_on)
        : context.getString(R.string.restore_power_eta) + ": " + (restoration != null ? restoration : context.getString(R.string.restore_power_pending)));
    // The labels are set on every pass that has a model, whether or not the state is loaded.
    this.primaryButton.setText(R.string.report_outage);
    // Reporting is enabled only as canReport decides, independent of the loaded check above.
    this.primaryButton.setEnabled(viewModel.canReport());
    this.secondaryButton.setText(R.string.view_outage_map);
  }
}
