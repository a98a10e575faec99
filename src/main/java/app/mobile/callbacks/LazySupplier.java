/*
 * Packs many small zero-argument callbacks into one Action, selected by index, and each branch
 * casts source to the type it needs. Some branches read a value: a scroll value, input state, a
 * DAO, a data store, or the widest paragraph intrinsic width. Others perform a side effect, such
 * as setting flags, logging, dispatching an event, queueing an autofill update or running a
 * pending callback, and then return Unit. Index and source must be paired correctly, or the cast
 * throws.
 */
package app.mobile.callbacks;

import androidx.compose.ui.platform.AndroidComposeView;

import java.util.ArrayList;

import app.compose.runtime.IntStateHolder;
import app.compose.runtime.MutableStateHolder;
import autofill.AutofillController;
import autofill.AutofillNodeUpdate;
import app.api.BillingAccountService;
import collections.ListExtensions;
import core.Unit;
import effects.EffectProvider;
import foundation.InputNode;
import functions.Action;
import gestures.DragState;
import helpers.CommonHelpers;
import material.DragHandleState;
import nodes.NodeUtilsKt;
import nodes.OwnerLookup;
import nodes.TreeNode;
import persistence.DatabaseProvider;
import app.di.BaseApplication;
import registration.RegistrationEvent;
import app.registration.validate.RegistrationValidateViewModel;
import services.AnalyticsEvents;
import services.EventLogger;
import text.ParagraphIntrinsicInfo;
import text.ParagraphIntrinsicsGroup;
import viewinterop.CallbackHost;

public final class LazySupplier implements Action {

    public final Object source;
    public final int index;

    public LazySupplier(int index, Object obj) {
        this.index = index;
        this.source = obj;
    }

    @Override
    public final Object provide() {
        switch (index) {
            case 0:
                return ((ScrollSemanticsNode) source).scrollValue;
            case 1:
                ((MutableStateHolder) source).setValue(Boolean.TRUE);
                EventLogger.logParameter(AnalyticsEvents.Parameter.unenroll_confirmation);
                return Unit.INSTANCE;
            case 2:
                return ((InputNode) source).stateSource.read();
            case 3:
                ((DragHandleState) source).onDragStopped();
                return Unit.INSTANCE;
            case 4:
                RegistrationEvent.ClearErrors clearErrors = RegistrationEvent.ClearErrors.INSTANCE;
                RegistrationValidateViewModel.dispatch((RegistrationValidateViewModel) source, clearErrors);
                return Unit.INSTANCE;
            case 5:
                return ((DatabaseProvider) source).getDao();
            case 6:
                return CommonHelpers.createDataStore((BaseApplication) source, "user_preferences");
            case 7:
                TreeNode treeNode = NodeUtilsKt.requireTreeNode((DragState) source);
                // Released nodes are skipped, so nothing is queued for them.
                if (!treeNode.isReleased) {
                    AndroidComposeView composeView = (AndroidComposeView) OwnerLookup.requireOwner(treeNode);
                    if (AndroidComposeView.isAutofillEnabled()) {
                        AutofillController controller = composeView.autofillManager;
                        if (controller != null) {
                            // The update is keyed by the node's semantics id. Nothing is queued
                            // when autofill is disabled or there is no controller.
                            controller.pendingEvents.queue.put(treeNode.semanticsId, new AutofillNodeUpdate(controller, treeNode));
                        }
                    }
                }
                return Unit.INSTANCE;
            case 8:
                // A null pending callback makes this branch a no-op.
                Action<Unit> action = ((CallbackHost) source).pendingCallback;
                if (action != null) {
                    action.provide();
                }
                return Unit.INSTANCE;
            case 9:
                // Largest max intrinsic width among the entries, or 0 when there are none.
                ArrayList infos = ((ParagraphIntrinsicsGroup) source).infoList;
                Object widest;
                if (infos.isEmpty()) {
                    widest = null;
                } else {
                    // Linear scan for the entry with the largest max intrinsic width. Only a
                    // strictly larger width replaces the current pick, so ties keep the earlier
                    // entry. For example, widths 10, 30, 30 pick the second entry and return 30.
                    widest = infos.get(0);
                    float maxWidth = ((ParagraphIntrinsicInfo) widest).intrinsics.getMaxIntrinsicWidth();
                    int lastIndex = ListExtensions.lastIndex(infos);
                    int position = 1;
                    if (1 <= lastIndex) {
                        while (true) {
                            Object candidate = infos.get(position);
                            float candidateWidth = ((ParagraphIntrinsicInfo) candidate).intrinsics.getMaxIntrinsicWidth();
                            if (Float.compare(maxWidth, candidateWidth) < 0) {
                                widest = candidate;
                                maxWidth = candidateWidth;
                            }
                            if (position == lastIndex) {
                                break;
                            }
                            position++;
                        }
                    }
                }
                ParagraphIntrinsicInfo widestInfo = (ParagraphIntrinsicInfo) widest;
                if (widestInfo != null) {
                    return Float.valueOf(widestInfo.intrinsics.getMaxIntrinsicWidth());
                }
                return Float.valueOf(0.0f);
            case 10:
                ((EffectProvider) source).getClass();
                return new BillingAccountService();
            default:
                ((IntStateHolder) source).setIntValue(0);
                return Unit.INSTANCE;
        }
    }
}
