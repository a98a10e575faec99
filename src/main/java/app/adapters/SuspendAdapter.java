/*
 * Adapts two screen calls to a two-argument invoke. Which constructor ran fixes kind, and kind
 * picks the call: AutoPayContent with the account, the auto-pay state, the callback and the
 * auto-pay view model, or CydeFenScreen with three actions and the status view model. invoke casts
 * its first argument to j_2 and ignores the second. Both branches pass ga.b_2.i(1) as the trailing
 * int and return A_2.a.
 */
package app.adapters;

import K9.p_2;

import app.outage.ui.CydeFenStatusViewModel;
import app.outage.ui.OutageScreenKt;

import androidx.lifecycle.S_2;

import app.compose.runtime.j_2;

import model.AccountDetails;
import model.AutoPayState;

import w9.A_2;

public final class SuspendAdapter implements p_2 {
    /**
     * The action constructor sets this to 1 and the account constructor sets it to 0; invoke reads
     * it to choose the screen.
     */
    public final int kind;
    public final S_2 viewModel;
    public final K9.a_2 callback;
    /**
     * first and second hold an AccountDetails and an AutoPayState when kind is 0, or two K9.a_2
     * actions when kind is 1. invoke casts them to match kind.
     */
    public final Object first;
    public final Object second;

    /**
     * The trailing int is not stored. first and second become the second and third actions of
     * CydeFenScreen, after callback.
     */
    public SuspendAdapter(K9.a_2 callback, K9.a_2 first, K9.a_2 second, CydeFenStatusViewModel viewModel, int i)
    {
        kind = 1;
        this.callback = callback;
        this.first = first;
        this.second = second;
        this.viewModel = viewModel;
    }

    /**
     * The trailing int is not stored. viewModel must be an AutoPayViewModel, because the kind 0
     * branch casts it to that type.
     */
    public SuspendAdapter(AccountDetails first, AutoPayState second, K9.a_2 callback, AutoPayViewModel viewModel, int i)
    {
        kind = 0;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        // Any kind other than 0 takes the guest outage branch, so viewModel must then be a
        // CydeFenStatusViewModel.
        switch(kind)
        {
        case 0:
        {
            j_2 composer = (j_2)obj;
            int i = ga.b_2.i(1);
            AutoPayScreenKt.AutoPayContent((AccountDetails)first, (AutoPayState)second, callback, (AutoPayViewModel)viewModel, composer, i);
            break;
        }

        default:
        {
            j_2 composer = (j_2)obj;
            int i = ga.b_2.i(1);
            K9.a_2 action1 = (K9.a_2)second;
            CydeFenStatusViewModel guestoutagestatusviewmodel = (CydeFenStatusViewModel)viewModel;
            OutageScreenKt.CydeFenScreen(callback, (K9.a_2)first, action1, guestoutagestatusviewmodel, composer, i);
            break;
        }
        }
        // Both branches return the same A_2.a, whichever screen was rendered.
        return A_2.a;
    }
}
