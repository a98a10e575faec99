/*
 * Abstract ViewDataBinding base that only forwards its constructor arguments and defines NO_FLAGS
 * as 0.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;


public abstract class ScreenBindingBase extends ViewDataBinding {

  public static final int NO_FLAGS;

  static {
    NO_FLAGS = 0;
  }

  public ScreenBindingBase(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
