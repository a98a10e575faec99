/*
 * Binds one message of the alerts list, showing the title and text of the alert held inside an
 * AlertListItem. An item reaches it through setItem or through setVariable with BR.item; either
 * way the item is stored, flag 0x1 is raised, property observers are told and a rebind is
 * requested. executeBindings then writes the title and message only when the flag is set and both
 * the wrapper and its inner item are present.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.alerts.AlertListItem;

import com.draratix.mobile.BR;
import com.draratix.mobile.R;

/**
 * A message of the alerts list (layout layout_notification_message_list_item): its title and text.
 */
public class LayoutNotificationMessageListItemBinding extends ViewDataBinding {

  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    // Puts the divider in slot 3, the last of the four slots passed to mapBindings; slots 1 and 2
    // hold the message and the title.
    viewsWithIds.put(R.id.notification_message_divider, 3);
  }

  public final TextView messageText;
  public final TextView titleText;

  public AlertListItem item;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public LayoutNotificationMessageListItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
  }

  private LayoutNotificationMessageListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.messageText = (TextView) bindings[1];
    ((LinearLayout) bindings[0]).setTag(null);
    this.messageText.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static LayoutNotificationMessageListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutNotificationMessageListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_notification_message_list_item, parent, attachToParent);
  }

  public static LayoutNotificationMessageListItemBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any other id is declined with false; for BR.item the cast throws ClassCastException if the
    // value is not an AlertListItem.
    if (variableId != BR.item) return false;
    setItem((AlertListItem) variable);
    return true;
  }

  public void setItem(AlertListItem item) {
    this.item = item;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    // Tells callbacks registered on this binding that the item property changed, before the rebind
    // is scheduled.
    notifyPropertyChanged(BR.item);
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Example: a wrapper whose inner item is null passes the flag test but fails the third check,
    // so both text views keep their previous text.
    if ((dirtyFlags & 0x1L) != 0 && item != null && item.item != null) {
      titleText.setText(item.item.getTitle());
      messageText.setText(item.item.getMessage());
    }
  }
}
