/*
 * Reads the BUDGET_INFO parcelable extra as a ScreenRequest, using the typed lookup on API 33 and
 * later and an instanceof check before that, which yields null otherwise.
 */
package app.billing.base;

import android.content.Intent;
import android.os.Build;

import model.ScreenRequest;

public final class BudgetInfoExtractor {
  public static Object getBudgetInfo(Intent intent) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      return intent.getParcelableExtra("BUDGET_INFO", ScreenRequest.class);
    }
    Object value = intent.getParcelableExtra("BUDGET_INFO");
    return value instanceof ScreenRequest ? value : null;
  }
}
