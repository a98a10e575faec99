/*
 * Shows an AlertDialog whose title, message, buttons and optional phone action come from the
 * fragment's argument Bundle, and reports clicks and cancels, tagged with a dialog id, to an
 * AlertDialogListener found on attach. newInstance or newTitledInstance builds the fragment.
 * onCreate copies the arguments into the public fields, and onCreateDialog builds the dialog from
 * those fields, so onCreate must run first. If showing throws, show queues the dialog on the host
 * BaseActivity instead.
 */
package app.dashboard.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.draratix.mobile.R;

import app.di.AppConfig;
import app.ui2.BaseActivity;

public class AlertDialogFragment extends DialogFragment {

    /**
     * The bundle is passed through as is. onCreate reads the keys "id", "title", "message",
     * "buttonless", "phoneNumber", "okButton", "cancelButton", "isCancelable" and "isPaymentus",
     * each with a default when absent.
     */
    public static AlertDialogFragment newInstance(Bundle bundle) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No "id" or "isCancelable" is set here, so onCreate gives dialogId -1 and the dialog gets
     * only the OK button.
     */
    public static AlertDialogFragment newTitledInstance(String title, String msg) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", msg);
        AlertDialogFragment dialogFragment = newInstance(args);
        // If the fragment already holds a dialog, that dialog is made non-cancelable as well.
        dialogFragment.setCancelable(false);

