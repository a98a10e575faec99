/*
 * Captures all sixteen arguments of one ModalBottomSheet call together with three flag ints, and
 * replays the call whenever invoke is given a ComposeScope. The three flag ints are each treated
 * differently before the call: the first gets its lowest bit set and is converted, the second is
 * converted as-is, and the third is passed raw. Fields are final and only read, the second invoke
 * argument is unused, and the result is always Unit.INSTANCE.
 */
package app.bridge;

import app.compose.content.Content;
import app.compose.runtime.ComposeScope;
import app.compose.ui.Modifier;
import app.flowlayout.ShapeHolder;
import app.material.BorderStroke;
import app.material.ServiceHolder;
import app.render.Shape;
import app.res.ResourceIds;
import functions.Action;
import functions.Function2;
import results.Unit;

// Restart callback that re-invokes ModalBottomSheetKt.ModalBottomSheet with the captured
// arguments and the three captured flag ints.
public final class IconLambda implements Function2 {

    public final Action onClick;
    public final Content modifier;
    public final Modifier.Element holder;
    public final ServiceHolder colors;
    public final boolean enabled;
    public final float alpha;
    public final Shape contentPadding;
    /**
     * durationA, durationB and durationC are all long and alpha and elevation are both float, so
     * any mistake in their order in the constructor or the call compiles silently.
     */
    public final long durationA;
    public final long durationB;
    public final float elevation;
    public final long durationC;
    public final Content content;
    public final Function2 childContent;
    public final BorderStroke border;
    public final ShapeHolder shape;
    public final Content modifierB;
    /**
     * flagsA, flagsB and flagsC are kept apart because invoke treats each one differently before
     * passing them on after the composer.
     */
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    public IconLambda(Action onClick,
               Content modifier,
               Modifier.Element holder,
               ServiceHolder colors,
               boolean enabled,
               float alpha,
               Shape contentPadding,
               long durationA,
               long durationB,
               float elevation,
               long durationC,
               Content content,
               Function2 childContent,
               BorderStroke border,
               ShapeHolder shape,
               Content modifierB,
               int flagsA,
               int flagsB,
               int flagsC) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.holder = holder;
        this.colors = colors;
        this.enabled = enabled;
        this.alpha = alpha;
        this.contentPadding = contentPadding;
        this.durationA = durationA;
        this.durationB = durationB;
        this.elevation = elevation;
        this.durationC = durationC;
        this.content = content;
        this.childContent = childContent;
        this.border = border;
        this.shape = shape;
        this.modifierB = modifierB;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public Object invoke(Object t1, Object t2) {
        ComposeScope composer = (ComposeScope) t1;

        // Only the first flag int has bit 0 forced on: flagsA 8 becomes 9 before conversion.
        int outerToken = ResourceIds.changedFlags(flagsA | 0x1);
        // The second flag int is converted without any bit change, so flagsB 8 is handed to
        // changedFlags as 8.
        int stable      = ResourceIds.changedFlags(flagsB);
        // The third flag int skips conversion entirely and reaches ModalBottomSheet exactly as
        // captured.
        int lastFlags      = flagsC;

        // The three derived ints follow the composer in the order first, second, third.
        ModalBottomSheetKt.ModalBottomSheet(
                onClick,
                modifier,
                holder,
                colors,
                enabled,
                alpha,
                contentPadding,
                durationA,
                durationB,
                elevation,
                durationC,
                content,
                childContent,
                border,
                shape,
                modifierB,
                composer,
                outerToken,
                stable,
                lastFlags
        );
        return Unit.INSTANCE;
    }
}
