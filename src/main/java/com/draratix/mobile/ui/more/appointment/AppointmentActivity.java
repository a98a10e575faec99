/*
 * Hosts the appointments screen. On first creation it puts an AppointmentFragment in main_content,
 * and it builds its view model from the application's account service and resource provider. The
 * toolbar's primary button carries the call-us label and leads through onStickyCTAClick to
 * contactPhoneClick. That method dials the customer care number on devices with a phone radio, or
 * opens a prefilled new-contact form on devices without one.
 */
package com.draratix.mobile.ui.more.appointment;

import app.ui2.ListenableViewModel;

import app.di.AppConfig;

import app.settings.Opco;

import app.ui2.BaseActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.annotation.NonNull;

import appointment.AppointmentFragment;
import appointment.AppointmentViewModel;

import com.draratix.mobile.DraratixMobileApplication;
import com.draratix.mobile.R;

public class AppointmentActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // The storm-mode theme is set before super.onCreate, so the views created from then on use
        // it.
        if(getIntent().getBooleanExtra("isStormMode",false)){
            setTheme(R.style.StormModeTheme_1);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_frame);
        setupToolbar();
        configureToolbar(ButtonStyle.PRIMARY,getString(R.string.call_us), null);
        // On recreation the fragment manager restores the existing fragment, so a new one is only
        // added when there is no saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main_content, new AppointmentFragment())
                    .commit();
        }

        setTitle(getString(R.string.appointments));
    }

    @NonNull
    @Override
    public final ListenableViewModel createViewModel() {
        return new AppointmentViewModel(
                ((DraratixMobileApplication) getApplication()).getServiceFactory().getAccountService(),
                ((DraratixMobileApplication) getApplication()).getServiceFactory().getResourceProvider()
        );
    }

    @Override
    public void onStickyCTAClick(View view) {
        contactPhoneClick(view);
    }

    public void contactPhoneClick ( View v){
        // Every non-digit is removed from the configured number, so a value like "(12) 345-6789"
        // becomes "123456789" before it is put into a tel: URI or a contact.
        String phone = ((AppointmentViewModel) this.viewModel).resourceProvider.getString(R.string.customer_care_phone_number_only).replaceAll("[\\D]", "");
        final TelephonyManager telMgr = v.getContext().getSystemService(TelephonyManager.class);
        // A missing TelephonyManager or PHONE_TYPE_NONE both count as "cannot call". The user then
        // gets a contact-insert screen instead of the dialer.
        if (telMgr != null && telMgr.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            v.getContext().startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setType(android.provider.ContactsContract.Contacts.CONTENT_TYPE);

            // The build flavor's display name fills both the contact name and the company fields,
            // and the number is saved as a work phone.
            Opco flavor = AppConfig.flavor;
            intent.putExtra(android.provider.ContactsContract.Intents.Insert.NAME, flavor.displayName);
            intent.putExtra(android.provider.ContactsContract.Intents.Insert.COMPANY, flavor.displayName);
            intent.putExtra(android.provider.ContactsContract.Intents.Insert.PHONE, phone);
            intent.putExtra(android.provider.ContactsContract.Intents.Insert.PHONE_TYPE,
                    android.provider.ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
            v.getContext().startActivity(intent);
        }
    }
}
