/*
 * Captures ten arguments for ShaderHolder.render plus two flag ints, and replays the call whenever
 * invoke is handed a ComposeScope. The first flag int has its lowest bit set and is converted, and
 * the second is forwarded unchanged as the last argument. Fields are final and read-only, the
 * second invoke argument is ignored, and the result is always Unit.INSTANCE.
 */
package app.bridge;

import app.compose.content.Content;
import app.compose.runtime.ComposeScope;
import app.compose.ui.Modifier;
import app.focus.InteractionChannel;
import app.layout.PaddingValues;
import app.res.ResourceIds;
import functions.Action;
import functions.Function2;
import results.Unit;

// Restart callback that re-invokes ShaderHolder.render with the captured arguments.
public final class ListItemLambda implements Function2 {

    public final Content modifier;
    public final Action onClick;
    public final Modifier.Element holder;
    /**
     * enabled and visible share the boolean type, and modifier, contentModifier and trailing share
     * the Content type, so swapping any of them compiles silently.
     */
    public final boolean enabled;
    public final boolean visible;
    public final Content contentModifier;
    public final InteractionChannel colors;
    public final PaddingValues shape;
    public final ListItemStyle item;
    public final Content trailing;
    public final int flagsA;
    public final int flagsB;

    public ListItemLambda(Content modifier,
                   Action onClick,
                   Modifier.Element holder,
                   boolean enabled,
                   boolean visible,
                   Content contentModifier,
                   InteractionChannel colors,
                   PaddingValues shape,
                   ListItemStyle item,
                   Content trailing,
                   int flagsA,
                   int flagsB) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.holder = holder;
        this.enabled = enabled;
        this.visible = visible;
        this.contentModifier = contentModifier;
        this.colors = colors;
        this.shape = shape;
        this.item = item;
        this.trailing = trailing;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public Object invoke(Object t1, Object t2) {
        ComposeScope composer = (ComposeScope) t1;
        // flagsA 2 becomes 3 here, while 3 stays 3; flagsB is not altered.
        int outerChanged = ResourceIds.changedFlags(flagsA | 0x1);

        // The argument order mirrors the constructor's; the composer and both flag values come
        // last.
        ShaderHolder.render(
                modifier,
                onClick,
                holder,
                enabled,
                visible,
                contentModifier,
                colors,
                shape,
                item,
                trailing,
                composer,
                outerChanged,
                flagsB
        );
        return Unit.INSTANCE;
    }
}
