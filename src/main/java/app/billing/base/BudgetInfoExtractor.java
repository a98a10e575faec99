package app.billing.base;

import android.content.Intent;

import model.ScreenRequest;

/**
 * Reads BUDGET_INFO as a ScreenRequest parcelable; null when absent.
 */
public final class BudgetInfoExtractor {
  public static Object getBudgetInfo(Intent intent) {
    return intent.getParcelableExtra("BUDGET_INFO", ScreenRequest.class);
  }
}
