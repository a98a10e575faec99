/*
 * Builds a BudgetBillingIneligibleViewModel from only the two arguments given to create, with no
 * injected dependencies; AppComponent returns this factory for id 12.
 */
package app.di;

import app.billing.ineligible.BudgetBillingIneligibleViewModel;

import model.AccountDetails;
import model.ScreenRequest;

public final class BudgetFactoryH
    implements BudgetBillingIneligibleViewModel.Factory {
  @Override
  public final BudgetBillingIneligibleViewModel create(AccountDetails accountDetails,
      ScreenRequest screenRequest) {
    return new BudgetBillingIneligibleViewModel(accountDetails, screenRequest);
  }
}
