/*
 * Binds an appointment model to a detail screen made of a status animation, four status labels, a
 * time window, a progress animation and several action buttons. Model changes reported through
 * setModel or onFieldChange set bits in mDirtyFlags. executeBindings later takes and clears those
 * bits, recomputes only the values whose masks match, and pushes them into the views. Clicks go
 * through three small listener classes that are created once, kept in fields and pointed at the
 * current model on each model-level rebind. Accessibility descriptions are built from resource
 * strings chosen by the model's step and status.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.content.Intent;
import android.provider.CalendarContract;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Calendar;

import app.di.AppConfig;
import app.feature.ViewUtils;
import app.util.combine.DateFormats;
import helper.NavigationHelper;
import model.AppointmentModel;
import resources.ResourceProvider;

/**
 * The thirteen views come from the base class. This class holds only the dirty-bit state, the
 * cached listeners, and the logic that maps the model onto those views.
 */
public final class AppointmentDetailBinding extends AppointmentDetailBaseBinding {

    /**
     * Read and written under synchronized(this) everywhere except the constructor. Bits 0x1 to
     * 0x100 track model properties and 0x800 forces a full rebind.
     */
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds;
    /**
     * The three listener fields start null and are filled lazily in executeBindings, so each one
     * is created at most once per binding instance.
     */
    public CalendarClickListener mCalendarListener;
    public OnPresenterClickListener mPresenterListener;
    public OnSecondaryClickListener mSecondaryListener;

    public AppointmentDetailBinding(DataBindingComponent bindingComponent, View view) {
        // The layout is scanned into 15 slots. sViewsWithIds maps a single view id to slot 14, and
        // the slot numbers used below must match the layout's tagged views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 15, null, sViewsWithIds));
    }

