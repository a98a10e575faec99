package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.alerts.AlertPreferencesViewModel;

/**
 * The alerts list (layout fragment_alerts): the account header, the list of alerts and the action
 * that opens the alert preferences.
 */
public abstract class AccountListBaseBinding extends ViewDataBinding {

  public final AccountPickerBinding accountPicker;
  public final TextView actionButton;
  public final RecyclerView alertList;

  public AlertPreferencesViewModel viewModel;

  protected AccountListBaseBinding(Object bindingComponent, View root, AccountPickerBinding accountPicker,
      TextView actionButton, RecyclerView alertList) {
    super(bindingComponent, root, 2);
    this.accountPicker = accountPicker;
    this.actionButton = actionButton;
    this.alertList = alertList;
  }

  public abstract void setViewModel(AlertPreferencesViewModel viewModel);
}
