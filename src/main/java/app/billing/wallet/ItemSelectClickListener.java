package app.billing.wallet;

import android.view.View;

import java.util.ArrayList;

import model.PaymentMethod;
import model.SheetItem;

public final class ItemSelectClickListener implements View.OnClickListener {
    public final WalletSheetAdapter host;
    public final int position;

    public ItemSelectClickListener(WalletSheetAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens while the adapter has no click listener.
        ServiceResultHandler listener = host.clickListener;
        if(listener!=null){
            ArrayList items=host.items;
            Integer actionType = ((SheetItem) items.get(this.position))
                    .getActionType();
            // Only WalletEntry rows carry a payment method. Other sheet items pass null along with
            // their action type.
            PaymentMethod itemHint = null;
            if(items.size()>this.position){
                SheetItem item=(SheetItem) items.get(this.position);
                if(item instanceof WalletSheetAdapter.WalletEntry){
                    itemHint = ((WalletSheetAdapter.WalletEntry) item)
                            .getItem().paymentMethod;
                }
            }
            listener.invoke(actionType,itemHint);
        }
    }
}
