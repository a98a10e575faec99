/*
 * Reads the ACCOUNT_DETAILS serializable extra from an intent. It uses the typed lookup on API 33
 * and later, and before that returns null unless the value is an AccountDetails.
 */
package app.billing.base;

import android.content.Intent;
import android.os.Build;

import java.io.Serializable;

import model.AccountDetails;

public final class AccountDetailsExtractor {
  public static Serializable getAccountDetails(Intent intent) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      return intent.getSerializableExtra("ACCOUNT_DETAILS", AccountDetails.class);
    }
    Serializable value = intent.getSerializableExtra("ACCOUNT_DETAILS");
    return value instanceof AccountDetails ? value : null;
  }
}
