package com.draratix.mobile.ui.billing.payment;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/** The amount field's text selection: no cut, copy or paste menu is offered, so the amount is only typed. */
public final class SelectionActionCallback implements ActionMode.Callback {
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
