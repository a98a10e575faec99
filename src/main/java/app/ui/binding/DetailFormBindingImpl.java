/*
 * Binds a LookupViewModel and a name string to a detail form. A label is built from the name, and
 * an input shows the model's otpCode. An edit button and a validation text are shown together, and
 * a subtext is enabled by the timedOut flag. Setters and model callbacks set bits in mDirtyFlags
 * and request a rebind; executeBindings later reads only what the set bits call for. Text typed in
 * the input is written back through nameListener.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import app.feature.ViewUtils;
import forgotusername.LookupViewModel;

public final class DetailFormBindingImpl extends DetailFormBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 6 and 7 are filled by looking up these ids, not by tag.
    sViewsWithIds.put(2131363168, 6);
    sViewsWithIds.put(2131363183, 7);
  }

  // Copies the typed text back into the model
  public final InverseBindingListener nameListener = new InverseBindingListener() {
    @Override
    public final void onChange() {
      DetailFormBinding binding = DetailFormBindingImpl.this;
      String text = TextViewBindingAdapter.getTextString(binding.firstInput);
      LookupViewModel model = binding.mModel;
      if (model != null) {
        model.otpCode = text;
        // 895 is the id that Model() maps to bit 0x4, which rewrites firstInput from otpCode. 145
        // matches no branch there.
        model.notifyPropertyChanged(145);
        model.notifyPropertyChanged(895);
      }
    }
  };

  /**
   * All bits are set until the constructor's invalidateAll replaces them with 0x20.
   */
  public long mDirtyFlags = -1L;

  public DetailFormBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 8 slots: 0 to 5 come from tagged views, and 6 and 7 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private DetailFormBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (TextView) bindings[1]
        , (ImageView) bindings[4]
        , (TextInputEditText) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        );
    this.detailNameText.setTag(null);
    this.editButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.firstInput.setTag(null);
    this.subtext.setTag(null);
    this.validation.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x20 is in every mask in executeBindings, so the first pass sets all views and attaches
        // nameListener.
        mDirtyFlags = 0x20L;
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
    // Only ids 997 and 651 are accepted. Any other id returns false and leaves the binding
    // untouched.
    if (997 == variableId) {
      setModel((LookupViewModel) variable);
    } else if (651 == variableId) {
      setName((String) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public final void setModel(LookupViewModel Model) {
    // Slot 0 observes the new model. The name string is not observable, so setName registers
    // nothing.
    updateRegistration(0, Model);
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(997);
    requestRebind();
  }
  @Override
  public final void setName(String Name) {
    this.mName = Name;
    synchronized(this) {
      // Bit 0x2 feeds only the label mask 0x22, so a new name rebuilds detailNameText alone.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(651);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return Model((LookupViewModel) object, fieldId);
    }
    return false;
  }
  // Marks the bindings that depend on the changed model property as dirty
  private boolean Model(LookupViewModel Model, int fieldId) {
    // Id 0, the whole-object change, sets 0x1. 895 sets 0x4 for the otp text, 457 sets 0x8 for the
    // subtext's enabled state, and 692 sets 0x10 for the button and validation visibility.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 895) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 457) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 692) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String name = mName;
    LookupViewModel model = mModel;
    String modelOtp = null;
    boolean modelErrorVisible = false;
    boolean modelTimedOut = false;
    String detailNameLabel = null;

    if ((dirtyFlags & 0x22L) != 0) {
        // The label is a string resource with name as its format argument. It needs no model, so
        // it is set even when mModel is null.
        detailNameLabel = detailNameText.getResources().getString(2132018553, name);
    }
    if ((dirtyFlags & 0x31L) != 0) {
        if (model != null) {
            // resendEnabled drives both the edit button and the validation text, so they are shown
            // or hidden together. A null model hides both.
            modelErrorVisible = model.resendEnabled;
        }
    }
    if ((dirtyFlags & 0x25L) != 0) {
        if (model != null) {
            modelOtp = model.otpCode;
        }
    }
    if ((dirtyFlags & 0x29L) != 0) {
        if (model != null) {
            // Example: a change with id 457 sets 0x8, and 0x8 & 0x29 is nonzero, so only subtext's
            // enabled state is refreshed. With a null model the subtext is disabled.
            modelTimedOut = model.timedOut;
        }
    }
    if ((dirtyFlags & 0x22L) != 0) {
      TextViewBindingAdapter.setText(detailNameText, detailNameLabel);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      ViewUtils.setVisible(this.editButton, modelErrorVisible);
      ViewUtils.setVisible(this.validation, modelErrorVisible);
    }
    if ((dirtyFlags & 0x25L) != 0) {
      TextViewBindingAdapter.setText(this.firstInput, modelOtp);
    }
    if ((dirtyFlags & 0x20L) != 0) {
      // The watcher is attached only on the 0x20 pass from invalidateAll, never on ordinary model
      // or name changes.
      TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, nameListener);
    }
    if ((dirtyFlags & 0x29L) != 0) {
      this.subtext.setEnabled(modelTimedOut);
    }
  }
}
