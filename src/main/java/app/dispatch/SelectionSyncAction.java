/*
 * Reacts to focus changes of a text field. When the incoming focus differs from the session's, it
 * stores the new value and then starts an input session if now focused with the focused flag set,
 * or ends it otherwise. On gaining focus with a layout present it builds a BringIntoViewJob and
 * hands it to Y1_2.q with scope. On losing focus it clears the selection. An event whose focus
 * matches the stored state does nothing.
 */
package app.dispatch;

import com.google.android.gms.internal.measurement.Y1_2;

import coroutines.CoroutineScope;
import focus.FocusState;
import functions.UnaryFunction;
import geometry.Duration2;
import input.EditorValue;
import input.InputOptions;
import input.InputService;
import input.OffsetMapper;
import relocation.ViewRequester;
import results.Unit;
import selection.SelectionManager;

public final class SelectionSyncAction implements UnaryFunction {
    public final OverlayState session;
    public final boolean focused;
    public final InputService requester;
    public final EditorValue textInputState;
    public final InputOptions cursorState;
    public final OffsetMapper selectionState;
    public final SelectionManager clipboard;
    public final CoroutineScope scope;
    public final ViewRequester onSelectionChange;

    public SelectionSyncAction(OverlayState overlayState, boolean focused, InputService inputService, EditorValue value, InputOptions inputOptions, OffsetMapper offsetMapper, SelectionManager selectionManager, CoroutineScope coroutineScope, ViewRequester viewRequester) {
        this.session = overlayState;
        this.focused = focused;
        this.requester = inputService;
        this.textInputState = value;
        this.cursorState = inputOptions;
        this.selectionState = offsetMapper;
        this.clipboard = selectionManager;
        this.scope = coroutineScope;
        this.onSelectionChange = viewRequester;
    }

    @Override
    public final Object invoke(Object obj) {
        FocusState focusState = (FocusState) obj;
        // Repeated events with unchanged focus return early, so input sessions are neither
        // restarted nor ended twice.
        if (this.session.isFocused() != focusState.isFocused()) {
            Boolean value = (Boolean) focusState.isFocused();
            this.session.focusedState.setValue(value);
            // This reads the value just stored, so it reflects the new focus.
            if (this.session.isFocused() && this.focused) {
                TextFieldCore.startInputSession(this.requester, this.session, this.textInputState, this.cursorState, this.selectionState);
            } else {
                // The session is also ended when the field is focused but the focused flag is
                // false.
                TextFieldCore.endInputSession(this.session);
            }
            if (((Boolean) focusState.isFocused()).booleanValue()) {
                // Without a layout result no job is created, and the field is not brought into
                // view.
                LayoutResultProxy layout = this.session.layoutResult();
                if (layout != null) {
                    BringIntoViewJob job = new BringIntoViewJob(this.onSelectionChange, this.textInputState, this.session, layout, this.selectionState, null);
                    Y1_2.q(this.scope, null, null, job, 3);
                }
            }
            if (!((Boolean) focusState.isFocused()).booleanValue()) {
                // Deselects with a null position, unlike the tap path, which passes the tap point.
                this.clipboard.deselect((Duration2) null);
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
