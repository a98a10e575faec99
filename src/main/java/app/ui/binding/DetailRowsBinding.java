/*
 * Abstract data-binding base for a row layout: it holds fourteen final view references taken from
 * its constructor and a mutable ConfirmationViewModel field. It registers one observable slot with
 * ViewDataBinding. bindRowModel is left to subclasses, and this class neither assigns rowModel nor
 * updates any view itself.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import stopservice.ConfirmationViewModel;

public abstract class DetailRowsBinding extends ViewDataBinding {
    /**
     * Fixed at 0 in the static block below and not changed afterwards.
     */
    public static final int DEFAULT_INDEX;
    /**
     * Public and not final. It starts null, and nothing in this class assigns it.
     */
    public ConfirmationViewModel rowModel;
    public final TextView titleView;
    public final TextView valueView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView amountView;
    public final ImageView statusIcon;
    public final TextView infoView;
    public final CheckBox checkBox;
    public final TextView noteView;
    public final TextView dateView;
    public final ImageView badgeIcon;
    public final TextView caption;
    public final ImageView arrowIcon;
    public final TextView footerView;

    static {
        DEFAULT_INDEX = 0;
    }

    public DetailRowsBinding(final DataBindingComponent bindingComponent,
                             final View root,
                             final TextView titleView, final TextView valueView,
                             final ImageView iconView, final TextView subtitleView,
                             final TextView amountView, final ImageView statusIcon,
                             final TextView infoView, final CheckBox checkBox,
                             final TextView noteView, final TextView dateView,
                             final ImageView badgeIcon, final TextView caption,
                             final ImageView arrowIcon, final TextView footerView) {
        // The 1 is ViewDataBinding's local field count, so exactly one observable slot, index 0,
        // is available for updateRegistration.
        super(bindingComponent, root, 1);
        this.titleView = titleView;
        this.valueView = valueView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.amountView = amountView;
        this.statusIcon = statusIcon;
        this.infoView = infoView;
        this.checkBox = checkBox;
        this.noteView = noteView;
        this.dateView = dateView;
        this.badgeIcon = badgeIcon;
        this.caption = caption;
        this.arrowIcon = arrowIcon;
        this.footerView = footerView;
    }

    /**
     * Declared without a body; each concrete subclass decides how the model reaches rowModel and
     * the views.
     */
    public abstract void bindRowModel(final ConfirmationViewModel rowModel);
}
