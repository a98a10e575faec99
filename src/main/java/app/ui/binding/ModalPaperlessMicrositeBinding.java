/*
 * Backs the paperless-billing modal, which has a picture, a title, a body text and an action
 * button but binds no variables. The static ID table lets mapBindings place views that have IDs
 * but no binding tags into fixed slots of a five-slot array. Only the body text and the button are
 * kept as fields. setVariable and onFieldChange reject every id, so the rebind cycle only clears
 * the full-rebind bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratix.mobile.R;

/**
 * The paperless billing explanation (layout modal_paperless_microsite).
 */
public class ModalPaperlessMicrositeBinding extends ViewDataBinding {

  /**
   * Maps view IDs to array slots for mapBindings: image to 1, title to 2, body to 3. The root's
   * slot 0 and the button's slot 4 come from their binding tags instead.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.paperless_microsite_image, 1);
    viewsWithIds.put(R.id.paperless_microsite_title, 2);
    viewsWithIds.put(R.id.paperless_microsite_body, 3);
  }

  public final TextView bodyText;
  public final Button actionButton;

  /** One bit per variable, then 0x1 for a full rebind. */
  public long dirtyFlags = -1L;

  public ModalPaperlessMicrositeBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root, the three views found by ID and the tagged button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewsWithIds));
  }

  private ModalPaperlessMicrositeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Slots 1 and 2 (image and title) are filled but not kept, so this binding gives no access to
    // them.
    this.bodyText = (TextView) bindings[3];
    this.actionButton = (Button) bindings[4];
    ((LinearLayout) bindings[0]).setTag(null);
    // Only the root and the button carried binding tags, so only those two are cleared; the views
    // found by ID keep their tags.
    this.actionButton.setTag(null);
    setRootTag(root);
    // Moves the flags from -1 to 0x1, so a rebind is pending until executeBindings clears it.
    invalidateAll();
  }

  public static ModalPaperlessMicrositeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ModalPaperlessMicrositeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.modal_paperless_microsite, parent, attachToParent);
  }

  public static ModalPaperlessMicrositeBinding bind(View view) {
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // No variables are bound, so zeroing the flags under the lock is all this pass does.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
