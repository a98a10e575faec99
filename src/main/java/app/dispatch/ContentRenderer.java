/*
 * Renders one of two composable contents, chosen by a branch number fixed at construction. The
 * stored value and callback are cast to whatever types that branch needs. When invoked with a
 * composer, branch 0 shows a selection container around content, and any other branch shows a
 * feature list built from a map of entries. Both branches pass the stored modifier and return
 * Unit.INSTANCE.
 */
package app.dispatch;

import composables.ContentLambda;

import functions.Action2;

import java.util.Map;

import modifiers.Modifier;

import results.Unit;

import app.compose.runtime.ComposeScope;

import screens.FeatureScreens;

import textfield.SelectionManager;

import utils.ResourceIds;

public final class ContentRenderer implements Action2 {
    public final int branch;
    public final Modifier invalidator;
    public final Object value;
    public final Action2 callback;

    public ContentRenderer(
            Modifier invalidator,
            Object value,
            Action2 callback,
            int ignored,
            int branch) {
        this.branch = branch;
        this.invalidator = invalidator;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int branch = this.branch;
        ComposeScope scope = (ComposeScope) composer;
        // Only 0 is matched explicitly, so every other branch number falls through to the feature
        // list, where the modifier must be the Modifier.Companion instance for the cast to
        // succeed.
        switch (branch) {
            case 0:
                {
                    int flags = ResourceIds.updateChangedFlags(385);
                    SelectionManager manager = (SelectionManager) this.value;
                    ContentLambda content = (ContentLambda) this.callback;
                    SelectionContainer.show(invalidator, manager, content, scope, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = ResourceIds.updateChangedFlags(1);
                    Map entries = (Map) this.value;
                    Action2 content = this.callback;
                    FeatureScreens.showFeatureList((Modifier.Companion) invalidator, entries, content, scope, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
