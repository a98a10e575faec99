/*
 * Gives code typed access to the modal's root, body text, button and content frame, with no
 * variables to bind. The id table places the title, action, content and three app-bar views into a
 * seven-slot array, and the private constructor keeps three of them. The root's binding tag is
 * cleared before the binding is attached to the root. invalidateAll sets the full-rebind bit, and
 * executeBindings only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.container.DraratixCollapsingToolbarLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The modal screen (layout activity_modal): a collapsing title over the modal content and its button.
 */
public class ActivityModalBinding extends ViewDataBinding {

  /**
   * Fills slots 1 to 6; slot 0 is the coordinator root, so mapBindings needs seven slots. The app
   * bar and toolbar views at slots 4 to 6 are found but not kept.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.modal_title, 1);
    viewsWithIds.put(R.id.modal_action, 2);
    viewsWithIds.put(R.id.modal_content, 3);
    viewsWithIds.put(R.id.modal_app_bar, 4);
    viewsWithIds.put(R.id.modal_collapsing_toolbar, 5);
    viewsWithIds.put(R.id.modal_toolbar, 6);
  }

  public final TextView modalBodyTextView;
  public final Button modalButton;
  public final FrameLayout modalContainer;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public ActivityModalBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewsWithIds));
  }

  private ActivityModalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observed fields, because setVariable accepts no variable.
    super(bindingComponent, root, 0);
    // Field names follow slots, not ids: the body text comes from the title id and the button from
    // the action id.
    this.modalBodyTextView = (TextView) bindings[1];
    this.modalButton = (Button) bindings[2];
    this.modalContainer = (FrameLayout) bindings[3];
    ((CoordinatorLayout) bindings[0]).setTag(null);
    // Ties this binding to the root, so bind and DataBindingUtil lookups on that view return this
    // instance.
    setRootTag(root);
    invalidateAll();
  }

  public static ActivityModalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityModalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_modal, parent, attachToParent);
  }

  public static ActivityModalBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the full-rebind bit here because no variable bit comes before it.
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
    return false;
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
  }
}
