/*
 * Generic no-argument producer whose get returns a value of type T.
 */
package app.util.functional;

public interface Supplier<T> {

	T get();

}
