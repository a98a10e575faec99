/*
 * Shows a stop-service summary in four text views built from a ServiceLocatorViewModel: a date
 * line, a premise address, a request or confirmation detail, and a street note. Setting the model,
 * or a change report from it, ORs bits into dirtyFlags and requestRebind schedules a pass.
 * executeBindings snapshots and clears those bits, then recomputes and writes only the texts whose
 * mask intersects them. Each text's mask joins its own property bit with 0x1 for the model itself
 * and 0x20 for a full rebind, so a single property change rewrites a single view.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import model.Account;
import model.AccountDetails;
import model.AddressInfo;
import app.model.PremiseAddress;
import com.draratix.mobile.service.entity.ISUMConfirmationEntity;
import stopservice.ServiceLocatorViewModel;
import stopservice.StopServiceState;
import app.util.combine.DateFormats2;

import java.time.LocalDate;
import java.util.List;

public final class AppointmentSummaryBinding extends AppointmentSummaryBase {

  /**
   * Maps each listed view id to its slot in the 14-entry array that mapBindings fills; slots 1 to
   * 4 hold the four bound texts, whose tags the constructor clears.
   */
  public static final SparseIntArray viewIdIndex = new SparseIntArray();

  // One bit per changed property; 0x20 requests a full rebind.
  public long dirtyFlags = -1;

  static {
    viewIdIndex.put(2131362499, 5);
    viewIdIndex.put(2131363398, 6);
    viewIdIndex.put(2131363396, 7);
    viewIdIndex.put(2131362555, 8);
    viewIdIndex.put(2131363399, 9);
    viewIdIndex.put(2131363400, 10);
    viewIdIndex.put(2131363492, 11);
    viewIdIndex.put(2131363401, 12);
    viewIdIndex.put(2131363183, 13);
  }

  public AppointmentSummaryBinding(DataBindingComponent component, View root) {
    // Fills a 14-slot array from the root view, using viewIdIndex to place the views in slots 5 to
    // 13.
    this(component, root, mapBindings(component, root, 14, null, viewIdIndex));
  }

  private AppointmentSummaryBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot 10, one of the id-mapped views, goes to the base class; the four bound texts are taken
    // from slots 1 to 4 below.
    super(bindingComponent, root, (TextView)bindings[10]);
    final ConstraintLayout rootView = (ConstraintLayout)bindings[0];
    rootView.setTag(null);
    final TextView dateText = (TextView)bindings[1];
    this.dateText = dateText;
    this.dateText.setTag(null);
    final TextView addressText = (TextView)bindings[2];
    this.addressText = addressText;
    this.addressText.setTag(null);
    final TextView detailText0 = (TextView)bindings[3];
    this.detailText = detailText0;
    this.detailText.setTag(null);
    final TextView noteText = (TextView)bindings[4];
    this.noteText = noteText;
    this.noteText.setTag(null);
    setRootTag(root);
    // Runs last so the first pass writes every text only after all four fields are assigned.
    invalidateAll();
  }

  public final TextView addressText;

  public final TextView dateText;

  public final TextView detailText;

  public final TextView noteText;

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the bits under the lock means a change reported while this pass runs
    // sets fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ServiceLocatorViewModel model = this.viewModel;

    String date = null;

    String detail = null;

    String note = null;

    String address = null;

    // With a null model every value stays null, so any text whose bit is set is cleared.
    if ((dirtyFlags & 0x3fL) != 0) {
      // Date text is the selected stop date in DateFormats2's long date format, followed by a
      // fixed ", 8:00 a.m." suffix.
      if ((dirtyFlags & 0x23L) != 0 && model != null) {
        LocalDate stopDate = model.getViewModel().getSelectedStopDate();
        date = new StringBuilder()
            .append(stopDate != null ? stopDate.format(DateFormats2.INSTANCE.getLongDateFormat()) : null).append(", 8:00 a.m.").toString();
      }
      if ((dirtyFlags & 0x29L) != 0 && model != null) {
        StopServiceState state = model.getViewModel();
        AddressInfo request;
        // Uses the request's own address only when street and zip are non-empty and city and state
        // are non-null; for example street S, city C, state type X and zip Z give "S\nC X, Z",
        // with X written as the enum constant's name.
        if (state.getRequest().getStreet().length() > 0 && (request = state.getRequest()).getCity() != null
            && request.getState() != null && request.getZip().length() > 0) {
          StringBuilder builder = new StringBuilder().append(state.getRequest().getStreet()).append('\n')
              .append(state.getRequest().getCity()).append(' ');
          AddressInfo.AddressType addressType = state.getRequest().getState();
          detail = builder.append(addressType != null ? addressType.name() : null).append(", ")
              .append(state.getRequest().getZip()).toString();
        } else {
          // Otherwise an account whose details have isumEnabled set shows the confirmation
          // message; any other case, including no current account or no details, shows a profile
          // string looked up by id with no format arguments.
          Account account = model.getAccountService().getCurrentAccount();
          AccountDetails details;
          boolean isumEnabled;
          if (account != null && (details = account.details) != null) {
            isumEnabled = details.isumEnabled;
          } else {
            isumEnabled = false;
          }
          if (isumEnabled) {
            ISUMConfirmationEntity confirmation = state.getConfirmation();
            detail = String.valueOf(confirmation != null ? confirmation.getConfirmationMessage() : null);
          } else {
            detail = model.getProfileService().getString(2132018715, new Object[0]);
          }
        }
      }
      if ((dirtyFlags & 0x31L) != 0 && model != null) {
        note = model.getViewModel().getStreet();
        // A null street becomes an empty string, so the note view is emptied rather than set to
        // null.
        if (note == null) {
          note = "";
        }
      }
      if ((dirtyFlags & 0x25L) != 0 && model != null) {
        PremiseAddress viewModelSelectedDetail = model.getViewModel().getSelectedDetail();
        // Joins the premise lines with newlines and then adds city, state and zip; lines L1 and L2
        // with city C, state S and zip Z give "L1\nL2\nC S, Z".
        if (viewModelSelectedDetail != null) {
          List<String> viewModelSelectedDetailLines = viewModelSelectedDetail.lines;
          StringBuilder builder = new StringBuilder()
              .append(viewModelSelectedDetailLines != null
                  ? String.join("\n", viewModelSelectedDetailLines) : null)
              .append('\n');
          PremiseAddress.Detail cityDetail = viewModelSelectedDetail.detail;
          builder.append(cityDetail != null ? cityDetail.city : null).append(' ');
          PremiseAddress.Detail stateDetail = viewModelSelectedDetail.detail;
          builder.append(stateDetail != null ? stateDetail.state : null).append(", ");
          PremiseAddress.Detail zipDetail = viewModelSelectedDetail.detail;
          address = builder.append(zipDetail != null ? zipDetail.zipCode : null).toString();
        } else {
          address = "No address set";
        }
      }
    }
    // Each write uses the same mask as its computation above, so a view is never set from a value
    // that was skipped.
    if ((dirtyFlags & 0x23L) != 0) {
      TextViewBindingAdapter.setText(this.dateText, date);
    }
    if ((dirtyFlags & 0x25L) != 0) {
      TextViewBindingAdapter.setText(this.addressText, address);
    }
    if ((dirtyFlags & 0x29L) != 0) {
      TextViewBindingAdapter.setText(this.detailText, detail);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      TextViewBindingAdapter.setText(this.noteText, note);
    }
  }
  /**
   * Reports pending work while any bit, including the initial full-rebind bit, is still set.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Replaces rather than ORs the bits, because 0x20 alone already matches every mask in
   * executeBindings.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  /**
   * Local field 0 is the model registered by setViewModel; any other local id is ignored and
   * returns false.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((ServiceLocatorViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Maps each property id to its bit: 0 to 0x1, which every mask includes, 914 to the date, 913 to
   * the address, 505 to the detail and 17 to the note. For example, a 913 report sets 0x4, which
   * only the address mask 0x25 includes. Unknown ids return false, so no rebind follows.
   */
  private boolean onChangeViewModel(ServiceLocatorViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 914) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 913) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 505) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 17) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  /**
   * Moves the change listener from the old model to the new one before storing it, then sets 0x1
   * so all four texts are recomputed on the next pass, and announces property 997.
   */
  @Override
  public final void setViewModel(ServiceLocatorViewModel ViewModel) {
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(997);
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    setViewModel((ServiceLocatorViewModel) variable);
    return true;
  }
}
