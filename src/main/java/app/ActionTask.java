/*
 * Packs ten unrelated deferred actions into one Function0. The constructor stores a kind selector
 * and a target. invoke switches on kind, casts target to the type that branch expects, and returns
 * that branch's result. A target of another type throws ClassCastException, and any kind outside 0
 * to 9 falls to the default branch.
 */
package app;

import android.app.Dialog;

import app.api.PaymentRepository;
import app.billing.wallet.WalletSurchargeWarningSheet;
import app.compose.runtime.StateRef;
import app.dispatch.OverlayState;
import app.dispatch.ScrollMetrics;
import app.feature.AnalyticsCategory;
import app.feature.AnalyticsLogger;
import app.feature.AnalyticsScreen;
import app.focus2.FocusRequester;
import app.move.dialogs.StopDateViewModel;
import app.text.spans.ShaderTextSpan;
import app.usage.BookingState;
import app.usage.ListCursor;
import app.usage.ListHolder;
import app.usage.UsageFragment;

import com.draratix.mobile.ui.more.moving.move_service.StopDateSelectionFragment;

import common.CancelableAction;
import common.ComposeUtils;
import common.TextSink;

import drag.DragState;

import geometry.Duration;
import geometry.OptionalOffset;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import layout.DurationValue;

import measure.Measurable;

import resources.EffectProvider;

import scope.ComposableScope;

import text.AnnotatedString;

public final class ActionTask implements Function0 {
    /**
     * Selects the branch run by invoke and never changes after construction.
     */
    public final int kind;
    public final Object target;

    public ActionTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object p = this.target;
        switch (kind) {
            case 0: {
                // A null duration yields a Duration built from the fixed packed constant below,
                // not a Duration of 0.
                DurationValue v = (DurationValue) ((StateHolder) p).durationState.getValue();
                if (v != null) {
                    return new Duration(v.orDefault(0L));
                }
                return new Duration(9205357640488583168L);
            }
            case 1: {
                return (AnnotatedString) p;
            }
            case 2: {
                // True only while the scroll value is strictly positive, so a value of 0 gives
                // false.
                return ((ScrollMetrics) p).scrollState.value() > 0.0f;
            }
            case 3: {
                WalletSurchargeWarningSheet sheet = (WalletSurchargeWarningSheet) p;
                WalletSurchargeWarningSheet.WalletSurchargeWarningCallback callback = sheet.callback;
                // The callback is confirmed before the dialog is dismissed; either may be null and
                // is then skipped.
                if (callback != null) {
                    callback.onConfirm();
                }
                Dialog dialog = sheet.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                ((TextSink) p).openUrl("https://play.google.com/store/apps/details?id=com.example.app");
                return Unit.INSTANCE;
            }
            case 5: {
                DragState hostState = (DragState) p;
                OverlayState overlay = hostState.overlay;
                FocusRequester focusRequester = hostState.focusRequester;
                // A closed overlay gets focus requested, while an open one runs its pending cancel
                // action if there is one; both paths return TRUE.
                if (!overlay.isOpen()) {
                    FocusRequester.requestFocus(focusRequester);
                } else {
                    CancelableAction cancelAction = overlay.cancelAction;
                    if (cancelAction != null) {
                        cancelAction.cancel();
                    }
                }
                return Boolean.TRUE;
            }
            case 6: {
                UsageFragment fragment = (UsageFragment) p;
                List<BookingState> items = ((ListHolder) fragment.model).getItems();
                ListCursor listCursor = new ListCursor(0);
                listCursor.items = items;
                // prepare runs after items is set but before fragment is attached, so during
                // prepare only items is available.
                listCursor.prepare();
                listCursor.fragment = fragment;
                return listCursor;
            }
            case 7: {
                ShaderTextSpan span = (ShaderTextSpan) p;
                // A shader is built only when the packed size differs from the fixed constant and
                // is not unspecified; otherwise null is returned.
                if (((OptionalOffset) span.sizeState.getValue()).packed != 9205357640488583168L) {
                    StateRef stateRef = span.sizeState;
                    if (!OptionalOffset.isUnspecified(((OptionalOffset) stateRef.getValue()).packed)) {
                        long size = ((OptionalOffset) stateRef.getValue()).packed;
                        return span.brush.createShader(size);
                    }
                }
                return null;
            }
            case 8: {
                ComposableScope state = (ComposableScope) p;
                // Reading the Lazy computes the measurables on first use, before they are
                // measured.
                return ComposeUtils.measure(state, (Measurable[]) ((Lazy) state.measurables).getValue());
            }
            case 9: {
                StopDateSelectionFragment fragment = (StopDateSelectionFragment) p;
                // Logs under the source category when the account changed, otherwise under the
                // screen category; updated is set either way.
                if (fragment.getViewModel().accountChanged) {
                    AnalyticsLogger.logEvent(AnalyticsCategory.source, AnalyticsCategory.SourceEvent.account_changed);
                } else {
                    AnalyticsLogger.logEvent(AnalyticsScreen.screen, AnalyticsScreen.DisplayEvent.account_changed);
                }
                fragment.getViewModel().updated = true;
                StopDateViewModel viewModel = (StopDateViewModel) fragment.model;
                // Dispatches 210 and then 213 only while the activity modal is hidden.
                if (!viewModel.activityViewModal.visible) {
                    viewModel.dispatch(210);
                    viewModel.dispatch(213);
                }
                return Unit.INSTANCE;
            }
            default: {
                ((EffectProvider) p).getClass();
                return new PaymentRepository();
            }
        }
    }
}
