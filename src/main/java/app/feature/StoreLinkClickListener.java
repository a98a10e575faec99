/*
 * Dialog button handler that opens this app's store listing, trying the market: scheme first and
 * falling back to the https store page when no app handles it.
 */
package app.feature;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;

import com.draratix.mobile.ui.common.MainActivity;

public final class StoreLinkClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final StoreLinks linkOpener;

    public StoreLinkClickListener(StoreLinks storeLinks, MainActivity mainActivity) {
        this.linkOpener = storeLinks;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        try {
            // ActivityNotFoundException means no installed app handles market: links; an exception
            // from the fallback propagates to the caller.
            activity.startActivity(StoreLinks.buildStoreIntent(activity, "market://details"));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(StoreLinks.buildStoreIntent(activity, "https://play.google.com/store/apps/details"));
        }
    }
}
