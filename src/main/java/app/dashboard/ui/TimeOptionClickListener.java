/*
 * Reports a tap on an options row by passing that row's fixed index to the adapter's listener. The
 * listener is looked up when tapped, so one set after binding still receives the tap, and taps are
 * dropped while it is null.
 */
package app.dashboard.ui;

import android.view.View;

public final class TimeOptionClickListener implements View.OnClickListener {
    public TimeOptionClickListener(OptionsSheetDialogFragment.OptionsAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if(this.adapter.getListener()!= null) {
            this.adapter.getListener().invoke(index);
        }
    }

    public final OptionsSheetDialogFragment.OptionsAdapter adapter;
    public final int index;
}
