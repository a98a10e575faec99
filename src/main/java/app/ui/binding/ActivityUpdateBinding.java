/*
 * Shows one update item by binding the title and body of the OpcoUpdate held by an UpdateItemInfo
 * view model into the activity_update layout. The view model arrives through setViewModel, either
 * directly or via setVariable with BR.viewModel. Either path marks bit 0x1 and asks for a rebind,
 * and executeBindings later reads the model and writes the two texts. Bit 0x2, set by
 * invalidateAll, forces the same writes without a change to the model.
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

import com.draratix.mobile.BR;
import com.draratix.mobile.R;
import app.news.UpdateItemInfo;

import model.OpcoUpdate;

/**
 * An update of the updates list (layout activity_update): its title, date and text.
 */
public class ActivityUpdateBinding extends ViewDataBinding {

  public final TextView titleText;
  public final TextView dateText;
  public final TextView bodyText;
  public UpdateItemInfo viewModel;

  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public ActivityUpdateBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root at index 0, then the title, date and body text views at 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private ActivityUpdateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.titleText = (TextView) bindings[1];
    this.dateText = (TextView) bindings[2];
    this.bodyText = (TextView) bindings[3];
    ((LinearLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    this.dateText.setTag(null);
    this.bodyText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static ActivityUpdateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_update, parent, attachToParent);
  }

  public static ActivityUpdateBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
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
    if (BR.viewModel == variableId) {
      // The cast throws ClassCastException when a non-null object of another type is passed under
      // BR.viewModel; null is accepted and clears the model.
      setViewModel((UpdateItemInfo) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(UpdateItemInfo viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies listeners registered on this binding for BR.viewModel, then schedules the rebind
    // that applies the new model.
    notifyPropertyChanged(BR.viewModel);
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
    UpdateItemInfo viewModel = this.viewModel;
    // An update missing from the intent leaves the texts empty; an update carries no date.
    OpcoUpdate update = viewModel != null ? viewModel.getMUpdate() : null;
    // 0x3 covers both the model bit and the full-rebind bit. For example, after only setViewModel
    // the flags are 0x1, and 0x1 & 0x3 is 1, so both texts are written; after invalidateAll the
    // flags are 0x2, and 0x2 & 0x3 is 2, which writes them too.
    if ((dirtyFlags & 0x3L) != 0) {
      titleText.setText(update != null ? update.getTitle() : null);
      bodyText.setText(update != null ? update.getBody() : null);
    }
  }
}
