/*
 * Observable row model holding a label and whether the row is selected.
 */
package forgotusername;

public final class SelectableItem extends androidx.databinding.BaseObservable {
    public String label;
    public boolean selected;

}
