/*
 * Binds a ProjectedBillViewModel to the projected-bill card: amount, date range, usage text, state
 * views and a fuel segmented control. setVariable and onFieldChange OR bits into dirtyFlags under
 * the object lock. executeBindings takes and clears those bits in one step, computes only the
 * values whose bits are set, then pushes them to the views. State-view visibility comes from a
 * chain of ORs, each of which adds a branch bit, so a later value is read only when the earlier
 * ones are false. Two click listeners open an info dialog or a UsageFragment, and billTypeListener
 * writes the chosen segment back into the model.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.draratix.mobile.R;
import com.draratix.mobile.ui.common.MainActivity;
import com.draratix.mobile.ui.common.control.DraratixSegmentedControl;

import app.ui2.BaseActivity;
import app.callback.StringBuilderFactory;
import app.callback.StringConcat;
import app.dashboard.ui.InfoDialogFragment;
import app.di.AppConfig;
import app.feature.AnalyticsLogger;
import app.feature.AppUtils;
import app.feature.DateFormatType;
import app.feature.Events;
import app.feature.ViewUtils;
import app.projection.ProjectedBillViewModel;
import app.settings.Opco;
import app.usage.UsageFragment;
import resources.ResourceProvider;

public final class ProjectedBillBinding extends SegmentedHeaderBinding {

    /**
     * Maps the view ids of the layout's id-only views to binding slots 13 to 18. mapBindings fills
     * those slots, while slots 0 to 12 come from the layout's tagged views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Both click listeners are created on first need in executeBindings and then reused. Their
     * model field is repointed on every pass where bit 0x1 or 0x2000 is set.
     */
    public InfoDialogClickListener infoClickListener;
    public OpenProjectionClickListener projectionClickListener;
    /**
     * Inverse binding for the segmented control, attached only on the 0x2000 pass. It writes the
     * tapped index into the model and switches titleResId, which later chooses the unit. Index 0
     * gives R.id.view_account_text and so " kWh"; any other index gives R.id.view_bottom_text and
     * a gas unit. It does nothing while no model is bound.
     */
    public final InverseBindingListener billTypeListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            final int index = ViewUtils.selectedIndexOf(segmentedControl);
            final ProjectedBillViewModel billViewModel = model;
            if (billViewModel != null) {
                billViewModel.selectedIndex = index;
                if (index == 0) {
                    billViewModel.titleResId = R.id.view_account_text;
                    // Property 748 adds bits 0x1e0 in onFieldChange, so amount, bill-count
                    // visibility, date range and usage text are recomputed with the new unit.
                    billViewModel.notifyPropertyChanged(748);
                    AnalyticsLogger.INSTANCE.logEvent(Events.instance, Events.EventCategory.projected_bill_electric_press);
                } else {
                    /* gas bill */
                    billViewModel.titleResId = R.id.view_bottom_text;
                    billViewModel.notifyPropertyChanged(748);
                    AnalyticsLogger.INSTANCE.logEvent(Events.instance, Events.EventCategory.projected_bill_gas_press);
                }
                // Property 755 adds bit 0x400, so the next pass pushes selectedIndex back to the
                // control.
                billViewModel.notifyPropertyChanged(755);
            }
        }
    };
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x2000 before any
     * binding runs. Bits 0x1 to 0x400 come from onFieldChange and setVariable, and 0x2000 comes
     * from invalidateAll. Bits 0x4000 to 0x80000 are added only to the local copy inside
     * executeBindings.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout averageContainer;
    public final LinearLayout billUnit;
    public final LottieAnimationView loader;
    public final ConstraintLayout unitDetails;
    public final LinearLayout warningLayout;

    static {
        sViewsWithIds.put(R.id.view_icon, 13);
        sViewsWithIds.put(R.id.view_top_text, 14);
        sViewsWithIds.put(R.id.view_average_icon, 15);
        sViewsWithIds.put(R.id.view_divider, 16);
        sViewsWithIds.put(R.id.view_account_text, 17);
        sViewsWithIds.put(R.id.view_bottom_text, 18);
    }

    public ProjectedBillBinding(final DataBindingComponent bindingComponent, final View root) {
        // 19 slots in total: the layout's tagged views plus the six id-only views from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private ProjectedBillBinding(final DataBindingComponent bindingComponent, final View root,
                                 final Object[] bindings) {
        // Slots 1 and 3 to 8 go to the SegmentedHeaderBinding views. Slot 0 is a FrameLayout, and
        // slots 2 and 9 to 12 are kept as fields here.
        super(bindingComponent, root, (ConstraintLayout) bindings[1], (TextView) bindings[3],
                (TextView) bindings[5], (ImageView) bindings[4], (TextView) bindings[7],
                (TextView) bindings[6], (DraratixSegmentedControl) bindings[8]);
        // Clearing each view's tag drops the marker that mapBindings matched on.
        cardHeader.setTag(null);
        amountText.setTag(null);
        dateRangeText.setTag(null);
        infoIcon.setTag(null);
        usageText.setTag(null);
        billsNoteText.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.averageContainer = (LinearLayout) bindings[10];
        this.averageContainer.setTag(null);
        this.billUnit = (LinearLayout) bindings[11];
        this.billUnit.setTag(null);
        this.loader = (LottieAnimationView) bindings[12];
        this.loader.setTag(null);
        this.unitDetails = (ConstraintLayout) bindings[2];
        this.unitDetails.setTag(null);
        this.warningLayout = (LinearLayout) bindings[9];
        this.warningLayout.setTag(null);
        this.segmentedControl.setTag(null);
        // setRootTag ties this binding to root. invalidateAll then sets 0x2000 and schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the same lock that onFieldChange uses means a change
        // arriving mid-pass lands in fresh flags and gets its own rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once into a local, so every check in this pass sees the same model even if
        // setVariable swaps it meanwhile.
        final ProjectedBillViewModel model = this.model;
        String amount = null;
        boolean loading;
        boolean showAverage;
        boolean showSegments;
        int selectedIndex;
        boolean hasBills;
        String dateRange;
        boolean stateUnavailable;
        boolean showWarning;
        OpenProjectionClickListener projectionListener;
        String usage;
        InfoDialogClickListener infoListener;
        // 0x3fff covers every bit that onFieldChange, setVariable and invalidateAll can set. If
        // none is set, every value takes its default in the else branch.
        if ((dirtyFlags & 0x3fffL) != 0L) {
            // Every value mask includes 0x1, for a new or fully changed model, and 0x2000, for
            // invalidateAll. The remaining bits name the properties feeding that value, here 0x4.
            if ((dirtyFlags & 0x2005L) != 0L && model != null) {
                loading = model.loading;
            } else {
                loading = false;
            }
            if ((dirtyFlags & 0x2011L) != 0L && model != null) {
                showAverage = model.showAverage;
            } else {
                showAverage = false;
            }
            // The control is shown only for more than one fuel type: a size of 2 gives true, a
            // size of 1 gives false.
            showSegments = (dirtyFlags & 0x2201L) != 0L && model != null && model.fuelTypes.size() > 1;
            // The listeners left null when this mask is clear are harmless, because the view
            // update that uses them checks the same 0x2001 mask.
            if ((dirtyFlags & 0x2001L) != 0L && model != null) {
                infoListener = this.infoClickListener;
                if (infoListener == null) {
                    infoListener = new InfoDialogClickListener();
                    this.infoClickListener = infoListener;
                }
                infoListener.model = model;
                projectionListener = this.projectionClickListener;
                if (projectionListener == null) {
                    projectionListener = new OpenProjectionClickListener();
                    this.projectionClickListener = projectionListener;
                }
                projectionListener.model = model;
            } else {
                infoListener = null;
                projectionListener = null;
            }
            // Without a summary, the usage text gives a count of 0. On a non-tiered plan it is
            // usage so far plus a unit, unless AppUtils.isAceDplPepco() holds and both kWh and
            // cost are positive. Otherwise it is the kWh count formatted by numberFormat.
            if ((dirtyFlags & 0x2101L) != 0L && model != null) {
                boolean hasSummary = model.hasUsageSummary();
                ResourceProvider resources = model.resources;
                if (!hasSummary) {
                    usage = resources.getString(2132017671, "0");
                } else if (!model.session.getAccountInfo().planInfo.usesTiered
                        && (!AppUtils.isAceDplPepco() || model.getUsageSummary().kwh <= 0
                        || model.getUsageSummary().cost <= 0)) {
                    // " CCF" when AppConfig.flavor is Opco.PECO or AppUtils.isAceDplPepco() holds,
                    // otherwise " therms".
                    String gasUnit = AppConfig.flavor != Opco.PECO && !AppUtils.isAceDplPepco() ? " therms" : " CCF";
                    // The unit follows the selected segment: titleResId equal to
                    // R.id.view_account_text, which billTypeListener sets for index 0, gives "
                    // kWh".
                    String unit = model.titleResId == R.id.view_account_text ? " kWh" : gasUnit;
                    usage = resources.getString(2132017672,
                            StringBuilderFactory.build(new StringBuilder(), model.getUsageSummary().usageSoFar, unit));
                } else {
                    Object[] args = new Object[1];
                    int kwh = model.getUsageSummary().kwh;
                    args[0] = model.numberFormat.format(kwh);
                    usage = resources.getString(2132017671, args);
                }
            } else {
                usage = null;
            }
            // Taken from the model rather than the control, so a change made on the model side
            // also moves the selection.
            selectedIndex = (dirtyFlags & 0x2401L) != 0L && model != null ? model.selectedIndex : 0;
            // hasUsageSummary is checked first, so getUsageSummary is never reached without a
            // summary. hasBills then means at least one item.
            if ((dirtyFlags & 0x2041L) != 0L && model != null && model.hasUsageSummary()) {
                hasBills = model.getUsageSummary().getItemCount() > 0;
            } else {
                hasBills = false;
            }
            if ((dirtyFlags & 0x2081L) != 0L && model != null) {
                if (!model.hasUsageSummary()) {
                    // Without a summary, a fixed placeholder range is shown.
                    dateRange = "JAN 1 - FEB 1";
                } else {
                    DateFormatType format = DateFormatType.MON_SPACE_DAY;
                    // With a summary, both dates go through MON_SPACE_DAY and are joined with " -
                    // ".
                    dateRange = StringConcat.concat(format.format(model.getUsageSummary().startDate), " - ",
                            format.format(model.getUsageSummary().endDate));
                }
            } else {
                dateRange = null;
            }
            // 0x201f is wider than the single-value masks. For example, after property 507 sets
            // only 0x2, loading was left false above, yet the state chain must still run; the
            // branch bits below handle that.
            long stateFlags = dirtyFlags & 0x201fL;
            if (stateFlags != 0L) {
                // A null model counts as available. The result adds 0x20000 when unavailable or
                // 0x10000 when available, and only 0x10000 leads to loading being read below.
                if (model != null && (model.getAccountState().ineligible || model.getAccountState().unavailable)) {
                    stateUnavailable = true;
                } else {
                    stateUnavailable = false;
                }
                if (stateFlags != 0L) {
                    if (stateUnavailable) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            } else {
                stateUnavailable = false;
            }
            if ((dirtyFlags & 0x2009L) != 0L && model != null) {
                showWarning = model.showWarning;
            } else {
                showWarning = false;
            }
            if ((dirtyFlags & 0x2021L) != 0L && model != null) {
                if (!model.hasUsageSummary()) {
                    // Cases in order: no summary gives "$0.00"; any items give the plural count
                    // string; a non-tiered plan, under the same test as the usage text, gives
                    // projectedUsage plus unit; everything else gives the cost through
                    // currencyFormat.
                    amount = "$0.00";
                } else if (model.hasUsageSummary() && model.getUsageSummary().getItemCount() > 0) {
                    int count = model.getUsageSummary().getItemCount();
                    Object[] args = {model.getUsageSummary().getItemCount()};
                    // The count serves as both the plural quantity and the format argument; for
                    // example, 3 items picks the quantity form for 3 and fills in 3.
                    amount = model.resources.getQuantityString(2131886083, count, args);
                } else if (!model.session.getAccountInfo().planInfo.usesTiered
                        && (!AppUtils.isAceDplPepco() || model.getUsageSummary().kwh <= 0
                        || model.getUsageSummary().cost <= 0)) {
                    String gasUnit = AppConfig.flavor != Opco.PECO && !AppUtils.isAceDplPepco() ? " therms" : " CCF";
                    String unit = model.titleResId == R.id.view_account_text ? " kWh" : gasUnit;
                    amount = StringBuilderFactory.build(new StringBuilder(), model.getUsageSummary().projectedUsage, unit);
                } else {
                    long cost = model.getUsageSummary().cost;
                    amount = model.currencyFormat.format(cost);
                }
            }
        } else {
            amount = null;
            infoListener = null;
            projectionListener = null;
            dateRange = null;
            usage = null;
            showAverage = false;
            showSegments = false;
            loading = false;
            selectedIndex = 0;
            hasBills = false;
            showWarning = false;
            stateUnavailable = false;
        }
        // flags from 0x4000 upward mark values that are only read when an earlier state is false
        if ((dirtyFlags & 0x10000L) != 0L && model != null) {
            // Reached only when the account is available, so loading is read here even when its
            // own 0x2005 mask was not set.
            loading = model.loading;
        }
        long loadingFlags = dirtyFlags & 0x201fL;
        boolean unavailableOrLoading;
        // Short-circuit OR: unavailable wins, otherwise loading decides. 0x8000 or 0x4000 records
        // the branch, and only 0x4000 makes showWarning get read next. For example, available and
        // loading gives true and 0x8000, so the warning flag is not re-read.
        if (loadingFlags != 0L) {
            if (stateUnavailable) {
                unavailableOrLoading = true;
            } else {
                unavailableOrLoading = loading;
            }
            if (loadingFlags != 0L) {
                if (unavailableOrLoading) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        } else {
            unavailableOrLoading = false;
        }
        if ((dirtyFlags & 0x4000L) != 0L && model != null) {
            showWarning = model.showWarning;
        }
        long warningFlags = dirtyFlags & 0x201fL;
        boolean anyStateShown;
        // Same pattern one step further: unavailable, loading or warning gives true and 0x80000.
        // Otherwise 0x40000 makes showAverage get read.
        if (warningFlags != 0L) {
            if (unavailableOrLoading) {
                anyStateShown = true;
            } else {
                anyStateShown = showWarning;
            }
            if (warningFlags != 0L) {
                if (anyStateShown) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        } else {
            anyStateShown = false;
        }
        if ((dirtyFlags & 0x40000L) != 0L && model != null) {
            showAverage = model.showAverage;
        }
        boolean contentDirty = (dirtyFlags & 0x201fL) != 0L;
        boolean hideContent;
        if (contentDirty) {
            // True when any state view is shown or the average is shown; if all four are false, it
            // is false. It drives unitDetails through setGone.
            hideContent = !anyStateShown ? showAverage : true;
        } else {
            hideContent = false;
        }
        // Listeners are set even when null, for example when no model is bound, which replaces any
        // listener set earlier.
        if ((dirtyFlags & 0x2001L) != 0L) {
            cardHeader.setOnClickListener(projectionListener);
            infoIcon.setOnClickListener(infoListener);
        }
        if ((dirtyFlags & 0x2021L) != 0L) {
            TextViewBindingAdapter.setText(amountText, amount);
        }
        if ((dirtyFlags & 0x2081L) != 0L) {
            TextViewBindingAdapter.setText(dateRangeText, dateRange);
        }
        if ((dirtyFlags & 0x2041L) != 0L) {
            // The three summary views go through setGone and billsNoteText through setVisible, all
            // with the same hasBills.
            ViewUtils.setGone(dateRangeText, hasBills);
            ViewUtils.setGone(infoIcon, hasBills);
            ViewUtils.setGone(usageText, hasBills);
            ViewUtils.setVisible(billsNoteText, hasBills);
        }
        if ((dirtyFlags & 0x2101L) != 0L) {
            TextViewBindingAdapter.setText(usageText, usage);
        }
        if ((dirtyFlags & 0x2011L) != 0L) {
            ViewUtils.setVisible(this.averageContainer, showAverage);
        }
        if ((dirtyFlags & 0x2003L) != 0L) {
            // billUnit follows stateUnavailable and is also refreshed on bit 0x2, which property
            // 507 sets.
            ViewUtils.setVisible(billUnit, stateUnavailable);
        }
        if ((dirtyFlags & 0x2005L) != 0L) {
            ViewUtils.setVisible(loader, loading);
        }
        if (contentDirty) {
            ViewUtils.setGone(unitDetails, hideContent);
        }
        if ((dirtyFlags & 0x2009L) != 0L) {
            ViewUtils.setVisible(warningLayout, showWarning);
        }
        if ((dirtyFlags & 0x2201L) != 0L) {
            ViewUtils.setVisible(segmentedControl, showSegments);
        }
        if ((dirtyFlags & 0x2401L) != 0L) {
            ViewUtils.setSelectedIndex(segmentedControl, selectedIndex);
        }
        // Only a full invalidate attaches the inverse listener; field changes never reattach it.
        if ((dirtyFlags & 0x2000L) != 0L) {
            ViewUtils.setOnChangeListener(segmentedControl, billTypeListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit, including the initial 0x2000, has not yet been consumed by
            // executeBindings.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2000 marks every binding as dirty
            this.dirtyFlags = 8_192L;
        }
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object sender, int fieldId) {
        // Slot 0 is the model registered in setVariable. Other slots and unknown property ids
        // return false, which requests no rebind. Each known id adds the bits of the values it
        // feeds: 110 adds 0x3e0 for amount, bill count, date range, usage and segment visibility,
        // and 480 adds 0x1c for loading, warning and average.
        if (localFieldId == 0) {
            ProjectedBillViewModel changedModel = (ProjectedBillViewModel) sender;
            // Property id 0 stands for a change to the whole model and maps to 0x1, which is part
            // of every value mask.
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
            if (fieldId == 507) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                    return true;
                }
            }
            if (fieldId == 480) {
                synchronized (this) {
                    this.dirtyFlags |= 0x1cL;
                    return true;
                }
            }
            if (fieldId == 306) {
                synchronized (this) {
                    this.dirtyFlags |= 8L;
                    return true;
                }
            }
            if (fieldId == 292) {
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                    return true;
                }
            }
            if (fieldId == 110) {
                synchronized (this) {
                    this.dirtyFlags |= 0x3e0L;
                    return true;
                }
            }
            if (fieldId == 671) {
                synchronized (this) {
                    this.dirtyFlags |= 0x20L;
                    return true;
                }
            }
            if (fieldId == 748) {
                synchronized (this) {
                    this.dirtyFlags |= 0x1e0L;
                    return true;
                }
            }
            if (fieldId == 335) {
                synchronized (this) {
                    this.dirtyFlags |= 0x40L;
                    return true;
                }
            }
            if (fieldId == 673) {
                synchronized (this) {
                    this.dirtyFlags |= 0x80L;
                    return true;
                }
            }
            if (fieldId == 220) {
                synchronized (this) {
                    this.dirtyFlags |= 0x100L;
                    return true;
                }
            }
            if (fieldId == 539) {
                synchronized (this) {
                    this.dirtyFlags |= 0x200L;
                    return true;
                }
            }
            if (fieldId == 755) {
                synchronized (this) {
                    this.dirtyFlags |= 0x400L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variableId is accepted. A value that is not a ProjectedBillViewModel fails the cast
        // with ClassCastException. Null is accepted and leaves every value at its default on the
        // next pass.
        ProjectedBillViewModel viewModel = (ProjectedBillViewModel) variable;
        // Moves observation slot 0 to the new model, so its property changes reach onFieldChange.
        updateRegistration(0, viewModel);
        this.model = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Notifies observers of this binding itself; requestRebind then schedules the pass.
        notifyPropertyChanged(997);
        requestRebind();
        return true;
    }

    /**
     * Created only in executeBindings when a model is present, so its model is non-null by the
     * time a click can arrive.
     */
    public static final class InfoDialogClickListener implements View.OnClickListener {
        public ProjectedBillViewModel model;

        @Override
        public final void onClick(final View v) {
            ProjectedBillViewModel viewModel = model;
            Object[] args = new Object[0];
            ResourceProvider resources = viewModel.resources;
            String title = resources.getString(2132017654, args);
            String message = resources.getString(2132017655);
            // The view's context must be a BaseActivity, or the cast throws.
            new InfoDialogFragment(title, message).show(
                    ((BaseActivity) v.getContext()).getSupportFragmentManager(), "");
        }
    }

    /**
     * Acts only when the view's context is a MainActivity; in any other context the click does
     * nothing, not even the log.
     */
    public static final class OpenProjectionClickListener implements View.OnClickListener {
        public ProjectedBillViewModel model;

        @Override
        public final void onClick(final View v) {
            ProjectedBillViewModel viewModel = model;
            if (v.getContext() instanceof MainActivity) {
                MainActivity activity = (MainActivity) v.getContext();
                // titleResId is passed to the new fragment as "projectionParams", so it opens on
                // the fuel selected in the segmented control.
                int selectedId = viewModel.titleResId;
                // If UsageFragment already fills main_fragment_container, no new one is added, but
                // the click is still logged.
                if (!(activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof UsageFragment)) {
                    Fragment fragment = new UsageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("projectionParams", selectedId);
                    fragment.setArguments(bundle);
                    activity.setTitle(activity.getString(2132018459));
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_fragment_container, fragment, null);
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    transaction.commit();
                    // The activity's item listener is detached around setSelectedItemId, because
                    // that call fires the selection listener; with it detached, the activity's
                    // handler does not run for this programmatic change.
                    activity.keepSelection = true;
                    activity.bottomNav.setOnNavigationItemSelectedListener(null);
                    activity.bottomNav.setSelectedItemId(2131361935);
                    activity.bottomNav.setOnNavigationItemSelectedListener(activity);
                }
                AnalyticsLogger.INSTANCE.logEvent(Events.instance, Events.EventCategory.projected_card_header);
            }
        }
    }
}
