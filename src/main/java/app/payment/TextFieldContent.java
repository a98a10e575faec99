/*
 * Replays AmountText.renderTextField with a modifier, a title and a subtitle, each with its own
 * change callback, using the Composer passed to invoke.
 */
package app.payment;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import internal.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function2 {
    public final Modifier state;
    public final String title;
    public final Function1 onTitleChange;
    public final String subtitle;
    public final Function1 onSubtitleChange;

    public TextFieldContent(
      Modifier state,
      String title,
      Function1 onTitleChange,
      String subtitle,
      Function1 onSubtitleChange,
      int changedFlags
    ) {
        this.state = state;
        this.title = title;
        this.onTitleChange = onTitleChange;
        this.subtitle = subtitle;
        this.onSubtitleChange = onSubtitleChange;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).intValue();

        // A constant flag value, the same on every invoke.
        int updateChangedFlags = ResourceIds.updateChangedFlags(0 | 1);

        String subtitleValue = this.subtitle;
        Function1 onSubtitleChangeValue = this.onSubtitleChange;
        // Title and subtitle each travel with their own callback. Both pairs are String and
        // Function1, so swapping them would still compile but bind the wrong handler.
        AmountText.renderTextField(this.state, this.title, this.onTitleChange, subtitleValue, onSubtitleChangeValue, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
