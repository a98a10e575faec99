/*
 * Executor that runs each command at once on the calling thread; INSTANCE is a shared instance.
 */
package app.messaging.ipc;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
  public static final DirectExecutor INSTANCE = new DirectExecutor();

  @Override
  public void execute(Runnable command) {
    command.run();
  }
}
