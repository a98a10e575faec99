package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;


import stopservice.ServiceLocatorViewModel;

/**
 * The stop-service confirmation (layout fragment_moving_stop_complete): the stop date, the address and
 * the account of the request.
 */
public abstract class AppointmentSummaryBase extends ViewDataBinding {

  public final TextView accountText;

  public ServiceLocatorViewModel viewModel;

  protected AppointmentSummaryBase(Object bindingComponent, View root, TextView accountText) {
    super(bindingComponent, root, 1);
    this.accountText = accountText;
  }

  public abstract void setViewModel(ServiceLocatorViewModel viewModel);
}
