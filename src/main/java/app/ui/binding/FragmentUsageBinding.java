/*
 * Binds the usage tab to a ListHolder, which drives the fuel toggles, the comparison period, the
 * comparison figures and the visibility of the error, prepaid and commercial sections. Three
 * included layouts are wrapped in small holder classes that group each root with its child views.
 * The fuel buttons send clicks back to the holder's selectSegment with the tapped view's id. The
 * holder, registered as observable slot 0, then reports any change, which marks bit 0x1 and
 * schedules executeBindings. That pass reads the holder's state and rewrites every bound view, or
 * does nothing while no holder is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draratix.mobile.BR;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.container.AccessibleTabLayout;
import app.usage.ListHolder;
import com.draratix.mobile.ui.common.container.ScrollableWebView;

/**
 * The usage tab (layout fragment_usage): the usage banners, the fuel and period of the bill
 * comparison and its figures, the tools list and the commercial usage page, pulled to refresh.
 */
public class FragmentUsageBinding extends ViewDataBinding {

  /** The message banner (included layout): its text and the button that shows all of it. */
  public static final class MessageBanner {
    public final LinearLayout root;
    public final TextView messageText;
    public final Button actionButton;

    MessageBanner(LinearLayout root, TextView messageText, Button actionButton) {
      this.root = root;
      this.messageText = messageText;
      this.actionButton = actionButton;
    }
  }

  /** The load error (included layout) with its retry button. */
  public static final class MaintenanceError {
    public final LinearLayout root;
    public final Button refreshLayout;

    MaintenanceError(LinearLayout root, Button refreshLayout) {
      this.root = root;
      this.refreshLayout = refreshLayout;
    }
  }

  /** The prepaid call to action (included layout). */
  public static final class PrepaidCta {
    public final LinearLayout root;
    public final Button prepaidCtaButton;

    PrepaidCta(LinearLayout root, Button prepaidCtaButton) {
      this.root = root;
      this.prepaidCtaButton = prepaidCtaButton;
    }
  }

  public final SwipeRefreshLayout swipeRefresh;
  public final MessageBanner messageBanner;
  public final MaintenanceError maintenanceError;
  public final AccessibleTabLayout commercialTabs;
  public final ScrollableWebView commercialWebview;
  public final Button previousBill;
  public final Button lastYear;
  public final Button viewUsageDetailsBtn;
  public final PrepaidCta prepaidCta;
  public final RecyclerView toolsRecycler;
  public final Button electricToggle;
  public final Button gasToggle;
  public final TextView currentText;
  public final TextView comparedText;
  public final TextView differenceText;
  public final TextView forecastText;
  public ListHolder viewModel;

  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentUsageBinding(DataBindingComponent bindingComponent, View root) {
    // Twenty-four slots. The included layouts' roots are at 4, 5 and 11 and their children at 13,
    // 14, 16 and 22. Slots such as 2, 3 and 15 get no field and are only untagged.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, null));
  }

  private FragmentUsageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
    // The banner's root, text and button come from separate slots and are grouped here, so callers
    // reach them as messageBanner.messageText and so on.
    this.messageBanner = new MessageBanner((LinearLayout) bindings[4], (TextView) bindings[13], (Button) bindings[14]);
    this.maintenanceError = new MaintenanceError((LinearLayout) bindings[5], (Button) bindings[16]);
    this.commercialTabs = (AccessibleTabLayout) bindings[6];
    this.commercialWebview = (ScrollableWebView) bindings[7];
    this.previousBill = (Button) bindings[8];
    this.lastYear = (Button) bindings[9];
    this.viewUsageDetailsBtn = (Button) bindings[10];
    this.prepaidCta = new PrepaidCta((LinearLayout) bindings[11], (Button) bindings[22]);
    this.toolsRecycler = (RecyclerView) bindings[12];
    this.electricToggle = (Button) bindings[17];
    this.gasToggle = (Button) bindings[18];
    this.currentText = (TextView) bindings[19];
    this.comparedText = (TextView) bindings[20];
    this.differenceText = (TextView) bindings[21];
    this.forecastText = (TextView) bindings[23];
    // Untags every mapped view, including the unnamed ones; the null check skips slots that
    // mapBindings left empty.
    for (Object view : bindings) {
      if (view != null) {
        ((View) view).setTag(null);
      }
    }
    // The fuel segments choose the comparison's fuel.
    this.electricToggle.setOnClickListener(v -> { if (viewModel != null) viewModel.selectSegment(v.getId()); });
    // Both listeners read the viewModel field at click time, so they follow whichever holder is
    // set; a click with no holder is ignored.
    this.gasToggle.setOnClickListener(v -> { if (viewModel != null) viewModel.selectSegment(v.getId()); });
    setRootTag(root);
    // Marks the full-rebind bit 0x2; the first pass only shows data once a holder is set.
    invalidateAll();
  }

  public static FragmentUsageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentUsageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_usage, parent, attachToParent);
  }

  public static FragmentUsageBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Full-rebind bit, above the holder bit 0x1.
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
      setViewModel((ListHolder) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(ListHolder viewModel) {
    // Moves observation from the previous holder to this one; null drops it and turns later passes
    // into no-ops.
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
        // Any property notice from the holder, not just BR._all, marks bit 0x1, so each getter
        // change refreshes the views.
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flags are cleared without being read, so every pass refreshes all views.
      this.dirtyFlags = 0;
    }
    ListHolder viewModel = this.viewModel;
    if (viewModel == null) {
      return;
    }
    // The three values are read once so that both toggles are judged against the same state.
    boolean canSelect = viewModel.canSelect();
    int selectedFuel = viewModel.getSelectedFuelId();
    int period = viewModel.getCurrentPeriodId();
    // A toggle stays enabled when switching is allowed or when it is the selected fuel, so the
    // current choice is never greyed out. For example, with canSelect false and gas selected, gas
    // stays enabled and electricity is disabled.
    electricToggle.setEnabled(canSelect || selectedFuel == R.id.toggle_button_electricity);
    gasToggle.setEnabled(canSelect || selectedFuel == R.id.toggle_button_gas);
    electricToggle.setSelected(selectedFuel == R.id.toggle_button_electricity);
    gasToggle.setSelected(selectedFuel == R.id.toggle_button_gas);
    // The period is a radio id: rb_3_months selects previousBill, rb_6_months selects lastYear,
    // and any other id leaves both unselected.
    previousBill.setSelected(period == R.id.rb_3_months);
    lastYear.setSelected(period == R.id.rb_6_months);
    currentText.setText(viewModel.getCurrentText());
    comparedText.setText(viewModel.getComparedText());
    differenceText.setText(viewModel.getDifferenceText());
    forecastText.setText(viewModel.getForecastText());
    maintenanceError.root.setVisibility(viewModel.isError() ? View.VISIBLE : View.GONE);
    // When expanded the full message shows; when collapsed it is capped at two lines.
    messageBanner.messageText.setMaxLines(viewModel.isExpanded() ? Integer.MAX_VALUE : 2);
    prepaidCta.root.setVisibility(viewModel.isEnrolled() ? View.VISIBLE : View.GONE);
    // The tabs and the web view share visibility, as both follow getShowCommercial.
    commercialTabs.setVisibility(viewModel.getShowCommercial() ? View.VISIBLE : View.GONE);
    commercialWebview.setVisibility(viewModel.getShowCommercial() ? View.VISIBLE : View.GONE);
  }
}
