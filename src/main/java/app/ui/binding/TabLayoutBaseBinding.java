package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.draratix.mobile.ui.common.container.AccessibleTabLayout;

import tabs.TabModel;

/**
 * The appointments screen (layout activity_appointment): a tab layout over a pager, shown only
 * while the model has two tabs or more.
 */
public abstract class TabLayoutBaseBinding extends ViewDataBinding {

  public final AccessibleTabLayout tabLayout;

  public TabModel tabModel;

  protected TabLayoutBaseBinding(Object bindingComponent, View root, AccessibleTabLayout tabLayout) {
    super(bindingComponent, root, 1);
    this.tabLayout = tabLayout;
  }
}
