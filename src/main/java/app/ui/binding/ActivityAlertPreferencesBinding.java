/*
 * Keeps the alert-preferences screen in step with an AlertPreferencesPresenter. setViewModel
 * registers the presenter and marks it dirty, and onFieldChange turns each presenter property
 * change into one or more bits in mDirtyFlags. executeBindings later snapshots and clears those
 * bits, recomputes only the values whose masks match, and pushes them into views. Every mask also
 * holds bit 0 (presenter replaced) and bit 29 (invalidateAll), so either of those recomputes
 * everything. Most alert rows depend on the account settings, on AppConfig.flavor and on
 * AppUtils.isRegionalOpco, while the six option toggles drive icons, accessibility text and row
 * visibility.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.draratix.mobile.ui.common.container.DraratixTextInputWrapper;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Locale;

import model.Account;
import model.AccountDetails;
import app.alerts.AlertPreferencesPresenter;
import app.di.AppConfig;
import app.feature.AppUtils;
import app.feature.ViewUtils;
import app.settings.Opco;
import resources.ResourceProvider;

/**
 * Views handed to the base constructor are reached through inherited fields such as addressText.
 * The final fields below hold the remaining dividers, option rows and state views that only this
 * class shows or hides.
 */
public final class ActivityAlertPreferencesBinding extends AlertPreferencesBinding {
    // Maps view ids to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bits of the bindings that still have to be executed
    public long mDirtyFlags = -1L;
    /**
     * Second dirty word. invalidateAll and executeBindings clear it with mDirtyFlags, and
     * hasPendingBindings reads it, but every bit this class sets goes into mDirtyFlags.
     */
    public long mDirtyFlags1 = -1L;
    /**
     * Each view field is assigned once in the constructor from a fixed slot of the bindings array,
     * and its tag is cleared there.
     */
    public final View cardsTopDivider;
    public final View cardsBottomDivider;
    public final View pushDivider;
    public final View extraAlertDivider;
    /**
     * Shown with the multi-alert rows, which need flavor ordinal 0 or 1 and multiAlertEligible
     * settings.
     */
    public final View multiAlertDivider;
    public final View option1Divider;
    /**
     * Visible when toggles[1] is on. Its divider is passed the same flag through setGone.
     */
    public final ConstraintLayout option1Layout;
    /**
     * Shown together with opcoAlertText and its checkbox when the flavor equals one specific Opco
     * constant.
     */
    public final View opcoAlertDivider;
    public final View option2Divider;
    public final ConstraintLayout option2Layout;
    /**
     * Displays opcoInfo, a string template filled with the flavor's displayName.
     */
    public final TextView opcoInfoText;
    public final View option3Divider;
    public final ConstraintLayout option3Layout;
    /**
     * Follows standardAlertVisible, the inverse of AppUtils.isRegionalOpco.
     */
    public final View standardAlertDivider;
    public final View accountAlertDivider;
    public final View localAlertDivider;
    public final View option4Divider;
    /**
     * The only divider driven by setVisible with the negated flag (option4Disabled) rather than
     * setGone with the enabled flag.
     */
    public final ConstraintLayout option4Layout;
    public final View option5Divider;
    /**
     * Visible when viewModel.isPushOrBoth() returns true.
     */
    public final LinearLayout pushOptionsLayout;
    public final ConstraintLayout option5Layout;
    /**
     * Visible when the flavor equals the Opco constant compared against in the flavor block, a
     * different constant from the one used for opcoAlertText.
     */
    public final LinearLayout opcoExtraLayout;
    /**
     * Visible while viewModel.loading is true. In that state showContent and showEmptyState are
     * both computed false.
     */
    public final LottieAnimationView loadingAnimation;
    /**
     * Shown once loading has finished and preferences is still null.
     */
    public final TextView emptyStateText;
    public final View option0Divider;
    /**
     * Visible when toggles[0] is on.
     */
    public final ConstraintLayout option0Layout;

    static {
        // Keys are view ids and values are slots 66 to 82 of the 83-slot bindings array. They sit
        // after slots 0 to 65, which the constructor reads by position.
        sViewsWithIds.put(2131362401, 66);
        sViewsWithIds.put(2131362425, 67);
        sViewsWithIds.put(2131362426, 68);
        sViewsWithIds.put(2131362915, 69);
        sViewsWithIds.put(2131362885, 70);
        sViewsWithIds.put(2131363160, 71);
        sViewsWithIds.put(2131363159, 72);
        sViewsWithIds.put(2131362105, 73);
        sViewsWithIds.put(2131362996, 74);
        sViewsWithIds.put(2131362995, 75);
        sViewsWithIds.put(2131362992, 76);
        sViewsWithIds.put(2131362991, 77);
        sViewsWithIds.put(2131362017, 78);
        sViewsWithIds.put(2131362015, 79);
        sViewsWithIds.put(2131362516, 80);
        sViewsWithIds.put(2131362515, 81);
        sViewsWithIds.put(2131363183, 82);
    }

