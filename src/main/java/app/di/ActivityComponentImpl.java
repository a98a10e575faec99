package app.di;

import com.draratix.mobile.ui.billing.BillingActivity;
import com.draratix.mobile.ui.unauthenticated.UnauthenticatedActivity;
import com.google.android.gms.internal.measurement.Y1_2;

/**
 * Activity-scoped component. Each call builds new objects from the shared app module and app
 * component.
 */
public final class ActivityComponentImpl extends BaseComponent {
    public final AppComponentImpl appComponent;
    public final AppDependencies appModule;

    public ActivityComponentImpl(AppDependencies appModule, AppComponentImpl appComponent) {
        this.appModule = appModule;
        this.appComponent = appComponent;
    }

    @Override
    public p9.a_2.b_2 a() {
        // Pairs the view-model key set from c() with a new helper on every call.
        return new p9.a_2.b_2(c(), new EmojiEditTextHelper(this.appModule, this.appComponent));
    }

    @Override
    public void injectUnauthenticatedActivity(UnauthenticatedActivity activity) {
        // Both activities take the repository from the same app-module provider.
        activity.repository = this.appModule.repositoryProvider.get();
    }

    // Class names of the view models this activity may create, each mapped to TRUE.
    @Override
    public u9.b_2 c() {
        // The expected size, 22, matches the number of entries added below. Keep the two in step
        // when adding or removing one.
        Y1_2.g(22, "expectedSize");
        Q7.e_2.a_2 m = new Q7.e_2.a_2<>(22);
        m.b("A4.m1", Boolean.TRUE);
        m.b("D4.f", Boolean.TRUE);
        m.b("E4.s", Boolean.TRUE);
        m.b("H4.g", Boolean.TRUE);
        m.b("I4.b", Boolean.TRUE);
        m.b("com.draratix.mobile.ui.billing.budget.a", Boolean.TRUE);
        m.b("V4.G", Boolean.TRUE);
        m.b("L5.m", Boolean.TRUE);
        m.b("M5.u", Boolean.TRUE);
        m.b("N5.k", Boolean.TRUE);
        m.b("O5.l", Boolean.TRUE);
        m.b("I5.q", Boolean.TRUE);
        m.b("U5.w", Boolean.TRUE);
        m.b("W4.h", Boolean.TRUE);
        m.b("z5.h", Boolean.TRUE);
        m.b("y5.n", Boolean.TRUE);
        m.b("O4.h1", Boolean.TRUE);
        m.b("R5.o", Boolean.TRUE);
        m.b("S5.w", Boolean.TRUE);
        m.b("T5.g", Boolean.TRUE);
        m.b("V5.l", Boolean.TRUE);
        m.b("x5.j", Boolean.TRUE);
        return new u9.b_2<>(m.a());
    }

    @Override
    public void injectBillingActivity(BillingActivity activity) {
        activity.repository = this.appModule.repositoryProvider.get();
    }

    @Override
    public EmojiEditTextHelper e() {
        // A new helper on every call. Nothing is kept between calls.
        return new EmojiEditTextHelper(this.appModule, this.appComponent);
    }
}
