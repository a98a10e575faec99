/*
 * Captures all nineteen arguments of one TextFieldImpl.textField call plus five flag ints, and
 * replays the call whenever invoke is given a ComposeScope. Two of the flag ints are ordinary
 * arguments in the middle of the call, and the other three form the trailing changed-flags trio
 * after the composer. The trio is handled the same way as in the bottom-sheet callback: the first
 * gets bit 0 set and is converted, the second is converted as-is, and the third is passed raw.
 * Fields are final and read-only, and invoke always returns Unit.INSTANCE.
 */
package app.bridge;

import app.compose.content.Content;
import app.compose.runtime.ComposeScope;
import app.compose.ui.Modifier;
import app.dispatch.KeyboardActions;
import app.dispatch.KeyboardOptions;
import app.focus.InteractionChannel;
import app.layout.PaddingValues;
import app.material.Border;
import app.res.ResourceIds;
import app.text.input.VisualTransformation;
import app.text.style.ParagraphStyle;
import functions.Function1;
import functions.Function2;
import results.Unit;

// Restart callback that re-invokes TextFieldImpl.textField with the captured arguments
// and the three captured flag ints.
public final class TextFieldLambda implements Function2 {

    public final String label;
    public final Function1 onValueChange;
    public final Modifier holder;
    /**
     * readOnly, enabled and singleLine are all booleans, leadingContent and trailingContent are
     * both Function2, and modifier and textStyle are both Content, so reordering within any of
     * these groups compiles but misassigns.
     */
    public final boolean readOnly;
    public final ParagraphStyle colors;
    public final Function2 leadingContent;
    public final Content modifier;
    public final Function2 trailingContent;
    public final Content textStyle;
    public final boolean enabled;
    public final VisualTransformation interaction;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final boolean singleLine;
    /**
     * flagsA and flagsB are passed untouched, right after singleLine, as regular arguments; only
     * flagsC, flagsD and flagsE go through the conversion in invoke.
     */
    public final int flagsA;
    public final int flagsB;
    public final InteractionChannel shape;
    public final Border border;
    public final PaddingValues contentPadding;
    /**
     * flagsC, flagsD and flagsE become the three trailing values after the composer, each adjusted
     * differently in invoke.
     */
    public final int flagsC;
    public final int flagsD;
    public final int flagsE;

    public TextFieldLambda(String label,
                    Function1 onValueChange,
                    Modifier holder,
                    boolean readOnly,
                    ParagraphStyle colors,
                    Function2 leadingContent,
                    Content modifier,
                    Function2 trailingContent,
                    Content textStyle,
                    boolean enabled,
                    VisualTransformation interaction,
                    KeyboardOptions keyboardOptions,
                    KeyboardActions keyboardActions,
                    boolean singleLine,
                    int flagsA,
                    int flagsB,
                    InteractionChannel shape,
                    Border border,
                    PaddingValues contentPadding,
                    int flagsC,
                    int flagsD,
                    int flagsE) {
        this.label = label;
        this.onValueChange = onValueChange;
        this.holder = holder;
        this.readOnly = readOnly;
        this.colors = colors;
        this.leadingContent = leadingContent;
        this.modifier = modifier;
        this.trailingContent = trailingContent;
        this.textStyle = textStyle;
        this.enabled = enabled;
        this.interaction = interaction;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.shape = shape;
        this.border = border;
        this.contentPadding = contentPadding;
        this.flagsC = flagsC;
        this.flagsD = flagsD;
        this.flagsE = flagsE;
    }

    @Override
    public Object invoke(Object t1, Object t2) {
        ComposeScope composer = (ComposeScope) t1;

        // Only the first of the trio gets bit 0 forced on: flagsC 16 becomes 17 before conversion.
        int tokenForFirst  = ResourceIds.changedFlags(flagsC | 0x1);
        // Converted with no bit change, so flagsD 16 reaches changedFlags as 16.
        int tokenForShared = ResourceIds.changedFlags(flagsD);
        // Passed exactly as captured, without calling changedFlags.
        int token3 = flagsE;

        // The composer follows contentPadding and precedes the three derived values, which keep
        // their order first, shared, third.
        TextFieldImpl.textField(
                label,
                onValueChange,
                holder,
                readOnly,
                colors,
                leadingContent,
                modifier,
                trailingContent,
                textStyle,
                enabled,
                interaction,
                keyboardOptions,
                keyboardActions,
                singleLine,
                flagsA,
                flagsB,
                shape,
                border,
                contentPadding,
                composer,
                tokenForFirst,
                tokenForShared,
                token3
        );
        return Unit.INSTANCE;
    }
}
