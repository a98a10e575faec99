/*
 * Builds a BudgetScreen from only the account details and screen request; AppComponent returns
 * this factory for id 14.
 */
package app.di;

import com.draratix.mobile.ui.billing.budget.BudgetScreen;

import model.AccountDetails;
import model.ScreenRequest;

public final class BudgetFactoryJ implements BudgetScreen.Factory {
  @Override
  public final BudgetScreen create(AccountDetails accountDetails, ScreenRequest screenRequest) {
    return new BudgetScreen(accountDetails, screenRequest);
  }
}
