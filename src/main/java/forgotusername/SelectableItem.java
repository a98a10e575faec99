package forgotusername;

/**
 * A row label plus a selected flag. Clicking a row leaves only that row selected.
 */
public final class SelectableItem extends Z1.a_2 {
    public String label;
    public boolean selected;

}
