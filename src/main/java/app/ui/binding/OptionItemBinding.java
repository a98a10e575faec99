/*
 * Wraps a plain view-binding row with an icon and a title. inflate always inflates without
 * attaching, adds the view itself when asked, and then calls bind, which finds both children by ID
 * and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.draratix.mobile.R;

/** A row of the options sheet (layout option_item): the option's icon and its title. */
public final class OptionItemBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final ImageView iconOption;
  public final TextView txtOptionTitle;

  private OptionItemBinding(LinearLayout rootView, ImageView iconOption, TextView txtOptionTitle) {
    this.rootView = rootView;
    this.iconOption = iconOption;
    this.txtOptionTitle = txtOptionTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OptionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the row gets layout params from it; attachToParent set to true
    // needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OptionItemBinding bind(View rootView) {
    // The root must be a LinearLayout or the cast fails; the two lookups are not checked for null.
    return new OptionItemBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.icon_option), rootView.findViewById(R.id.txt_option_title));
  }
}
