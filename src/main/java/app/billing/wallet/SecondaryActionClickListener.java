package app.billing.wallet;

import android.view.View;

import com.draratix.mobile.ui.billing.wallet.WalletActivity;

public final class SecondaryActionClickListener implements View.OnClickListener {
    public final WalletAdapter adapter;
    public final WalletItem item;

    public SecondaryActionClickListener(WalletAdapter adapter, WalletItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        WalletActivity activity = adapter.activity;
        // Sends action code 11 with this item. The click does nothing while the adapter has no
        // activity.
        if(activity != null)
            activity.onWalletAction(11,item);
    }
}
