package app.billing.base;

import com.draratix.mobile.ui.billing.budget.BudgetBillingActivity;

import e.h_2;

/**
 * Registered by {@link BaseComponentActivity}; marks the activity as injected once a context is available.
 */
public final class ActivityComponentListener implements g.b_2 {
  public final BaseComponentActivity component;

  public ActivityComponentListener(BaseComponentActivity component) {
    this.component = component;
  }

  @Override
  public final void a(h_2 context) {
    // The injected flag makes the body run once per activity instance, however often a context is
    // delivered.
    if (!component.injected) {
      component.injected = true;

      // Both casts assume the component is a BudgetBillingActivity; any other subclass throws
      // ClassCastException here.
      BudgetBillingActivity_GeneratedInjector injector = (BudgetBillingActivity_GeneratedInjector) component.r();
      BudgetBillingActivity activity = (BudgetBillingActivity) component;
      injector.getClass();
    }
  }
}
