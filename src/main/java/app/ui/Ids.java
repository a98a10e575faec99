/*
 * Declares Ids with a single empty nested class, Id, that has no members.
 */
package app.ui;

public final class Ids {
    public static final class Id {
    }
}
