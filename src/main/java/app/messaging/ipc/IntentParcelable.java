/*
 * Parcelable wrapper for one Intent, written as field 1 between K6.b_2.y and K6.b_2.C and read
 * back by IntentParcelCreator, whose field number must stay in step.
 */
package app.messaging.ipc;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentParcelable extends F6.a_2 {
  public static final Parcelable.Creator<IntentParcelable> CREATOR = new IntentParcelCreator();
  public final Intent intent;

  public IntentParcelable(Intent intent) {
    this.intent = intent;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int pos = K6.b_2.y(20293, parcel);
    K6.b_2.u(parcel, 1, this.intent, flags);
    K6.b_2.C(pos, parcel);
  }
}
