/*
 * Binds one observable ChartData to a chart screen: a loading animation, a speech bubble, a bar
 * graph, summary, details and error panels, and text views for the label, date range, min, max and
 * average. Changes arrive through setChartData or onFieldChange, which OR bits into mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * pushes only the values whose bits are set. Bit 0x1 marks the whole ChartData and 0x20000 a full
 * invalidate, and every per-view mask includes both, so either one refreshes all views. The
 * graph's selection flows back into ChartData through SelectionListener.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.chart.ChartData;
import app.feature.ViewUtils;
import app.util.combine.DateFormats;


import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.draratix.mobile.ui.common.control.BarGraphView;
import com.draratix.mobile.ui.common.control.SpeechBubbleView;


import java.util.ArrayList;

public final class ChartBindingImpl extends ChartBaseBinding {
    /**
     * Both listeners are created on the first bind with non-null data, kept in these fields and
     * reused; each later bind only points their data field at the current ChartData.
     */
    public ClickListener clickListener;
    public SelectionListener selectionListener;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces it with 0x20000. The bits gate these views: 0x1 ChartData itself, 0x2
     * loading, 0x4 summary, 0x8 label, 0x10 accessibility provider, 0x20 bar data, 0x40 selection,
     * 0x80 position, 0x100 to 0x400 range text, 0x800 min, 0x1000 max, 0x2000 average text, 0x4000
     * title, 0x8000 details, 0x10000 error and 0x20000 full invalidate.
     */
    public long mDirtyFlags = -1L;
    public final LottieAnimationView lottieView;
    public final TextView titleView;
    public final Button actionButton;
    public final LinearLayout detailsPanel;
    public final TextView statusView;
    public final LinearLayout summaryPanel;
    public final TextView labelView;
    public final BarGraphView barGraph;
    public final TextView rangeView;
    public final TextView minValueView;
    public final TextView maxValueView;
    public final TextView averageView;

    /**
     * mapBindings fills a 14-slot array, indices 0 to 13, with the views under root, and the
     * private constructor reads them by index.
     */
    public ChartBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, null));
    }

    private ChartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 5 is the speech bubble, handed to the base class, which exposes it as speechBubble
        // for the rest of this class.
        super(bindingComponent, root, (SpeechBubbleView) bindings[5]);
        // Each mapped view has its tag cleared after lookup, and the root is tagged separately by
        // setRootTag.
        this.speechBubble.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.lottieView = ((LottieAnimationView) bindings[1]);
        this.lottieView.setTag(null);
        this.titleView = ((TextView) bindings[10]);
        this.titleView.setTag(null);
        this.actionButton = ((Button) bindings[11]);
        this.actionButton.setTag(null);
        this.detailsPanel = ((LinearLayout) bindings[12]);
        this.detailsPanel.setTag(null);
        this.statusView = ((TextView) bindings[13]);
        this.statusView.setTag(null);
        this.summaryPanel = ((LinearLayout) bindings[2]);
        this.summaryPanel.setTag(null);
        this.labelView = ((TextView) bindings[3]);
        this.labelView.setTag(null);
        this.barGraph = ((BarGraphView) bindings[4]);
        this.barGraph.setTag(null);
        this.rangeView = ((TextView) bindings[6]);
        this.rangeView.setTag(null);
        this.minValueView = ((TextView) bindings[7]);
        this.minValueView.setTag(null);
        this.maxValueView = ((TextView) bindings[8]);
        this.maxValueView.setTag(null);
        this.averageView = ((TextView) bindings[9]);
        this.averageView.setTag(null);
        // Tagging the root links it back to this binding. invalidateAll then sets 0x20000 and
        // requests the first pass, so every view is bound even before setChartData runs; with null
        // data all visibility flags come out false.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Flags are copied and cleared in one synchronized step, so a change that arrives while
        // this pass runs sets fresh bits and schedules another pass instead of being wiped.
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ChartData chartData = this.chartData;
        String average = null;
        float chartDataPosition = 0.0f;
        boolean chartDataLoading;
        boolean errorVisible;
        ArrayList chartDataBarData;
        String rangeViewResourcesGetString;
        ClickListener clickListener;
        SelectionListener selectionListener;
        boolean summaryVisible;
        ChartData.BarLabels accessibilityProvider;
        int chartDataSelection;
        String averageText;
        boolean detailsVisible;
        String maxValueText;
        String minValueText;
        String labelViewResourcesGetString;
        // 0x3ffff covers all eighteen bits. Each value below is read from ChartData only when its
        // own mask (its bit plus 0x1 and 0x20000) is set and the data is non-null; otherwise it
        // keeps a neutral default.
        if ((0x3ffffL & dirtyFlags) != 0L) {
            chartDataLoading = (dirtyFlags & 0x20003L) != 0L && chartData != null ? chartData.loading : false;
            minValueText = (dirtyFlags & 0x20801L) != 0L && chartData != null ? chartData.getMinValueText() : null;
            // detailsVisible starts true and is cleared further down unless data is present, not
            // loading, has no summary and no error. So the details panel never shows together with
            // the loading animation, the summary panel or the error view.
            detailsVisible = true;
            // The error view needs error set and loading clear, so it stays hidden while loading
            // even if error is true.
            errorVisible = (dirtyFlags & 0x30001L) != 0L && chartData != null && !chartData.loading && chartData.error;
            chartDataBarData = (dirtyFlags & 0x20021L) != 0L && chartData != null ? chartData.barData : null;
            if ((dirtyFlags & 0x20081L) != 0L && chartData != null) {
                chartDataPosition = chartData.getPosition();
            }
            // Any of bits 0x100, 0x200 or 0x400 rebuilds the range text. A null range gives "--"
            // for all three arguments, while null data passes three nulls to the format string.
            if ((dirtyFlags & 0x20701L) != 0L) {
                String chartDataRangeEndStr;
                String chartDataRangeStartLabel;
                String chartDataRangeEndLabel;
                if (chartData != null) {
                    // Labels come from the range ends converted with DateFormats.toDate, formatted
                    // with rangeLabelFormat and upper-cased; the plain end value uses rangeFormat
                    // directly.
                    chartDataRangeEndLabel = chartData.getRange() == null ? "--" : ChartData.rangeLabelFormat.format(DateFormats.toDate(chartData.getRange().end)).toUpperCase();
                    chartDataRangeEndStr = chartData.getRange() == null ? "--" : ChartData.rangeFormat.format(chartData.getRange().end);
                    chartDataRangeStartLabel = chartData.getRange() == null ? "--" : ChartData.rangeLabelFormat.format(DateFormats.toDate(chartData.getRange().start)).toUpperCase();
                } else {
                    chartDataRangeEndStr = null;
                    chartDataRangeStartLabel = null;
                    chartDataRangeEndLabel = null;
                }
                // The resource string receives, in this order, the formatted end, the start label
                // and the end label.
                rangeViewResourcesGetString = this.rangeView.getResources()
                                                            .getString(2132017714, new Object[] {chartDataRangeEndStr,
                                            chartDataRangeStartLabel,
                                            chartDataRangeEndLabel});
            } else {
                rangeViewResourcesGetString = null;
            }
            // With null data the button and graph receive null listeners below, but the cached
            // listener objects stay in their fields for the next non-null bind.
            if ((dirtyFlags & 0x20001L) != 0L && chartData != null) {
                clickListener = this.clickListener;
                if (clickListener == null) {
                    clickListener = new ClickListener();
                    this.clickListener = clickListener;
                }
                clickListener.data = chartData;
                selectionListener = this.selectionListener;
                if (selectionListener == null) {
                    selectionListener = new SelectionListener();
                    this.selectionListener = selectionListener;
                }
                selectionListener.data = chartData;
            } else {
                clickListener = null;
                selectionListener = null;
            }
            maxValueText = (dirtyFlags & 0x21001L) != 0L && chartData != null ? chartData.getMaxValueText() : null;
            if ((dirtyFlags & 0x20009L) != 0L) {
                String chartDataLabelJavaLangObjectNull = chartData != null ? chartData.label : null;
                labelViewResourcesGetString = this.labelView.getResources().getString(2132017713, new Object[] {chartDataLabelJavaLangObjectNull});
            } else {
                labelViewResourcesGetString = null;
            }
            // The summary panel needs data, loading clear and hasSummary true.
            summaryVisible = (dirtyFlags & 0x20005L) != 0L && chartData != null && !chartData.loading && chartData.hasSummary();
            // ChartData.BarLabels stands for the merged ViewCallbackRouter kind 5 (not in the build).
            accessibilityProvider = (dirtyFlags & 0x20011L) != 0L && chartData != null ? new ChartData.BarLabels(chartData) : null;
            if ((dirtyFlags & 0x22001L) != 0L && chartData != null) {
                averageText = chartData.getAverageText();
            } else {
                averageText = null;
            }
            // The title shows the range average through averageFormat, or "--" when there is no
            // range; without data it stays null.
            if ((dirtyFlags & 0x24001L) != 0L && chartData != null) {
                if (chartData.getRange() == null) {
                    average = "--";
                } else {
                    double chartDataRangeAverage = chartData.getRange().average;
                    average = ChartData.averageFormat.format(chartDataRangeAverage);
                }
            }
            if ((dirtyFlags & 0x28001L) == 0L || chartData == null || chartData.loading || chartData.hasSummary() || chartData.error) {
                detailsVisible = false;
            }
            if ((dirtyFlags & 0x20041L) != 0L && chartData != null) {
                chartDataSelection = chartData.selection;
            } else {
                chartDataSelection = 0;
            }
        } else {
            // No bit in 0x3ffff is set, so every value falls back to its default. Each apply block
            // below tests a mask inside 0x3ffff, so none of them fires in this case either.
            detailsVisible = false;
            chartDataSelection = 0;
            errorVisible = false;
            chartDataLoading = false;
            summaryVisible = false;
            average = null;
            chartDataBarData = null;
            rangeViewResourcesGetString = null;
            clickListener = null;
            selectionListener = null;
            minValueText = null;
            labelViewResourcesGetString = null;
            accessibilityProvider = null;
            maxValueText = null;
            averageText = null;
            chartDataPosition = 0.0f;
        }
        // Each apply block tests the same mask as its compute step, so a view is touched only when
        // a value it shows may have changed. Example: field 802 sets only 0x4, so the next pass
        // pushes just the summary panel's visibility.
        if ((dirtyFlags & 0x20081L) != 0L) {
            this.speechBubble.setPosition(chartDataPosition);
        }
        if ((dirtyFlags & 0x20003L) != 0L) {
            ViewUtils.setVisible(this.lottieView, chartDataLoading);
        }
        if ((dirtyFlags & 0x24001L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, average);
        }
        // One mask attaches both listeners, so the button and the graph point at the same
        // ChartData.
        if ((dirtyFlags & 0x20001L) != 0L) {
            this.actionButton.setOnClickListener(clickListener);
            this.barGraph.setOnSelectionChangedListener(selectionListener);
        }
        if ((dirtyFlags & 0x28001L) != 0L) {
            ViewUtils.setVisible(this.detailsPanel, detailsVisible);
        }
        if ((dirtyFlags & 0x30001L) != 0L) {
            ViewUtils.setVisible(this.statusView, errorVisible);
        }
        if ((dirtyFlags & 0x20005L) != 0L) {
            ViewUtils.setVisible(this.summaryPanel, summaryVisible);
        }
        if ((dirtyFlags & 0x20009L) != 0L) {
            TextViewBindingAdapter.setText(this.labelView, labelViewResourcesGetString);
        }
        // A new BarLabels wrapper around the data reaches the graph on each pass where 0x10, 0x1
        // or 0x20000 is set.
        if ((dirtyFlags & 0x20011L) != 0L) {
            this.barGraph.setAccessibilityProvider(accessibilityProvider);
        }
        if ((dirtyFlags & 0x20021L) != 0L) {
            this.barGraph.setBarData(chartDataBarData);
        }
        if ((dirtyFlags & 0x20041L) != 0L) {
            this.barGraph.setSelection(chartDataSelection);
        }
        if ((dirtyFlags & 0x20701L) != 0L) {
            TextViewBindingAdapter.setText(this.rangeView, rangeViewResourcesGetString);
        }
        if ((dirtyFlags & 0x20801L) != 0L) {
            TextViewBindingAdapter.setText(this.minValueView, minValueText);
        }
        if ((dirtyFlags & 0x21001L) != 0L) {
            TextViewBindingAdapter.setText(this.maxValueView, maxValueText);
        }
        if ((dirtyFlags & 0x22001L) != 0L) {
            TextViewBindingAdapter.setText(this.averageView, averageText);
        }
    }

    /**
     * True while any dirty bit remains, including the all-ones start value.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Replaces the flags with 0x20000 rather than ORing it in; every apply mask includes that bit,
     * so the next pass rebinds all views.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x20000L;
        }
        super.requestRebind();
    }

    /**
     * Only local field 0, the ChartData registered in setChartData, is observed; other ids report
     * no change.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch(localFieldId) {
        case 0:
            return onChangeChartData((ChartData) observable, fieldId);
        default:
            return false;
        }
    }

    /**
     * Maps a ChartData field id to the dirty bits of the views that depend on it and returns true
     * so a rebind follows; unknown ids return false and leave the flags alone. Id 0 sets 0x1,
     * which every mask includes.
     */
    private boolean onChangeChartData(ChartData chartData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 480) {
            synchronized(this) {
                // Refreshes the loading animation (0x2), the summary panel (0x4), the details
                // panel (0x8000) and the error view (0x10000).
                this.mDirtyFlags |= 0x18006L;
            }
            return true;
        } else if (fieldId == 802) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 733) {
            synchronized(this) {
                this.mDirtyFlags |= 0xffccL;
            }
            return true;
        } else if (fieldId == 1019) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized(this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 107) {
            synchronized(this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 134) {
            synchronized(this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 742) {
            synchronized(this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 759) {
            synchronized(this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 745) {
            synchronized(this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 967) {
            synchronized(this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 41) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 297) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 109) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 816) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 823) {
            synchronized(this) {
                this.mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only the chart data variable (997) is cast to ChartData. Any other id returns false.
        if (997 == variableId) {
            setChartData((ChartData) variable);
            return true;
        }
        return false;
    }

    /**
     * Registers the new object in observer slot 0 in place of the old one, stores it, marks 0x1 so
     * every view rebinds, notifies 997 and requests a rebind.
     */
    @Override
    public final void setChartData(ChartData ChartData) {
        updateRegistration(0, ChartData);
        this.chartData = ChartData;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(997);
        super.requestRebind();
    }

    /**
     * Forwards clicks on the action button to the bound data's onSummaryClick; executeBindings
     * assigns data before attaching the listener.
     */
    public static final class ClickListener implements View.OnClickListener {
        public ChartData data;

        @Override
        public final void onClick(View arg0) {
            this.data.onSummaryClick(arg0);
        }
    }

    /**
     * Writes the graph's new selection into ChartData and then notifies field 733. When that
     * reaches onChangeChartData it sets 0xffcc, so the next pass redraws the selection, the speech
     * bubble position and the texts tied to them. Example: picking bar 3 sets selection to 3, and
     * the pass then calls barGraph.setSelection(3).
     */
    public static final class SelectionListener implements BarGraphView.OnSelectionChangedListener {
        public ChartData data;

        @Override
        public final void onSelectionChanged(int arg0) {
            ChartData chartData = this.data;
            chartData.selection = arg0;
            chartData.notifyFieldChanged(733);
        }
    }
}
