/*
 * Hides the soft keyboard by walking the view tree from the activity's content root and asking the
 * input method service to hide input for each EditText it finds.
 */
package app.feature;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

public final class KeyboardUtils {

    public static void hideKeyboard(FragmentActivity fragmentActivity) {
        View findViewById = fragmentActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        hideKeyboardInView(findViewById);
    }

    public static void hideKeyboardInView(View view) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        // Each EditText triggers a hide with its own window token, focused or not; views that are
        // neither EditText nor ViewGroup are skipped.
        if (view instanceof EditText) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                hideKeyboardInView(viewGroup.getChildAt(i));
            }
        }
    }
}
