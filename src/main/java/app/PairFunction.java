/*
 * Holds three two-argument functions chosen by kind. Two of them ignore the saver scope and return
 * the stored value of a ScrollPosition or a SavedTextValue; the third folds coroutine context
 * elements.
 */
package app;

import context.CoroutineContext;
import coroutinescope.MarkerElement;
import functions.Function2;
import saveable.SaverScope;
import text.SavedTextValue;

public final class PairFunction implements Function2 {
    public final int kind;

    public PairFunction(int i) {
        this.kind = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                SaverScope scope = (SaverScope) first;
                return Integer.valueOf(((ScrollPosition) second).value.intValue());
            case 1:
                // Acts as a fold step: once any element is a MarkerElement the result stays true.
                // For example, (false, marker) gives true and (true, other) stays true.
                boolean accumulated = ((Boolean) first).booleanValue();
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                return Boolean.valueOf(accumulated || (element instanceof MarkerElement));
            default:
                SaverScope scope2 = (SaverScope) first;
                return ((SavedTextValue) second).value;
        }
    }
}
