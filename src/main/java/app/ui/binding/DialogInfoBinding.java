/*
 * A plain view binding for the info dialog: inflate builds the layout with no parent and passes it
 * to bind, which looks up the five child views by id and wraps them with the LinearLayout root
 * that getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.draratix.mobile.R;

/** The info dialog's views (layout dialog_info): close and confirm buttons, icon, title and message. */
public final class DialogInfoBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final Button cancelButton;
  public final ImageView iconView;
  public final TextView titleView;
  public final TextView messageView;
  public final Button confirmButton;

  private DialogInfoBinding(LinearLayout rootView, Button cancelButton, ImageView iconView,
      TextView titleView, TextView messageView, Button confirmButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.iconView = iconView;
    this.titleView = titleView;
    this.messageView = messageView;
    this.confirmButton = confirmButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogInfoBinding inflate(LayoutInflater inflater) {
    // With no parent to build them, LayoutInflater does not apply the layout's root width and
    // height attributes to the returned view.
    return bind(inflater.inflate(R.layout.dialog_info, null, false));
  }

  /**
   * The cast requires the given root to be a LinearLayout; an id absent from the view leaves the
   * matching field null, because findViewById returns null when no view matches.
   */
  public static DialogInfoBinding bind(View rootView) {
    return new DialogInfoBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.dialog_info_cancel),
        rootView.findViewById(R.id.dialog_info_icon),
        rootView.findViewById(R.id.dialog_info_title),
        rootView.findViewById(R.id.dialog_info_message),
        rootView.findViewById(R.id.dialog_info_confirm));
  }
}