    private AppointmentDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root NestedScrollView. Slots 1 to 13 are handed to the base constructor in
        // the order its parameters expect, so reordering them would swap views.
        super(bindingComponent, view,
                (TextView) bindings[4],
                (TextView) bindings[13],
                (LottieAnimationView) bindings[1],
                (TextView) bindings[11],
                (TextView) bindings[10],
                (TextView) bindings[12],
                (TextView) bindings[9],
                (TextView) bindings[6],
                (TextView) bindings[8],
                (TextView) bindings[2],
                (TextView) bindings[7],
                (TextView) bindings[3],
                (LottieAnimationView) bindings[5]);
        // -1 makes hasPendingBindings report true until the first executeBindings pass, even
        // before invalidateAll narrows the flags.
        this.mDirtyFlags = -1L;
        // Clears the tags used to locate each view during mapBindings, so that later setTag calls
        // made by app code are not confused with binding markers.
        this.addToCalendarButton.setTag(null);
        this.contactButton.setTag(null);
        this.statusAnimation.setTag(null);
        this.pendingActionButton.setTag(null);
        this.pendingActionText.setTag(null);
        this.contactLink.setTag(null);
        this.completeLabel.setTag(null);
        this.confirmedLabel.setTag(null);
        this.inProgressLabel.setTag(null);
        this.appointmentTime.setTag(null);
        this.onOurWayLabel.setTag(null);
        this.detailsButton.setTag(null);
        this.progressAnimation.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        // Marks the root view as belonging to this binding.
        setRootTag(view);
        // Sets only the 0x800 bit and schedules a rebind. Every mask tested in executeBindings
        // includes 0x800, so the first pass computes everything.
        invalidateAll();
    }

    // Each dirty bit marks a changed model property; 0x800 requests a full rebind.
    @Override
    public final void executeBindings() {
        // Taking and zeroing the flags under the lock means a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // When model is null, each model block below leaves its value null or false. The later
        // setters then clear the descriptions, the text and the click listeners.
        AppointmentModel model = this.mModel;
        CalendarClickListener calendarListener = null;
        OnPresenterClickListener presenterListener = null;
        OnSecondaryClickListener secondaryListener = null;
        String animationName = null;
        boolean isConfirmed = false;
        boolean isOnOurWay = false;
        boolean isComplete = false;
        boolean hasNoStatus = false;
        String confirmedStyle = null;
        String onOurWayStyle = null;
        String inProgressStyle = null;
        String completeStyle = null;
        String confirmedDescription = null;
        String onOurWayDescription = null;
        String inProgressDescription = null;
        String completeDescription = null;
        SpannableString timeWindow = null;
        String timeDescription = null;
        if ((0xfffL & dirtyFlags) != 0L) {
            // 0x881 means model replaced (0x1), field 413 (0x80) or a full rebind. Steps 0 to 3
            // use one suffix, step 4 uses a standalone string, and any other step, including
            // negative ones, uses a different suffix.
            if ((dirtyFlags & 0x881L) != 0L) {
                if (model != null) {
                    int step = model.step;
                    ResourceProvider resourceProvider = model.resources;
                    if (step != 0 && step != 1 && step != 2 && step != 3) {
                        if (step != 4) {
                            inProgressDescription = resourceProvider.getString(2132017228, resourceProvider.getString(2132017495), resourceProvider.getString(2132017224));
                        } else {
                            inProgressDescription = resourceProvider.getString(2132017225);
                        }
                    } else {
                        inProgressDescription = resourceProvider.getString(2132017228, resourceProvider.getString(2132017495), resourceProvider.getString(2132017227));
                    }
                }
            }
            // Works like the in-progress description but one step earlier: steps 0 to 2 use one
            // suffix, step 3 uses a standalone string, and other steps use the other suffix. It
            // triggers on field 566 (0x40).
            if ((dirtyFlags & 0x841L) != 0L) {
                if (model != null) {
                    int step = model.step;
                    ResourceProvider resourceProvider2 = model.resources;
                    if (step != 0 && step != 1 && step != 2) {
                        if (step != 3) {
                            onOurWayDescription = resourceProvider2.getString(2132017228, resourceProvider2.getString(2132017496), resourceProvider2.getString(2132017224));
                        } else {
                            onOurWayDescription = resourceProvider2.getString(2132017226);
                        }
                    } else {
                        onOurWayDescription = resourceProvider2.getString(2132017228,
                                resourceProvider2.getString(2132017496),
                                resourceProvider2.getString(2132017227));
                    }
                }
            }
            // Triggers on field 180 (0x20). Unlike the other labels, this text does not depend on
            // step: it is a fixed prefix joined to the formatted label and suffix.
            if ((dirtyFlags & 0x821L) != 0L) {
                if (model != null) {
                    Object[] objArr = new Object[0];
                    Object[] objArr2 = new Object[2];
                    ResourceProvider resourceProvider3 = model.resources;
                    String prefix = resourceProvider3.getString(2132017229, objArr);
                    objArr2[0] = resourceProvider3.getString(2132017494);
                    objArr2[1] = resourceProvider3.getString(2132017224);
                    confirmedDescription = prefix.concat(resourceProvider3.getString(2132017228, objArr2));
                }
            }
            // Runs only on a model swap or full rebind. Reusing the cached listeners and
            // re-pointing their model avoids allocating new ones each pass. With a null model, the
            // locals stay null and the clicks are removed.
            if ((dirtyFlags & 0x801L) != 0L) {
                if (model != null) {
                    calendarListener = this.mCalendarListener;
                    if (calendarListener == null) {
                        calendarListener = new CalendarClickListener();
                        this.mCalendarListener = calendarListener;
                    }
                    calendarListener.model = model;
                    presenterListener = this.mPresenterListener;
                    if (presenterListener == null) {
                        presenterListener = new OnPresenterClickListener();
                        this.mPresenterListener = presenterListener;
                    }
                    presenterListener.model = model;
                    secondaryListener = this.mSecondaryListener;
                    if (secondaryListener == null) {
                        secondaryListener = new OnSecondaryClickListener();
                        this.mSecondaryListener = secondaryListener;
                    }
                    secondaryListener.model = model;
                }
            }
            // Triggers on field 169 (0x100). Steps 0 to 4 share one suffix and every other step
            // uses the other.
            if ((dirtyFlags & 0x901L) != 0L) {
                if (model != null) {
                    int step = model.step;
                    ResourceProvider resourceProvider4 = model.resources;
                    if (step != 0 && step != 1 && step != 2 && step != 3 && step != 4) {
                        completeDescription = resourceProvider4.getString(2132017228, resourceProvider4.getString(2132017493), resourceProvider4.getString(2132017224));
                    } else {
                        completeDescription = resourceProvider4.getString(2132017228, resourceProvider4.getString(2132017493), resourceProvider4.getString(2132017227));
                    }
                }
            }
            if ((dirtyFlags & 0x809L) != 0L) {
                if (model != null) {
                    timeWindow = model.getTimeWindow();
                }
            }
            // Triggers on field 131 (0x10). Every "-" in the time window text is replaced by a
            // resource string, so a window such as "9-11" is spoken with that string between 9 and
            // 11.
            if ((dirtyFlags & 0x811L) != 0L) {
                if (model != null) {
                    timeDescription = model.getTimeWindow().toString().replace("-",
                            model.resources.getString(2132017223, new Object[0]));
                }
            }
            // Triggers on field 71 (0x2). Status 136, 206, 270 and 67 each pick their own
            // animation file. Any other status, including 0, falls back to the canceled animation.
            if ((dirtyFlags & 0x803L) != 0L) {
                if (model != null) {
                    int status = model.appointment.status;
                    switch (status) {
                        case 136:
                            animationName = "appointment_onourway.json";
                            break;
                        case 206:
                            animationName = "appointment_inprogress.json";
                            break;
                        case 270:
                            animationName = "appointment_complete.json";
                            break;
                        case 67:
                            animationName = "appointment_confirmed.json";
                            break;
                        default:
                            animationName = "appointment_canceled.json";
                            break;
                    }
                }
            }
            // Triggers on field 909 (0x4). A null model is treated as status 0, which sets
            // hasNoStatus and hides the labels. For example, status 206 gives isInProgress true,
            // so the in-progress label is bold and the other three are normal.
            if ((dirtyFlags & 0x805L) != 0L) {
                int status = model != null ? model.appointment.status : 0;
                hasNoStatus = status == 0;
                boolean isInProgress = status == 206;
                isComplete = status == 270;
                isOnOurWay = status == 136;
                isConfirmed = status == 67;
                // These extra high bits are set only on the local copy of the flags. No mask
                // tested later in this method includes them.
                dirtyFlags |= isInProgress ? 8192L : 4096L;
                if ((dirtyFlags & 0x805L) != 0L) {
                    dirtyFlags |= isComplete ? 163840L : 81920L;
                }
                if ((dirtyFlags & 0x805L) != 0L) {
                    dirtyFlags |= isOnOurWay ? 2097152L : 1048576L;
                }
                if ((dirtyFlags & 0x805L) != 0L) {
                    dirtyFlags |= isConfirmed ? 524288L : 262144L;
                }
                inProgressStyle = isInProgress ? "bold" : "normal";
                onOurWayStyle = isOnOurWay ? "bold" : "normal";
                confirmedStyle = isConfirmed ? "bold" : "normal";
                completeStyle = isComplete ? "bold" : "normal";
            }
        }
        // Field 80 sets 0x1fe, and 0x1fe & 0x805 = 0x4, so status views refresh. Field 81 sets
        // 0x1fa, and 0x1fa & 0x805 = 0, so status views are skipped, but 0x1fa & 0x803 = 0x2, so
        // the animation still reloads.
        long statusChanged = dirtyFlags & 0x805L;
        boolean hideActions;
        if (statusChanged != 0L) {
            // The pending-action button and text hide for status 270 or status 0. They show for
            // every other status, and stay as they are when the status bits are clear.
            hideActions = isComplete ? true : hasNoStatus;
        } else {
            hideActions = false;
        }
        // Only a full rebind sets these four descriptions. They come from the view's own resources
        // rather than the model, so model changes never need to refresh them.
        if ((dirtyFlags & 0x800L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.addToCalendarButton.setContentDescription(String.format(
                        this.addToCalendarButton.getResources().getString(2132017230),
                        this.addToCalendarButton.getResources().getString(2132017486)));
                this.contactButton.setContentDescription(String.format(
                        this.contactButton.getResources().getString(2132017230),
                        this.contactButton.getResources().getString(2132017487)));
                this.pendingActionButton.setContentDescription(String.format(
                        this.pendingActionButton.getResources().getString(2132017230),
                        this.pendingActionButton.getResources().getString(2132017473)));
                this.contactLink.setContentDescription(String.format(
                        this.contactLink.getResources().getString(2132017230),
                        this.contactLink.getResources().getString(2132017487)));
            }
        }
        // The contact button and the contact link share one listener. The details button uses the
        // presenter listener, which also calls onActionClick.
        if ((dirtyFlags & 0x801L) != 0L) {
            this.addToCalendarButton.setOnClickListener(calendarListener);
            this.contactButton.setOnClickListener(secondaryListener);
            this.contactLink.setOnClickListener(secondaryListener);
            this.detailsButton.setOnClickListener(presenterListener);
        }
        if (statusChanged != 0L) {
            // The add-to-calendar button shows only for status 67.
            ViewUtils.setVisible(this.addToCalendarButton, isConfirmed);
            // A repeat count of -1 loops the status animation for as long as the status is 136.
            // Every other status plays it once.
            this.statusAnimation.setRepeatCount(isOnOurWay ? -1 : 0);
            ViewUtils.setGone(this.pendingActionButton, hideActions);
            ViewUtils.setGone(this.pendingActionText, hideActions);
            NavigationHelper.setTextStyle(this.completeLabel, completeStyle);
            ViewUtils.setGone(this.completeLabel, hasNoStatus);
            NavigationHelper.setTextStyle(this.confirmedLabel, confirmedStyle);
            ViewUtils.setGone(this.confirmedLabel, hasNoStatus);
            NavigationHelper.setTextStyle(this.inProgressLabel, inProgressStyle);
            ViewUtils.setGone(this.inProgressLabel, hasNoStatus);
            NavigationHelper.setTextStyle(this.onOurWayLabel, onOurWayStyle);
            ViewUtils.setGone(this.onOurWayLabel, hasNoStatus);
            ViewUtils.setGone(this.progressAnimation, hasNoStatus);
        }
        // playAnimation runs even when animationName is null, which happens with a null model. In
        // that case the previously loaded animation replays.
        if ((dirtyFlags & 0x803L) != 0L) {
            LottieAnimationView lottieAnimationView = this.statusAnimation;
            if (animationName != null) {
                lottieAnimationView.setAnimation(animationName);
            }
            lottieAnimationView.playAnimation();
        }
        if ((dirtyFlags & 0x901L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.completeLabel.setContentDescription(completeDescription);
            }
        }
        if ((dirtyFlags & 0x821L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.confirmedLabel.setContentDescription(confirmedDescription);
            }
        }
        if ((dirtyFlags & 0x881L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.inProgressLabel.setContentDescription(inProgressDescription);
            }
        }
        if ((dirtyFlags & 0x809L) != 0L) {
            // The SpannableString is set through the adapter, so any spans in the model's time
            // window reach the TextView.
            TextViewBindingAdapter.setText(this.appointmentTime, timeWindow);
        }
        if ((dirtyFlags & 0x811L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.appointmentTime.setContentDescription(timeDescription);
            }
        }
        if ((dirtyFlags & 0x841L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.onOurWayLabel.setContentDescription(onOurWayDescription);
            }
        }
    }

    /**
     * True while any dirty bit is set, including the -1 set by the constructor.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 0x800 instead of OR-ing it in. This is enough because
            // 0x800 alone satisfies every mask in executeBindings.
            this.mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Only observable slot 0, the model registered in setModel, is tracked. Changes from other
        // slots are ignored and return false.
        if (localFieldId != 0) {
            return false;
        }
        AppointmentModel model = (AppointmentModel) observable;
        // Field 0 sets bit 0x1, which every mask includes, so it refreshes everything
        // model-driven. Unknown field ids return false and leave the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 71) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 81) {
            synchronized (this) {
                // 0x1fa covers bits 0x2 and 0x8 to 0x100, which is everything except
                // model-replaced and status.
                this.mDirtyFlags |= 0x1faL;
            }
            return true;
        } else if (fieldId == 80) {
            synchronized (this) {
                // 0x1fe covers bits 0x2 to 0x100. It is the same set as field 81 plus the status
                // bit 0x4.
                this.mDirtyFlags |= 0x1feL;
            }
            return true;
        } else if (fieldId == 909) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 133) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 131) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 180) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 566) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 413) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 169) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is treated as the model. A value that is not an AppointmentModel
        // throws ClassCastException, and any other value always returns true.
        setModel((AppointmentModel) variable);
        return true;
    }

    @Override
    public final void setModel(AppointmentModel model) {
        // Registers the model as observable slot 0, so that its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            // Bit 0x1 appears in every model mask, so a new model recomputes all model-driven
            // values on the next pass.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(997);
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only this one view id is resolved by id. It lands in slot 14, which the constructor does
        // not pass to the base class.
        sparseIntArray.put(2131362001, 14);
    }

    /**
     * Opens a calendar insert screen pre-filled with the appointment's start and end times and a
     * title. The model field must be set by executeBindings before a click arrives.
     */
    public static final class CalendarClickListener implements View.OnClickListener {
        public AppointmentModel model;

        @Override
        public final void onClick(View view) {
            AppointmentModel model = this.model;
            // Both times start from the appointment date. Only the hour field is overwritten, with
            // the start hour and the end hour, so minutes and seconds come from the date itself.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(model.appointment.date);
            calendar.set(10, model.appointment.getStartHour());
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(model.appointment.date);
            calendar2.set(10, model.appointment.getEndHour());
            Intent intent = new Intent("android.intent.action.INSERT")
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra("beginTime", calendar.getTimeInMillis())
                    .putExtra("endTime", calendar2.getTimeInMillis());
            // The title is a resource string formatted with the app flavor. startActivity throws
            // ActivityNotFoundException if no app handles calendar inserts.
            String title = model.resources.getString(2132017491, AppConfig.flavor);
            Intent titledIntent = intent.putExtra("title", title);
            view.getContext().startActivity(titledIntent);
        }
    }

    public static final class OnPresenterClickListener implements View.OnClickListener {
        public AppointmentModel model;

        @Override
        public final void onClick(View view) {
            // Passes the clicked view to the model, which decides what the details button does.
            model.onActionClick(view);
        }
    }

    public static final class OnSecondaryClickListener implements View.OnClickListener {
        public AppointmentModel model;

        @Override
        public final void onClick(View view) {
            // Used by both the contact button and the contact link. Both go to the same model
            // handler as the details button, with the clicked view as the only difference.
            model.onActionClick(view);
        }
    }
}
