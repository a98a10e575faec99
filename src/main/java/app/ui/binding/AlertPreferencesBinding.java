/*
 * Declares the view references of the activity_alert_preferences screen for a binding whose
 * concrete subclass does the view mapping and the data work. The constructor sets each public
 * final field exactly once; a subclass calls it with every view already found, and callers then
 * reach the views through these fields. The presenter is held in the viewModel field, but setting
 * it is abstract, so how it reaches the views depends entirely on the subclass. The local field
 * count of one passed to ViewDataBinding reserves a single slot for an observed object, which
 * onFieldChange and updateRegistration in the subclass would use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.draratix.mobile.ui.common.container.DraratixTextInputWrapper;
import com.google.android.material.textfield.TextInputEditText;

import app.alerts.AlertPreferencesPresenter;

/**
 * The alert preferences screen (layout activity_alert_preferences): the account summary, one switch
 * and label per alert, the push threshold input and the opco notes.
 */
public abstract class AlertPreferencesBinding extends ViewDataBinding {

  /**
   * The fields are public and final, so callers can change a view's state but cannot replace the
   * view; each reference is fixed for the life of the binding.
   */
  public final TextView addressText;
  public final TextView accountNumberText;
  /**
   * summaryLayout and contentLayout are typed as LinearLayout, so their children can be managed
   * with the usual ViewGroup methods.
   */
  public final LinearLayout summaryLayout;
  /**
   * The option toggles are typed as TextView, so only TextView methods are available on them
   * without a cast.
   */
  public final TextView option4Toggle;
  public final TextView regionalAlertText;
  public final CheckBox outagePushCheckBox;
  /**
   * Typed as a plain View, so only View methods such as setVisibility apply to it without a cast.
   */
  public final View regionalAlertDivider;
  public final CheckBox managerOutageSummaryCheckBox;
  public final TextView detailsNoteText;
  public final CheckBox billEnrollCheckBox;
  public final TextView option2Toggle;
  public final TextView accountAlertText;
  public final CheckBox paymentReceivedCheckBox;
  public final LinearLayout contentLayout;
  public final TextView selectionCountText;
  public final TextView multiAlertFirstText;
  public final CheckBox managerOutageCheckBox;
  public final TextView firstChoiceText;
  public final TextView thresholdLabel;
  public final TextView localAlertText;
  public final CheckBox undergroundWorkCheckBox;
  /**
   * The threshold input and its wrapper are separate fields, so code can reach the entered text
   * and the surrounding wrapper independently.
   */
  public final TextInputEditText thresholdInput;
  public final ImageView thresholdInfoIcon;
  public final DraratixTextInputWrapper thresholdWrapper;
  public final TextView pushDescriptionText;
  public final CheckBox billThresholdCheckBox;
  public final ConstraintLayout pushThresholdLayout;
  public final CheckBox managerNewsCheckBox;
  public final TextView option5Toggle;
  public final TextView option1Toggle;
  public final CheckBox paymentLateCheckBox;
  public final TextView standardAlertText;
  public final CheckBox paymentDueCheckBox;
  public final CheckBox fleetMerchantFollowupCheckBox;
  public final CheckBox oaaFollowupCheckBox;
  public final TextView option3Toggle;
  public final TextView cardsFirstText;
  public final CheckBox managerDailySummaryCheckBox;
  public final TextView cardsSecondText;
  public final CheckBox paymentReminderCheckBox;
  public final TextView extraAlertText;
  public final CheckBox upcomingOutageCheckBox;
  public final TextView opcoAlertText;
  public final CheckBox weeklyEnrollmentsCheckBox;
  public final CheckBox weeklySummaryCheckBox;
  public final TextView multiAlertSecondText;
  public final CheckBox managerUpcomingOutageCheckBox;
  public final TextView secondChoiceText;
  public final TextView option0Toggle;

  /**
   * This class never reads or writes this field; only the abstract setViewModel refers to its
   * type.
   */
  public AlertPreferencesPresenter viewModel;

