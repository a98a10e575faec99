/*
 * Binds the home tab to a HomePresenter set as its viewModel. It owns two included card bindings,
 * the bill card and a template card used as the AutoPay card, inside a LinearLayout at slot 3. Bit
 * 0x1 marks the view model and 0x2 a full rebind. A full pass fills the fixed card texts. Any pass
 * with either bit sets the bill card's amount and due date when the presenter has account details
 * with billing info. Then both cards run their own bindings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.HomePresenter;
import com.draratix.mobile.BR;
import com.draratix.mobile.R;

/**
 * The home tab (layout fragment_home): the bill and AutoPay cards, the pay and outage buttons and the
 * other cards, pulled to refresh.
 */
public class FragmentHomeBinding extends ViewDataBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);

  static {
    // The LinearLayout at slot 3 includes home_card_billing and home_card_template, and their
    // bindings land in slots 4 and 5.
    sIncludes.setIncludes(3, new String[] {"home_card_billing", "home_card_template"}, new int[] {4, 5}, new int[] {R.layout.home_card_billing, R.layout.home_card_template});
  }

  public final SwipeRefreshLayout swipeRefresh;
  public final NestedScrollView scrollView;
  public final HomeCardBillingBinding billCard;
  public final HomeCardTemplateBinding autoPayCard;
  public final Button payButton;
  public final Button outageButton;
  public final RecyclerView recyclerView;
  /**
   * Public, but writing it directly skips the registration and dirty bit that setViewModel
   * applies.
   */
  public HomePresenter viewModel;

  /** One bit per variable, then 0x2 for a full rebind. */
  public long dirtyFlags = -1L;

  public FragmentHomeBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, null));
  }

  private FragmentHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 gives one observable slot, the one setViewModel registers at index
    // 0.
    super(bindingComponent, root, 1);
    this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
    this.scrollView = (NestedScrollView) bindings[2];
    this.billCard = (HomeCardBillingBinding) bindings[4];
    this.autoPayCard = (HomeCardTemplateBinding) bindings[5];
    this.payButton = (Button) bindings[6];
    this.outageButton = (Button) bindings[7];
    this.recyclerView = (RecyclerView) bindings[8];
    ((FrameLayout) bindings[0]).setTag(null);
    this.swipeRefresh.setTag(null);
    this.scrollView.setTag(null);
    ((LinearLayout) bindings[3]).setTag(null);
    this.payButton.setTag(null);
    this.outageButton.setTag(null);
    this.recyclerView.setTag(null);
    setContainedBinding(this.billCard);
    setContainedBinding(this.autoPayCard);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_home, parent, attachToParent);
  }

  public static FragmentHomeBinding bind(View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    // Both cards are invalidated too, so a full rebind reaches the included layouts.
    billCard.invalidateAll();
    autoPayCard.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (billCard.hasPendingBindings()) {
      return true;
    }
    if (autoPayCard.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((HomePresenter) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(HomePresenter viewModel) {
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
        // Besides a change to all properties, field id 212 also marks the view model dirty; any
        // other property id is ignored.
        if (fieldId == BR._all || fieldId == 212) {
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
    HomePresenter viewModel = this.viewModel;
    // The bill card: the selected account's amount due and due date, once its details are loaded.
    model.AccountDetails details = viewModel != null ? viewModel.accountDetails : null;
    // The bill card's button opens the bill; the AutoPay card tells what AutoPay does and opens it.
    if ((dirtyFlags & 0x2L) != 0) {
      // These fixed texts are set only when 0x2 is present, so after setViewModel alone (flags
      // 0x1) this block is skipped.
      billCard.actionButton.setText(R.string.view_bill_pdf);
      autoPayCard.titleText.setText(R.string.auto_pay_title);
      autoPayCard.messageText.setText(R.string.auto_pay_info_message);
      autoPayCard.actionButton.setText(R.string.auto_pay_title);
    }
    // 0x3 matches either bit, so flags 0x1, 0x2 or 0x3 all enter; a missing presenter, details or
    // billing info leaves the card's earlier texts unchanged rather than clearing them.
    if ((dirtyFlags & 0x3L) != 0 && details != null && details.billingInfo != null) {
      android.content.Context context = getRoot().getContext();
      billCard.titleText.setText(context.getString(R.string.total_amount_due, details.billingInfo.balance));
      // viewModel is non-null here because details is only non-null when it is; a null due date
      // clears the message to an empty string.
      billCard.messageText.setText(details.dueDate != null
          ? context.getString(R.string.amount_due_by_date, viewModel.dateFormat.format(details.dueDate)) : "");
    }
    // The cards' own pending bindings run after this binding has written their texts, within the
    // same pass.
    executeBindingsOn(billCard);
    executeBindingsOn(autoPayCard);
  }
}
