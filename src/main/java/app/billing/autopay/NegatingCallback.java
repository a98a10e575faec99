package app.billing.autopay;

public final class NegatingCallback implements K9.a_2 {
    public final int mode;
    public final K9.l callback;
    public final boolean value;

    public NegatingCallback(K9.l function1, boolean value, int i) {
        this.mode = i;
        this.callback = function1;
        this.value = value;
    }

    /**
     * Both modes send the inverse of the value captured at construction; because value is final,
     * repeated calls send the same result.
     */
    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                this.callback.invoke(!this.value);
                return w9.A_2.a;
            default:
                this.callback.invoke(!this.value);
                return w9.A_2.a;
        }
    }
}
