/*
 * Binds a DetailsViewModel to three text inputs, their three error wrappers and a container whose
 * visibility depends on the configured operating company, in both directions. Model property
 * callbacks arrive through onFieldChange, which sets bits in mDirtyFlags and calls requestRebind
 * to schedule executeBindings. That method snapshots the bits, reads only the model fields whose
 * bits are set and pushes them to the views. Typing flows back through the three
 * InverseBindingListener fields, which write into the model.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.draratix.mobile.ui.common.container.DraratixTextInputWrapper;
import com.google.android.material.textfield.TextInputEditText;

import app.di.AppConfig;
import app.feature.ViewUtils;
import app.registration.DetailsViewModel;
import app.settings.Opco;

public final class AddressFormBindingImpl extends AddressFormBinding {
  /**
   * Sends this layout id to binding slot 8, so mapBindings finds that view by id rather than by
   * tag.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131361850, 8);
  }

  // Each listener copies the typed text of one input back into the model
  public final InverseBindingListener mCallback1 = new InverseBindingListener() {
    @Override
    public final void onChange() {
      AddressFormBinding binding = AddressFormBindingImpl.this;
      String text = TextViewBindingAdapter.getTextString(binding.firstInput);
      DetailsViewModel model = binding.mModel;
      if (model != null) {
        model.firstField = text;
        // 17 is the id that Model() turns into dirty bit 0x8, the bit that drives firstInput's
        // setText. 145 matches no branch of Model(), so here it marks nothing.
        model.H(17);
        model.H(145);
      }
    }
  };
  public final InverseBindingListener mCallback2 = new InverseBindingListener() {
    @Override
    public final void onChange() {
      AddressFormBinding binding = AddressFormBindingImpl.this;
      String text = TextViewBindingAdapter.getTextString(binding.secondInput);
      DetailsViewModel model = binding.mModel;
      if (model != null) {
        model.second = text;
        // 668 is the id that Model() maps to bit 0x20, which drives secondInput's text.
        model.H(668);
        model.H(145);
      }
    }
  };
  public final InverseBindingListener mCallback3 = new InverseBindingListener() {
    @Override
    public final void onChange() {
      AddressFormBinding binding = AddressFormBindingImpl.this;
      String text = TextViewBindingAdapter.getTextString(binding.thirdInput);
      DetailsViewModel model = binding.mModel;
      if (model != null) {
        model.thirdField = text;
        // 720 is the id that Model() maps to bit 0x80, which drives thirdInput's text.
        model.H(720);
        model.H(145);
      }
    }
  };

  /**
   * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x100, the bit
   * that means rebind everything and attach the watchers.
   */
  public long mDirtyFlags = -1L;

  public final FrameLayout mboundView1;
  public final DraratixTextInputWrapper mboundView2;
  public final DraratixTextInputWrapper mboundView4;
  public final DraratixTextInputWrapper mboundView6;

  public AddressFormBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 9 is the slot count: slots 0 to 7 come from tagged views and slot 8 comes from
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  private AddressFormBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (TextInputEditText) bindings[3]
        , (TextInputEditText) bindings[5]
        , (TextInputEditText) bindings[7]
        );
    // The inflation tags were needed only by mapBindings to fill the slots, so each mapped view
    // has its tag cleared.
    this.firstInput.setTag(null);
    ((FrameLayout) bindings[0]).setTag(null);
    this.mboundView1 = (FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (DraratixTextInputWrapper) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (DraratixTextInputWrapper) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView6 = (DraratixTextInputWrapper) bindings[6];
    this.mboundView6.setTag(null);
    this.secondInput.setTag(null);
    this.thirdInput.setTag(null);
    setRootTag(root);
    // Schedules the first full bind, which also attaches the three text watchers.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x100 sits outside every property bit and is included in each mask in executeBindings,
        // so one call refreshes every view.
        mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    // Every variableId is taken as the model, and the value is cast without checking the id.
    // Registering slot 0 moves observation to this model. Bit 0x1 is in every mask except the
    // watcher one, so all model-driven views refresh.
    DetailsViewModel Model = (DetailsViewModel) variable;
    updateRegistration(0, Model);
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(997);
    requestRebind();
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return Model((DetailsViewModel) object, fieldId);
    }
    return false;
  }
  // Marks the bindings that depend on the changed model property as dirty
  private boolean Model(DetailsViewModel Model, int fieldId) {
    // Id 0 is the whole-object change notification, so it is handled like a new model and dirties
    // every model-driven view.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 419) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 18) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 17) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 669) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 668) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 721) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 720) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    // Unknown ids return false, so no rebind is requested.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a change that lands while views are
      // being set raises fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String modelFirstField = null;
    DetailsViewModel model = mModel;
    String modelSecond = null;
    boolean showSecond = false;
    String modelThirdField = null;

    // Example: thirdField changes with id 720, Model() sets 0x80, and 0x80 & 0x181 is nonzero, so
    // only this read and thirdInput's setText run. With a null model every text stays null.
    if ((dirtyFlags & 0x181L) != 0) {
        if (model != null) {
            modelThirdField = model.thirdField;
        }
    }
    if ((dirtyFlags & 0x109L) != 0) {
        if (model != null) {
            modelFirstField = model.firstField;
        }
    }
    if ((dirtyFlags & 0x103L) != 0) {
        // opco is read only here, so a changed AppConfig.flavor shows only after id 419, a new model
        // or r; with a null model showSecond stays false and mboundView1 is hidden.
        if (model != null) {
            // The second field is shown only for these operating companies
            Opco opco = AppConfig.flavor;
            showSecond = opco == Opco.PECO || opco == Opco.COMED;
        }
    }
    if ((dirtyFlags & 0x121L) != 0) {
        if (model != null) {
            modelSecond = model.second;
        }
    }
    if ((dirtyFlags & 0x109L) != 0) {
      TextViewBindingAdapter.setText(this.firstInput, modelFirstField);
    }
    if ((dirtyFlags & 0x100L) != 0) {
      // The watchers are attached only on the 0x100 pass from invalidateAll, never on ordinary
      // model changes.
      TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, mCallback1);
      TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, mCallback2);
      TextViewBindingAdapter.setTextWatcher(this.thirdInput, null, null, null, mCallback3);
    }
    if ((dirtyFlags & 0x103L) != 0) {
      ViewUtils.setVisible(this.mboundView1, showSecond);
    }
    if ((dirtyFlags & 0x105L) != 0) {
      // The errors are never read from the model. Any pass carrying bit 0x4 (id 18), a new model
      // or invalidateAll simply clears the error on mboundView2.
      this.mboundView2.setErrorEnabled(false);
      this.mboundView2.setError(null);
    }
    if ((dirtyFlags & 0x111L) != 0) {
      // The same clearing applies to mboundView4, keyed by id 669 through bit 0x10.
      this.mboundView4.setErrorEnabled(false);
      this.mboundView4.setError(null);
    }
    if ((dirtyFlags & 0x141L) != 0) {
      // The same clearing applies to mboundView6, keyed by id 721 through bit 0x40.
      this.mboundView6.setErrorEnabled(false);
      this.mboundView6.setError(null);
    }
    if ((dirtyFlags & 0x121L) != 0) {
      TextViewBindingAdapter.setText(this.secondInput, modelSecond);
    }
    if ((dirtyFlags & 0x181L) != 0) {
      TextViewBindingAdapter.setText(this.thirdInput, modelThirdField);
    }
  }
}
