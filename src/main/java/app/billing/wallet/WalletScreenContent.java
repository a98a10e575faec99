/*
 * Captures the arguments of one WalletItemContent.render call so that the call can run later
 * through invoke, with whatever composer invoke is given.
 */
package app.billing.wallet;

import app.payment2.Card;

public final class WalletScreenContent implements K9.p_2 {
    public final Card card;
    public final t0.i_2 modifier;
    public final boolean enabled;
    public final boolean visible;
    public final p0.d_2 colors;
    public final int flags;
    public final int defaultFlags;

    public WalletScreenContent(Card card, t0.i_2 modifier, boolean enabled, boolean visible, p0.d_2 colors, int flags, int defaultFlags) {
        this.card=card;
        this.modifier=modifier;
        this.enabled=enabled;
        this.visible=visible;
        this.colors=colors;
        this.flags=flags;
        this.defaultFlags=defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // The changed value is unboxed but not used; only the composer varies between calls.
        h0.j_2 composer = (h0.j_2) composerArg;
        ((Integer)changed).intValue();
        // The stored flags are passed with their lowest bit set, so 6 becomes 7, and then wrapped
        // by ga.b_2.i.
        WalletItemContent.render(this.card,
                this.modifier,
                this.enabled,
                this.visible,
                this.colors,
                composer,
                ga.b_2.i(this.flags | 1),
                this.defaultFlags);

        return w9.A_2.a;
    }

}
