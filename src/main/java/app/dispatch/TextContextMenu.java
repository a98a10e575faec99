/*
 * Holds two unrelated callbacks, selected by a branch number. Branch 0 paints a text field's
 * highlight and text onto a canvas; any other branch fills a context menu with cut, copy, paste,
 * select-all and autofill entries. The three Object fields are cast differently per branch. For
 * painting they are the text field state, the current field value and an offset mapping. For the
 * menu they are a selection manager, a coroutine scope and an Android context. Both branches
 * return Unit.INSTANCE.
 */
package app.dispatch;

import actions.ManagerAction;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import app.MenuCallback;

import callbacks.ManagerCallback;

import contextmenu.MenuComponent;
import contextmenu.MenuItem;
import contextmenu.MenuKeys;
import contextmenu.MenuSeparator;

import coroutinescope.Scope;

import drawing.CanvasScope;
import app.draw.stub.DrawStyle;
import drawing.Fill;

import functions.Action1;

import geometry.FloatRect;

import graphics.Canvas;
import graphics.Color;
import graphics.Paint;
import graphics.PaintBrush;
import app.render.Shadow;

import handlers.SelectionCallback;

import input.OffsetMapping;
import input.TextFieldValue;

import menu.MenuBuilder;

import results.Unit;

import style.TextDecoration;
import style.TextForegroundStyle;

import text.MultiParagraph;
import text.SpanStyle;
import text.TextLayoutInput;
import text.TextLayoutResult;
import text.TextRange;

import textfield.CopyTask;
import textfield.CutTask;
import textfield.LaunchAction;
import textfield.PasteTask;
import textfield.SelectionManager;

import ui.ClipEntry;

import utils.ResourceIds;

import vectors.MutableVector;

public final class TextContextMenu implements Action1 {
    public final int branch;
    public final Object state;
    public final Object owner;
    public final Object context;

