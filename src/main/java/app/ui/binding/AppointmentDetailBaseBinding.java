/*
 * Holds the view references of the appointment details layout and the AppointmentModel they show,
 * as an abstract data binding base whose concrete subclass does the binding. The constructor only
 * stores the views it is handed. setModel is the one hook callers use to supply the model, and
 * nothing in this class writes mModel or touches the views after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import model.AppointmentModel;

/**
 * The appointment details (layout fragment_appointment_details): the appointment window, the progress of
 * the visit (confirmed, on our way, in progress, complete) and the contact and calendar actions.
 */
public abstract class AppointmentDetailBaseBinding extends ViewDataBinding {

  public final TextView addToCalendarButton;
  public final TextView contactButton;
  public final LottieAnimationView statusAnimation;
  public final TextView pendingActionButton;
  public final TextView pendingActionText;
  public final TextView contactLink;
  public final TextView completeLabel;
  public final TextView confirmedLabel;
  public final TextView inProgressLabel;
  public final TextView appointmentTime;
  public final TextView onOurWayLabel;
  public final TextView detailsButton;
  public final LottieAnimationView progressAnimation;

  /**
   * The model a concrete subclass binds into the views; it stays null until a subclass assigns it.
   */
  public AppointmentModel mModel;

  /**
   * The views arrive already resolved from the inflated layout, in this parameter order, so
   * swapping two same-typed TextViews would compile and quietly show text in the wrong place. The
   * 1 passed to the base reserves one observable field slot.
   */
  protected AppointmentDetailBaseBinding(Object bindingComponent, View root, TextView addToCalendarButton, TextView contactButton, LottieAnimationView statusAnimation, TextView pendingActionButton, TextView pendingActionText, TextView contactLink, TextView completeLabel, TextView confirmedLabel, TextView inProgressLabel, TextView appointmentTime, TextView onOurWayLabel, TextView detailsButton, LottieAnimationView progressAnimation) {
    super(bindingComponent, root, 1);
    this.addToCalendarButton = addToCalendarButton;
    this.contactButton = contactButton;
    this.statusAnimation = statusAnimation;
    this.pendingActionButton = pendingActionButton;
    this.pendingActionText = pendingActionText;
    this.contactLink = contactLink;
    this.completeLabel = completeLabel;
    this.confirmedLabel = confirmedLabel;
    this.inProgressLabel = inProgressLabel;
    this.appointmentTime = appointmentTime;
    this.onOurWayLabel = onOurWayLabel;
    this.detailsButton = detailsButton;
    this.progressAnimation = progressAnimation;
  }

  public abstract void setModel(AppointmentModel model);
}
