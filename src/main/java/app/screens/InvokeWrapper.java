/*
 * Wraps a K9.a_2 action: a runs the action once and returns A_2.a. Both branches of the kind
 * switch do the same thing, so kind does not change the result.
 */
package app.screens;

import w9.A_2;

public final class InvokeWrapper implements K9.a_2 {
    public final int kind;
    public final K9.a_2 action;

    public InvokeWrapper(int i, K9.a_2 action) {
        this.kind = i;
        this.action = action;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                this.action.a();
                return A_2.a;
            default:
                this.action.a();
                return A_2.a;
        }
    }
}
