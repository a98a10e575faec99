/*
 * Implements a result callback and two other interfaces over one stored target. a forwards its
 * arguments to H2_2.L, and c passes the bundle to V7.a_2.c along with the strings clx and _ae.
 * onResult stores the result data on the target and notifies a property id: kind 0 sets an
 * OutageHomePresenter's outageDetails and notifies 974, and any other kind sets an
 * AddressViewModel's addresses and notifies 489.
 */
package app.pdf.ui;

import common.Result;

import app.registration.AddressViewModel;

import U6.H2_2;
import U6.b0_2;

import android.os.Bundle;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import model.OutageDetails;

import resources.Callback;

// Callback shared by several screens; kind selects the target.
public final class ResultCallback
    implements Callback, b0_2, c8.a_2 {

    public ResultCallback()
    {
        // The no-argument form leaves target unset, and kind 3 takes onResult's default branch.
        kind = 3;
    }

    public ResultCallback(int i, Object obj)
    {
        kind = i;
        target = obj;
    }

    @Override
    public void a(String name, int i, IOException ioexception, byte abyte0[], Map map)
    {
        ((H2_2)target).L(name, i, ioexception, abyte0, map);
    }

    @Override
    public void c(Bundle bundle)
    {
        ((V7.a_2)target).c("clx", "_ae", bundle);
    }

    @Override
    public void onResult(Result result)
    {
        switch(kind)
        {
        case 0:
            // The data is cast with no null check, so null data is stored as it is.
            OutageDetails details = (OutageDetails)result.data;
            OutageHomePresenter outagePresenter = (OutageHomePresenter)target;
            outagePresenter.outageDetails = details;
            outagePresenter.H(974);
            return;

        default:
            List addresses = (List)result.data;
            AddressViewModel viewModel = (AddressViewModel)target;
            viewModel.addresses = addresses;
            viewModel.H(489);
            return;
        }
    }

    public Object target;
    /**
     * Only 0 is tested; every other value selects the address branch.
     */
    public final int kind;
}
