/*
 * A URL span drawn with the default link styling but no underline; clearing it after super keeps
 * the link colour.
 */
package app.feature;

import android.text.TextPaint;
import android.text.style.URLSpan;

public final class NoUnderlineUrlSpan extends URLSpan {

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
    }

    public NoUnderlineUrlSpan(String url) {
        super(url);
    }
}
