/*
 * Keeps a header state and an action, and on invoke renders AutoPayHeader with them and with the
 * first argument cast to j_2; the constructor's trailing int is never stored.
 */
package app.adapters;

import K9.p_2;

import app.compose.runtime.j_2;

import w9.A_2;

public final class SuspendCallAdapter
    implements p_2 {

    public SuspendCallAdapter(HeaderState state, K9.a_2 action, int i)
    {
        this.state = state;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        j_2 composer = (j_2)obj;
        int i = ga.b_2.i(1);
        AutoPayScreenKt.AutoPayHeader(state, action, composer, i);
        return A_2.a;
    }

    public final K9.a_2 action;
    public final HeaderState state;
}
