/*
 * Gives code typed access to the signed-in shell's root and bottom navigation, with no variables
 * and no observed fields. The id table tells mapBindings which slot each id-marked view fills, and
 * the private constructor keeps the root and the navigation from that array. invalidateAll sets a
 * full-rebind bit that executeBindings only clears, and setVariable rejects every variable id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.draratix.mobile.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The signed-in shell (layout activity_main): the tab content above the bottom navigation.
 */
public class ActivityMainBinding extends ViewDataBinding {

  /**
   * Maps view ids to slots in the bindings array: the content layout goes to 1 and the navigation
   * to 2. Slot 0 is the root, so the array needs three slots.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.content_layout, 1);
    viewsWithIds.put(R.id.bottom_navigation, 2);
  }

  public final RelativeLayout mainLayout;
  public final BottomNavigationView bottomNavigation;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewsWithIds));
  }

  private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, because the layout observes nothing.
    super(bindingComponent, root, 0);
    this.mainLayout = (RelativeLayout) bindings[0];
    // The content layout at slot 1 is mapped but not kept. Views found by id carry no binding tag,
    // so only the root's tag is cleared.
    this.bottomNavigation = (BottomNavigationView) bindings[2];
    this.mainLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_main, parent, attachToParent);
  }

  public static ActivityMainBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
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
    // Always returns false, so a caller that sets any variable learns this layout has none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