  /**
   * Assigns each argument to the field of the same name. The subclass must pass the views in
   * exactly this order, because many parameters share a type. Swapping two CheckBoxes or two
   * TextViews still compiles but wires each field to the other's view.
   */
  protected AlertPreferencesBinding(Object bindingComponent, View root,
      TextView addressText,
      TextView accountNumberText,
      LinearLayout summaryLayout,
      TextView option4Toggle,
      TextView regionalAlertText,
      CheckBox outagePushCheckBox,
      View regionalAlertDivider,
      CheckBox managerOutageSummaryCheckBox,
      TextView detailsNoteText,
      CheckBox billEnrollCheckBox,
      TextView option2Toggle,
      TextView accountAlertText,
      CheckBox paymentReceivedCheckBox,
      LinearLayout contentLayout,
      TextView selectionCountText,
      TextView multiAlertFirstText,
      CheckBox managerOutageCheckBox,
      TextView firstChoiceText,
      TextView thresholdLabel,
      TextView localAlertText,
      CheckBox undergroundWorkCheckBox,
      TextInputEditText thresholdInput,
      ImageView thresholdInfoIcon,
      DraratixTextInputWrapper thresholdWrapper,
      TextView pushDescriptionText,
      CheckBox billThresholdCheckBox,
      ConstraintLayout pushThresholdLayout,
      CheckBox managerNewsCheckBox,
      TextView option5Toggle,
      TextView option1Toggle,
      CheckBox paymentLateCheckBox,
      TextView standardAlertText,
      CheckBox paymentDueCheckBox,
      CheckBox fleetMerchantFollowupCheckBox,
      CheckBox oaaFollowupCheckBox,
      TextView option3Toggle,
      TextView cardsFirstText,
      CheckBox managerDailySummaryCheckBox,
      TextView cardsSecondText,
      CheckBox paymentReminderCheckBox,
      TextView extraAlertText,
      CheckBox upcomingOutageCheckBox,
      TextView opcoAlertText,
      CheckBox weeklyEnrollmentsCheckBox,
      CheckBox weeklySummaryCheckBox,
      TextView multiAlertSecondText,
      CheckBox managerUpcomingOutageCheckBox,
      TextView secondChoiceText,
      TextView option0Toggle) {
    // The third argument is the local field count; a count of one gives the subclass a single
    // observable slot to register through updateRegistration.
    super(bindingComponent, root, 1);
    // These assignments have no null checks, so a null argument leaves its field null and the
    // fault surfaces only when that view is first used.
    this.addressText = addressText;
    this.accountNumberText = accountNumberText;
    this.summaryLayout = summaryLayout;
    this.option4Toggle = option4Toggle;
    this.regionalAlertText = regionalAlertText;
    this.outagePushCheckBox = outagePushCheckBox;
    this.regionalAlertDivider = regionalAlertDivider;
    this.managerOutageSummaryCheckBox = managerOutageSummaryCheckBox;
    this.detailsNoteText = detailsNoteText;
    this.billEnrollCheckBox = billEnrollCheckBox;
    this.option2Toggle = option2Toggle;
    this.accountAlertText = accountAlertText;
    this.paymentReceivedCheckBox = paymentReceivedCheckBox;
    this.contentLayout = contentLayout;
    this.selectionCountText = selectionCountText;
    this.multiAlertFirstText = multiAlertFirstText;
    this.managerOutageCheckBox = managerOutageCheckBox;
    this.firstChoiceText = firstChoiceText;
    this.thresholdLabel = thresholdLabel;
    this.localAlertText = localAlertText;
    this.undergroundWorkCheckBox = undergroundWorkCheckBox;
    this.thresholdInput = thresholdInput;
    this.thresholdInfoIcon = thresholdInfoIcon;
    this.thresholdWrapper = thresholdWrapper;
    this.pushDescriptionText = pushDescriptionText;
    this.billThresholdCheckBox = billThresholdCheckBox;
    this.pushThresholdLayout = pushThresholdLayout;
    this.managerNewsCheckBox = managerNewsCheckBox;
    this.option5Toggle = option5Toggle;
    this.option1Toggle = option1Toggle;
    this.paymentLateCheckBox = paymentLateCheckBox;
    this.standardAlertText = standardAlertText;
    this.paymentDueCheckBox = paymentDueCheckBox;
    this.fleetMerchantFollowupCheckBox = fleetMerchantFollowupCheckBox;
    this.oaaFollowupCheckBox = oaaFollowupCheckBox;
    this.option3Toggle = option3Toggle;
    this.cardsFirstText = cardsFirstText;
    this.managerDailySummaryCheckBox = managerDailySummaryCheckBox;
    this.cardsSecondText = cardsSecondText;
    this.paymentReminderCheckBox = paymentReminderCheckBox;
    this.extraAlertText = extraAlertText;
    this.upcomingOutageCheckBox = upcomingOutageCheckBox;
    this.opcoAlertText = opcoAlertText;
    this.weeklyEnrollmentsCheckBox = weeklyEnrollmentsCheckBox;
    this.weeklySummaryCheckBox = weeklySummaryCheckBox;
    this.multiAlertSecondText = multiAlertSecondText;
    this.managerUpcomingOutageCheckBox = managerUpcomingOutageCheckBox;
    this.secondChoiceText = secondChoiceText;
    this.option0Toggle = option0Toggle;
  }

  /**
   * Abstract, so each concrete binding decides how the presenter is stored, observed and applied
   * to the views above.
   */
  public abstract void setViewModel(AlertPreferencesPresenter viewModel);
}
