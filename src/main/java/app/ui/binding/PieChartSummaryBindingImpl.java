/*
 * Binds a BillSummary to a bill breakdown: a pie chart fed from the summary's items, a total, and
 * three amount rows. Each row has a formatted amount text and a content description. Amounts come
 * from the current account's billing info and are formatted with the shared
 * BillSummary.currencyFormat. Property callbacks set bits in mDirtyFlags through Item(), and
 * executeBindings computes only the strings whose bits are set before pushing them to the views.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratix.mobile.ui.common.control.PieChartView;

import model.BillingInfo;
import app.billing.summary.BillSummary;

import java.text.NumberFormat;
import java.util.ArrayList;

public final class PieChartSummaryBindingImpl extends BillBreakdownBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 9 to 11 are found by looking up these ids rather than by tag.
    sViewsWithIds.put(2131363354, 9);
    sViewsWithIds.put(2131363379, 10);
    sViewsWithIds.put(2131362267, 11);
  }

  /**
   * All bits are set until invalidateAll in the constructor narrows them to 0x400.
   */
  public long mDirtyFlags = -1L;

  public final PieChartView mboundView1;

  public final TextView mboundView2;

  public PieChartSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 12 slots: 0 to 8 come from tagged views, and 9 to 11 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }
  private PieChartSummaryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The six TextViews are passed by position in the superclass constructor's order. Swapping two
    // would still compile but would put an amount in the wrong view.
    super(bindingComponent, root
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        );
    this.firstAmountView.setTag(null);
    this.firstAmountDescriptionView.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.mboundView1 = (PieChartView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.secondAmountView.setTag(null);
    this.secondAmountDescriptionView.setTag(null);
    this.thirdAmountView.setTag(null);
    this.thirdAmountDescriptionView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x400 is part of every mask, so one pass recomputes and sets every view.
        mDirtyFlags = 0x400L;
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
    // Any variableId is taken as the view model and cast to BillSummary.
    setViewModel((BillSummary) variable);
    return true;
  }

  @Override
  public final void setViewModel(BillSummary Item) {
    // Slot 0 now observes this summary. Bit 0x1 appears in every property mask, so all views
    // refresh.
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(997);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return Item((BillSummary) object, fieldId);
    }
    return false;
  }
  // Marks the bindings that depend on the changed item property as dirty
  private boolean Item(BillSummary Item, int fieldId) {
    // Id 0, a whole-object change, is treated like a new summary.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 653) {
      synchronized(this) {
        mDirtyFlags |= 0x3feL;
      }
      return true;
    }
    else if (fieldId == 208) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 209) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 927) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 926) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 930) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 931) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == 245) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == 244) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    // Unknown ids return false and request nothing.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are snapshotted and cleared under the lock, so a property change during the pass
      // sets new bits and triggers another pass.
      mDirtyFlags = 0;
    }
    BillSummary item = mItem;
    String secondDescription = null;
    String firstAmountText = null;
    String totalText = null;
    String secondAmountText = null;
    String thirdDescription = null;
    String thirdAmountText = null;
    String totalDescription = null;
    String firstDescription = null;
    ArrayList itemItems = null;

    // 0x7ff covers every bit, so this block runs whenever any bit is set. Each inner test also
    // skips the read when item is null, which leaves that string null.
    if ((dirtyFlags & 0x7ffL) != 0) {
        if ((dirtyFlags & 0x601L) != 0 && item != null) {
            // Each amount is formatted once for its text view and again inside a resource string
            // for its description, so the text and the description can be refreshed by different
            // ids.
            double firstAmount = item.account.getCurrentAccount().details.billingInfo.supplyAmount;
            firstAmountText = BillSummary.currencyFormat.format(firstAmount);
        }
        if ((dirtyFlags & 0x409L) != 0 && item != null) {
            NumberFormat currencyFormat = BillSummary.currencyFormat;
            BillingInfo billingInfo = item.account.getCurrentAccount().details.billingInfo;
            // The total is the sum of delivery, supply and taxes. For example, 40.00 + 55.50 +
            // 4.50 gives 100.00 before currency formatting.
            totalText = currencyFormat.format(billingInfo.deliveryAmount + billingInfo.supplyAmount + billingInfo.taxesAmount);
        }
        if ((dirtyFlags & 0x421L) != 0 && item != null) {
            double secondAmount = item.account.getCurrentAccount().details.billingInfo.deliveryAmount;
            secondAmountText = BillSummary.currencyFormat.format(secondAmount);
        }
        if ((dirtyFlags & 0x441L) != 0 && item != null) {
            double thirdAmount = item.account.getCurrentAccount().details.billingInfo.taxesAmount;
            // The description is a string resource with the formatted amount as its one argument,
            // read through item.settings.
            thirdDescription = item.settings.getString(2132017727, new Object[] {BillSummary.currencyFormat.format(thirdAmount)});
        }
        if ((dirtyFlags & 0x481L) != 0 && item != null) {
            double thirdAmount = item.account.getCurrentAccount().details.billingInfo.taxesAmount;
            thirdAmountText = BillSummary.currencyFormat.format(thirdAmount);
        }
        if ((dirtyFlags & 0x405L) != 0 && item != null) {
            NumberFormat currencyFormat = BillSummary.currencyFormat;
            BillingInfo billingInfo = item.account.getCurrentAccount().details.billingInfo;
            totalDescription = item.settings.getString(2132017730, new Object[] {currencyFormat.format(billingInfo.deliveryAmount + billingInfo.supplyAmount + billingInfo.taxesAmount)});
        }
        if ((dirtyFlags & 0x501L) != 0 && item != null) {
            double firstAmount = item.account.getCurrentAccount().details.billingInfo.supplyAmount;
            firstDescription = item.settings.getString(2132017723, new Object[] {BillSummary.currencyFormat.format(firstAmount)});
        }
        if ((dirtyFlags & 0x403L) != 0 && item != null) {
            // The summary's items reference goes to the chart. Only id 653, a new summary or
            // invalidateAll refresh it.
            itemItems = item.items;
        }
        if ((dirtyFlags & 0x411L) != 0 && item != null) {
            double secondAmount = item.account.getCurrentAccount().details.billingInfo.deliveryAmount;
            secondDescription = item.settings.getString(2132017725, new Object[] {BillSummary.currencyFormat.format(secondAmount)});
        }
    }
    if ((dirtyFlags & 0x601L) != 0) {
      TextViewBindingAdapter.setText(firstAmountView, firstAmountText);
    }
    // Content descriptions are applied only when ViewDataBinding.getBuildSdkInt() is at least 4; below that they are
    // computed and dropped.
    if ((dirtyFlags & 0x501L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
      firstAmountDescriptionView.setContentDescription(firstDescription);
    }
    if ((dirtyFlags & 0x403L) != 0) {
      // A null summary passes null to setData.
      mboundView1.setData(itemItems);
    }
    if ((dirtyFlags & 0x405L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
      mboundView2.setContentDescription(totalDescription);
    }
    if ((dirtyFlags & 0x409L) != 0) {
      // mboundView2 shows the total. Its description is set just above from the same sum under bit
      // 0x4, and its text is set here under bit 0x8.
      TextViewBindingAdapter.setText(mboundView2, totalText);
    }
    if ((dirtyFlags & 0x421L) != 0) {
      TextViewBindingAdapter.setText(secondAmountView, secondAmountText);
    }
    if ((dirtyFlags & 0x411L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
      secondAmountDescriptionView.setContentDescription(secondDescription);
    }
    if ((dirtyFlags & 0x481L) != 0) {
      // Example: a change with id 931 sets 0x80. 0x80 & 0x481 is nonzero but 0x80 & 0x441 is zero,
      // so the third amount text updates while its description keeps the previous amount.
      TextViewBindingAdapter.setText(thirdAmountView, thirdAmountText);
    }
    if ((dirtyFlags & 0x441L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
      thirdAmountDescriptionView.setContentDescription(thirdDescription);
    }
  }
}
