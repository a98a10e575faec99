/*
 * Declares the typed view holder for a layout with a collapsing toolbar layout, its toolbar and an
 * image, with no data variable.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.draratix.mobile.ui.common.container.DraratixCollapsingToolbarLayout;

public abstract class ToolbarImageBinding extends ViewDataBinding {
  public final DraratixCollapsingToolbarLayout collapsingToolbarLayout;

  public final Toolbar toolbar;

  public final ImageView imageView;

  public ToolbarImageBinding(DataBindingComponent _bindingComponent, View _root,
      DraratixCollapsingToolbarLayout collapsingToolbarLayout, Toolbar toolbar, ImageView imageView) {
    // 0 observable slots means nothing in this binding is watched for property changes, so no
    // field callback can fire.
    super(_bindingComponent, _root, 0);
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.toolbar = toolbar;
    this.imageView = imageView;
  }
}
