/*
 * Captures the arguments of a FormLayout.render call for a text field and replays it when invoked
 * with a Composer. The call takes the current text, a DownloadTask, text and label styles and
 * colours, the enabled flag, line limits, and callbacks for value and focus changes. Both the
 * changed bits and a defaults mask are stored. Only changed is altered, with bit 0 set before
 * updateChangedFlags, while defaults is forwarded as is.
 */
package app.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormInvoker implements Function2 {
    public final String value;
    public final Modifier modifier;
    public final DownloadTask downloadTask;
    public final e1.V_2 textStyle;
    public final long textColor;
    public final e1.V_2 labelStyle;
    public final long labelColor;
    public final boolean enabled;
    /**
     * maxLines and minLines are forwarded unchanged, and this class does not check that minLines
     * is at most maxLines.
     */
    public final int maxLines;
    public final int minLines;
    public final Function1 onValueChange;
    public final Function1 onFocusChange;
    /**
     * changed feeds the flags of each replay, whereas defaults is the separate mask passed last to
     * render.
     */
    public final int changed;
    public final int defaults;

    public FormInvoker(String value, Modifier modifier, DownloadTask downloadTask, e1.V_2 textStyle, long textColor, e1.V_2 labelStyle, long labelColor, boolean enabled, int maxLines, int minLines, Function1 onValueChange, Function1 onFocusChange, int changed, int defaults) {
        this.value = value;
        this.modifier = modifier;
        this.downloadTask = downloadTask;
        this.textStyle = textStyle;
        this.textColor = textColor;
        this.labelStyle = labelStyle;
        this.labelColor = labelColor;
        this.enabled = enabled;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.onValueChange = onValueChange;
        this.onFocusChange = onFocusChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composeScope = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only changed gets bit 0 and updateChangedFlags. For example, stored 0 becomes flags
        // computed from 1.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function1 onFocusChange = this.onFocusChange;
        int defaults = this.defaults;
        String value = this.value;
        Modifier modifier = this.modifier;
        DownloadTask downloadTask = this.downloadTask;
        e1.V_2 textStyle = this.textStyle;
        long textColor = this.textColor;
        e1.V_2 labelStyle = this.labelStyle;
        long labelColor = this.labelColor;
        boolean enabled = this.enabled;
        int maxLines = this.maxLines;
        int minLines = this.minLines;
        // Parameter order here is value, modifier, task, the styles and colours, enabled,
        // maxLines, minLines, onValueChange, onFocusChange, then Composer, flags and defaults.
        // Swapping maxLines and minLines, which are both int, would still compile.
        FormLayout.render(value, modifier, downloadTask, textStyle, textColor, labelStyle, labelColor, enabled, maxLines, minLines, this.onValueChange, onFocusChange, composeScope, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
