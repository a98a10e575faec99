/*
 * Generic type whose toString returns the same fixed text for every instance.
 */
package app.event;

public final class Event2<T> {

    @Override
    public String toString() {
        return "Event{type: null, payload: null}";
    }

}
