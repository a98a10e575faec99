/*
 * Contract for adding an EventHandler with an Executor and removing a listener by an OffsetMath.
 */
package app.event;

import app.messaging.OffsetMath;

import java.util.concurrent.Executor;

public interface EventSource {

	void addListener(Executor e, EventHandler h);

	void removeListener(OffsetMath o);

}