        return dialogFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The target fragment is checked before the activity. If neither implements
        // AlertDialogListener, listener stays null and clicks and cancels go unreported.
        if(this.getTargetFragment() instanceof AlertDialogListener) {
            this.listener = (AlertDialogListener)this.getTargetFragment();
        } else if(this.getActivity() instanceof AlertDialogListener) {
            this.listener = (AlertDialogListener)this.getActivity();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Every key has a default. A bundle holding only a title yields id -1, an empty message
        // and phone number, the localized OK and Cancel labels, and both flags false.
        if(args != null) {
            this.dialogId = args.getInt("id", -1);
            this.title = args.getString("title", "");
            this.message = args.getString("message", "");
            this.buttonless = args.getBoolean("buttonless", false);
            this.phoneNumber = args.getString("phoneNumber", "");
            this.okButton = args.getString("okButton", this.getString(R.string.ok));
            this.cancelButton = args.getString("cancelButton", this.getString(R.string.cancel));
            this.cancelable = args.getBoolean("isCancelable", false);
            this.paymentus = args.getBoolean("isPaymentus", false);
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        // A missing or empty title or message leaves that part out rather than showing blank text.
        if(this.title!= null&&this.title.length() > 0) {
            builder.setTitle(this.title);
        }

        if(this.message!= null&&this.message.length() > 0) {
            builder.setMessage(this.message);
        }

        // A buttonless dialog can report to the listener only through onCancel.
        if(!this.buttonless) {
            // An empty phone number gives the plain OK layout, with Cancel as an option. Any other
            // number gives a pair of buttons, one of which dials or saves the number.
            if(this.phoneNumber.isEmpty()) {
                builder.setPositiveButton(this.okButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(listener != null ) {
                            listener.onPositiveClick(dialogId);
                        }

                    }
                });
                // The cancel button appears only with isCancelable. Then the fragment and any
                // existing dialog are made cancelable.
                if(this.cancelable) {
                    this.setCancelable(true);

                    builder.setNegativeButton(this.cancelButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(listener != null) {
                                listener.onNegativeClick(dialogId);
                            }

                        }
                    });
                }
            } else {
                TelephonyManager tm = requireContext().getSystemService(TelephonyManager.class);
                // 0 is TelephonyManager.PHONE_TYPE_NONE. canDial is false when the device has no
                // phone radio or the service is missing, and the phone button then adds the number
                // to contacts instead of dialing. The value is fixed when the dialog is built, not
                // at click time.
                boolean canDial = tm != null && tm.getPhoneType() != 0;
                // In the paymentus layout, Cancel reports a negative click, and the positive
                // button runs the phone action without calling the listener.
                if(this.paymentus) {
                    builder.setNegativeButton(this.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {
                           if(listener != null) {
                               listener.onNegativeClick(dialogId);
                           }

                       }
                   });
                    builder.setPositiveButton(this.getString(canDial ? R.string.call_now : R.string.add_to_contacts), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(canDial) {
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still places the call.
                                Intent dialIntent = new Intent("android.intent.action.DIAL");
                                dialIntent.setData(Uri.parse("tel:" + phoneNumber));
                                startActivity(dialIntent);
                            } else {
                                // Opens a new-contact editor with the number filled in and the
                                // flavor's display name used as both the name and the company.
                                Intent contactsIntent = new Intent("android.intent.action.INSERT");
                                contactsIntent.setType("vnd.android.cursor.dir/contact");
                                contactsIntent.putExtra("name", AppConfig.flavor.displayName);
                                contactsIntent.putExtra("company", AppConfig.flavor.displayName);
                                contactsIntent.putExtra("phone", phoneNumber );
                                contactsIntent.putExtra("phone_type", 3);
                                startActivity(contactsIntent);
                            }

                        }
                    });
                } else {
                    // The other phone layout swaps the roles: the positive button, labelled with
                    // cancelButton, reports onPositiveClick, and the negative button runs the
                    // phone action without the listener.
                    builder.setPositiveButton(this.cancelButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(listener != null) {
                                listener.onPositiveClick(dialogId);
                            }

                        }
                    });
                    builder.setNegativeButton(this.getString(canDial ? 2132018567 : R.string.add_to_contacts), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(canDial) {
                                Intent dialIntent = new Intent("android.intent.action.DIAL");
                                dialIntent.setData(Uri.parse("tel:" + phoneNumber));
                                startActivity(dialIntent);
                            } else {
                                Intent contactsIntent = new Intent("android.intent.action.INSERT");
                                contactsIntent.setType("vnd.android.cursor.dir/contact");
                                contactsIntent.putExtra("name", AppConfig.flavor.displayName);
                                contactsIntent.putExtra("company", AppConfig.flavor.displayName);
                                contactsIntent.putExtra("phone", phoneNumber );
                                contactsIntent.putExtra("phone_type", 3);
                                startActivity(contactsIntent);
                            }

                        }
                    });
                }
            }
        }

        // create only builds the dialog; the DialogFragment machinery shows it.
        return builder.create();
    }

    @Override
    public void show(FragmentManager manager, String s) {
        // Every exception from the base show is caught here, so callers never see a failed show.
        try {
            super.show(manager, s);
        } catch (Exception e) {
            Log.e("DIALOG_ERROR", "Unable to show dialog for non-active fragment. Attempting to defer it until resume.");

            try {
                // The host is found through the manager's first fragment. If there are no
                // fragments, or the host is not a BaseActivity, this lookup throws and the dialog
                // is only logged and dropped.
                Fragment primaryFragment = (Fragment)manager.getFragments().get(0);
                ((BaseActivity)primaryFragment.getActivity())
                        .pendingDialogs.offer(this);
            } catch (Exception ev) {
                Log.e("DIALOG_ERROR", "Unable to find parent activity for dialog.");
            }

        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel by back press or outside touch is reported as a negative click with the same
        // id, so a listener cannot tell it from the Cancel button.
        if(this.listener != null) {
            this.listener.onNegativeClick(this.dialogId);
        }

    }

    /**
     * The click handlers read this field and dialogId when clicked, not when the dialog is built.
     */
    public AlertDialogListener listener;
    /**
     * Passed back unchanged in every listener call.
     */
    public int dialogId;
    public String title;
    public String message;
    public boolean buttonless;
    public String phoneNumber;
    public String okButton;
    /**
     * Read only in the empty-phone layout; the phone layouts leave the fragment's cancelable state
     * unchanged.
     */
    public boolean cancelable;
    public String cancelButton;
    /**
     * Chooses which phone layout is built; it is ignored when phoneNumber is empty.
     */
    public boolean paymentus;

    /**
     * Implemented by the target fragment or the hosting activity. Both methods receive the
     * dialogId of the dialog that fired.
     */
    public interface AlertDialogListener {
        void onPositiveClick(int id);

        void onNegativeClick(int id);
    }
}
