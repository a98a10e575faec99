package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.news.UpdateItemInfo;

import com.draratix.mobile.R;

import model.OpcoUpdate;

/**
 * One important update (layout activity_update): its title and its message.
 */
public class ActivityUpdateBinding extends ViewDataBinding {

  public final TextView titleText;
  public final TextView bodyText;

  public UpdateItemInfo mViewModel;

  /** 0x1: the view model, 0x2: a full rebind. */
  public long dirtyFlags = -1L;

  public ActivityUpdateBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ActivityUpdateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.titleText = (TextView) bindings[1];
    this.bodyText = (TextView) bindings[2];
    ((LinearLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    this.bodyText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static ActivityUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_update, parent, attachToParent);
  }

  public static ActivityUpdateBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  public void setViewModel(UpdateItemInfo viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    requestRebind();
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
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
    // An update missing from the intent leaves both texts empty.
    OpcoUpdate update = mViewModel != null ? mViewModel.getMUpdate() : null;
    titleText.setText(update != null ? update.getTitle() : null);
    bodyText.setText(update != null ? update.getBody() : null);
  }
}
