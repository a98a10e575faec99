/*
 * Shows a prepaid card offer from a PrepaidState: a container's visibility, plus a title, a
 * subtitle and an action button whose text and click behaviour depend on the state's cachedLimit.
 * Setting the state, or a change report, ORs bits into dirtyFlags. executeBindings snapshots and
 * clears those bits, then recomputes and applies only the values whose masks match. Bit 0x1 stands
 * for the state itself, 0x10 for a full rebind, 0x2 for visibility and 0x4 for the three texts.
 * One PrepaidClickListener is reused across passes and repointed at the current state whenever one
 * is present.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.feature.AppUtils;
import app.feature.ViewUtils;
import app.home.HomeCardTypes;
import app.account2.PrepaidState;

public final class PrepaidOptionBinding extends PrepaidOptionBase {

  public PrepaidOptionBinding(DataBindingComponent component, View root) {
    // Five slots with no id table: 0 is the FrameLayout root, 1 the container, 2 and 3 the title
    // and subtitle, and 4 the action button handed to the base class.
    this(component, root, mapBindings(component, root, 5, null, null));
  }

  private PrepaidOptionBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, (Button)bindings[4]);
    final FrameLayout rootView = (FrameLayout)bindings[0];
    rootView.setTag(null);
    final LinearLayout container = (LinearLayout)bindings[1];
    this.container = container;
    this.container.setTag(null);
    final TextView titleText = (TextView)bindings[2];
    this.titleText = titleText;
    this.titleText.setTag(null);
    final TextView subtitleText = (TextView)bindings[3];
    this.subtitleText = subtitleText;
    this.subtitleText.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public PrepaidClickListener clickHandler;

  /**
   * Starts at -1, but the constructor's invalidateAll replaces it with the full-rebind bit 0x10.
   */
  public long dirtyFlags = -1;

  public final LinearLayout container;

  public final TextView titleText;

  public final TextView subtitleText;

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PrepaidState viewModel = this.viewModel;

    PrepaidClickListener clickHandler = null;

    String title = null;

    String subtitle;

    String button;

    boolean visible;

    if ((dirtyFlags & 0x1fL) != 0) {
      long textFlags = dirtyFlags & 0x15L;
      // A cachedLimit of 0 counts as enrolled and picks the first set of string ids. Any other
      // limit, or a null state, picks the second set, so texts are still filled without a state.
      if (textFlags != 0) {
        boolean isEnrolled = viewModel != null && viewModel.cachedLimit == 0;
        if (textFlags != 0) {
          dirtyFlags |= isEnrolled ? 1344L : 672L;
        }
        title = titleText.getResources().getString(isEnrolled ? 2132017804 : 2132017808);
        subtitle = subtitleText.getResources().getString(isEnrolled ? 2132017803 : 2132017807);
        Resources resources;
        int buttonId;
        if (isEnrolled) {
          resources = actionButton.getResources();
          buttonId = 2132017802;
        } else {
          resources = actionButton.getResources();
          buttonId = 2132017806;
        }
        button = resources.getString(buttonId);
      } else {
        button = null;
        title = null;
        subtitle = null;
      }
      // The listener is created once and then only has its item replaced, so the button keeps the
      // same listener object between passes.
      if ((dirtyFlags & 0x11L) != 0 && viewModel != null) {
        clickHandler = this.clickHandler;
        if (clickHandler == null) {
          clickHandler = new PrepaidClickListener();
          this.clickHandler = clickHandler;
        }
        clickHandler.item = viewModel;
      }
      // Visible only for cachedLimit 1 or 0; for example, a limit of 2 hides the container, and so
      // does a null state.
      if ((dirtyFlags & 0x13L) != 0 && viewModel != null) {
        int limit = viewModel.cachedLimit;
        visible = limit == 1 || limit == 0;
      } else {
        visible = false;
      }
    }
    else {
      clickHandler = null;
      button = null;
      subtitle = null;
      visible = false;
    }
    if ((dirtyFlags & 0x13L) != 0) {
      ViewUtils.setVisible(this.container, visible);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, title);
      TextViewBindingAdapter.setText(this.subtitleText, subtitle);
      TextViewBindingAdapter.setText(this.actionButton, button);
    }
    // With a null state and this bit set, clickHandler stays null and the button's click listener
    // is removed.
    if ((dirtyFlags & 0x11L) != 0) {
      this.actionButton.setOnClickListener(clickHandler);
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((PrepaidState) object, fieldId);
    }
    return false;
  }
  /**
   * Maps property ids to bits: 0 to 0x1, 431 to visibility (0x2), 455 to the texts (0x4), and 909
   * to both (0x6). For example, a 909 report rewrites the container, both texts and the button
   * label, but not the listener.
   */
  private boolean onChangeViewModel(PrepaidState ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 909) {
      synchronized(this) {
          dirtyFlags |= 0x6L;
      }
      return true;
    }
    else if (fieldId == 431) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 455) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Only variable id 997 is accepted; any other id returns false and leaves the state untouched.
    if (variableId != 997) {
      return false;
    }
    PrepaidState ViewModel = (PrepaidState) variable;
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(997);
    requestRebind();
    return true;
  }

  /**
   * Forwards a click to the state's cardListener as a Prepaid card click and logs an event chosen
   * by cachedLimit at click time: 0 logs "PrePaidEnrolled" and any other value logs
   * "PrePaidPending". When the state has no cardListener, nothing happens, not even logging.
   */
  public static final class PrepaidClickListener implements View.OnClickListener {
    public PrepaidState item;

    @Override
    public final void onClick(View arg0) {
      PrepaidState state = this.item;
      HomeCardTypes.CardClickListener listener = state.cardListener;
      if (listener != null) {
        listener.onCardClick(HomeCardTypes.CardType.Prepaid, null);
        AppUtils.logEvent(state.cachedLimit == 0 ? "PrePaidEnrolled" : "PrePaidPending");
      }
    }
  }
}
