/*
 * Completes a request with the nested "data" bundle of its result, or Bundle.EMPTY when that key
 * is missing, and reports that no reply is expected.
 */
package app.messaging.ipc;

import android.os.Bundle;

/**
 * A BaseRequest subclass that handles Bundle responses.
 */
public final class BundleRequest extends BaseRequest {
  public BundleRequest(int id, int target, Bundle data) {
    super(id, target, data);
  }

  @Override
  public void handleResult(Bundle result) {
    Bundle data = result.getBundle("data");
    if (data == null) {
      data = Bundle.EMPTY;
    }
    this.finish(data);
  }

  @Override
  public boolean expectsReply() {
    return false;
  }
}
