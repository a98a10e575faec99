/*
 * Result listener whose kind selects the handling. Kind 0 reads a maintenance response for a
 * RefreshViewModel and, when neither maintenance flag is set, fetches with the Pager passed as
 * argument. Any other kind stores a list into a WalletState, forwards the result to the
 * ResultHandler argument, then ends loading.
 */
package app.ui.handlers;

import app.account.MaintenanceResponse;
import app.account.Pager;
import app.callback.ResultHandler;
import common.Result;
import app.payment.WalletState;
import app.service.ResultListener;
import app.ui2.ScreenModel;

import java.util.ArrayList;
import java.util.List;

public final class ResultCallback implements ResultListener {
    public final int kind;
    public final ScreenModel source;
    public final Object argument;

    /**
     * The parameters come in the order model, argument, kind, unlike the field order.
     */
    public ResultCallback(ScreenModel screenModel, Object obj, int i) {
        this.kind = i;
        this.source = screenModel;
        this.argument = obj;
    }

    @Override
    public final void onResult(Result result) {
        switch (this.kind) {
            case 0: {
                RefreshViewModel refreshModel = (RefreshViewModel) this.source;
                Object value = result.data;
                // Full maintenance is checked before partial maintenance. Null data falls through
                // to the fetch, just like a response with both flags false.
                if (value != null && ((MaintenanceResponse) value).fullMaintenance) {
                    refreshModel.setStatus(RefreshViewModel.Status.FULL_MAINTENANCE);
                } else if (value != null && ((MaintenanceResponse) value).maintenance) {
                    refreshModel.setStatus(RefreshViewModel.Status.MAINTENANCE);
                    refreshModel.notifyPropertyChanged(509);
                } else {
                    Pager pager;
                    ResponseCallback responseCallback = new ResponseCallback(refreshModel, 0, pager = (Pager) this.argument);
                    refreshModel.fetcher.fetch(pager, false, responseCallback);
                }
                return;
            }
            default: {
                WalletState walletState = (WalletState) this.source;
                // On failure the items become an empty list and hasData is false. On success with
                // null data the list is also empty, but hasData is true.
                if (result.isSuccess()) {
                    walletState.hasData = true;
                    Object value = result.data;
                    walletState.setItems(value != null ? (List) value : new ArrayList<>());
                } else {
                    walletState.setItems(new ArrayList<>());
                    walletState.hasData = false;
                }
                ((ResultHandler) this.argument).onResult(result);
                // loading is cleared and 480 notified only after the handler has received the
                // result.
                walletState.loading = false;
                walletState.notifyPropertyChanged(480);
                return;
            }
        }
    }
}
