/*
 * Wires a toolbar layout whose views are only looked up by id and never bound to data. mDirtyFlags
 * is set and cleared, but executeBindings touches no view.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.draratix.mobile.ui.common.container.DraratixCollapsingToolbarLayout;

public final class ToolbarImageBindingImpl extends ToolbarImageBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Every non-root view is found by id, so mapBindings needs a binding tag only on the root.
    sViewsWithIds.put(2131362810, 1);
    sViewsWithIds.put(2131363429, 2);
    sViewsWithIds.put(2131362191, 3);
    sViewsWithIds.put(2131363427, 4);
    sViewsWithIds.put(2131363428, 5);
    sViewsWithIds.put(2131363256, 6);
    sViewsWithIds.put(2131363255, 7);
  }

  /**
   * The field is left at 0. Only the path through the private constructor sets it to -1 and then
   * to 0x1.
   */
  public long mDirtyFlags;

  public ToolbarImageBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  // The slots are 1 fragment container, 2 app bar, 3 collapsing toolbar, 4 toolbar, 5 toolbar
  // image, 6 button layout and 7 next button, all found by id. Only the root's tag is cleared;
  // the three passed views keep their inflation tags.
  private ToolbarImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (DraratixCollapsingToolbarLayout) bindings[3], (Toolbar) bindings[4],
        (ImageView) bindings[5]);
    // This is set after the this(...) call because the delegated constructor never touches
    // mDirtyFlags. invalidateAll then replaces the -1 with 0x1.
    this.mDirtyFlags = -1L;
    ((RelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Used alone, this constructor leaves mDirtyFlags at 0, sets no root tag and requests no rebind,
   * so hasPendingBindings reports false.
   */
  public ToolbarImageBindingImpl(DataBindingComponent bindingComponent, View root,
      DraratixCollapsingToolbarLayout collapsingToolbarLayout, Toolbar toolbar, ImageView imageView) {
    super(bindingComponent, root, collapsingToolbarLayout, toolbar, imageView);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    // Returns true for every id and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Only the pending bit is cleared; no view changes.
      mDirtyFlags = 0;
    }
  }
}
