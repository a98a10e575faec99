/*
 * Loads the current account's notification messages and exposes them as AlertListItem wrappers. A
 * callback the view model registers on itself reacts to property 210. It clears the list and
 * starts one asynchronous load through the paperless service, with a DragEventWrapper around this
 * view model. setItems rebuilds the wrappers and notifies 56, which the fragment uses to refresh
 * its adapter.
 */
package app.alerts;

import com.draratix.mobile.DraratixMobileApplication;

import model.Account;
import app.draw.stub.DragEventWrapper;
import store.NotificationMessage;
import app.ui2.BaseScreenViewModel;

import androidx.databinding.Observable;

import java.util.ArrayList;
import java.util.List;

import resources.AccountService;
import resources.PaperlessService;

public final class AlertPreferencesViewModel extends BaseScreenViewModel {

    public boolean loadingAlerts;
    public boolean enrollRequested;
    public boolean unenrollRequested;

    public ArrayList<AlertListItem> items = new ArrayList<AlertListItem>();

    public final AccountService account;
    public final PaperlessService loader;

    public AlertPreferencesViewModel(final PaperlessService loader) {
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable source, int field) {
                if (field == 210) {
                    AlertPreferencesViewModel presenter = AlertPreferencesViewModel.this;

                    // Without canLoadAlerts or a current account, the event is ignored and the
                    // list is left unchanged.
                    if (presenter.canLoadAlerts() && presenter.account.getCurrentAccount() != null) {
                        presenter.loadingAlerts = true;
                        presenter.notifyPropertyChanged(9);
                        presenter.setItems(new ArrayList<NotificationMessage>());

                        ArrayList<Account> accounts = new ArrayList<>();
                        accounts.add(presenter.account.getCurrentAccount());

                        // enrollRequested is never cleared in this class, so a repeated 210 event
                        // starts no second load.
                        if (!presenter.enrollRequested) {
                            presenter.enrollRequested = true;
                            presenter.unenrollRequested = false;
                            presenter.notifyPropertyChanged(55);
                            presenter.notifyPropertyChanged(57);

                            DragEventWrapper callback = new DragEventWrapper(presenter);
                            presenter.loader.runAsync(accounts, callback);
                        }

                        // loadingAlerts drops back as soon as runAsync returns, not when results
                        // arrive.
                        presenter.loadingAlerts = false;
                        presenter.notifyPropertyChanged(9);
                    }
                }
            }
        };


        this.account = DraratixMobileApplication.getServiceFactory().getAccountService();
        this.loader = loader;
        init();
        addOnPropertyChangedCallback(callback);
    }


    public void setItems(List<NotificationMessage> items) {
        // A fresh list replaces the old one, so holders of the previous reference keep its
        // contents until they read items again.
        this.items = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            NotificationMessage alert = items.get(i);
            AlertListItem alertItem = new AlertListItem();
            alertItem.item = alert;

            this.items.add(alertItem);
        }

        notifyPropertyChanged(56);
        notifyPropertyChanged(54);
    }


}
