package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
import usage.overview.UsageOverviewViewModel;

/**
 * The usage tab (layout fragment_usage): the usage banners, the comparisons, the tools list and the
 * commercial usage page, pulled to refresh.
 */
public class FragmentUsageBinding extends ViewDataBinding {

  public final SwipeRefreshLayout swipeRefresh;
  public final TextView messageBanner;
  public final TextView maintenanceError;
  public final AccessibleTabLayout commercialTabs;
  public final WebView commercialWebview;
  public final Button previousBill;
  public final Button lastYear;
  public final Button viewUsageDetailsBtn;
  public final Button prepaidCta;
  public final RecyclerView toolsRecycler;
  public UsageOverviewViewModel viewModel;

  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentUsageBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, null));
  }

  private FragmentUsageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
    this.messageBanner = (TextView) bindings[4];
    this.maintenanceError = (TextView) bindings[5];
    this.commercialTabs = (AccessibleTabLayout) bindings[6];
    this.commercialWebview = (WebView) bindings[7];
    this.previousBill = (Button) bindings[8];
    this.lastYear = (Button) bindings[9];
    this.viewUsageDetailsBtn = (Button) bindings[10];
    this.prepaidCta = (Button) bindings[11];
    this.toolsRecycler = (RecyclerView) bindings[12];
    ((FrameLayout) bindings[0]).setTag(null);
    this.swipeRefresh.setTag(null);
    ((NestedScrollView) bindings[2]).setTag(null);
    ((LinearLayout) bindings[3]).setTag(null);
    this.messageBanner.setTag(null);
    this.maintenanceError.setTag(null);
    this.commercialTabs.setTag(null);
    this.commercialWebview.setTag(null);
    this.previousBill.setTag(null);
    this.lastYear.setTag(null);
    this.viewUsageDetailsBtn.setTag(null);
    this.prepaidCta.setTag(null);
    this.toolsRecycler.setTag(null);
    setRootTag(root);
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
      setViewModel((UsageOverviewViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(UsageOverviewViewModel viewModel) {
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
    UsageOverviewViewModel viewModel = this.viewModel;
  }
}
