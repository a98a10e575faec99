/*
 * Holds one ImageView and an ImageViewModel field. The constructor stores the view and reserves
 * one observable slot, and this class declares no setter for the model.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;

import app.image.ImageViewModel;

public abstract class ImageRowBinding
  extends ViewDataBinding
{
  public static final int sImageFlag = 0;
  public final ImageView rowImage;
  public ImageViewModel imageModel;
  
  public ImageRowBinding(DataBindingComponent paramDataBindingComponent, View paramView, ImageView paramImageView)
  {
    super(paramDataBindingComponent, paramView, 1);
    rowImage = paramImageView;
  }
}
