/*
 * Rebuilds an IntentParcelable by reading field headers until the parcel reaches the end position
 * from SafeParcelReader.l. It keeps the intent from field 1, skips every other field, then hands
 * that end position to SafeParcelReader.e.
 */
package app.messaging.ipc;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntentParcelCreator implements Parcelable.Creator {
  @Override
  public Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.l(parcel);
    Intent intent = null;
    while (parcel.dataPosition() < end) {
      int fieldHeader = parcel.readInt();
      // The char cast keeps the low 16 bits of the header as the field id, so header 0x00040001
      // gives field 1.
      int field = (char) fieldHeader;
      // Field 1 holds the intent; anything else is skipped.
      if (field != 1) {
        SafeParcelReader.k(fieldHeader, parcel);
      } else {
        intent = SafeParcelReader.b(parcel, fieldHeader, Intent.CREATOR);
      }
    }
    SafeParcelReader.e(end, parcel);
    // A parcel without field 1 yields a null intent; if field 1 repeats, the last one read wins.
    return new IntentParcelable(intent);
  }

  @Override
  public Object[] newArray(int size) {
    return new IntentParcelable[size];
  }
}
