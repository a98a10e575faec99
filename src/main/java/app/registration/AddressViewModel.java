package app.registration;

import android.text.TextUtils;

import app.ui2.BaseListItem;

import java.util.ArrayList;
import java.util.List;

import app.model.RegistrationData;

import resources.AccountRepository;
import resources.ApiService;
import resources.ResourceProvider;

/**
 * Holds two security-question choices and their answers for registration, exposing question texts
 * and per-answer error messages to bound views. Each index selects from questions, and each answer
 * setter updates its error and notifies observers. isValid looks only at the two answers, not at
 * whether questions were chosen. resources and questions must be assigned before the getters or
 * setters run.
 */
public final class AddressViewModel extends BaseListItem {
    public ApiService apiService;
    public String firstAnswerError;
    public Integer firstIndex;
    public ArrayList errors;
    public String secondAnswerError;
    public List<String> questions;
    public ResourceProvider resources;
    public AccountRepository session;
    public Integer secondIndex;
    public RegistrationData registrationData;
    public String firstAnswer;
    public String secondAnswer;

    /**
     * Valid only when both answers are non-empty; null counts as empty.
     */
    public final boolean isValid() {
        return (TextUtils.isEmpty(this.firstAnswer) || TextUtils.isEmpty(this.secondAnswer)) ? false : true;
    }

    public final String getFirstQuestion() {
        // A null index falls back to a fixed resource string. A set index must lie within
        // questions, or get throws. For example, firstIndex 2 returns questions.get(2).
        return this.firstIndex == null ? this.resources.getString(2132019299) : this.questions.get(this.firstIndex.intValue());
    }

    public final String getSecondQuestion() {
        // Same fallback as getFirstQuestion, using secondIndex.
        return this.secondIndex == null ? this.resources.getString(2132019299) : this.questions.get(this.secondIndex.intValue());
    }

    /**
     * An empty or null answer sets the error and any other value clears it. Properties 74 and 145
     * are notified either way.
     */
    public final void setFirstAnswer(String answer) {
        this.firstAnswer = answer;
        if (!TextUtils.isEmpty(answer)) {
            this.firstAnswerError = null;
            notifyPropertyChanged(73);
        } else {
            // An empty answer reads its message from resources, so resources must be non-null by
            // the first empty input.
            this.firstAnswerError = this.resources.getString(2132019364);
            notifyPropertyChanged(73);
        }
        notifyPropertyChanged(74);
        notifyPropertyChanged(145);
    }

    /**
     * Mirrors setFirstAnswer for the second answer and its own properties.
     */
    public final void setSecondAnswer(String answer) {
        this.secondAnswer = answer;
        if (!TextUtils.isEmpty(answer)) {
            this.secondAnswerError = null;
            notifyPropertyChanged(76);
        } else {
            // As in setFirstAnswer, an empty answer needs resources to be set.
            this.secondAnswerError = this.resources.getString(2132019364);
            notifyPropertyChanged(76);
        }
        notifyPropertyChanged(77);
        notifyPropertyChanged(145);
    }
}
