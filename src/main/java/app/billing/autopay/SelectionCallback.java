/*
 * Converts a raw selection value into an action, picking the conversion by mode, and hands the
 * action to the stored callback.
 */
package app.billing.autopay;

public final class SelectionCallback implements K9.l {
    public final int mode;
    public final K9.l callback;

    public SelectionCallback(int i, K9.l function1) {
        this.mode = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // Index 0 means CHECKING, and any other index, such as 1 or 5, means SAVINGS. A
                // null argument throws on unboxing.
                this.callback.invoke(((Integer) obj).intValue() == 0 ? BankAccount.Type.CHECKING : BankAccount.Type.SAVINGS);
                return w9.A_2.a;
            case 1:
                // Mode 1 and all higher modes wrap the boolean in AcceptTerms, and a null argument
                // throws on unboxing.
                this.callback.invoke(new AutoPayAction.AcceptTerms(((Boolean) obj).booleanValue()));
                return w9.A_2.a;
            default:
                this.callback.invoke(new AutoPayAction.AcceptTerms(((Boolean) obj).booleanValue()));
                return w9.A_2.a;
        }
    }
}
