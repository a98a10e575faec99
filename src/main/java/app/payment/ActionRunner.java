package app.payment;

import app.amount.PaymentAmount;
import app.payment.form.CardFormState;

// Zero-argument callback shared by three call sites; kind selects which action runs.
public final class ActionRunner implements K9.a_2 {

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    /**
     * The four slots mean different things per kind; each branch casts them, so a kind that does
     * not match the captured values throws ClassCastException.
     */
    public ActionRunner(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object a() {
        Object runtimeContext = fourth;
        Object retained = third;
        Object callback = first;
        Object payload = second;
        switch (kind) {
            case 0:
                // When nothing is processing and the amount is invalid, clear the first state
                // and set the second one to true; otherwise send a submit action.

                CardFormState formState = (CardFormState) callback;
                // Processing takes precedence: while it is true, Submit is sent even for an
                // invalid amount.
                boolean alreadyProcessing = formState.isProcessing;

                if (!alreadyProcessing && (formState.amountState instanceof PaymentAmount.Invalid)) {
                    ((h0.j0_2) retained).setValue(null);
                    // The third slot is cleared before the fourth is set to true.
                    Boolean flag = true;
                    ((h0.j0_2) runtimeContext).setValue(flag);
                } else {
                    PaymentAction.Submit submit = PaymentAction.Submit.INSTANCE;
                    ((K9.l) payload).invoke(submit);
                }

                return w9.A_2.a;

            case 1:
                // Runs the composer call with the captured values swapped in and restores the
                // previous values afterwards, also when the call throws.

                i0.a_2 nextSnapshotId = (i0.a_2) payload;

                app.compose.runtime.W0_2 mutState = (app.compose.runtime.W0_2) retained;
                h0.f0_2 ops = (h0.f0_2) runtimeContext;

                h0.k_2 composeRuntime = (h0.k_2) callback;
                i0.b_2 composeSnapshotMap = composeRuntime.M;
                i0.a_2 outerSnapshotId = composeSnapshotMap.b;

                // Each try pairs with a finally that restores what it replaced, innermost first,
                // so b is put back last and every field is restored even when g0 throws.
                try {
                    composeSnapshotMap.b = nextSnapshotId;
                    app.compose.runtime.W0_2 savedState = composeRuntime.G;
                    int[] savedSlots = composeRuntime.o;
                    v.A_2<h0.y0_2> savedAux2 = composeRuntime.v_3;

                    // o and v_3 are saved above and are null only while g0 runs.
                    composeRuntime.o = null;
                    composeRuntime.v_3 = null;

                    try {
                        composeRuntime.G = mutState;

                        boolean prevApplying = composeSnapshotMap.e;

                        try {
                            // e is forced false for g0 and then put back to its prior value,
                            // whether true or false.
                            composeSnapshotMap.e = false;
                            composeRuntime.g0(ops.a, ops.g, ops.b);
                        } finally {
                            composeSnapshotMap.e = prevApplying;
                        }
                    } finally {
                        composeRuntime.G = savedState;
                        composeRuntime.o = savedSlots;
                        composeRuntime.v_3 = savedAux2;
                    }
                } finally {
                    composeSnapshotMap.b = outerSnapshotId;
                }

                return w9.A_2.a;

            default:
                // Does nothing if both values equal the recorded ones; otherwise records them and
                // replaces the animation with one between the new values.

                y.L_2.a_2 recorded = (y.L_2.a_2) payload;
                Number newLow = (Number) callback;
                Number prevLow = recorded.a;

                // newLow must not be null. Number.equals also compares the boxed type, so Integer
                // 1 against Long 1 counts as a change and rebuilds the animation.
                boolean lowSame = newLow.equals(prevLow);
                Number newHigh = (Number) retained;
                if (!lowSame || !newHigh.equals(recorded.b)) {
                    recorded.a = newLow;
                    recorded.b = newHigh;

                    y.K_2 store = (y.K_2) runtimeContext;
                    // The animation is replaced only after a and b hold the new pair.
                    recorded.f = new y.m0_2<>(store, recorded.c, newLow, newHigh, null);

                    y.L_2 owner = recorded.this$0;
                    Boolean flag = true;
                    owner.b.setValue(flag);

                    // g and h are set last, after owner.b is true.
                    recorded.g = false;
                    recorded.h = true;
                }

                return w9.A_2.a;
        }
    }
}
