/*
 * Binds the home profile form to a FilterState observed through setVariable or setModel. On each
 * rebind, four choice buttons show the picked row of a string array, and the square feet field
 * shows the saved value. SquareFeetListener writes edits back to the model. The two directions
 * guard each other with equality checks, so setting the field from the model does not write back a
 * changed value.
 */
package app.ui.binding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draratix.mobile.BR;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.container.DraratixButtonInputWrapper;
import com.draratix.mobile.ui.common.container.DraratixTextInputWrapper;
import com.google.android.material.textfield.TextInputEditText;
import homeprofile.FilterState;

/**
 * The home profile form (layout activity_home_profile): each choice button shows the answer picked, the square feet
 * field shows the saved value and writes what is typed back to the model (two-way text binding).
 */
public class ActivityHomeProfileBinding extends InputFormBinding {

  /** The answers shown inside the four choice buttons. */
  private final TextView homeTypeText;
  /**
   * Filled from the answers, not the model's raw values: rows of the string arrays picked by
   * executeBindings.
   */
  private final TextView heatTypeText;
  private final TextView numAdultsText;
  private final TextView numChildrenText;


  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public ActivityHomeProfileBinding(DataBindingComponent bindingComponent, View root) {
    // Eleven slots: the root at 0, the six form views at 1 to 6, and the four answer texts at 7 to
    // 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, null));
  }

  private ActivityHomeProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (DraratixButtonInputWrapper) bindings[1], (DraratixButtonInputWrapper) bindings[2], (DraratixButtonInputWrapper) bindings[3], (DraratixButtonInputWrapper) bindings[4], (TextInputEditText) bindings[5], (DraratixTextInputWrapper) bindings[6]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    this.thirdButton.setTag(null);
    this.fourthButton.setTag(null);
    this.inputField.setTag(null);
    this.textInput.setTag(null);
    this.homeTypeText = (TextView) bindings[7];
    this.heatTypeText = (TextView) bindings[8];
    this.numAdultsText = (TextView) bindings[9];
    this.numChildrenText = (TextView) bindings[10];
    for (int i = 7; i <= 10; i++) ((View) bindings[i]).setTag(null);
    // Added once, at construction, so it stays on the field for the life of this binding,
    // whichever model is set later.
    this.inputField.addTextChangedListener(new SquareFeetListener());
    setRootTag(root);
    invalidateAll();
  }

  /** The square feet typed go to the model; a field left empty clears them. */
  private final class SquareFeetListener implements TextWatcher {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override public void afterTextChanged(Editable s) {
      FilterState model = ActivityHomeProfileBinding.this.model;
      // With no model, edits are ignored.
      if (model == null) return;
      Integer typed;
      try {
        // An empty field means no value, so "" becomes null and clears the model's square feet;
        // "1200" becomes 1200.
        typed = s.length() == 0 ? null : Integer.valueOf(s.toString());
      } catch (NumberFormatException e) {
        // Text that is not a whole number, such as "12a" or a value beyond int range, leaves the
        // model unchanged.
        return;
      }
      // Writing only on a difference stops the setText in executeBindings from echoing the same
      // value back into the model.
      if (!java.util.Objects.equals(typed, model.getSquareFeet())) model.setSquareFeet(typed);
    }
  }

  public static ActivityHomeProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityHomeProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_home_profile, parent, attachToParent);
  }

  public static ActivityHomeProfileBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Full-rebind flag; executeBindings redraws everything regardless of which bit is set.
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
    // The variable here is the model, not a viewModel; any other id returns false.
    if (BR.model == variableId) {
      setModel((FilterState) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setModel(FilterState model) {
    updateRegistration(0, model);
    this.model = model;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      synchronized (this) {
        // Besides BR._all, the model's PROFILE_CHANGED notice also schedules a rebind.
        if (fieldId == BR._all || fieldId == FilterState.PROFILE_CHANGED) {
          dirtyFlags |= 0x1L;
          return true;
        }
      }
    }
    return false;
  }

  /** The row of the choice list [arrayId] that [index] picks; empty while nothing is picked. */
  private String item(int arrayId, Integer index) {
    // The array is read from resources on each call, so each pass looks up all four arrays again.
    String[] items = getRoot().getResources().getStringArray(arrayId);
    // Null, negative or past-the-end indexes give an empty answer; with a three-row array, index 3
    // shows "".
    return index == null || index < 0 || index >= items.length ? "" : items[index];
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    FilterState model = this.model;
    if (model == null) return;
    // The enum's ordinal picks the row, so the order of home_types has to match the order of the
    // enum constants.
    homeTypeText.setText(item(R.array.home_types, model.getMoveType() == null ? null : model.getMoveType().ordinal()));
    heatTypeText.setText(item(R.array.home_heat_type, model.getMoveStatus() == null ? null : model.getMoveStatus().ordinal()));
    // Adults are counted from one, so the row is one less: 1 adult shows row 0 and 3 adults row 2;
    // 0 adults gives -1, which shows "".
    numAdultsText.setText(item(R.array.num_adults_in_home, model.getNumAdults() == null ? null : model.getNumAdults() - 1));
    // Children are counted from zero, so the count is used as the row index directly.
    numChildrenText.setText(item(R.array.num_children_in_home, model.getNumChildren()));
    String squareFeet = model.getSquareFeet() == null ? "" : String.valueOf(model.getSquareFeet());
    // The field is set only when it differs, so a value the user has just typed is not written
    // over and the cursor stays where it is.
    if (!TextUtils.equals(inputField.getText(), squareFeet)) inputField.setText(squareFeet);
  }
}
