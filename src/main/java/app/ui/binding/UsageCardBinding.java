/*
 * Binds a UsageOverviewViewModel to a usage card: a period date range, cost, consumption, a bar
 * graph with a pointer bubble, a status icon and label, a loading animation, several rows whose
 * visibility follows model flags, and a segmented service switch. setVariable registers the model
 * in observable slot 0, and onFieldChange turns each property change id into bits of dirtyFlags;
 * both paths then call requestRebind so that executeBindings runs. executeBindings snapshots and
 * clears the mask, recomputes only the values whose bits are set, and writes them into views
 * guarded by the same masks. Three small listener classes carry the model into bar-selection and
 * click events, and updateCallback sends the switch's selected index back into the model.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.draratix.mobile.ui.common.MainActivity;
import com.draratix.mobile.ui.common.control.BarGraphView;
import com.draratix.mobile.ui.common.control.DraratixSegmentedControl;
import com.draratix.mobile.ui.common.control.SpeechBubbleView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import app.feature.AppUtils;
import usage.overview.UsageTierLabels;
import app.feature.AnalyticsLogger;
import app.feature.Events;
import app.feature.LogHelper;
import app.feature.ViewUtils;
import kotlin.reflect.KProperty;
import timber.log.Timber;
import model.Account;
import model.AccountDetails;
import model.UsageInfo;
import resources.ResourceProvider;
import usage.overview.UsageOverviewViewModel;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.List;

public final class UsageCardBinding extends BaseUsageCardBinding {
    /**
     * Maps view ids to slots 19 through 24 of the bindings array; mapBindings finds the other
     * numbered slots by their layout tags.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Each listener is created on the first bind that has a model and is then reused, with only
     * its value field repointed at the current model.
     */
    public BarSelectionListener selectionListener;
    public UsageLinkClickListener usageLinkListener;
    public UsageHeaderClickListener usageHeaderListener;
    public final TextView costText;
    /**
     * Starts all-ones, but the constructor's invalidateAll replaces it with 0x40000 before any
     * pass runs.
     */
    public long dirtyFlags = -1L;
    public final TextView dateRangeText;
    public final Button actionButton;
    public final LinearLayout primaryRow;
    public final LinearLayout secondaryRow;
    public final LinearLayout tertiaryRow;
    public final LottieAnimationView animationView;
    public final LinearLayout detailsRow;
    public final LinearLayout barContainer;
    public final ImageView iconView;
    public final TextView statusText;
    public final FrameLayout legendFrame;
    public final LinearLayout chartContainer;
    public final BarGraphView barGraph;
    public final SpeechBubbleView speechBubble;
    public final TextView usageText;
    /**
     * Reverse binding for the segmented control: it reads the selected index from the control and
     * writes it to the model's selected service index. It does nothing while no model is set, and
     * it is attached only when a full rebind (bit 0x40000) runs.
     */
    public final InverseBindingListener updateCallback = new InverseBindingListener() {

        @Override
        public final void onChange() {
            UsageCardBinding binding = UsageCardBinding.this;
            int index = ViewUtils.getSelectedIndex(binding.segmentedControl);
            UsageOverviewViewModel viewModel = binding.viewModel;
            if (viewModel != null) {
                KProperty<Object> property = UsageOverviewViewModel.propertyDelegates[8];
                Integer value = index;
                viewModel.setSelectedServiceIndex2(value);
            }
        }
    };

    static {
        viewIds.put(2131362158, 19);
        viewIds.put(2131362159, 20);
        viewIds.put(2131362156, 21);
        viewIds.put(2131362157, 22);
        viewIds.put(2131362320, 23);
        viewIds.put(2131362396, 24);
    }

    public UsageCardBinding(DataBindingComponent component, View view) {
        // Twenty-five slots: 0 is the FrameLayout root, 1 through 18 are bound views found by tag,
        // and 19 through 24 are looked up by id through viewIds.
        this(component, view, mapBindings(component, view, 25, null, viewIds));
    }

    private UsageCardBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slots 1 and 3 go to the base constructor; the tags on headerLayout and segmentedControl
        // are cleared further down along with the rest.
        super(component, view, (ConstraintLayout) bindings[1], (DraratixSegmentedControl) bindings[3]);
        ImageView sideIcon = (ImageView) bindings[21];
        View dividerView = (View) bindings[22];
        ImageView guideIcon = (ImageView) bindings[19];
        TextView guideLabel = (TextView) bindings[20];
        TextView sideLabel = (TextView) bindings[23];
        TextView overviewTitle = (TextView) bindings[24];
        // Each held view has its tag cleared once mapBindings has used it to locate that view.
        this.headerLayout.setTag((Object) null);
        ((FrameLayout) bindings[0]).setTag((Object) null);
        this.speechBubble = (SpeechBubbleView) bindings[10];
        this.speechBubble.setTag((Object) null);
        this.dateRangeText = (TextView) bindings[11];
        this.dateRangeText.setTag((Object) null);
        this.usageText = (TextView) bindings[12];
        this.usageText.setTag((Object) null);
        this.costText = (TextView) bindings[13];
        this.costText.setTag((Object) null);
        this.actionButton = (Button) bindings[14];
        this.actionButton.setTag((Object) null);
        this.primaryRow = (LinearLayout) bindings[15];
        this.primaryRow.setTag((Object) null);
        this.secondaryRow = (LinearLayout) bindings[16];
        this.secondaryRow.setTag((Object) null);
        this.tertiaryRow = (LinearLayout) bindings[17];
        this.tertiaryRow.setTag((Object) null);
        this.animationView = (LottieAnimationView) bindings[18];
        this.animationView.setTag((Object) null);
        this.detailsRow = (LinearLayout) bindings[2];
        this.detailsRow.setTag((Object) null);
        this.barContainer = (LinearLayout) bindings[4];
        this.barContainer.setTag((Object) null);
        this.iconView = (ImageView) bindings[5];
        this.iconView.setTag((Object) null);
        this.statusText = (TextView) bindings[6];
        this.statusText.setTag((Object) null);
        this.legendFrame = (FrameLayout) bindings[7];
        this.legendFrame.setTag((Object) null);
        this.chartContainer = (LinearLayout) bindings[8];
        this.chartContainer.setTag((Object) null);
        this.barGraph = (BarGraphView) bindings[9];
        this.barGraph.setTag((Object) null);
        this.segmentedControl.setTag((Object) null);
        // setRootTag ties the root view to this binding; invalidateAll then sets bit 0x40000 and
        // requests the first pass.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Snapshot and reset under the lock, so bits that onFieldChange sets during this pass
        // survive for the next one.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        UsageOverviewViewModel viewModel = this.viewModel;
        boolean alwaysVisible = true;
        UsageTierLabels accessibilityProvider = null;
        float bubblePosition = 0.0F;
        UsageLinkClickListener linkClickListener;
        UsageHeaderClickListener headerClickListener;
        int iconRes;
        String dateRange;
        boolean initialLoad;
        int serviceIndex;
        int hasPreviousPeriod;
        String formattedCost;
        BarSelectionListener barSelectionListener;
        boolean tertiaryVisible;
        String formattedConsumption;
        boolean switchEnabled;
        int selectedBar;
        boolean loading;
        List bars;
        boolean empty;
        boolean secondaryVisible;
        String statusLabel;
        // Each bit of the dirty mask stands for one changed property; 0x40000 requests a full rebind
        if ((0x7ffffL & dirty) != 0L) {
            // Bits 0x1 through 0x20000 come from setVariable and onFieldChange. Every block below
            // also tests 0x1 and 0x40000, so a new model or a full rebind recomputes every value,
            // while a single field bit recomputes only its own value. Loading follows bit 0x80,
            // which only field 480 sets, and it later drives both the animation and the chart
            // container.
            if ((dirty & 0x40081L) != 0L && viewModel != null) {
                KProperty<Object> property = UsageOverviewViewModel.propertyDelegates[0];
                loading = viewModel.isLoading2();
            } else {
                loading = false;
            }
            // Empty follows bit 0x4, which field 292 or field 480 sets.
            if ((dirty & 0x40005L) != 0L && viewModel != null) {
                KProperty<Object> property = UsageOverviewViewModel.propertyDelegates[3];
                empty = viewModel.isEmpty2();
            } else {
                empty = false;
            }
            // Bar items follow bit 0x800 and are handed to the bar graph unchanged.
            if ((dirty & 0x40801L) != 0L && viewModel != null) {
                bars = (List) viewModel.getBarItems2();
            } else {
                bars = null;
            }
            // Cost comes from the current period when the selected bar is 0 and from the previous
            // period for any other bar. A missing usage or period leaves the empty string. With no
            // model, formattedCost stays null and the cost text is set to null.
            if ((dirty & 0x48001L) != 0L && viewModel != null) {
                int bar = viewModel.getSelectedBar2();
                formattedCost = "";
                NumberFormat costFormat = UsageOverviewViewModel.costFormat;
                String formatted;
                if (bar == 0) {
                    UsageInfo usage = viewModel.selectedUsage;
                    if (usage != null) {
                        UsageInfo.Period current = usage.currentPeriod;
                        if (current != null) {
                            formatted = costFormat.format(current.cost);
                            if (formatted != null) {
                                formattedCost = formatted;
                            }
                        }
                    }
                } else {
                    UsageInfo usage = viewModel.selectedUsage;
                    if (usage != null) {
                        UsageInfo.Period previous = usage.previousPeriod;
                        if (previous != null) {
                            formatted = costFormat.format(previous.cost);
                            if (formatted != null) {
                                formattedCost = formatted;
                            }
                        }
                    }
                }
            } else {
                formattedCost = null;
            }
            // The three listeners are computed together under one mask; with no model they stay
            // null, so the views lose their click and selection handlers.
            if ((dirty & 0x40001L) != 0L && viewModel != null) {
                barSelectionListener = this.selectionListener;
                if (barSelectionListener == null) {
                    barSelectionListener = new BarSelectionListener();
                    this.selectionListener = barSelectionListener;
                }
                barSelectionListener.value = viewModel;
                linkClickListener = this.usageLinkListener;
                if (linkClickListener == null) {
                    linkClickListener = new UsageLinkClickListener();
                    this.usageLinkListener = linkClickListener;
                }
                linkClickListener.value = viewModel;
                headerClickListener = this.usageHeaderListener;
                if (headerClickListener == null) {
                    headerClickListener = new UsageHeaderClickListener();
                    this.usageHeaderListener = headerClickListener;
                }
                headerClickListener.value = viewModel;
            } else {
                barSelectionListener = null;
                linkClickListener = null;
                headerClickListener = null;
            }
            // hasPreviousPeriod is 1 when the selected usage has a previous period. Bits 0x100000
            // and 0x80000 record which side of "has previous or loading" applies; only the 0x80000
            // side, meaning no previous period, later fetches loading at its own step.
            long previousMask = dirty & 0x400c5L;
            if (previousMask != 0L) {
                if (viewModel != null) {
                    UsageInfo usage = viewModel.selectedUsage;
                    if ((usage != null ? usage.previousPeriod : null) != null) {
                        hasPreviousPeriod = 1;
                    } else {
                        hasPreviousPeriod = 0;
                    }
                } else {
                    hasPreviousPeriod = 0;
                }
                if (previousMask != 0L) {
                    if (hasPreviousPeriod != 0) {
                        dirty |= 0x100000L;
                    } else {
                        dirty |= 0x80000L;
                    }
                }
            } else {
                hasPreviousPeriod = 0;
            }
            // Consumption is truncated to an int and joined to the unit with a space, so 412.7
            // becomes "412", a space and the unit. Bar 0 reads the current period and any other
            // bar reads the previous period, with the unit taken from the selected usage.
            if ((dirty & 0x50001L) != 0L && viewModel != null) {
                UsageInfo usage = viewModel.selectedUsage;
                formattedConsumption = "";
                if (usage != null) {
                    if (viewModel.getSelectedBar2() == 0) {
                        UsageInfo.Period current = usage.currentPeriod;
                        if (current != null) {
                            String formatted = new StringBuilder().append((int) current.consumption).append(' ').append(usage.getUnit()).toString();
                            if (formatted != null) {
                                formattedConsumption = formatted;
                            }
                        }
                    } else {
                        UsageInfo latest = viewModel.selectedUsage;
                        if (latest != null) {
                            UsageInfo.Period previous = latest.previousPeriod;
                            if (previous != null) {
                                String formatted = (int) previous.consumption + " " + usage.getUnit();
                                if (formatted != null) {
                                    formattedConsumption = formatted;
                                }
                            }
                        }
                    }
                }
            } else {
                formattedConsumption = null;
            }
            // Switch visibility follows bit 0x10; the same flag is read again in the status label
            // step to pick the label when the account is not open.
            if ((dirty & 0x40011L) != 0L && viewModel != null) {
                KProperty<Object> property = UsageOverviewViewModel.propertyDelegates[4];
                switchEnabled = viewModel.isSwitchEnabled2();
            } else {
                switchEnabled = false;
            }
            // One drawable is used for an account whose details exist and are not closed; a
            // missing account, missing details or a closed account all give the other drawable.
            // With no model, 0 is passed, which ImageView treats as no image.
            if ((dirty & 0x40101L) != 0L && viewModel != null) {
                Account account = viewModel.accountService.getAccount();
                if (account != null) {
                    AccountDetails accountStatus = account.details;
                    if (accountStatus != null && !accountStatus.isClosed) {
                        iconRes = 2131231492;
                    } else {
                        iconRes = 2131231494;
                    }
                } else {
                    iconRes = 2131231494;
                }
            } else {
                iconRes = 0;
            }
            // The same lazy pattern for "initial load or empty": 0x400000 marks that initial load
            // already decides the result, and 0x200000 marks that empty must be fetched at its own
            // step.
            long initialLoadMask = dirty & 0x4000fL;
            if (initialLoadMask != 0L) {
                if (viewModel != null) {
                    initialLoad = viewModel.isInitialLoad2();
                } else {
                    initialLoad = false;
                }
                if (initialLoadMask != 0L) {
                    if (initialLoad) {
                        dirty |= 0x400000L;
                    } else {
                        dirty |= 0x200000L;
                    }
                }
            } else {
                initialLoad = false;
            }
            if ((dirty & 0x41001L) != 0L && viewModel != null) {
                selectedBar = viewModel.getSelectedBar2();
            } else {
                selectedBar = 0;
            }
            // The service index follows bit 0x20 and is pushed into the segmented control, while
            // updateCallback carries user changes the other way.
            if ((dirty & 0x40021L) != 0L && viewModel != null) {
                serviceIndex = viewModel.getSelectedServiceIndex2();
            } else {
                serviceIndex = 0;
            }
            // The date range is "start - end" through the shared daysFormat, taken from the
            // current period for bar 0 and from the previous period for any other bar; missing
            // data gives "".
            if ((dirty & 0x44001L) != 0L && viewModel != null) {
                int bar = viewModel.getSelectedBar2();
                dateRange = "";
                DateFormat daysFormat = UsageOverviewViewModel.daysFormat;
                String formatted;
                if (bar == 0) {
                    UsageInfo usage = viewModel.selectedUsage;
                    if (usage != null) {
                        UsageInfo.Period current = usage.currentPeriod;
                        if (current != null) {
                            formatted = daysFormat.format(current.startDate) + " - " + daysFormat.format(current.endDate);
                            if (formatted != null) {
                                dateRange = formatted;
                            }
                        }
                    }
                } else {
                    UsageInfo usage = viewModel.selectedUsage;
                    if (usage != null) {
                        UsageInfo.Period previous = usage.previousPeriod;
                        if (previous != null) {
                            formatted = daysFormat.format(previous.startDate) + " - " + daysFormat.format(previous.endDate);
                            if (formatted != null) {
                                dateRange = formatted;
                            }
                        }
                    }
                }
            } else {
                dateRange = null;
            }
            // setPosition receives (selectedBar + 1) / 3, so bar 0 gives about 0.33 and bar 1
            // about 0.67; with no model it stays 0.
            if ((dirty & 0x42001L) != 0L && viewModel != null) {
                bubblePosition = (viewModel.getSelectedBar2() + 1) / 3.0F;
            }
            // An open account gets its own label. Otherwise one format string is filled with a
            // second string chosen from three: one when the switch is disabled, one when the
            // selected comparison equals the id that viewIds maps to slot 23, and one for any
            // other comparison.
            if ((dirty & 0x40201L) != 0L && viewModel != null) {
                Account account = viewModel.accountService.getAccount();
                ResourceProvider strings = viewModel.stringResourceService;
                AccountDetails accountStatus;
                if (account != null && (accountStatus = account.details) != null && !accountStatus.isClosed) {
                    statusLabel = strings.getString(2132017668);
                } else {
                    KProperty<Object> property = UsageOverviewViewModel.propertyDelegates[4];
                    if (!viewModel.isSwitchEnabled2()) {
                        statusLabel = strings.getString(2132017660, strings.getString(2132017720));
                    } else if (viewModel.getSelectedComparison2() == 2131362320) {
                        statusLabel = strings.getString(2132017660, strings.getString(2132017718));
                    } else {
                        statusLabel = strings.getString(2132017660, strings.getString(2132017719));
                    }
                }
            } else {
                statusLabel = null;
            }
            if ((dirty & 0x40401L) != 0L && viewModel != null) {
                // A new UsageTierLabels is built around the model each time this mask is set,
                // instead of being reused like the listeners.
                accessibilityProvider = new UsageTierLabels(viewModel);
            }
            // secondaryVisible is read here under 0x40009, and again at the lazy step when only
            // bit 0x2 or 0x4 triggered the details check.
            if ((dirty & 0x40009L) != 0L && viewModel != null) {
                secondaryVisible = viewModel.showSecondaryRow();
            } else {
                secondaryVisible = false;
            }
            // The tertiary row follows the model's error flag, tracked by bit 0x20000, which field
            // 306 or field 480 sets.
            if ((dirty & 0x60001L) != 0L && viewModel != null) {
                KProperty<Object> property = UsageOverviewViewModel.propertyDelegates[2];
                tertiaryVisible = viewModel.isError2();
            } else {
                tertiaryVisible = false;
            }
        } else {
            // Reached when no bit in 0x7ffff is set; every view write below tests a mask inside
            // 0x7ffff, so none of them runs.
            statusLabel = null;
            barSelectionListener = null;
            linkClickListener = null;
            headerClickListener = null;
            accessibilityProvider = null;
            bars = null;
            dateRange = null;
            bubblePosition = 0.0F;
            switchEnabled = false;
            tertiaryVisible = false;
            iconRes = 0;
            selectedBar = 0;
            secondaryVisible = false;
            initialLoad = false;
            hasPreviousPeriod = 0;
            serviceIndex = 0;
            loading = false;
            empty = false;
            formattedCost = null;
            formattedConsumption = null;
        }
        // Runs only when the record at the previous-period step shows no previous period, so
        // loading is fetched just when it decides "has previous or loading".
        if ((dirty & 0x80000L) != 0L && viewModel != null) {
            KProperty<Object> property = UsageOverviewViewModel.propertyDelegates[0];
            loading = viewModel.isLoading2();
        }
        // Fetched only when initial load was false, which completes "initial load or empty".
        if ((dirty & 0x200000L) != 0L && viewModel != null) {
            KProperty<Object> property = UsageOverviewViewModel.propertyDelegates[3];
            empty = viewModel.isEmpty2();
        }
        long previousMask = dirty & 0x400c5L;
        boolean previousOrLoading;
        // previousOrLoading is true when a previous period exists and otherwise takes the loading
        // flag; 0x800000 then marks that empty must decide the comparison.
        if (previousMask != 0L) {
            if (hasPreviousPeriod != 0) {
                previousOrLoading = true;
            } else {
                previousOrLoading = loading;
            }
            if (previousMask != 0L) {
                if (previousOrLoading) {
                    dirty |= 0x1000000L;
                } else {
                    dirty |= 0x800000L;
                }
            }
        } else {
            previousOrLoading = false;
        }
        long initialLoadMask = dirty & 0x4000fL;
        boolean initialOrEmpty;
        if (initialLoadMask != 0L) {
            if (initialLoad) {
                initialOrEmpty = true;
            } else {
                initialOrEmpty = empty;
            }
            if (initialLoadMask != 0L) {
                if (initialOrEmpty) {
                    dirty |= 0x4000000L;
                } else {
                    dirty |= 0x2000000L;
                }
            }
        } else {
            initialOrEmpty = false;
        }
        // Third operand of hasPrevious || loading || empty, fetched only when the first two were
        // false.
        if ((dirty & 0x800000L) != 0L && viewModel != null) {
            KProperty<Object> property = UsageOverviewViewModel.propertyDelegates[3];
            empty = viewModel.isEmpty2();
        }
        // Third operand of initialLoad || empty || secondaryVisible, fetched only when the first
        // two were false.
        if ((dirty & 0x2000000L) != 0L && viewModel != null) {
            secondaryVisible = viewModel.showSecondaryRow();
        }
        long comparisonMask = dirty & 0x400c5L;
        // comparisonState is nonzero whenever any of bits 0x1, 0x4, 0x40, 0x80 or 0x40000 is set.
        // For example, with no previous period, loading false and empty true, bits 0x80000 and
        // 0x800000 get set, empty is fetched, and comparisonVisible becomes true.
        int comparisonState = comparisonMask < 0L ? -1 : comparisonMask == 0L ? 0 : 1;
        boolean comparisonVisible;
        if (comparisonState != 0) {
            comparisonVisible = previousOrLoading ? true : empty;
        } else {
            comparisonVisible = false;
        }
        long detailsMask = dirty & 0x4000fL;
        boolean detailsVisible;
        if (detailsMask != 0L) {
            // detailsVisible is true after an initial load or when empty, and otherwise follows
            // secondaryVisible; a pass that is not initial, not empty and has the secondary row
            // off gives false.
            detailsVisible = !initialOrEmpty ? secondaryVisible : alwaysVisible;
        } else {
            detailsVisible = false;
        }
        // The listener writes share the 0x40001 mask, so the header, the action button and the bar
        // graph always get handlers tied to the same model.
        if ((dirty & 0x40001L) != 0L) {
            this.headerLayout.setOnClickListener(headerClickListener);
            this.actionButton.setOnClickListener(linkClickListener);
            this.barGraph.setOnSelectionChangedListener(barSelectionListener);
        }
        if ((dirty & 0x42001L) != 0L) {
            this.speechBubble.setPosition(bubblePosition);
        }
        if ((dirty & 0x44001L) != 0L) {
            TextViewBindingAdapter.setText(this.dateRangeText, dateRange);
        }
        if ((dirty & 0x48001L) != 0L) {
            TextViewBindingAdapter.setText(this.costText, formattedCost);
        }
        if ((dirty & 0x50001L) != 0L) {
            TextViewBindingAdapter.setText(this.usageText, formattedConsumption);
        }
        if ((dirty & 0x40005L) != 0L) {
            ViewUtils.setVisible(this.primaryRow, empty);
        }
        if ((dirty & 0x40009L) != 0L) {
            ViewUtils.setVisible(this.secondaryRow, secondaryVisible);
        }
        if ((dirty & 0x60001L) != 0L) {
            ViewUtils.setVisible(this.tertiaryRow, tertiaryVisible);
        }
        if ((dirty & 0x40081L) != 0L) {
            // The same loading flag goes to setVisible on the animation and to setInvisible on the
            // chart container.
            ViewUtils.setVisible(this.animationView, loading);
            ViewUtils.setInvisible(this.chartContainer, loading);
        }
        if (detailsMask != 0L) {
            ViewUtils.setGone(this.detailsRow, detailsVisible);
        }
        if (comparisonState != 0) {
            // The same comparisonVisible value goes to setGone on the bar container and to
            // setVisible on the legend frame.
            ViewUtils.setGone(this.barContainer, comparisonVisible);
            ViewUtils.setVisible(this.legendFrame, comparisonVisible);
        }
        if ((dirty & 0x40101L) != 0L) {
            this.iconView.setImageResource(iconRes);
        }
        if ((dirty & 0x40201L) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, statusLabel);
        }
        if ((dirty & 0x40401L) != 0L) {
            this.barGraph.setAccessibilityProvider(accessibilityProvider);
        }
        if ((dirty & 0x40801L) != 0L) {
            // Bar data is written before the selection in the same pass, since the two masks
            // differ only in their field bit.
            this.barGraph.setBarData(bars);
        }
        if ((dirty & 0x41001L) != 0L) {
            this.barGraph.setSelection(selectedBar);
        }
        if ((dirty & 0x40011L) != 0L) {
            ViewUtils.setVisible(this.segmentedControl, switchEnabled);
        }
        if ((dirty & 0x40021L) != 0L) {
            ViewUtils.setSelectedIndexIfChanged(this.segmentedControl, serviceIndex);
        }
        if ((dirty & 0x40000L) != 0L) {
            // updateCallback is attached only on a full rebind; a new model alone (bit 0x1) does
            // not re-attach it, and the callback reads binding.viewModel when an event fires.
            ViewUtils.setSelectionListener(this.segmentedControl, this.updateCallback);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 262144 is 0x40000, the full-rebind bit that every mask in executeBindings includes.
            this.dirtyFlags = 262144L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Only slot 0 is observed, the view model registered in setVariable.
        if (localFieldId != 0) {
            return false;
        }
        UsageOverviewViewModel usageOverviewViewModel = (UsageOverviewViewModel) observable;
        // Field id 0 means every property changed, which matches the bit that setVariable uses.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        } else if (fieldId == 480) {
            synchronized (this) {
                // 131982 is 0x2038E: bits 0x2 and 0x8 (details), 0x4 (empty), 0x80 (loading),
                // 0x100 (icon), 0x200 (status label) and 0x20000 (error row), so one change id
                // refreshes all of those values.
                this.dirtyFlags |= 131982;
                return true;
            }
        } else if (fieldId == 416) {
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        } else if (fieldId == 292) {
            synchronized (this) {
                this.dirtyFlags |= 4;
                return true;
            }
        } else if (fieldId == 507) {
            synchronized (this) {
                this.dirtyFlags |= 8;
                return true;
            }
        } else if (fieldId == 928) {
            synchronized (this) {
                this.dirtyFlags |= 16;
                return true;
            }
        } else if (fieldId == 756) {
            synchronized (this) {
                this.dirtyFlags |= 32;
                return true;
            }
        } else if (fieldId == 231) {
            synchronized (this) {
                this.dirtyFlags |= 64;
                return true;
            }
        } else if (fieldId == 309) {
            synchronized (this) {
                this.dirtyFlags |= 256;
                return true;
            }
        } else if (fieldId == 312) {
            synchronized (this) {
                this.dirtyFlags |= 512;
                return true;
            }
        } else if (fieldId == 3) {
            synchronized (this) {
                this.dirtyFlags |= 1024;
                return true;
            }
        } else if (fieldId == 107) {
            synchronized (this) {
                this.dirtyFlags |= 2048;
                return true;
            }
        } else if (fieldId == 733) {
            synchronized (this) {
                // 126976 is 0x1F000, the bits for bar selection, bubble position, date range, cost
                // and consumption, all of which depend on the selected bar.
                this.dirtyFlags |= 126976;
                return true;
            }
        } else if (fieldId == 135) {
            synchronized (this) {
                this.dirtyFlags |= 8192;
                return true;
            }
        } else if (fieldId == 237) {
            synchronized (this) {
                this.dirtyFlags |= 16384;
                return true;
            }
        } else if (fieldId == 953) {
            synchronized (this) {
                this.dirtyFlags |= 32768;
                return true;
            }
        } else if (fieldId == 981) {
            synchronized (this) {
                this.dirtyFlags |= 65536;
                return true;
            }
        } else if (fieldId != 306) {
            // Unknown field ids return false, so no rebind is requested.
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 131072;
                return true;
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        UsageOverviewViewModel usageOverviewViewModel = (UsageOverviewViewModel) variable;
        // updateRegistration moves the slot-0 observation to the new model before it is stored;
        // notifyPropertyChanged then informs this binding's own observers, and requestRebind
        // schedules executeBindings.
        updateRegistration(0, usageOverviewViewModel);
        this.viewModel = usageOverviewViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(997);
        requestRebind();
        return true;
    }

    /**
     * Forwards bar-graph selection into the model's selected bar. value is assigned just before
     * the listener is installed in executeBindings, so it is not null while the listener is
     * installed.
     */
    public static final class BarSelectionListener implements BarGraphView.SelectionListener {
        public UsageOverviewViewModel value;

        @Override
        public final void onSelectionChanged(int i) {
            UsageOverviewViewModel usageOverviewViewModel = this.value;
            KProperty<Object> property = UsageOverviewViewModel.propertyDelegates[6];
            Integer selection = i;
            usageOverviewViewModel.setSelectedBar2(selection);
        }
    }

    /**
     * Logs the link tap, sends a screen hit when the analytics tracker exists, and logs an
     * AnalyticsLogger event. It then asks MainActivity to show a fragment when the view's context
     * is a MainActivity; any other context gets only the logging.
     */
    public static final class UsageLinkClickListener implements View.OnClickListener {
        public UsageOverviewViewModel value;

        @Override
        public final void onClick(View view) {
            Timber.tag("Analytics").i("ViewUsageLink");
            LogHelper.log("Customer Type : " + AppUtils.customerType);
            if (AppUtils.enrollmentStatus != null) {
                LogHelper.log("SER/PTS Enrolled : " + AppUtils.enrollmentStatus);
            }
            Tracker tracker = AppUtils.tracker;
            if (tracker != null) {
                // "&cd" sets the tracker's screen name for the hit that follows.
                tracker.set("&cd", "ViewUsageLink");
                HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
                // Custom dimension 8 always carries the customer type; dimension 11 is added only
                // when an enrollment status exists.
                builder.setCustomDimension(8, AppUtils.customerType);
                String enrollmentStatus = AppUtils.enrollmentStatus;
                if (enrollmentStatus != null) {
                    builder.setCustomDimension(11, enrollmentStatus);
                }
                AppUtils.tracker.send(builder.build());
            } else {
                Timber.tag("Analytics").d("Tracker is null");
            }
            AnalyticsLogger.INSTANCE.logEvent(Events.category, Events.EventCategory.usage_cta);
            if (view != null) {
                Context context = view.getContext();
                if (context != null && context instanceof MainActivity) {
                    ((MainActivity) context).showFragment(2131361935, true);
                }
            }
        }
    }

    /**
     * Opens the same fragment as the link listener, but logs only the header event and sends no
     * tracker hit.
     */
    public static final class UsageHeaderClickListener implements View.OnClickListener {
        public UsageOverviewViewModel value;

        @Override
        public final void onClick(View view) {
            AnalyticsLogger.INSTANCE.logEvent(Events.category, Events.EventCategory.usage_card_header);
            if (view != null) {
                Context context = view.getContext();
                if (context != null && context instanceof MainActivity) {
                    ((MainActivity) context).showFragment(2131361935, true);
                }
            }
        }
    }
}
