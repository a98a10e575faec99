/*
 * Declares the typed view holder for a single-input detail form. It keeps the bound
 * LookupViewModel and a name string, plus the five views the layout exposes, and declares abstract
 * setters that DetailFormBindingImpl implements to store each variable and schedule a rebind.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import forgotusername.LookupViewModel;

public abstract class DetailFormBinding extends ViewDataBinding {
  /**
   * NONE is assigned in a static block rather than inline, so it is not a compile-time constant.
   * Other classes read it at run time instead of copying 0 into their own code.
   */
  public static final int NONE;

  public String mName;

  public LookupViewModel mModel;

  public final TextView detailNameText;

  public final ImageView editButton;

  public final TextInputEditText firstInput;

  public final TextView subtext;

  public final TextView validation;

  static {
    NONE = 0;
  }

  public DetailFormBinding(DataBindingComponent _bindingComponent, View _root,
      TextView detailNameText, ImageView editButton, TextInputEditText firstInput, TextView subtext,
      TextView validation) {
    // 1 reserves one observable slot, which is used for the model.
    super(_bindingComponent, _root, 1);
    this.detailNameText = detailNameText;
    this.editButton = editButton;
    this.firstInput = firstInput;
    this.subtext = subtext;
    this.validation = validation;
  }

  public abstract void setModel(LookupViewModel model);

  public abstract void setName(String name);
}
