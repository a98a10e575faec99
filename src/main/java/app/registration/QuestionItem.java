package app.registration;

/**
 * Observable row model holding the question text and a nullable selected flag.
 */
public final class QuestionItem extends androidx.databinding.BaseObservable {
    public Boolean selected;
    public String text;
}
