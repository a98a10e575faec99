/*
 * Builds a BudgetBillingConfirmationViewModel from only the two arguments given to create, with no
 * injected dependencies; AppComponent returns this factory for id 10.
 */
package app.di;

import app.adapters.BudgetBillingConfirmationViewModel;

import model.AccountDetails;
import model.ScreenRequest;

public final class BudgetFactoryF
    implements BudgetBillingConfirmationViewModel.Factory {
  @Override
  public final BudgetBillingConfirmationViewModel create(AccountDetails accountDetails,
      ScreenRequest screenRequest) {
    return new BudgetBillingConfirmationViewModel(accountDetails, screenRequest);
  }
}
