/*
 * Returns a chosen index to the activity that opened this screen, by putting it in the result
 * intent and finishing.
 */
package app.thermostat.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class SelectionClickListener implements View.OnClickListener {

    public final int selection;

    public SelectionClickListener(int selection) {
        this.selection = selection;
    }

    @Override public void onClick(View view) {
        // The view's context must be the Activity itself, or the cast throws ClassCastException.
        Activity activity = (Activity) view.getContext();
        Intent intent = new Intent();
        intent.putExtra("com.draratix.mobile.activity.SELECTION", selection);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
