package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.draratix.mobile.ui.common.container.DraratixCollapsingToolbarLayout;

/**
 * Binding with no variables: x reports every value as accepted without storing it, u reports no
 * change, and d only clears the flag.
 */
public final class ToolbarImageBindingImpl extends ToolbarImageBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131362810, 1);
    sViewsWithIds.put(2131363429, 2);
    sViewsWithIds.put(2131362191, 3);
    sViewsWithIds.put(2131363427, 4);
    sViewsWithIds.put(2131363428, 5);
    sViewsWithIds.put(2131363256, 6);
    sViewsWithIds.put(2131363255, 7);
  }

  /**
   * Starts at 0 because the constructor never calls r; only r sets bit 0x1.
   */
  public long mDirtyFlags;

  public ToolbarImageBindingImpl(Z1.d_2 bindingComponent, View root,
      DraratixCollapsingToolbarLayout collapsingToolbar, Toolbar toolbar, ImageView imageView) {
    super(bindingComponent, root, collapsingToolbar, toolbar, imageView);
  }

  @Override
  public final void r() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    v();
  }

  @Override
  public final boolean p() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean x(Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean u(int localFieldId, int fieldId, Z1.g_2 object) {
    return false;
  }

  @Override
  public final void d() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
