/*
 * Declares the typed view holder for a three-field address form. It keeps the bound
 * DetailsViewModel in mModel and the three text inputs, and leaves change tracking and binding to
 * AddressFormBindingImpl.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import app.registration.DetailsViewModel;

public abstract class AddressFormBinding extends ViewDataBinding {
  public DetailsViewModel mModel;

  public final TextInputEditText firstInput;

  public final TextInputEditText secondInput;

  public final TextInputEditText thirdInput;

  public AddressFormBinding(DataBindingComponent _bindingComponent, View _root,
      TextInputEditText firstInput, TextInputEditText secondInput, TextInputEditText thirdInput) {
    // The 1 is the count of observable local slots. Slot 0 is where the model is registered for
    // property callbacks.
    super(_bindingComponent, _root, 1);
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
  }
}
