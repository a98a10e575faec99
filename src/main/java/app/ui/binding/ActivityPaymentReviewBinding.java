/*
 * Binds the payment review layout to a PaymentReviewState in the inherited viewModel field and
 * writes form input back into that state. The constructor wires the inputs once. The two text
 * fields use Inverse watchers and termsBox uses a checked-change lambda; each reads the current
 * viewModel when it fires and then announces BR.canSubmit. bindViewModel, or setVariable with
 * BR.viewModel, swaps the observed state and sets bit 0x1; onFieldChange sets it only for BR._all.
 * executeBindings clears the flags and writes nothing to the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.payment.PaymentReviewState;
import com.draratix.mobile.BR;
import com.draratix.mobile.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The payment review (layout activity_payment_review).
 */
public class ActivityPaymentReviewBinding extends EditFormBinding {


  /** The terms agreement that the review's submit waits for (its state's "loading"). */
  public final CheckBox termsBox;

  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public ActivityPaymentReviewBinding(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root at 0, the six EditFormBinding views at 1 to 6, and termsBox at 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
  }

  private ActivityPaymentReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[1], (ImageView) bindings[2], (TextInputEditText) bindings[3], (TextInputEditText) bindings[4], (RelativeLayout) bindings[5], (TextView) bindings[6]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleView.setTag(null);
    this.iconView.setTag(null);
    this.startInput.setTag(null);
    this.endInput.setTag(null);
    this.containerLayout.setTag(null);
    this.subtitleView.setTag(null);
    // Assigned after super because termsBox is declared in this class, not in the superclass.
    this.termsBox = (CheckBox) bindings[7];
    this.termsBox.setTag(null);
    // Two-way: the e-mail and phone typed and the terms ticked go into the review's state, which
    // re-validates on canSubmit (922).
    this.startInput.addTextChangedListener(new Inverse(0));
    this.endInput.addTextChangedListener(new Inverse(1));
    // Ticking writes loading = true and unticking writes false; with no state bound, the change is
    // lost.
    this.termsBox.setOnCheckedChangeListener((box, checked) -> {
      if (viewModel != null) {
        viewModel.loading = checked;
        viewModel.notifyPropertyChanged(BR.canSubmit);
      }
    });
    setRootTag(root);
    // The listeners are live before this first rebind is requested, so input reaches any state
    // bound in the meantime.
    invalidateAll();
  }

  public static ActivityPaymentReviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPaymentReviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_payment_review, parent, attachToParent);
  }

  public static ActivityPaymentReviewBinding bind(View view) {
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
      // Routed through bindViewModel, the setter the superclass declares.
      bindViewModel((PaymentReviewState) variable);
      return true;
    }
    return false;
  }

  @Override
  public void bindViewModel(PaymentReviewState viewModel) {
    // Moves the slot-0 listener to the new state; a null state only detaches it.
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
        // The listeners announce BR.canSubmit, not BR._all, so their notices fail this check and
        // schedule no rebind here.
        if (fieldId == BR._all) {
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
      // Copy and clear under the lock; this pass has nothing else to do.
      this.dirtyFlags = 0;
    }
    PaymentReviewState viewModel = this.viewModel;
  }

  /** Writes the e-mail (0) or phone (1) field back into the state. */
  private final class Inverse implements TextWatcher {
    /**
     * 0 writes secondaryEmail; any other value writes secondaryNumber. The constructor passes only
     * 0 and 1.
     */
    private final int field;

    Inverse(int field) {
      this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
      // Text typed while no state is bound is not stored and is not replayed later.
      if (viewModel == null) {
        return;
      }
      if (field == 0) {
        viewModel.secondaryEmail = text.toString();
      } else {
        // For example, typing 555 into the second field leaves secondaryNumber as "555".
        viewModel.secondaryNumber = text.toString();
      }
      // Sent after every edit, even when the text matches what was stored before.
      viewModel.notifyPropertyChanged(BR.canSubmit);
    }
  }
}
