/*
 * Shows one security question's text in a list row by binding a single QuestionItem variable.
 * setVariable sends the item id to setItem, which stores the item, sets the item bit and asks for
 * a rebind. executeBindings then copies the item's text into the TextView. The item is not
 * registered as an observable, so onFieldChange never fires. Edits to the item after it is set
 * appear only after another setItem or invalidateAll.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.registration.QuestionItem;
import com.draratix.mobile.BR;
import com.draratix.mobile.R;

/**
 * A security question of the question list (layout layout_security_question_list_item).
 */
public class LayoutSecurityQuestionListItemBinding extends ViewDataBinding {

  public final TextView questionText;
  public QuestionItem item;

  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public LayoutSecurityQuestionListItemBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root at 0 and the question text at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private LayoutSecurityQuestionListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.questionText = (TextView) bindings[1];
    ((LinearLayout) bindings[0]).setTag(null);
    this.questionText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static LayoutSecurityQuestionListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutSecurityQuestionListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_security_question_list_item, parent, attachToParent);
  }

  public static LayoutSecurityQuestionListItemBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-rebind bit; 0x1 is kept for the item, so a full rebind also rewrites the
      // text.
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
    // Only the item variable is accepted; any other id returns false so the caller knows this
    // layout has no such variable.
    if (BR.item == variableId) {
      setItem((QuestionItem) variable);
      return true;
    }
    return false;
  }

  public void setItem(QuestionItem item) {
    this.item = item;
    synchronized (this) {
      // Sets the item bit and leaves the other pending bits alone, so a full rebind that is
      // already queued still happens.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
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
    QuestionItem item = this.item;
    // The 0x3 mask covers both the item bit and the full-rebind bit. For example, right after
    // construction the flags are 0x2, so the text is written even before any item is set.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null item clears the text instead of keeping the previous row's question.
      TextViewBindingAdapter.setText(this.questionText, item != null ? item.text : null);
    }
  }
}