    public TextContextMenu(Object state, Object owner, Object context, int branch) {
        this.branch = branch;
        this.state = state;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Object invoke(Object receiver) {
        // Stays null unless the preview branch finds a style color other than 16L.
        Color color = null;
        switch (this.branch) {
            case 0:
                {
                    CanvasScope drawScope = (CanvasScope) receiver;
                    TextFieldState textState = (TextFieldState) this.state;
                    TextLayoutHolder layoutHolder = textState.getLayoutResult();
                    // Nothing at all is drawn until the text state holds a layout result.
                    if (layoutHolder != null) {
                        Canvas canvas = drawScope.getDrawContext().getCanvas();
                        // Both ranges come from state holders as packed TextRange values.
                        long highlightRange = ((TextRange) textState.highlightRange.getValue()).packedValue;
                        long previewRange = ((TextRange) textState.previewRange.getValue()).packedValue;
                        long selectionColor = textState.selectionColor;
                        boolean highlightCollapsed = TextRange.collapsed(highlightRange);
                        TextLayoutResult layoutResult = layoutHolder.value;
                        Paint paint = textState.selectionPaint;
                        OffsetMapping offsetMapping = (OffsetMapping) this.context;
                        TextLayoutInput layoutInput = layoutResult.layoutInput;
                        // At most one range is painted, in priority order: the highlight range,
                        // then the preview range, then the field's own selection.
                        if (!highlightCollapsed) {
                            paint.setColor(selectionColor);
                            // Range ends are mapped from original to transformed offsets before
                            // asking the layout for a path; when both ends map to the same offset,
                            // no path is drawn.
                            int start = offsetMapping.originalToTransformed(TextRange.min(highlightRange));
                            int end = offsetMapping.originalToTransformed(TextRange.max(highlightRange));
                            if (start != end) {
                                canvas.drawPath(layoutResult.getPathForRange(start, end), paint);
                            }
                        } else if (!TextRange.collapsed(previewRange)) {
                            // The preview is tinted with the text style's color at one fifth of
                            // that color's alpha, falling back to black when the style color is
                            // 16L. For example, a color with alpha 1.0 gives a tint with alpha
                            // 0.2.
                            long textColor = layoutInput.style.getColor();
                            Color boxedColor = new Color(textColor);
                            if (textColor != 16L) {
                                color = boxedColor;
                            }
                            long baseColor = color != null ? color.value : Color.black;
                            paint.setColor(Color.copy(baseColor, Color.alpha(baseColor) * 0.2F, 0.0F, 0.0F, 0.0F, 14));
                            int start = offsetMapping.originalToTransformed(TextRange.min(previewRange));
                            int end = offsetMapping.originalToTransformed(TextRange.max(previewRange));
                            if (start != end) {
                                canvas.drawPath(layoutResult.getPathForRange(start, end), paint);
                            }
                        } else {
                            // Only in this last case is the owner field read, as the field value
                            // whose own selection is painted.
                            TextFieldValue value = (TextFieldValue) this.owner;
                            if (!TextRange.collapsed(value.selection)) {
                                paint.setColor(selectionColor);
                                long selection = value.selection;
                                int start = offsetMapping.originalToTransformed(TextRange.min(selection));
                                int end = offsetMapping.originalToTransformed(TextRange.max(selection));
                                if (start != end) {
                                    canvas.drawPath(layoutResult.getPathForRange(start, end), paint);
                                }
                            }
                        }
                        // Text is clipped to the layout size only when it overflows visually and
                        // the overflow mode is not 3. The canvas state saved here is restored in
                        // the finally block, even if painting throws, so save and restore stay
                        // paired.
                        boolean clip = layoutResult.hasVisualOverflow() && layoutInput.overflow != 3;
                        if (clip) {
                            long size = layoutResult.size;
                            long widthBits = Float.floatToRawIntBits((int) (size >> 32));
                            FloatRect bounds = ResourceIds.rectOf(0L,
                                    Float.floatToRawIntBits((int) (size & 0xffffffffL)) & 0xffffffffL | widthBits << 32);
                            canvas.save();
                            canvas.clipRect(bounds);
                        }
                        SpanStyle spanStyle = layoutInput.style.spanStyle;
                        TextDecoration decoration = spanStyle.decoration;
                        TextForegroundStyle foreground = spanStyle.foreground;
                        // A missing decoration, shadow or draw style falls back to none, none and
                        // fill respectively before painting.
                        TextDecoration textDecoration = decoration == null ? TextDecoration.none : decoration;
                        Shadow shadow = spanStyle.shadow;
                        Shadow textShadow = shadow == null ? Shadow.none : shadow;
                        DrawStyle drawStyle = spanStyle.drawStyle;
                        DrawStyle textDrawStyle = drawStyle == null ? Fill.instance : drawStyle;
                        try {
                            PaintBrush brush = foreground.getBrush();
                            TextForegroundStyle.Unspecified unspecified = TextForegroundStyle.Unspecified.instance;
                            MultiParagraph multiParagraph = layoutResult.multiParagraph;
                            // A brush foreground paints with the foreground's alpha, or 1.0 when
                            // the foreground is unspecified; otherwise a solid color is used,
                            // which is black when unspecified.
                            if (brush != null) {
                                MultiParagraph.paintBrush(multiParagraph, canvas, brush,
                                        foreground != unspecified ? foreground.getAlpha() : 1.0F,
                                        textShadow, textDecoration, textDrawStyle);
                            } else {
                                MultiParagraph.paintColor(multiParagraph, canvas,
                                        foreground != unspecified ? foreground.getColor() : Color.black,
                                        textShadow, textDecoration, textDrawStyle);
                            }
                        } finally {
                            if (clip) {
                                canvas.restore();
                            }
                        }
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The menu is bracketed by the same separator instance at start and end, and
                    // each entry between them is added only when its own condition holds.
                    MenuBuilder builder = (MenuBuilder) receiver;
                    MenuSeparator separator = MenuSeparator.instance;
                    builder.items.add(separator);
                    // Each read keeps the menu item enum initialized, as before every entry.
                    TextContextMenuItems autofillBeforeCut = TextContextMenuItems.Autofill;
                    SelectionManager manager = (SelectionManager) this.state;
                    // Cut needs a non-empty selection in an editable field.
                    boolean canCut = !TextRange.collapsed(manager.getTextFieldValue().selection)
                            && ((Boolean) manager.editable.getValue()).booleanValue();
                    // The task, launch action and menu callback are built for every entry, even
                    // when the condition keeps the entry out of the menu.
                    CutTask cutTask = new CutTask(manager, null);
                    Scope scope = (Scope) this.owner;
                    // Cut, copy and paste each pair their task with the given scope in a
                    // LaunchAction, which becomes the action of that entry's menu callback.
                    LaunchAction cutLaunch = new LaunchAction(scope, cutTask);
                    Context androidContext = (Context) this.context;
                    Resources resources = androidContext.getResources();
                    MenuCallback cutCallback = new MenuCallback(cutLaunch, 4, null);
                    MutableVector<MenuComponent> items = builder.items;
                    if (canCut) {
                        Object cutKey = MenuKeys.cut;
                        String string = resources.getString(android.R.string.cut);
                        // Each item carries a key, a title from the platform string resources, a
                        // platform icon attribute and its callback.
                        items.add(new MenuItem(cutKey, string, android.R.attr.actionModeCutDrawable, cutCallback));
                    }
                    TextContextMenuItems autofillBeforeCopy = TextContextMenuItems.Autofill;
                    boolean selectionCollapsed = TextRange.collapsed(manager.getTextFieldValue().selection);
                    CopyTask copyTask = new CopyTask(manager, null);
                    LaunchAction copyLaunch = new LaunchAction(scope, copyTask);
                    Resources copyResources = androidContext.getResources();
                    MenuCallback copyCallback = new MenuCallback(copyLaunch, 4, null);
                    // Copy needs only a non-empty selection, so it also appears in read-only
                    // fields.
                    if (!selectionCollapsed) {
                        Object copyKey = MenuKeys.copy;
                        String string = copyResources.getString(android.R.string.copy);
                        items.add(new MenuItem(copyKey, string, android.R.attr.actionModeCopyDrawable, copyCallback));
                    }
                    TextContextMenuItems autofillBeforePaste = TextContextMenuItems.Autofill;
                    ClipEntry clipEntry;
                    // Paste needs an editable field and a clip entry whose description declares a
                    // text MIME type. The assignment inside the condition runs only when the field
                    // is editable, and short-circuiting skips the MIME check when there is no
                    // entry.
                    boolean canPaste = (Boolean) manager.editable.getValue()
                            && (clipEntry = (ClipEntry) manager.clipEntry.getValue()) != null
                            && clipEntry.clipData.getDescription().hasMimeType("text/*");
                    PasteTask pasteTask = new PasteTask(manager, null);
                    LaunchAction pasteLaunch = new LaunchAction(scope, pasteTask);
                    Resources pasteResources = androidContext.getResources();
                    MenuCallback pasteCallback = new MenuCallback(pasteLaunch, 4, null);
                    if (canPaste) {
                        Object pasteKey = MenuKeys.paste;
                        String string = pasteResources.getString(android.R.string.paste);
                        items.add(new MenuItem(pasteKey, string, android.R.attr.actionModePasteDrawable, pasteCallback));
                    }
                    TextContextMenuItems autofillBeforeSelectAll = TextContextMenuItems.Autofill;
                    // Select all is offered unless the selection length already equals the text
                    // length. For example, a selection of 0 to 5 over five characters hides it.
                    // Unlike the other entries, its menu callback also carries a
                    // SelectionCallback.
                    boolean canSelectAll = TextRange.length(manager.getTextFieldValue().selection)
                            != manager.getTextFieldValue().annotatedString.text.length();
                    SelectionCallback selectAllCheck = new SelectionCallback(5, manager);
                    ManagerAction selectAllAction = new ManagerAction(5, manager);
                    Resources selectAllResources = androidContext.getResources();
                    MenuCallback selectAllCallback = new MenuCallback(selectAllAction, 4, selectAllCheck);
                    if (canSelectAll) {
                        Object selectAllKey = MenuKeys.selectAll;
                        String string = selectAllResources.getString(android.R.string.selectAll);
                        items.add(new MenuItem(selectAllKey, string, android.R.attr.actionModeSelectAllDrawable, selectAllCallback));
                    }
                    // The autofill entry exists only on API level 26 and later, and only for an
                    // editable field with a collapsed selection, which is the opposite of copy's
                    // selection condition.
                    if (Build.VERSION.SDK_INT >= 26) {
                        TextContextMenuItems autofill = TextContextMenuItems.Autofill;
                        boolean canAutofill = ((Boolean) manager.editable.getValue()).booleanValue()
                                && TextRange.collapsed(manager.getTextFieldValue().selection);
                        ManagerCallback autofillAction = new ManagerCallback(8, manager);
                        Resources autofillResources = androidContext.getResources();
                        MenuCallback autofillCallback = new MenuCallback(autofillAction, 4, null);
                        if (canAutofill) {
                            // Key, title resource and icon come from the enum constant rather than
                            // from MenuKeys and platform ids.
                            Object autofillKey = autofill.key;
                            String string = autofillResources.getString(autofill.titleRes);
                            items.add(new MenuItem(autofillKey, string, autofill.iconAttr, autofillCallback));
                        }
                    }
                    items.add(separator);
                    return Unit.INSTANCE;
                }
        }
    }
}
