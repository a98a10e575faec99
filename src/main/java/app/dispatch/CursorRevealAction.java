/*
 * Handles a tap at a position in a text field. It first settles focus: it requests focus when the
 * session is unfocused, and otherwise cancels the session's pending keyboardController action if
 * there is one. The rest runs only when the session is focused and the focused flag passed at
 * construction is true. In that case it either collapses the selection to a cursor at the tapped
 * offset or clears an existing selection. The tap arrives as a Duration2, and its packedValue
 * drives the layout lookup. The resulting layout offset is mapped through offsetMapper before the
 * new value goes out through onValueChange.
 */
package app.dispatch;

import binding.ViewBinder;
import app.focus2.FocusRequester;
import functions.UnaryFunction;
import geometry.Duration2;
import input.EditorValue;
import input.OffsetMapper;
import platform.CancelableAction;
import results.Unit;
import selection.SelectionManager;

public final class CursorRevealAction implements UnaryFunction {
    public final OverlayState session;
    public final FocusRequester manager;
    public final boolean focused;
    public final SelectionManager clipboard;
    public final OffsetMapper offsetMapper;

    public CursorRevealAction(OverlayState overlayState, FocusRequester focusRequester, boolean focused, SelectionManager selectionManager, OffsetMapper offsetMapper) {
        this.session = overlayState;
        this.manager = focusRequester;
        this.focused = focused;
        this.clipboard = selectionManager;
        this.offsetMapper = offsetMapper;
    }

    @Override
    public final Object invoke(Object obj) {
        final Duration2 position = (Duration2) obj;
        if (!this.session.isFocused()) {
            FocusRequester.requestFocus(this.manager);
        } else {
            CancelableAction cancelableAction = this.session.keyboardController;
            if (cancelableAction != null) {
                cancelableAction.cancel();
            }
        }
        if (this.session.isFocused() && this.focused) {
            if (this.session.handleState() != HandleState.Selection) {
                LayoutResultProxy layout = this.session.layoutResult();
                if (layout != null) {
                    // With no layout result yet, the tap changes nothing beyond the focus step
                    // above.
                    int layoutOffset = layout.offsetForPosition(true, position.packedValue);
                    int offset = this.offsetMapper.mapOffset(layoutOffset);
                    // Start and end are the same mapped offset, so the selection collapses to a
                    // cursor. For example, a tap mapping to offset 7 gives the range (7, 7).
                    long range = ViewBinder.packRange(offset, offset);
                    this.session.onValueChange.invoke(EditorValue.copyWith((EditorValue) this.session.editProcessor.value, null, range, 5));
                    // The Cursor handle state is set only when the text is non-empty. On empty
                    // text the handle state is left as it was.
                    int length = this.session.textDelegate.annotated.text.length();
                    boolean hasText = length > 0;
                    if (hasText) {
                        HandleState handleState = HandleState.Cursor;
                        this.session.handleStateHolder.setValue(handleState);
                    }
                }
            } else {
                // While a selection is showing, the tap clears it through the selection manager
                // instead of moving the cursor.
                this.clipboard.deselect(position);
            }
            return Unit.INSTANCE;
        } else {
            return Unit.INSTANCE;
        }
    }
}
