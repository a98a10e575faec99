/*
 * Declares the typed view holder for a profile registration form. It keeps a RegistrationFormState
 * in mModel and final references to the form's 21 views: text inputs with their wrapper layouts,
 * image views, a summary text, a divider and a guideline. It holds state only, with no setter, no
 * abstract method and no binding logic declared here.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.draratix.mobile.ui.common.container.DraratixTextInputWrapper;
import com.google.android.material.textfield.TextInputEditText;

import app.registration.RegistrationFormState;

public abstract class ProfileFormBinding extends ViewDataBinding {
  /**
   * mModel is public and not final, and nothing in this class assigns it.
   */
  public RegistrationFormState mModel;

  public final DraratixTextInputWrapper countryLayout;

  public final DraratixTextInputWrapper emailLayout;

  public final TextInputEditText cityInput;

  public final TextInputEditText countryInput;

  public final TextInputEditText emailInput;

  public final TextInputEditText nameInput;

  public final TextInputEditText noteInput;

  public final ImageView avatarView;

  public final ImageView bannerView;

  public final ImageView deleteIcon;

  public final ImageView editIcon;

  public final ImageView iconView;

  public final ImageView svgView;

  public final DraratixTextInputWrapper nameLayout;

  public final DraratixTextInputWrapper noteLayout;

  public final DraratixTextInputWrapper zipLayout;

  public final TextView summaryView;

  public final View divider;

  public final Guideline guideline;

  public final DraratixTextInputWrapper phoneLayout;

  public final TextInputEditText phoneInput;

  /**
   * Views arrive by position, and several share a type: six DraratixTextInputWrapper, six
   * TextInputEditText and six ImageView arguments. Two of the same type swapped in a call still
   * compile but bind the wrong view.
   */
  public ProfileFormBinding(DataBindingComponent _bindingComponent, View _root,
      DraratixTextInputWrapper countryLayout, DraratixTextInputWrapper emailLayout,
      TextInputEditText cityInput, TextInputEditText countryInput, TextInputEditText emailInput,
      TextInputEditText nameInput, TextInputEditText noteInput, ImageView avatarView,
      ImageView bannerView, ImageView deleteIcon, ImageView editIcon, ImageView iconView,
      ImageView svgView, DraratixTextInputWrapper nameLayout, DraratixTextInputWrapper noteLayout,
      DraratixTextInputWrapper zipLayout, TextView summaryView, View divider, Guideline guideline,
      DraratixTextInputWrapper phoneLayout, TextInputEditText phoneInput) {
    // 1 reserves one observable local slot for change tracking.
    super(_bindingComponent, _root, 1);
    this.countryLayout = countryLayout;
    this.emailLayout = emailLayout;
    this.cityInput = cityInput;
    this.countryInput = countryInput;
    this.emailInput = emailInput;
    this.nameInput = nameInput;
    this.noteInput = noteInput;
    this.avatarView = avatarView;
    this.bannerView = bannerView;
    this.deleteIcon = deleteIcon;
    this.editIcon = editIcon;
    this.iconView = iconView;
    this.svgView = svgView;
    this.nameLayout = nameLayout;
    this.noteLayout = noteLayout;
    this.zipLayout = zipLayout;
    this.summaryView = summaryView;
    this.divider = divider;
    this.guideline = guideline;
    this.phoneLayout = phoneLayout;
    this.phoneInput = phoneInput;
  }
}
