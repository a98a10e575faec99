/*
 * Binds two strings, title and status, to the two text views of the adapter_cycling_status row.
 * Each setter stores its value, sets its own dirty bit (0x1 for title, 0x2 for status), notifies
 * its BR property and requests a rebind. setVariable routes BR.title and BR.status to those
 * setters. executeBindings then writes only the text views whose bit, or the full-rebind bit 0x4,
 * is set, using TextViewBindingAdapter.setText.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * A cycling event of Peak Rewards (layout adapter_cycling_status): its title and status.
 */
public class AdapterCyclingStatusBinding extends ViewDataBinding {

  public final TextView titleText;
  public final TextView statusText;
  public String title;
  public String status;

  /** One bit per variable, then 0x4 for a full rebind. */
  public long dirtyFlags = -1L;

  public AdapterCyclingStatusBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root LinearLayout at 0, the title at 1 and the status at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private AdapterCyclingStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.titleText = (TextView) bindings[1];
    this.statusText = (TextView) bindings[2];
    ((LinearLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    this.statusText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static AdapterCyclingStatusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdapterCyclingStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.adapter_cycling_status, parent, attachToParent);
  }

  public static AdapterCyclingStatusBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4L;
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
    if (BR.title == variableId) {
      // A non-String value under BR.title or BR.status throws ClassCastException from these casts;
      // null is passed through and later shows as empty text.
      setTitle((String) variable);
      return true;
    }
    if (BR.status == variableId) {
      setStatus((String) variable);
      return true;
    }
    return false;
  }

  public void setTitle(String title) {
    this.title = title;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  public void setStatus(String status) {
    this.status = status;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.status);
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
    String title = this.title;
    String status = this.status;
    // 0x5 is the title bit plus the full-rebind bit. After only setStatus the flags are 0x2.
    // Because 0x2 & 0x5 is 0, the title view keeps its text, while 0x2 & 0x6 is 2, so the status
    // is written.
    if ((dirtyFlags & 0x5L) != 0) {
      // TextViewBindingAdapter.setText skips the write when the new text has the same contents as
      // the current one, which avoids needless relayout on repeated binds.
      TextViewBindingAdapter.setText(this.titleText, title);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.statusText, status);
    }
  }
}