    /**
     * mapBindings walks the view tree under root into an 83-slot array, filling slots from view
     * tags and from sViewsWithIds. The private constructor then unpacks that array.
     */
    public ActivityAlertPreferencesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 83, null, sViewsWithIds));
    }

    private ActivityAlertPreferencesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor's parameter list. Each cast fails at
        // construction if the layout puts a different view type in that slot.
        super(bindingComponent, root,
                (TextView) bindings[2],
                (TextView) bindings[1],
                (LinearLayout) bindings[3],
                (TextView) bindings[52],
                (TextView) bindings[57],
                (CheckBox) bindings[56],
                (View) bindings[55],
                (CheckBox) bindings[78],
                (TextView) bindings[38],
                (CheckBox) bindings[73],
                (TextView) bindings[35],
                (TextView) bindings[48],
                (CheckBox) bindings[47],
                (LinearLayout) bindings[5],
                (TextView) bindings[43],
                (TextView) bindings[28],
                (CheckBox) bindings[27],
                (TextView) bindings[62],
                (TextView) bindings[66],
                (TextView) bindings[51],
                (CheckBox) bindings[50],
                (TextInputEditText) bindings[67],
                (ImageView) bindings[68],
                (DraratixTextInputWrapper) bindings[18],
                (TextView) bindings[19],
                (CheckBox) bindings[16],
                (ConstraintLayout) bindings[17],
                (CheckBox) bindings[80],
                (TextView) bindings[58],
                (TextView) bindings[29],
                (CheckBox) bindings[69],
                (TextView) bindings[44],
                (CheckBox) bindings[42],
                (CheckBox) bindings[76],
                (CheckBox) bindings[74],
                (TextView) bindings[39],
                (TextView) bindings[11],
                (CheckBox) bindings[10],
                (TextView) bindings[14],
                (CheckBox) bindings[13],
                (TextView) bindings[22],
                (CheckBox) bindings[21],
                (TextView) bindings[33],
                (CheckBox) bindings[32],
                (CheckBox) bindings[71],
                (TextView) bindings[25],
                (CheckBox) bindings[24],
                (TextView) bindings[63],
                (TextView) bindings[7]);
        // Clearing each tag removes the marker mapBindings used to locate the view. The root and
        // every stored view get the same step.
        addressText.setTag(null);
        accountNumberText.setTag(null);
        summaryLayout.setTag(null);
        option4Toggle.setTag(null);
        regionalAlertText.setTag(null);
        outagePushCheckBox.setTag(null);
        regionalAlertDivider.setTag(null);
        detailsNoteText.setTag(null);
        option2Toggle.setTag(null);
        accountAlertText.setTag(null);
        paymentReceivedCheckBox.setTag(null);
        contentLayout.setTag(null);
        selectionCountText.setTag(null);
        multiAlertFirstText.setTag(null);
        managerOutageCheckBox.setTag(null);
        firstChoiceText.setTag(null);
        localAlertText.setTag(null);
        undergroundWorkCheckBox.setTag(null);
        thresholdWrapper.setTag(null);
        pushDescriptionText.setTag(null);
        billThresholdCheckBox.setTag(null);
        pushThresholdLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Views kept only by this class are assigned and untagged in pairs, using slots from the
        // same 83-slot array.
        cardsTopDivider = (View) bindings[12];
        cardsTopDivider.setTag(null);
        cardsBottomDivider = (View) bindings[15];
        cardsBottomDivider.setTag(null);
        pushDivider = (View) bindings[20];
        pushDivider.setTag(null);
        extraAlertDivider = (View) bindings[23];
        extraAlertDivider.setTag(null);
        multiAlertDivider = (View) bindings[26];
        multiAlertDivider.setTag(null);
        option1Divider = (View) bindings[30];
        option1Divider.setTag(null);
        option1Layout = (ConstraintLayout) bindings[31];
        option1Layout.setTag(null);
        opcoAlertDivider = (View) bindings[34];
        opcoAlertDivider.setTag(null);
        option2Divider = (View) bindings[36];
        option2Divider.setTag(null);
        option2Layout = (ConstraintLayout) bindings[37];
        option2Layout.setTag(null);
        opcoInfoText = (TextView) bindings[4];
        opcoInfoText.setTag(null);
        option3Divider = (View) bindings[40];
        option3Divider.setTag(null);
        option3Layout = (ConstraintLayout) bindings[41];
        option3Layout.setTag(null);
        standardAlertDivider = (View) bindings[45];
        standardAlertDivider.setTag(null);
        accountAlertDivider = (View) bindings[46];
        accountAlertDivider.setTag(null);
        localAlertDivider = (View) bindings[49];
        localAlertDivider.setTag(null);
        option4Divider = (View) bindings[53];
        option4Divider.setTag(null);
        option4Layout = (ConstraintLayout) bindings[54];
        option4Layout.setTag(null);
        option5Divider = (View) bindings[59];
        option5Divider.setTag(null);
        pushOptionsLayout = (LinearLayout) bindings[6];
        pushOptionsLayout.setTag(null);
        option5Layout = (ConstraintLayout) bindings[60];
        option5Layout.setTag(null);
        opcoExtraLayout = (LinearLayout) bindings[61];
        opcoExtraLayout.setTag(null);
        loadingAnimation = (LottieAnimationView) bindings[64];
        loadingAnimation.setTag(null);
        emptyStateText = (TextView) bindings[65];
        emptyStateText.setTag(null);
        option0Divider = (View) bindings[8];
        option0Divider.setTag(null);
        option0Layout = (ConstraintLayout) bindings[9];
        option0Layout.setTag(null);
        option5Toggle.setTag(null);
        option1Toggle.setTag(null);
        standardAlertText.setTag(null);
        paymentDueCheckBox.setTag(null);
        option3Toggle.setTag(null);
        cardsFirstText.setTag(null);
        managerDailySummaryCheckBox.setTag(null);
        cardsSecondText.setTag(null);
        paymentReminderCheckBox.setTag(null);
        extraAlertText.setTag(null);
        upcomingOutageCheckBox.setTag(null);
        opcoAlertText.setTag(null);
        weeklyEnrollmentsCheckBox.setTag(null);
        multiAlertSecondText.setTag(null);
        managerUpcomingOutageCheckBox.setTag(null);
        secondChoiceText.setTag(null);
        option0Toggle.setTag(null);
        // Links root to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Replaces the initial -1 in both dirty words with bit 29 alone and requests a rebind.
        // Because every mask includes bit 29, the first executeBindings pass computes and applies
        // every value.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen under the lock. A property change arriving while the values
        // below are computed sets fresh bits and requests another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            mDirtyFlags1 = 0L;
        }
        // Reading the presenter once keeps the whole pass on one instance, even if setViewModel
        // runs meanwhile.
        AlertPreferencesPresenter viewModel = this.viewModel;
        // Stays null. With no presenter it makes both flavor-specific flags false.
        Opco fallbackOpco = null;
        boolean addressEmpty;
        boolean hideSummary;
        String accountNumberLabel;
        Drawable firstChoiceDrawable;
        String opcoInfo;
        boolean showEmptyState;
        Drawable secondChoiceDrawable;
        boolean opcoExtraVisible;
        Drawable option0Drawable;
        boolean hasDetails;
        String thresholdError;
        boolean loading;
        boolean pushCheckVisible;
        boolean pushThresholdVisible;
        String secondChoiceDescription;
        Drawable option5Drawable;
        boolean option4Enabled;
        Drawable option4Drawable;
        String option4Description;
        Drawable option1Drawable;
        String option1Description;
        String option3Description;
        Drawable option3Drawable;
        String option5Description;
        boolean option2Enabled;
        String firstChoiceDescription;
        boolean pushOptionsVisible;
        String selectionCountLabel;
        boolean fallbackVisible;
        boolean showContent;
        String accountDescription;
        String address;
        String option0Description;
        String option2Description;
        Drawable option2Drawable;
        boolean option4Disabled;
        String detailsNote;
        boolean enrollable;
        boolean option1Enabled;
        boolean option3Enabled;
        boolean option5Enabled;
        boolean option0Enabled;
        boolean regionalOpco;
        boolean accountAlertVisible;
        boolean standardAlertVisible;
        boolean multiAlertVisible;
        boolean localAlertVisible;
        boolean pushDescriptionVisible;
        boolean cardsVisible;
        boolean extraAlertVisible;
        boolean opcoAlertVisible;
        // Every bit that onFieldChange, setViewModel and invalidateAll set lies in bits 0 to 29.
        // Each value below is computed under a mask that covers the mask its view block checks
        // later, so a default assigned here is never written to a view.
        if ((0x3fffffffL & dirtyFlags) != 0L) {
            // Bit 18 comes from field 789. enrollable sets option2Toggle's visibility, and through
            // bit 55 it also decides option2Layout.
            if ((dirtyFlags & 0x20040001L) != 0L && viewModel != null) {
                enrollable = viewModel.isEnrollable();
            } else {
                enrollable = false;
            }
            // Each push group calls hasPushEligibility under its own mask. A pass with only bit 11
            // set leaves this false, and the description block that would apply it is skipped.
            if ((dirtyFlags & 0x20004001L) != 0L && viewModel != null) {
                pushDescriptionVisible = viewModel.hasPushEligibility();
            } else {
                pushDescriptionVisible = false;
            }
            if ((dirtyFlags & 0x20000005L) != 0L) {
                // Formats profile.accountNumber into a string template with the default locale. A
                // null presenter passes null as the argument.
                String accountNumber = viewModel != null ? viewModel.profile.accountNumber : null;
                accountNumberLabel = String.format(accountNumberText.getResources().getString(2132017325), accountNumber);
            } else {
                accountNumberLabel = null;
            }
            // Language choice: ordinal 0 marks the first label and ordinal 1 the second, and any
            // other ordinal marks neither. A null presenter counts as ordinal 0. Example: with
            // ordinal 1 the second label gets the selected icon and a wrapped description, while
            // the first gets the other icon and its plain text.
            long choiceFlags = dirtyFlags & 0x22000001L;
            if (choiceFlags != 0L) {
                int choiceOrdinal;
                if (viewModel != null) {
                    choiceOrdinal = viewModel.language.ordinal();
                } else {
                    choiceOrdinal = 0;
                }
                int secondChosen;
                if (choiceOrdinal == 1) {
                    secondChosen = 1;
                } else {
                    secondChosen = 0;
                }
                int firstChosen;
                if (choiceOrdinal == 0) {
                    firstChosen = 1;
                } else {
                    firstChosen = 0;
                }
                if (choiceFlags != 0L) {
                    // The ORed constants record, in bits above 29 of the local copy, which branch
                    // was taken. These bits are never written back to mDirtyFlags.
                    dirtyFlags |= secondChosen != 0 ? 9570149208162304L : 4785074604081152L;
                }
                if ((dirtyFlags & 0x22000001L) != 0L) {
                    dirtyFlags |= firstChosen != 0 ? 2305845208236949504L : 1152922604118474752L;
                }
                // Both labels choose from the same two drawables, one for the selected language
                // and one for the other.
                Context secondChoiceContext = secondChoiceText.getContext();
                if (secondChosen != 0) {
                    secondChoiceDrawable = AppCompatResources.getDrawable(secondChoiceContext, 2131231344);
                } else {
                    secondChoiceDrawable = AppCompatResources.getDrawable(secondChoiceContext, 2131231342);
                }
                if (secondChosen != 0) {
                    // The selected label's description is its plain string wrapped in a second
                    // template string. The unselected label gets the plain string alone.
                    secondChoiceDescription = String.format(secondChoiceText.getResources().getString(2132017431), secondChoiceText.getResources().getString(2132017441));
                } else {
                    secondChoiceDescription = secondChoiceText.getResources().getString(2132017441);
                }
                if (firstChosen != 0) {
                    firstChoiceDescription = String.format(firstChoiceText.getResources().getString(2132017431), firstChoiceText.getResources().getString(2132017437));
                } else {
                    firstChoiceDescription = firstChoiceText.getResources().getString(2132017437);
                }
                if (firstChosen != 0) {
                    firstChoiceDrawable = AppCompatResources.getDrawable(firstChoiceText.getContext(), 2131231344);
                } else {
                    firstChoiceDrawable = AppCompatResources.getDrawable(firstChoiceText.getContext(), 2131231342);
                }
            } else {
                secondChoiceDescription = null;
                firstChoiceDescription = null;
                firstChoiceDrawable = null;
                secondChoiceDrawable = null;
            }
            // accountDescription stays empty unless settings exist and profile.alias is non-empty.
            // In that case it is the formatted settings.accountNumber, a space, then the formatted
            // alias. A clear mask or null presenter gives null.
            if ((dirtyFlags & 0x20000003L) != 0L && viewModel != null) {
                AccountDetails details = viewModel.settings;
                accountDescription = "";
                if (details != null) {
                    String nickname = viewModel.profile.alias;
                    if (nickname != null && !nickname.isEmpty()) {
                        StringBuilder builder = new StringBuilder();
                        Object[] formatArgs = {viewModel.settings.accountNumber};
                        ResourceProvider strings = viewModel.strings;
                        // Both parts come from the presenter's ResourceProvider, not from the
                        // view's resources as for the visible label.
                        StringBuilder prefix = builder.append(strings.getString(2132017325, formatArgs)).append(" ");
                        accountDescription = prefix.append(strings.getString(2132019426, new Object[]{nickname})).toString();
                    }
                }
            } else {
                accountDescription = null;
            }
            if ((dirtyFlags & 0x20010001L) != 0L && viewModel != null) {
                int opcoOrdinal = AppConfig.flavor.ordinal();
                AccountDetails details;
                // Needs flavor ordinal 0 or 1, non-null settings and multiAlertEligible. Null
                // settings hide all five multi-alert views.
                if ((opcoOrdinal == 0 || opcoOrdinal == 1) && (details = viewModel.settings) != null && details.multiAlertEligible) {
                    multiAlertVisible = true;
                } else {
                    multiAlertVisible = false;
                }
            } else {
                multiAlertVisible = false;
            }
            if ((dirtyFlags & 0x20000041L) != 0L && viewModel != null) {
                Locale locale = Locale.US;
                Object[] formatArgs = new Object[0];
                // Locale.US fixes the formatting whatever the device locale. The template is
                // fetched with no arguments, then filled with the flavor's displayName.
                opcoInfo = String.format(locale, viewModel.strings.getString(2132017407, formatArgs), AppConfig.flavor.displayName);
            } else {
                opcoInfo = null;
            }
            // Drives the regional text, the outage push checkbox and their divider.
            regionalOpco = (dirtyFlags & 0x21000001L) != 0L && viewModel != null ? AppUtils.isRegionalOpco() : false;
            // Needs loading finished and preferences null. showContent needs preferences non-null,
            // so at most one of the two is computed true, and both are false while loading.
            if ((dirtyFlags & 0x28000001L) != 0L && viewModel != null && !viewModel.loading && viewModel.preferences == null) {
                showEmptyState = true;
            } else {
                showEmptyState = false;
            }
            AccountDetails localDetails;
            // Local alert rows need AppConfig.flavor to equal one specific Opco constant and
            // localAlertEligible settings. The account alert rows require the flavor to differ
            // from that same constant, so the two groups are never both computed true.
            if ((dirtyFlags & 0x20800001L) != 0L && viewModel != null && AppConfig.flavor == Opco.BGE && (localDetails = viewModel.settings) != null && localDetails.localAlertEligible) {
                localAlertVisible = true;
            } else {
                localAlertVisible = false;
            }
            if ((dirtyFlags & 0x20002001L) != 0L && viewModel != null) {
                Integer threshold = viewModel.getCurrentValue();
                // Valid thresholds run from 1 to 10000 inclusive. Example: 0 or 10001 yield the
                // error string, while 1, 10000 or a null value yield an empty string.
                if (threshold != null && (threshold.intValue() < 1 || threshold.intValue() > 10000)) {
                    Object[] formatArgs = new Object[0];
                    thresholdError = viewModel.strings.getString(2132017736, formatArgs);
                } else {
                    thresholdError = "";
                }
            } else {
                thresholdError = null;
            }
            if ((dirtyFlags & 0x24000001L) != 0L && viewModel != null) {
                loading = viewModel.loading;
            } else {
                loading = false;
            }
            // The address is also read on bit 3, because addressEmpty feeds the visibility rule
            // applied under bit 3.
            if ((dirtyFlags & 0x20000019L) != 0L) {
                if (viewModel != null) {
                    Account profile = viewModel.profile;
                    address = profile.address;
                } else {
                    address = null;
                }
                // TextUtils.isEmpty treats both null and "" as empty, so a missing presenter or
                // address hides the address text.
                addressEmpty = TextUtils.isEmpty(address);
            } else {
                address = null;
                addressEmpty = false;
            }
            // When isRegionalOpco is true, both regionalAlertEligible and accountAlertEligible are
            // needed. Otherwise accountAlertEligible alone decides. Null settings hide the three
            // account alert views.
            if ((dirtyFlags & 0x20400001L) != 0L && viewModel != null && AppConfig.flavor != Opco.BGE) {
                if (AppUtils.isRegionalOpco()) {
                    AccountDetails accountDetails = viewModel.settings;
                    if (accountDetails == null || !accountDetails.regionalAlertEligible || !accountDetails.accountAlertEligible) {
                        accountAlertVisible = false;
                    } else {
                        accountAlertVisible = true;
                    }
                } else {
                    AccountDetails accountDetails = viewModel.settings;
                    if (accountDetails == null || !accountDetails.accountAlertEligible) {
                        accountAlertVisible = false;
                    } else {
                        accountAlertVisible = true;
                    }
                }
            } else {
                accountAlertVisible = false;
            }
            if ((dirtyFlags & 0x20000401L) != 0L && viewModel != null) {
                // isCardsEnabled decides six views at once: both card dividers, both card texts
                // and their two checkboxes.
                cardsVisible = viewModel.isCardsEnabled();
            } else {
                cardsVisible = false;
            }
            if ((dirtyFlags & 0x20000801L) != 0L && viewModel != null) {
                pushCheckVisible = viewModel.hasPushEligibility();
            } else {
                pushCheckVisible = false;
            }
            if ((dirtyFlags & 0x20100001L) != 0L && viewModel != null) {
                // Inverse of isRegionalOpco, so the standard alert rows and the selection count
                // appear only where the regional rows are computed hidden.
                standardAlertVisible = !AppUtils.isRegionalOpco();
            } else {
                standardAlertVisible = false;
            }
            // Runs for bit 9 (field 331, the toggles array) and also for bit 18, because
            // option2Layout combines toggles[2] with enrollable.
            if ((dirtyFlags & 0x20040201L) != 0L) {
                boolean[] toggles;
                if (viewModel != null) {
                    toggles = viewModel.toggles;
                } else {
                    toggles = null;
                }
                // Options 0, 1, 3, 4 and 5 are needed only when bit 9, 0 or 29 is set. A pass
                // triggered by bit 18 alone skips them and reads just toggles[2].
                long toggleFlags = dirtyFlags & 0x20000201L;
                if (toggleFlags != 0L) {
                    if (toggles != null) {
                        // getFromArray returns false for a null array or an index past its end. A
                        // toggles array with fewer than six entries therefore leaves the missing
                        // options off.
                        option4Enabled = ViewDataBinding.getFromArray(toggles, 4);
                        option1Enabled = ViewDataBinding.getFromArray(toggles, 1);
                        option0Enabled = ViewDataBinding.getFromArray(toggles, 0);
                        option3Enabled = ViewDataBinding.getFromArray(toggles, 3);
                        option5Enabled = ViewDataBinding.getFromArray(toggles, 5);
                    } else {
                        option4Enabled = false;
                        option1Enabled = false;
                        option0Enabled = false;
                        option3Enabled = false;
                        option5Enabled = false;
                    }
                    if (toggleFlags != 0L) {
                        // Branch-recording bits again: they live only in the local copy and none
                        // of them is tested later.
                        dirtyFlags |= option4Enabled ? 2392537302040576L : 1196268651020288L;
                    }
                    if ((dirtyFlags & 0x20000201L) != 0L) {
                        dirtyFlags |= option1Enabled ? 171798691840L : 85899345920L;
                    }
                    if ((dirtyFlags & 0x20000201L) != 0L) {
                        dirtyFlags |= option0Enabled ? 558345748480L : 279172874240L;
                    }
                    if ((dirtyFlags & 0x20000201L) != 0L) {
                        dirtyFlags |= option3Enabled ? 35186519572480L : 17593259786240L;
                    }
                    if ((dirtyFlags & 0x20000201L) != 0L) {
                        dirtyFlags |= option5Enabled ? -9079256848778919936L : 4683743612465315840L;
                    }
                    Context option4Context;
                    int option4Icon;
                    if (option4Enabled) {
                        option4Context = option4Toggle.getContext();
                        option4Icon = 2131231328;
                    } else {
                        option4Context = option4Toggle.getContext();
                        option4Icon = 2131231320;
                    }
                    // Every option shares the same on and off icon pair, but each has its own pair
                    // of on/off strings for its accessibility description.
                    option4Drawable = AppCompatResources.getDrawable(option4Context, option4Icon);
                    if (option4Enabled) {
                        option4Description = option4Toggle.getResources().getString(2132018045);
                    } else {
                        option4Description = option4Toggle.getResources().getString(2132018044);
                    }
                    // Only option 4's divider uses this negation. The others pass the enabled flag
                    // to setGone.
                    option4Disabled = !option4Enabled;
                    Context option1Context;
                    int option1Icon;
                    if (option1Enabled) {
                        option1Context = option1Toggle.getContext();
                        option1Icon = 2131231328;
                    } else {
                        option1Context = option1Toggle.getContext();
                        option1Icon = 2131231320;
                    }
                    option1Drawable = AppCompatResources.getDrawable(option1Context, option1Icon);
                    if (option1Enabled) {
                        option1Description = option1Toggle.getResources().getString(2132018095);
                    } else {
                        option1Description = option1Toggle.getResources().getString(2132018094);
                    }
                    if (option0Enabled) {
                        option0Description = option0Toggle.getResources().getString(2132018125);
                    } else {
                        option0Description = option0Toggle.getResources().getString(2132018124);
                    }
                    if (option0Enabled) {
                        option0Drawable = AppCompatResources.getDrawable(option0Toggle.getContext(), 2131231328);
                    } else {
                        option0Drawable = AppCompatResources.getDrawable(option0Toggle.getContext(), 2131231320);
                    }
                    Resources option3Resources;
                    int option3TextId;
                    if (option3Enabled) {
                        option3Resources = option3Toggle.getResources();
                        option3TextId = 2132018105;
                    } else {
                        option3Resources = option3Toggle.getResources();
                        option3TextId = 2132018104;
                    }
                    // Option 3 resolves its string id before calling getString once. Options 0 and
                    // 1 call getString in each branch, with the same effect.
                    option3Description = option3Resources.getString(option3TextId);
                    if (option3Enabled) {
                        option3Drawable = AppCompatResources.getDrawable(option3Toggle.getContext(), 2131231328);
                    } else {
                        option3Drawable = AppCompatResources.getDrawable(option3Toggle.getContext(), 2131231320);
                    }
                    Resources option5Resources;
                    int option5TextId;
                    if (option5Enabled) {
                        option5Resources = option5Toggle.getResources();
                        option5TextId = 2132018086;
                    } else {
                        option5Resources = option5Toggle.getResources();
                        option5TextId = 2132018085;
                    }
                    option5Description = option5Resources.getString(option5TextId);
                    if (option5Enabled) {
                        option5Drawable = AppCompatResources.getDrawable(option5Toggle.getContext(), 2131231328);
                    } else {
                        option5Drawable = AppCompatResources.getDrawable(option5Toggle.getContext(), 2131231320);
                    }
                } else {
                    option3Description = null;
                    option0Drawable = null;
                    option5Drawable = null;
                    option4Drawable = null;
                    option4Description = null;
                    option1Drawable = null;
                    option1Description = null;
                    option0Description = null;
                    option3Drawable = null;
                    option5Description = null;
                    option4Enabled = false;
                    option1Enabled = false;
                    option0Enabled = false;
                    option3Enabled = false;
                    option5Enabled = false;
                    option4Disabled = false;
                }
                if (toggles != null) {
                    // Read whenever this block runs, including passes caused only by bit 18,
                    // because option2Layout needs it.
                    option2Enabled = ViewDataBinding.getFromArray(toggles, 2);
                } else {
                    option2Enabled = false;
                }
                if ((dirtyFlags & 0x20000201L) != 0L) {
                    dirtyFlags |= option2Enabled ? 576469548396445696L : 288234774198222848L;
                }
                // Bit 55 is set only when toggles[2] is on. It makes the step after this whole
                // block read isEnrollable, even in a pass where bit 18 was clear.
                if ((dirtyFlags & 0x20040201L) != 0L) {
                    if (option2Enabled) {
                        dirtyFlags |= 0x80000000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000000L;
                    }
                }
                if ((dirtyFlags & 0x20000201L) != 0L) {
                    if (option2Enabled) {
                        option2Description = option2Toggle.getResources().getString(2132018049);
                    } else {
                        option2Description = option2Toggle.getResources().getString(2132018048);
                    }
                    if (option2Enabled) {
                        option2Drawable = AppCompatResources.getDrawable(option2Toggle.getContext(), 2131231328);
                    } else {
                        option2Drawable = AppCompatResources.getDrawable(option2Toggle.getContext(), 2131231320);
                    }
                } else {
                    // Only reached on a bit-18-only pass, where option 2's icon and description
                    // are not applied.
                    option2Description = null;
                    option2Drawable = null;
                }
            } else {
                option2Drawable = null;
                option5Drawable = null;
                option4Drawable = null;
                option4Description = null;
                option1Drawable = null;
                option1Description = null;
                option0Description = null;
                option3Description = null;
                option3Drawable = null;
                option5Description = null;
                option2Description = null;
                option4Enabled = false;
                option1Enabled = false;
                option0Enabled = false;
                option3Enabled = false;
                option5Enabled = false;
                option4Disabled = false;
                option2Enabled = false;
                option0Drawable = null;
            }
            // True whenever settings exist. It controls accountNumberText and, together with a
            // non-empty address, addressText.
            if ((dirtyFlags & 0x20000009L) != 0L && viewModel != null && viewModel.settings != null) {
                hasDetails = true;
            } else {
                hasDetails = false;
            }
            if ((dirtyFlags & 0x20001001L) != 0L && viewModel != null) {
                int opcoOrdinal = AppConfig.flavor.ordinal();
                AccountDetails accountDetails;
                // The threshold row needs flavor ordinal 0, 1, 3, 4 or 5, settings present, push
                // eligibility, and neither accountAlertEligible nor thresholdRestricted. Example:
                // ordinal 2 hides it whatever the settings say.
                if ((opcoOrdinal == 0 || opcoOrdinal == 1 || opcoOrdinal == 3 || opcoOrdinal == 4 || opcoOrdinal == 5) && viewModel.settings != null
                        && viewModel.hasPushEligibility() && !(accountDetails = viewModel.settings).accountAlertEligible && !accountDetails.thresholdRestricted) {
                    pushThresholdVisible = true;
                } else {
                    pushThresholdVisible = false;
                }
            } else {
                pushThresholdVisible = false;
            }
            if ((dirtyFlags & 0x20200001L) != 0L && viewModel != null) {
                Object[] formatArgs = new Object[1];
                // selectionId is both the quantity that picks the plural form and the value
                // substituted into it. For 3, the form chosen for 3 is filled with 3.
                int count = viewModel.selectionId;
                formatArgs[0] = count;
                selectionCountLabel = viewModel.strings.getQuantityString(2131886080, count, formatArgs);
            } else {
                selectionCountLabel = null;
            }
            if ((dirtyFlags & 0x20008001L) != 0L && viewModel != null) {
                int opcoOrdinal = AppConfig.flavor.ordinal();
                AccountDetails accountDetails;
                // Same ordinal rule as the multi-alert rows, but it reads extraAlertEligible.
                if ((opcoOrdinal == 0 || opcoOrdinal == 1) && (accountDetails = viewModel.settings) != null && accountDetails.extraAlertEligible) {
                    extraAlertVisible = true;
                } else {
                    extraAlertVisible = false;
                }
            } else {
                extraAlertVisible = false;
            }
            // Needs loading finished and preferences present. It is the counterpart of
            // showEmptyState.
            if ((dirtyFlags & 0x20000081L) != 0L && viewModel != null && !viewModel.loading && viewModel.preferences != null) {
                showContent = true;
            } else {
                showContent = false;
            }
            // A true notificationsEnabled hides the summary layout through setGone.
            hideSummary = (dirtyFlags & 0x20000021L) != 0L && viewModel != null ? viewModel.notificationsEnabled : false;
            if ((dirtyFlags & 0x20000101L) != 0L && viewModel != null) {
                pushOptionsVisible = viewModel.isPushOrBoth();
            } else {
                pushOptionsVisible = false;
            }
            if ((dirtyFlags & 0x20080001L) != 0L && viewModel != null) {
                // With settings present the note is a fixed string resource. Without settings it
                // is an empty string.
                if (viewModel.settings != null) {
                    Object[] formatArgs = new Object[0];
                    detailsNote = viewModel.strings.getString(2132017382, formatArgs);
                } else {
                    detailsNote = "";
                }
            } else {
                detailsNote = null;
            }
            if ((dirtyFlags & 0x20020001L) != 0L) {
                // With no presenter, opco stays null and both flags are false. Otherwise each flag
                // is true for exactly one Opco constant.
                Opco opco = viewModel != null ? AppConfig.flavor : fallbackOpco;
                opcoAlertVisible = opco == Opco.BGE;
                opcoExtraVisible = opco == Opco.COMED;
                fallbackVisible = false;
            } else {
                fallbackVisible = false;
                opcoAlertVisible = false;
                opcoExtraVisible = false;
            }
        } else {
            // Nothing in bits 0 to 29 changed, so every value gets its default. Every check below
            // then fails, and no view is touched.
            fallbackVisible = false;
            option2Description = null;
            accountDescription = null;
            address = null;
            option5Description = null;
            option4Drawable = null;
            option3Description = null;
            option1Description = null;
            option0Description = null;
            option2Drawable = null;
            option0Drawable = null;
            option3Drawable = null;
            option1Drawable = null;
            option5Drawable = null;
            detailsNote = null;
            selectionCountLabel = null;
            firstChoiceDescription = null;
            secondChoiceDescription = null;
            secondChoiceDrawable = null;
            firstChoiceDrawable = null;
            thresholdError = null;
            opcoInfo = null;
            hasDetails = false;
            hideSummary = false;
            option1Enabled = false;
            addressEmpty = false;
            enrollable = false;
            multiAlertVisible = false;
            standardAlertVisible = false;
            showContent = false;
            accountAlertVisible = false;
            regionalOpco = false;
            option0Enabled = false;
            option5Enabled = false;
            option4Enabled = false;
            option4Disabled = false;
            option3Enabled = false;
            option2Enabled = false;
            localAlertVisible = false;
            pushCheckVisible = false;
            pushThresholdVisible = false;
            cardsVisible = false;
            extraAlertVisible = false;
            opcoAlertVisible = false;
            opcoExtraVisible = false;
            pushOptionsVisible = false;
            loading = false;
            showEmptyState = false;
            pushDescriptionVisible = false;
            option4Description = null;
            accountNumberLabel = null;
        }
        // Example: field 331 alone changes, so enrollable was left false above. With toggles[2]
        // on, bit 55 is set, isEnrollable is read here, and option2Layout follows its result.
        if ((dirtyFlags & 0x80000000000000L) != 0L && viewModel != null) {
            enrollable = viewModel.isEnrollable();
        }
        long option2Flags = dirtyFlags & 0x20040201L;
        // fallbackVisible is false on every path above. option2Layout is therefore visible only
        // when toggles[2] is on and isEnrollable returned true.
        boolean option2LayoutVisible = option2Flags != 0L && option2Enabled ? enrollable : fallbackVisible;
        // addressText's visibility is set here and again under the hasDetails mask. On a full
        // rebind both blocks run, the hasDetails one second.
        if ((dirtyFlags & 0x20000011L) != 0L) {
            TextViewBindingAdapter.setText(addressText, address);
            ViewUtils.setGone(addressText, addressEmpty);
        }
        if ((dirtyFlags & 0x20000009L) != 0L) {
            ViewUtils.setVisible(addressText, hasDetails && !addressEmpty);
            ViewUtils.setVisible(accountNumberText, hasDetails);
        }
        // Content descriptions are written only when getBuildSdkInt() is at least 4. Every such
        // write in this method carries the same guard.
        if ((dirtyFlags & 0x20000003L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            accountNumberText.setContentDescription(accountDescription);
        }
        if ((dirtyFlags & 0x20000005L) != 0L) {
            TextViewBindingAdapter.setText(accountNumberText, accountNumberLabel);
        }
        if ((dirtyFlags & 0x20000021L) != 0L) {
            ViewUtils.setGone(summaryLayout, hideSummary);
        }
        // One block applies all toggle-derived state: descriptions, end icons, layouts and
        // dividers for options 0, 1, 3, 4 and 5, plus option 2's icon, description and divider.
        // option2Layout is handled separately under option2Flags.
        if ((dirtyFlags & 0x20000201L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                option4Toggle.setContentDescription(option4Description);
                option2Toggle.setContentDescription(option2Description);
                option5Toggle.setContentDescription(option5Description);
                option1Toggle.setContentDescription(option1Description);
                option3Toggle.setContentDescription(option3Description);
                option0Toggle.setContentDescription(option0Description);
            }
            TextViewBindingAdapter.setDrawableEnd(option4Toggle, option4Drawable);
            TextViewBindingAdapter.setDrawableEnd(option2Toggle, option2Drawable);
            // Each enabled option shows its row and hides its divider, and a disabled option does
            // the reverse.
            ViewUtils.setGone(option1Divider, option1Enabled);
            ViewUtils.setVisible(option1Layout, option1Enabled);
            ViewUtils.setGone(option2Divider, option2Enabled);
            ViewUtils.setGone(option3Divider, option3Enabled);
            ViewUtils.setVisible(option3Layout, option3Enabled);
            ViewUtils.setVisible(option4Divider, option4Disabled);
            ViewUtils.setVisible(option4Layout, option4Enabled);
            ViewUtils.setGone(option5Divider, option5Enabled);
            ViewUtils.setVisible(option5Layout, option5Enabled);
            ViewUtils.setGone(option0Divider, option0Enabled);
            ViewUtils.setVisible(option0Layout, option0Enabled);
            TextViewBindingAdapter.setDrawableEnd(option5Toggle, option5Drawable);
            TextViewBindingAdapter.setDrawableEnd(option1Toggle, option1Drawable);
            TextViewBindingAdapter.setDrawableEnd(option3Toggle, option3Drawable);
            TextViewBindingAdapter.setDrawableEnd(option0Toggle, option0Drawable);
        }
        // All three regional views share the single regionalOpco flag.
        if ((dirtyFlags & 0x21000001L) != 0L) {
            ViewUtils.setVisible(regionalAlertText, regionalOpco);
            ViewUtils.setVisible(outagePushCheckBox, regionalOpco);
            ViewUtils.setVisible(regionalAlertDivider, regionalOpco);
        }
        if ((dirtyFlags & 0x20080001L) != 0L) {
            TextViewBindingAdapter.setText(detailsNoteText, detailsNote);
        }
        // option2Toggle's own visibility follows enrollable alone, independent of toggles[2].
        if ((dirtyFlags & 0x20040001L) != 0L) {
            ViewUtils.setVisible(option2Toggle, enrollable);
        }
        // The account alert text, payment-received checkbox and divider share one flag.
        if ((dirtyFlags & 0x20400001L) != 0L) {
            ViewUtils.setVisible(accountAlertText, accountAlertVisible);
            ViewUtils.setVisible(paymentReceivedCheckBox, accountAlertVisible);
            ViewUtils.setVisible(accountAlertDivider, accountAlertVisible);
        }
        if ((dirtyFlags & 0x20000081L) != 0L) {
            ViewUtils.setVisible(contentLayout, showContent);
        }
        if ((dirtyFlags & 0x20200001L) != 0L) {
            TextViewBindingAdapter.setText(selectionCountText, selectionCountLabel);
        }
        // selectionCountText gets its text under bit 21 but its visibility under bit 20, so each
        // can change without the other.
        if ((dirtyFlags & 0x20100001L) != 0L) {
            ViewUtils.setVisible(selectionCountText, standardAlertVisible);
            ViewUtils.setVisible(standardAlertDivider, standardAlertVisible);
            ViewUtils.setVisible(standardAlertText, standardAlertVisible);
            ViewUtils.setVisible(paymentDueCheckBox, standardAlertVisible);
        }
        // All five multi-alert views share one flag.
        if ((dirtyFlags & 0x20010001L) != 0L) {
            ViewUtils.setVisible(multiAlertFirstText, multiAlertVisible);
            ViewUtils.setVisible(managerOutageCheckBox, multiAlertVisible);
            ViewUtils.setVisible(multiAlertDivider, multiAlertVisible);
            ViewUtils.setVisible(multiAlertSecondText, multiAlertVisible);
            ViewUtils.setVisible(managerUpcomingOutageCheckBox, multiAlertVisible);
        }
        // Start icons mark which language label is selected.
        if ((dirtyFlags & 0x22000001L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                firstChoiceText.setContentDescription(firstChoiceDescription);
                secondChoiceText.setContentDescription(secondChoiceDescription);
            }
            TextViewBindingAdapter.setDrawableStart(firstChoiceText, firstChoiceDrawable);
            TextViewBindingAdapter.setDrawableStart(secondChoiceText, secondChoiceDrawable);
        }
        // The local alert views share one flag, which excludes the account alert group.
        if ((dirtyFlags & 0x20800001L) != 0L) {
            ViewUtils.setVisible(localAlertText, localAlertVisible);
            ViewUtils.setVisible(undergroundWorkCheckBox, localAlertVisible);
            ViewUtils.setVisible(localAlertDivider, localAlertVisible);
        }
        if ((dirtyFlags & 0x20002001L) != 0L) {
            // Passes either the range message or the empty string to the wrapper.
            thresholdWrapper.setError(thresholdError);
        }
        if ((dirtyFlags & 0x20004001L) != 0L) {
            ViewUtils.setVisible(pushDescriptionText, pushDescriptionVisible);
            ViewUtils.setVisible(pushDivider, pushDescriptionVisible);
        }
        // The bill-threshold checkbox follows hasPushEligibility alone. The threshold layout also
        // checks flavor and settings.
        if ((dirtyFlags & 0x20000801L) != 0L) {
            ViewUtils.setVisible(billThresholdCheckBox, pushCheckVisible);
        }
        if ((dirtyFlags & 0x20001001L) != 0L) {
            ViewUtils.setVisible(pushThresholdLayout, pushThresholdVisible);
        }
        // Six card views toggle together on isCardsEnabled.
        if ((dirtyFlags & 0x20000401L) != 0L) {
            ViewUtils.setVisible(cardsTopDivider, cardsVisible);
            ViewUtils.setVisible(cardsBottomDivider, cardsVisible);
            ViewUtils.setVisible(cardsFirstText, cardsVisible);
            ViewUtils.setVisible(managerDailySummaryCheckBox, cardsVisible);
            ViewUtils.setVisible(cardsSecondText, cardsVisible);
            ViewUtils.setVisible(paymentReminderCheckBox, cardsVisible);
        }
        // The extra alert views share one flag.
        if ((dirtyFlags & 0x20008001L) != 0L) {
            ViewUtils.setVisible(extraAlertDivider, extraAlertVisible);
            ViewUtils.setVisible(extraAlertText, extraAlertVisible);
            ViewUtils.setVisible(upcomingOutageCheckBox, extraAlertVisible);
        }
        // opcoExtraLayout and the three opco alert views follow two different flags, each tied to
        // its own Opco constant.
        if ((dirtyFlags & 0x20020001L) != 0L) {
            ViewUtils.setVisible(opcoAlertDivider, opcoAlertVisible);
            ViewUtils.setVisible(opcoExtraLayout, opcoExtraVisible);
            ViewUtils.setVisible(opcoAlertText, opcoAlertVisible);
            ViewUtils.setVisible(weeklyEnrollmentsCheckBox, opcoAlertVisible);
        }
        // option2Flags was captured before the view blocks, so it includes bit 18 as well as bits
        // 9, 0 and 29.
        if (option2Flags != 0L) {
            ViewUtils.setVisible(option2Layout, option2LayoutVisible);
        }
        if ((dirtyFlags & 0x20000041L) != 0L) {
            TextViewBindingAdapter.setText(opcoInfoText, opcoInfo);
        }
        // pushOptionsLayout follows isPushOrBoth.
        if ((dirtyFlags & 0x20000101L) != 0L) {
            ViewUtils.setVisible(pushOptionsLayout, pushOptionsVisible);
        }
        if ((dirtyFlags & 0x24000001L) != 0L) {
            // Shows the loading animation while viewModel.loading is true.
            ViewUtils.setVisible(loadingAnimation, loading);
        }
        if ((dirtyFlags & 0x28000001L) != 0L) {
            // Shows the empty-state text when showEmptyState is true.
            ViewUtils.setVisible(emptyStateText, showEmptyState);
        }
    }

    /**
     * Reports whether executeBindings still has work. Both words are read under the same lock that
     * writes them.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L || mDirtyFlags1 != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 29 alone forces a full rebind because every mask includes it. Any pending bits are
     * overwritten, which loses nothing, since the full pass recomputes them.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 536870912L;
            mDirtyFlags1 = 0L;
        }
        requestRebind();
    }

    /**
     * Maps a presenter property id (local field 0, registered by setViewModel) to the bits of the
     * values that read that property. Returning true makes the base class request a rebind.
     * Unknown ids or other local fields return false and change nothing.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        if (localFieldId == 0) {
            AlertPreferencesPresenter changed = (AlertPreferencesPresenter) observable;
            // Field id 0 sets bit 0, which is in every mask, so this refreshes every value.
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                    return true;
                }
            }
            if (fieldId == 44) {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                    return true;
                }
            }
            // Sets thirteen bits at once (1, 3, 8, 10, 11, 12, 14, 15, 16, 18, 19, 22 and 23).
            // This refreshes the account description, details, push options, cards, push check,
            // threshold, push description, extra, multi, enrollable, details note, account alert
            // and local alert groups together.
            if (fieldId == 225) {
                synchronized (this) {
                    mDirtyFlags |= 0xcddd0aL;
                    return true;
                }
            }
            if (fieldId == 17) {
                synchronized (this) {
                    mDirtyFlags |= 4L;
                    return true;
                }
            }
            if (fieldId == 838) {
                synchronized (this) {
                    mDirtyFlags |= 8L;
                    return true;
                }
            }
            if (fieldId == 7) {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                    return true;
                }
            }
            if (fieldId == 551) {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                    return true;
                }
            }
            if (fieldId == 550) {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                    return true;
                }
            }
            if (fieldId == 806) {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                    return true;
                }
            }
            if (fieldId == 888) {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                    return true;
                }
            }
            if (fieldId == 331) {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                    return true;
                }
            }
            if (fieldId == 603) {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                    return true;
                }
            }
            if (fieldId == 366) {
                synchronized (this) {
                    // 0x5800 sets bits 11, 12 and 14. The push check, the push threshold layout and
                    // the push description are computed from hasPushEligibility(), so they must
                    // refresh together.
                    mDirtyFlags |= 0x5800L;
                    return true;
                }
            }
            // Bit 12 alone: only the push threshold row is refreshed.
            if (fieldId == 836) {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                    return true;
                }
            }
            if (fieldId == 515) {
                synchronized (this) {
                    mDirtyFlags |= 0x2000L;
                    return true;
                }
            }
            if (fieldId == 606) {
                synchronized (this) {
                    mDirtyFlags |= 0x8000L;
                    return true;
                }
            }
            if (fieldId == 605) {
                synchronized (this) {
                    mDirtyFlags |= 0x10000L;
                    return true;
                }
            }
            if (fieldId == 567) {
                synchronized (this) {
                    mDirtyFlags |= 0x20000L;
                    return true;
                }
            }
            if (fieldId == 789) {
                synchronized (this) {
                    mDirtyFlags |= 0x40000L;
                    return true;
                }
            }
            if (fieldId == 116) {
                synchronized (this) {
                    mDirtyFlags |= 0x80000L;
                    return true;
                }
            }
            if (fieldId == 632) {
                synchronized (this) {
                    mDirtyFlags |= 0x100000L;
                    return true;
                }
            }
            if (fieldId == 559) {
                synchronized (this) {
                    mDirtyFlags |= 0x200000L;
                    return true;
                }
            }
            if (fieldId == 794) {
                synchronized (this) {
                    mDirtyFlags |= 0x400000L;
                    return true;
                }
            }
            if (fieldId == 835) {
                synchronized (this) {
                    mDirtyFlags |= 0x800000L;
                    return true;
                }
            }
            if (fieldId == 45) {
                synchronized (this) {
                    mDirtyFlags |= 0x1000000L;
                    return true;
                }
            }
            if (fieldId == 468) {
                synchronized (this) {
                    mDirtyFlags |= 0x2000000L;
                    return true;
                }
            }
            if (fieldId == 480) {
                synchronized (this) {
                    mDirtyFlags |= 0x4000000L;
                    return true;
                }
            }
            // Bit 27 refreshes the empty state only. Loading (bit 26) and content (bit 7) have
            // their own field ids.
            if (fieldId == 306) {
                synchronized (this) {
                    mDirtyFlags |= 0x8000000L;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Every variableId is treated as the presenter. The object is cast to
     * AlertPreferencesPresenter, handed to setViewModel, and true is returned.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        setViewModel((AlertPreferencesPresenter) variable);
        return true;
    }

    @Override
    public final void setViewModel(AlertPreferencesPresenter viewModel) {
        // Registers the presenter as observable under local field 0, so its property changes reach
        // onFieldChange. Any earlier presenter in that slot is replaced.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0 is in every mask, so a new presenter recomputes every value on the next pass.
            mDirtyFlags |= 1L;
        }
        // Notifies this binding's own observers of property 997, then schedules executeBindings.
        notifyPropertyChanged(997);
        requestRebind();
    }
}
