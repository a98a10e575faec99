package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import app.image.ImageViewModel;

/**
 * Unlike its siblings it declares no model setter; imageModel is a plain public field.
 */
public abstract class ImageRowBinding
  extends Z1.j_2
{
  public static final int sImageFlag = 0;
  public final ImageView rowImage;
  public ImageViewModel imageModel;
  
  public ImageRowBinding(Z1.d_2 paramDataBindingComponent, View paramView, ImageView paramImageView)
  {
    super(paramDataBindingComponent, paramView, 1);
    rowImage = paramImageView;
  }
}
