/*
 * One delegate field serves two roles: onComplete casts it to a CountDownLatch and counts it down,
 * while b casts it to f0_2 and forwards the fling to D.p_2.b. An instance must therefore hold a
 * delegate of the type its role needs, or the cast throws ClassCastException.
 */
package app.messaging.ipc;

import C.L0_2$a;

import y.f0_2;
import y.u0_2;

import java.util.concurrent.CountDownLatch;

/**
 * Approach implementation that delegates the fling and counts down a latch.
 */
public final class FlingCallback implements Z6.c_2, D.b_2 {
  public final Object delegate;

  public FlingCallback(Object delegate) {
    this.delegate = delegate;
  }

  @Override
  public void onComplete(Z6.g_2 task) {
    CountDownLatch latch = (CountDownLatch) this.delegate;
    latch.countDown();
  }

  @Override
  public Object b(
      L0_2$a playbackState,
      Float initialValue,
      Float targetValue,
      D.g_2 flingState,
      D.j_2 continuation) {
    float duration = initialValue.floatValue();
    float velocity = targetValue.floatValue();
    y.n_2 spec = u0_2.a(0.0F, velocity, 28);
    float sign = Math.abs(duration);
    // The span takes the magnitude of initialValue and the sign of targetValue: initialValue -3
    // with targetValue 5 gives 3, and targetValue 0 gives 0.
    float span = Math.signum(velocity) * sign;
    float progress = duration;
    L0_2$a end = playbackState;
    Object result = D.p_2.b(end, span, progress, spec, (f0_2) this.delegate, flingState, continuation);
    // A suspension marker is passed straight back so the caller can resume later; any other result
    // is cast to D.a_2.
    if (result == C9.a_2.COROUTINE_SUSPENDED) {
      return result;
    } else {
      return (D.a_2) result;
    }
  }
}
