/*
 * Binds the new payment layout to a PaymentPresenter in the inherited viewModel field;
 * FormScreenBinding holds its 41 views. Every change the presenter reports sets bit 0x1, and
 * invalidateAll sets 0x2. When either bit is set, executeBindings writes the amount, the formatted
 * payment date and the selected wallet item's label. On a full pass it also attaches two text
 * watchers. These push typed text back into the presenter and announce field 922. The dirty flags
 * are read and cleared under the object lock before any view is touched.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.draratix.mobile.BR;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.control.AnimatedImageView;
import com.google.android.material.textfield.TextInputEditText;
import app.payment.PaymentPresenter;
import app.util.combine.DateFormats;

/**
 * The new payment form (layout activity_payment_new).
 */
public class ActivityPaymentNewBinding extends FormScreenBinding {


  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public ActivityPaymentNewBinding(DataBindingComponent bindingComponent, View root) {
    // 42 slots: the root ConstraintLayout at 0, then, from 1 to 41, the views passed to the
    // superclass in that order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 42, null, null));
  }

  private ActivityPaymentNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view class at that binding index in the layout; a mismatch throws
    // ClassCastException here.
    super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (LinearLayout) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (View) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (AppCompatCheckBox) bindings[13], (View) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17], (ImageView) bindings[18], (TextView) bindings[19], (LottieAnimationView) bindings[20], (TextView) bindings[21], (FrameLayout) bindings[22], (TextView) bindings[23], (TextView) bindings[24], (ImageView) bindings[25], (ImageView) bindings[26], (ImageView) bindings[27], (TextView) bindings[28], (TextView) bindings[29], (ImageView) bindings[30], (AnimatedImageView) bindings[31], (AnimatedImageView) bindings[32], (TextView) bindings[33], (TextView) bindings[34], (TextInputEditText) bindings[35], (TextInputEditText) bindings[36], (TextView) bindings[37], (TextView) bindings[38], (ConstraintLayout) bindings[39], (Button) bindings[40], (Toolbar) bindings[41]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Each view's binding tag is cleared once mapBindings has located it.
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.descriptionText.setTag(null);
    this.captionText.setTag(null);
    this.detailsLayout.setTag(null);
    this.rightText.setTag(null);
    this.leftText.setTag(null);
    this.divider.setTag(null);
    this.labelText.setTag(null);
    this.hintText.setTag(null);
    this.ageText.setTag(null);
    this.primaryText.setTag(null);
    this.checkBox.setTag(null);
    this.separator.setTag(null);
    this.priceText.setTag(null);
    this.amountText.setTag(null);
    this.balanceText.setTag(null);
    this.iconView.setTag(null);
    this.badgeText.setTag(null);
    this.animationView.setTag(null);
    this.counterText.setTag(null);
    this.progressContainer.setTag(null);
    this.errorText.setTag(null);
    this.helperText.setTag(null);
    this.startIcon.setTag(null);
    this.endIcon.setTag(null);
    this.arrowIcon.setTag(null);
    this.trailingText.setTag(null);
    this.footerText.setTag(null);
    this.checkIcon.setTag(null);
    this.leftAnimation.setTag(null);
    this.rightAnimation.setTag(null);
    this.auxText.setTag(null);
    this.extraText.setTag(null);
    this.emailInput.setTag(null);
    this.passwordInput.setTag(null);
    this.footnoteText.setTag(null);
    this.linkText.setTag(null);
    this.rootLayout.setTag(null);
    this.submitButton.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    // Starting with the full-rebind bit makes the first pass attach the text watchers as well as
    // write values.
    invalidateAll();
  }

  public static ActivityPaymentNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPaymentNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_payment_new, parent, attachToParent);
  }

  public static ActivityPaymentNewBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites pending variable bits, because bit 0x2 alone makes executeBindings do both
      // parts.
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
      setViewModel((PaymentPresenter) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(PaymentPresenter viewModel) {
    // Detaches from any previous presenter and listens to this one in slot 0; null only detaches.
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
    // Any change the presenter tells (the amount 625, the date and method 922, ...) redraws the values it shows.
    if (localFieldId == 0) {
      // Unlike the checks in the other bindings here, any field id counts, not only BR._all, so
      // single-property notices from the presenter also redraw.
      synchronized (this) {
        dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Copy and clear in one locked step, so a change flagged during the pass survives to the
      // next one.
      this.dirtyFlags = 0;
    }
    PaymentPresenter viewModel = this.viewModel;
    // The amount, the day (MM/dd/yyyy) and the method the payment is made with.
    if ((dirtyFlags & 0x3L) != 0L && viewModel != null) {
      // Runs on bit 0x1 or 0x2. After invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2; after
      // setViewModel alone they are 0x1. With no presenter, none of the three views is written.
      TextViewBindingAdapter.setText(amountText, viewModel.getAmountText());
      // A null date gives null text; otherwise the pattern prints month, day and four-digit year,
      // with month and day zero-padded to two digits.
      TextViewBindingAdapter.setText(trailingText, viewModel.getPaymentDate() == null ? null : DateFormats.INSTANCE.create("MM/dd/yyyy").format(viewModel.getPaymentDate()));
      // With no selected wallet item, the label text is null.
      TextViewBindingAdapter.setText(primaryText, viewModel.getSelectedWalletItem() == null ? null : viewModel.getSelectedWalletItem().getLabel());
    }
    // Two-way: the e-mail and the phone number typed for the confirmation go to the presenter, whose
    // button state is then worked out again (922). Attached on a full rebind; each reads the current presenter.
    if ((dirtyFlags & 0x2L) != 0L) {
      // The fifth argument is the listener run on each text change. If no presenter is bound when
      // it fires, the typed e-mail is dropped.
      TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, () -> { if (this.viewModel != null) { this.viewModel.setEmail(emailInput.getText().toString()); this.viewModel.notifyPropertyChanged(922); } });
      // passwordInput feeds setPhoneNumber. After either write, field 922 is announced on the
      // presenter itself.
      TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, () -> { if (this.viewModel != null) { this.viewModel.setPhoneNumber(passwordInput.getText().toString()); this.viewModel.notifyPropertyChanged(922); } });
    }
  }
}
