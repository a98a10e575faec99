package app.registration;

import app.ui2.BaseListItem;

import java.util.ArrayList;

public final class SelectedQuestionsViewModel extends BaseListItem {
    public ArrayList questions;
    public ArrayList selectedIndices;
    public Integer index;

    // Not usable; instances come from the int constructor.
    public SelectedQuestionsViewModel() {
        throw null;
    }

    /**
     * The int argument is ignored, and every field starts as null.
     */
    public SelectedQuestionsViewModel(int ignored) {
    }
}
