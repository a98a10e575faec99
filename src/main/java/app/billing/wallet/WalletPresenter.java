package app.billing.wallet;

import java.util.ArrayList;
import java.util.List;

import app.ui2.BaseListItem;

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
     * Replaces cards and rebuilds rows from scratch on every call. Without an account, rows stays
     * empty and only property 18 is notified.
     */
    public final void loadCards(List<PaymentMethod> list){
        this.cards=list;
        this.rows=new ArrayList();
        if(this.account==null){
            notifyPropertyChanged(18);
            return;
        }
        for(PaymentMethod card:this.cards){
            // defaultShown is never reset here, so property 250 fires at most once per presenter,
            // for the first default card met.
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
