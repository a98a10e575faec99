/*
 * Packs twelve unrelated no-argument actions into one class. The constructor stores a kind and a
 * target, and a() casts the target to whatever type that kind needs and runs its branch. Kinds 0,
 * 8, 9 and any kind outside 0 to 10 do their work and return A_2.a. Kind 3 returns Boolean true
 * after its call, and the other kinds return a value read or built from the target.
 */
package app.adapters;

import U.h_2;
import U.j_2;

import U0.J_2;

import Z.l0_2;

import com.draratix.mobile.ui.more.contact_us.ContactUsActivity;
import com.draratix.mobile.ui.more.updates.UpdatesListActivity;

import p1.k_2;

import t0.i_2;

import w9.A_2;

// Shared no-argument action; kind selects what runs against the target.
public final class ThunkAdapter implements K9.a_2 {
    public final int kind;
    /**
     * a() casts this without a check, so a target whose type does not match kind throws
     * ClassCastException when the action runs.
     */
    public final Object target;

    public ThunkAdapter(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object a()
    {
        switch(kind)
        {
            case 0:
                ((K9.a_2)target)
                .a();
                return A_2.a;

            case 1:
                return ((V.f_2)target).A1();

            case 2:
                i_2.c_2 node = (j_2)target;
                // When the node's n flag is false, the fallback R.d_2.b is returned and h_2.a is
                // never called.
                return node.n ? h_2.a(node) : R.d_2.b;

            case 3:
                ((X.f_2)target).v
                .d(true);
                // Kind 3 always reports true once d(true) has run on the target's v.
                return Boolean.valueOf(true);

            case 4:
                return ((Y.g_2)target).d
                .a;

            case 5:
                return Boolean.valueOf(!((l0_2)target).B);

            case 6:
                // Kind 6 does no work and returns the target itself; the cast makes a target of
                // the wrong type fail here.
                return (k_2)target;

            case 7:
                qa.f_2 value = (qa.f_2)target;
                return J_2.k(value, value.k);

            case 8:
                ((ContactUsActivity)target).getOnBackPressedDispatcher().c();
                return A_2.a;

            case 9:
                ((A.b_2)target).a();
                return A_2.a;

            case 10:
                return T7.b_2.w((Object[])target);

            // Any kind outside 0 to 10 lands here, so its target must be an UpdatesListActivity.
            default:
                ((UpdatesListActivity)target).getOnBackPressedDispatcher().c();
                return A_2.a;
        }
    }
}
