/*
 * Holds the views of the storm-mode home screen (a title, a message and two action buttons) for
 * the fragment to fill and wire. No variable or observable is declared. The constructor maps five
 * views and requests a full rebind, and executeBindings only takes and clears the dirty flags, so
 * all texts and clicks are set outside this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratix.mobile.R;

/**
 * The storm-mode home (layout fragment_storm): the storm message and the actions still available.
 */
public class FragmentStormBinding extends ViewDataBinding {

  public final TextView titleText;
  public final TextView messageText;
  public final Button reportOutageButton;
  public final Button payBillButton;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentStormBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: 0 is the root, 1 and 2 the texts, 3 and 4 the buttons; the private constructor
    // casts by these positions.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  private FragmentStormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots, since nothing is registered.
    super(bindingComponent, root, 0);
    this.titleText = (TextView) bindings[1];
    this.messageText = (TextView) bindings[2];
    this.reportOutageButton = (Button) bindings[3];
    this.payBillButton = (Button) bindings[4];
    ((LinearLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    this.messageText.setTag(null);
    this.reportOutageButton.setTag(null);
    this.payBillButton.setTag(null);
    setRootTag(root);
    // Marks 0x1 and asks for a rebind, which will only clear the flags.
    invalidateAll();
  }

  public static FragmentStormBinding inflate(LayoutInflater inflater) {
    // Not attached to any parent; the caller adds the root view itself.
    return inflate(inflater, null, false);
  }

  public static FragmentStormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_storm, parent, attachToParent);
  }

  public static FragmentStormBinding bind(View view) {
    // Binds a view that was already inflated from this layout elsewhere.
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
    // No variable ids exist here, so every set is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change notice can mark work.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Clearing makes hasPendingBindings false until the next invalidateAll.
      this.dirtyFlags = 0;
    }
  }
}
