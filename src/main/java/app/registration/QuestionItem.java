package app.registration;

/**
 * One question row: its text and whether it is selected.
 */
public final class QuestionItem extends Z1.a_2 {
    public Boolean selected;
    public String text;
}
