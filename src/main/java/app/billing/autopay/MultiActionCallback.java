/*
 * Holds two untyped values whose types depend on mode; a() casts them and runs the matching
 * branch. Modes 0, 2 and 4 and the default branch have side effects and return w9.A_2.a, while
 * modes 1, 3 and 5 return a computed value. If the stored objects do not match the mode, a()
 * throws ClassCastException; construction does not check them.
 */
package app.billing.autopay;

import app.ActionSupplier;

import app.feature.AnalyticsLogger;
import app.feature.AutoPayTracking;

import app.billing.navigation.Screen2;

import maintenance.MaintenanceOverrides;

import state.ScreenState;

public final class MultiActionCallback implements K9.a_2 {
    public final int mode;
    public final Object first;
    public final Object second;

    /**
     * In the argument list the mode sits between the two objects, which differs from the field
     * order.
     */
    public MultiActionCallback(Object obj, int i, Object obj2) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                // Mode 0 logs unenroll_confirm, sends an Unenroll action to the callback in first,
                // and then writes false into the state held in second.
                AnalyticsLogger.logParameter(AutoPayTracking.AnalyticsEvent.unenroll_confirm);
                ((K9.l) this.first).invoke(new AutoPayAction.Unenroll(""));
                ((h0.j0_2) this.second).setValue(false);
                return w9.A_2.a;
            case 1:
                R0.q_2 coordinates = ((T.c_2) this.first).c.a();
                return ((V.f_2) this.second).n0(coordinates).h(coordinates.U(0L));
            case 2:
                K9.l function1 = (K9.l) this.first;
                MaintenanceOverrides orDefault = (MaintenanceOverrides) this.second;
                // The copy passed to the callback has false for five flags and the negation of
                // maintenanceMode for the fourth. When maintenanceMode is true, that fourth flag
                // is false, and the reverse.
                function1.invoke(MaintenanceOverrides.copy(orDefault, false, false, false, !orDefault.maintenanceMode, false, false, 239));
                return w9.A_2.a;
            case 3:
                // The result is true when the screen is loading or when the stored state holds
                // false. It is false only when the screen is not loading and the state holds true.
                return Boolean.valueOf(((ScreenState) this.first).isLoading() || !((Boolean) ((h0.j0_2) this.second).getValue()).booleanValue());
            case 4:
                v.W_2 set = (v.K_2) this.first;
                // Metadata words are read from a and elements from b, with each element at index
                // group times eight plus slot.
                long[] selectedKeys = set.a;
                Object[] selectedKeys2 = set.b;

                // Walks the occupied slots of the set, eight slots per metadata word.
                int lastGroup = selectedKeys.length - 2;
                if (lastGroup >= 0) {
                    int group = 0;
                    while (true) {
                        long word = selectedKeys[group];
                        if ((~word << 7 & word & -9187201950435737472L) != -9187201950435737472L) {
                            // This gives 8 for every group before lastGroup and 7 on lastGroup.
                            // For group 1 with lastGroup 1, ~0 shifted right unsigned by 31 is 1,
                            // so slots is 7.
                            int slots = 8 - (~(group - lastGroup) >>> 31);
                            for (int slot = 0; slot < slots; slot++) {
                                // A low byte under 128 marks an occupied slot, and that slot's
                                // element is passed to f of the C_2 held in second.
                                if ((255 & word) < 128L) {
                                    Object element = selectedKeys2[(group << 3) + slot];
                                    ((app.compose.runtime.C_2) this.second).f(element);
                                }

                                word >>= 8;
                            }
                            // Only the last group scans fewer than eight slots, so this check ends
                            // the walk right after that group.
                            if (slots != 8) {
                                break;
                            }
                        }

                        if (group == lastGroup) {
                            break;
                        }

                        ++group;
                    }
                }

                return w9.A_2.a;
            case 5:
                // Builds the result from qa.i_2.c using the string in first, an empty qa.e_2 array
                // and a DispatchLambda built with 7 and second.
                return qa.i_2.c((String) this.first, qa.k_2.d_2.a,
                        new qa.e_2[0], new DispatchLambda(7, (sa.j0_2) this.second));
            default:
                // p is called with a new Screen2.Payment before get is called on the supplier in
                // second, and that order is kept.
                x2.k_2.p((x2.k_2) this.first, new Screen2.Payment(0), null, 6);
                ((ActionSupplier) this.second).get();
                return w9.A_2.a;
        }
    }
}
