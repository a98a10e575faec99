/*
 * Binds a label, a text and a selected flag to one adapter_select_device row: the label and value
 * text views and the selected state of the icon. Each variable has a setter that stores it, sets
 * its bit (label 0x1, text 0x2, selected 0x4), notifies its BR id and requests a rebind.
 * setVariable dispatches BR.label, BR.text and BR.selected to those setters. executeBindings
 * applies each variable only when its bit or the full-rebind bit 0x8 is set, and it also copies
 * the text into the root view's content description.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.draratix.mobile.BR;
import com.draratix.mobile.R;
import java.lang.String;

/**
 * A selectable option row (layout adapter_select_device): a radio mark, a label and a value.
 */
public class AdapterSelectDeviceBinding extends ViewDataBinding {

  public final ImageView selectedIcon;
  public final TextView labelText;
  public final TextView valueText;
  public String label;
  public String text;
  public boolean selected;

  /** One bit per variable, then 0x8 for a full rebind. */
  public long dirtyFlags = -1L;

  public AdapterSelectDeviceBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root at 0, the icon at 1, the label at 2 and the value text at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private AdapterSelectDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.selectedIcon = (ImageView) bindings[1];
    this.labelText = (TextView) bindings[2];
    this.valueText = (TextView) bindings[3];
    ((LinearLayout) bindings[0]).setTag(null);
    this.selectedIcon.setTag(null);
    this.labelText.setTag(null);
    this.valueText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static AdapterSelectDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterSelectDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.adapter_select_device, parent, attachToParent);
  }

  public static AdapterSelectDeviceBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x8L;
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
    if (BR.label == variableId) {
      setLabel((String) variable);
      return true;
    }
    if (BR.text == variableId) {
      setText((String) variable);
      return true;
    }
    if (BR.selected == variableId) {
      // The cast unboxes a Boolean, so passing null under BR.selected throws NullPointerException,
      // and a non-Boolean value throws ClassCastException.
      setSelected((boolean) variable);
      return true;
    }
    return false;
  }

  public void setLabel(String label) {
    this.label = label;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.label);
    super.requestRebind();
  }

  public void setText(String text) {
    this.text = text;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.text);
    super.requestRebind();
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.selected);
    super.requestRebind();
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
    String label = this.label;
    String text = this.text;
    boolean selected = this.selected;
    // Each mask is one variable bit plus 0x8. For example, after setSelected alone the flags are
    // 0x4. Since 0x4 & 0x9 and 0x4 & 0xa are both 0, the two texts are left alone, and since 0x4 &
    // 0xc is 4, only the icon updates.
    if ((dirtyFlags & 0x9L) != 0) {
      TextViewBindingAdapter.setText(this.labelText, label);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.valueText, text);
      // The row is read out with its state ("..., selected"); on screen the label and the radio icon show it.
      getRoot().setContentDescription(text);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // This sets the icon's selected state rather than swapping its image, so any visible change
      // depends on how the icon's drawable responds to that state.
      this.selectedIcon.setSelected(selected);
    }
  }
}
