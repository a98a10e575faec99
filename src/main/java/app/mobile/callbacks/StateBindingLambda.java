/*
 * Binds a mutable state holder to one of three callbacks, chosen by mode. Modes 0 and 1 call the
 * function currently held in the state with a Float: mode 0 discards the result and mode 1 returns
 * it as a Float. Any other mode stores whichever text the substitution value is showing into the
 * state.
 */
package app.mobile.callbacks;

import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode;
import app.compose.runtime.MutableStateHolder;
import core.Unit;
import functions.Function1;
import text.AnnotatedString;

public final class StateBindingLambda implements Function1 {

    public final int mode;
    public final MutableStateHolder state;

    public StateBindingLambda(MutableStateHolder mutableStateHolder, int mode) {
        this.mode = mode;
        this.state = mutableStateHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                Float f = (Float) obj;
                // getClass acts as a null check, so a null Float throws before the held function
                // is read.
                f.getClass();
                ((Function1) this.state.getValue()).invoke(f);
                return Unit.INSTANCE;
            case 1:
                Float f2 = (Float) obj;
                f2.getClass();
                return Float.valueOf(((Number) ((Function1) this.state.getValue()).invoke(f2)).floatValue());
            default:
                TextAnnotatedStringNode.TextSubstitutionValue substitutionValue = (TextAnnotatedStringNode.TextSubstitutionValue) obj;
                // Shows the substitution when it is active, and the original text otherwise.
                AnnotatedString annotatedString = substitutionValue.isShowingSubstitution ? substitutionValue.substitution : substitutionValue.original;
                this.state.setValue(annotatedString);
                return Unit.INSTANCE;
        }
    }
}
