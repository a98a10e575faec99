/*
 * Connects the maintenance layout to a view model whose reply message can replace the layout's
 * default message text. The title at slot 1 is found by binding tag and the other views through
 * the id table, and the private constructor keeps six views as fields. Setting the view model
 * registers it as observed field 0. Its notices for the whole object, or for one other field id,
 * set the variable bit. executeBindings then copies and clears the flags, and it writes the reply
 * message only when a bind is due and the message is non-empty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.contact.MaintenanceViewModel;
import com.draratix.mobile.BR;
import com.draratix.mobile.R;

/**
 * The maintenance screen (layout activity_maintenance): the maintenance message with the details and
 * the recalls, and the actions to retry or to call.
 */
public class ActivityMaintenanceBinding extends ViewDataBinding {

  /**
   * Slots 2 and 6 hold container views that are found but not kept. Slots 3 to 8 fill the text and
   * button fields, so the array holds nine slots, 0 to 8.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.maintenance_content, 2);
    viewsWithIds.put(R.id.maintenance_subtitle, 3);
    viewsWithIds.put(R.id.maintenance_message, 4);
    viewsWithIds.put(R.id.maintenance_detail, 5);
    viewsWithIds.put(R.id.maintenance_button_frame, 6);
    viewsWithIds.put(R.id.maintenance_retry, 7);
    viewsWithIds.put(R.id.maintenance_call, 8);
  }

  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView recallsText;
  public final TextView detailsText;
  public final Button primaryAction;
  public final Button secondaryAction;
  public MaintenanceViewModel viewModel;

  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public ActivityMaintenanceBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewsWithIds));
  }

  private ActivityMaintenanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.titleText = (TextView) bindings[1];
    this.subtitleText = (TextView) bindings[3];
    this.recallsText = (TextView) bindings[4];
    this.detailsText = (TextView) bindings[5];
    this.primaryAction = (Button) bindings[7];
    this.secondaryAction = (Button) bindings[8];
    ((RelativeLayout) bindings[0]).setTag(null);
    // The title is the only child found by its binding tag, so it is the only child whose tag is
    // cleared.
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static ActivityMaintenanceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMaintenanceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_maintenance, parent, attachToParent);
  }

  public static ActivityMaintenanceBinding bind(View view) {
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
      setViewModel((MaintenanceViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(MaintenanceViewModel viewModel) {
    // Registration comes first and moves the listener from any previous view model to this one.
    // With a null view model, nothing is observed and executeBindings falls back to an empty
    // message.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      synchronized (this) {
        // Any other field id returns false, so that change neither dirties the binding nor
        // schedules a rebind.
        if (fieldId == BR._all || fieldId == 510) {
          dirtyFlags |= 0x1L;
          return true;
        }
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MaintenanceViewModel viewModel = this.viewModel;
    // The reply's own message, where it gives one, in place of the layout's general text.
    String message = viewModel != null && viewModel.response != null ? viewModel.response.message : "";
    // 0x3 covers the variable bit 0x1 and the full-rebind bit 0x2. After invalidateAll the flags
    // are 0x2, and 0x2 & 0x3 is 0x2, so a non-empty message is written. An empty message leaves
    // the layout's own text in place.
    if ((dirtyFlags & 0x3L) != 0 && !message.isEmpty()) {
      this.recallsText.setText(message);
    }
  }
}
