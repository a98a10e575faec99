/*
 * Holds the wallet screen's state for data binding: the loading and loaded flags, the fetched
 * cards, and one WalletItem row per card. loadWallet asks the repository for a refresh,
 * onWalletResult takes the reply and hands the cards to loadCards, and each step notifies the
 * bound property ids it changes.
 */
package app.billing.wallet;

import java.util.ArrayList;
import java.util.List;

import app.ui2.BaseListItem;

import common.Result;
import model.Account;

import model.BillingInfo;
import model.PaymentMethod;

import resources.AccountService;
import resources.ResourceProvider;
import resources.WalletRepository;

public final class WalletPresenter extends BaseListItem {
    public boolean canDelete,loaded;

    public ResourceProvider walletSource;

    public List<PaymentMethod> cards;
    public ArrayList rows;

    public String query;

    public AccountService actions;

    public WalletRepository listener;

    public BillingInfo account;

    public boolean defaultShown;
    public boolean loading;

    /**
     * The wallet of customer [query]; [canDelete] is true for cash-only accounts. The account shown
     * is the current one of [actions], with the billing details the app has loaded.
     */
    public WalletPresenter(String query, boolean canDelete, ResourceProvider walletSource, WalletRepository listener, AccountService actions) {
        this.query = query;
        this.canDelete = canDelete;
        this.walletSource = walletSource;
        this.listener = listener;
        this.actions = actions;
        this.rows = new ArrayList();
        Account current = actions.getCurrentAccount();
        // account is null when there is no current account or that account has no details;
        // loadCards then builds no rows.
        this.account = current == null || current.details == null ? null : current.details.billingInfo;
    }

    public final String getCustomerId() {
        return query;
    }

    /** Fetches the wallet; the reply comes to onWalletResult. */
    public final void loadWallet() {
        loading = true;
        notifyPropertyChanged(480);
        listener.refresh(this::onWalletResult);
    }

    /** The wallet's reply: its cards, or none after a failure (property 306). */
    public final void onWalletResult(Result result) {
        if (result.isSuccess()) {
            loaded = true;
            // A successful reply with no data is treated as an empty wallet.
            loadCards(result.data != null ? (List<PaymentMethod>) result.data : new ArrayList<>());
        } else {
            // Failure still runs loadCards with an empty list, so rows from an earlier load are
            // dropped.
            loadCards(new ArrayList<>());
            loaded = false;
            notifyPropertyChanged(306);
        }
        // These lines run on both paths, so loading is false after every reply.
        loading = false;
        notifyPropertyChanged(480);
        notifyPropertyChanged(319);
        notifyPropertyChanged(816);
        notifyPropertyChanged(849);
        notifyPropertyChanged(142);
    }


    public final void loadCards(List<PaymentMethod> list){
        this.cards=list;
        this.rows=new ArrayList();
        // Without billing details, rows stays empty and only property 18 is notified, though cards
        // is still stored.
        if(this.account==null){
            notifyPropertyChanged(18);
            return;
        }
        for(PaymentMethod card:this.cards){
            // defaultShown is set once per presenter and never cleared here, so property 250 fires
            // only for the first default card ever loaded. With [A, B default, C default], only B
            // raises it, and a later reload raises nothing.
            if(!this.defaultShown && card.isDefault){
                defaultShown=true;
                notifyPropertyChanged(250);
            }
            WalletItem item = new WalletItem();
            item.card = card;
            item.source = walletSource;
            item.canDelete = canDelete;
            item.isDefault = card.isDefault;
            item.isExpired = card.isExpired;
            this.rows.add(item);
        }
        notifyPropertyChanged(1004);
        notifyPropertyChanged(142);
    }

}
