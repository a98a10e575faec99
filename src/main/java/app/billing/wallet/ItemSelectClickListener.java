/*
 * Reports a tap on one row of the wallet sheet to the adapter's click listener, passing the row's
 * view type and, for wallet entries, the wallet item it shows.
 */
package app.billing.wallet;

import android.view.View;

import java.util.ArrayList;

import core.ListEntry;
import model.WalletItem;

public final class ItemSelectClickListener implements View.OnClickListener {
    public final WalletSheetAdapter host;
    public final int position;

    public ItemSelectClickListener(WalletSheetAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The listener is fetched on each tap, and the tap is dropped while none is set.
        kotlin.jvm.functions.Function2<Integer, WalletItem, kotlin.Unit> listener = host.getClickListener();
        if(listener!=null){
            ArrayList items=host.getItems();
            Integer actionType = ((ListEntry) items.get(this.position))
                    .viewType();
            // itemHint stays null for any row that is not a WalletEntry, so for those rows the
            // listener receives (viewType, null).
            WalletItem itemHint = null;
            if(items.size()>this.position){
                ListEntry item=(ListEntry) items.get(this.position);
                if(item instanceof WalletSheetAdapter.WalletEntry){
                    itemHint = ((WalletSheetAdapter.WalletEntry) item)
                            .getWalletItem();
                }
            }
            listener.invoke(actionType,itemHint);
        }
    }
}
