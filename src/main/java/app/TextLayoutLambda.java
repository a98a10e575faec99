/*
 * Captures every argument of an Images.image call so it can be replayed later as a Function2 that
 * receives the compose scope and an Integer.
 */
package app;

import flags.ResourceIds;
import functions.Function2;
import layout.ContentScale;
import painting.Painter;
import results.Unit;
import app.compose.runtime.ComposeScope;
import ui.Alignment;
import ui.Modifier;

public final class TextLayoutLambda implements Function2 {
    public final Painter painter;
    public final String contentDescription;
    public final Modifier modifier;
    public final Alignment alignment;
    public final ContentScale contentScale;
    public final float alpha;
    /**
     * Change flags handed in by the caller; invoke ORs in 1 before adjusting them.
     */
    public final int changed;
    public final int defaults;

    public TextLayoutLambda(Painter painter, String contentDescription, Modifier modifier, Alignment alignment, ContentScale contentScale, float alpha, int changed, int defaults) {
        this.painter = painter;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope composeScope = (ComposeScope) obj;
        ((Integer) obj2).getClass();
        // The Integer argument above is only null-checked by getClass. ORing 1 sets the lowest bit
        // whatever changed held (for example, 6 becomes 7) before ResourceIds.adjust runs.
        int flags = ResourceIds.adjust(this.changed | 1);
        float alpha = this.alpha;
        int defaults = this.defaults;
        Images.image(this.painter, this.contentDescription, this.modifier, this.alignment, this.contentScale, alpha, composeScope, flags, defaults);
        return Unit.INSTANCE;
    }
}
