/*
 * Shows an outage map, or a streetlight map when the OUTAGE_MAP_STREETLIGHT extra is set, as a web
 * page in a WebView. Its URL comes from FeatureFlags. During onCreate it asks for fine location,
 * either by sending the user to the app's settings page or by requesting the permission.
 * MapChromeClient then answers the page's geolocation prompts from the permission state at that
 * moment. onResume logs one of three screen views. If the URL is blank it shows a non-cancelable
 * error dialog with id 3, and either of its buttons finishes the activity.
 */
package com.draratix.mobile.ui.outage.map;

import app.feature.AppUtils;
import app.ui2.ListenableViewModel;

import app.ui.binding.ActivityOutageMapBinding;

import kotlin.text.StringsKt;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.feature.FeatureFlags;

import app.dashboard.ui.AlertDialogFragment;

import app.ui2.BaseActivity;

import com.draratix.mobile.R;

public class OutageMapActivity extends BaseActivity implements AlertDialogFragment.AlertDialogListener {

	/**
	 * Taken from OUTAGE_MAP_UNAUTHENTICATED and only used to pick the analytics screen name in
	 * onResume.
	 */
	public boolean unauthenticated;
	public boolean streetlight;
	/**
	 * Set in onCreate and checked for blankness in onResume to decide whether to show the
	 * unavailable-map dialog.
	 */
	public String mapUrl;
	@Override
	public final void onCreate(Bundle savedInstanceState) {

		if(getIntent().getBooleanExtra("isStormMode",false)){
			setTheme(R.style.StormModeTheme_2);
		}

		super.onCreate(savedInstanceState);

		unauthenticated = getIntent().getBooleanExtra("OUTAGE_MAP_UNAUTHENTICATED", false);
		streetlight = getIntent().getBooleanExtra("OUTAGE_MAP_STREETLIGHT", false);

		ActivityOutageMapBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_outage_map);

		String outageMapTitle = getString(R.string.outage_map);
		// The binding title and the activity title set further down use different string
		// resources, and both switch on streetlight.
		if (streetlight) {
			outageMapTitle = getString(R.string.streetlight_map);
		}
		binding.setTitle(outageMapTitle);

		setupToolbar();

		WebView webView = binding.webView;
		// JavaScript is turned on so the map page can run its scripts.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());   // Add a WebViewClient to handle URI events
		webView.setWebChromeClient(new OutageMapActivity.MapChromeClient());

		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

			// When a rationale is due, the dialog can't be dismissed and has only a yes button.
			// That button opens this app's system settings page and does not request the
			// permission directly.
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {

				AlertDialog.Builder builder = new AlertDialog.Builder(OutageMapActivity.this);
				builder.setCancelable(false);
				builder.setTitle(getString(R.string.enable_location));
				builder.setMessage(getString(R.string.outage_location_message));
				builder.setPositiveButton(android.R.string.yes, (dialog, which) -> {

					Intent intent = new Intent();
					intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					Uri uri = Uri.fromParts("package", OutageMapActivity.this.getPackageName(), null);
					intent.setData(uri);
					OutageMapActivity.this.startActivity(intent);
				});
			builder.create().show();
		}
		else {
				// The permission request goes out without a rationale dialog.
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 181);
			}
		}

		// The streetlight flag picks which of the two FeatureFlags URLs is loaded. The chosen URL
		// is kept in mapUrl for the check in onResume.
		if (streetlight) {
			mapUrl = FeatureFlags.INSTANCE.getStreetlightMapURL();
		}
		else{
			mapUrl = FeatureFlags.INSTANCE.getOutageMapURL();
		}
		webView.loadUrl(mapUrl);


		String tag = getString(R.string.outage_map_title);
		if (streetlight) {
			tag = getString(R.string.managestreetlights);
		}
		setTitle(tag);

	}

	public final void onResume() {
		super.onResume();

		// Exactly one screen view is sent per resume, and unauthenticated takes precedence over
		// streetlight.
		if (unauthenticated) {
			AppUtils.sendScreenView("ViewOutageMapUnAuthOfferComplete");
		}
		else if (streetlight) {
			AppUtils.sendScreenView("ViewStreelightMapOfferComplete");
		}
		else {
			AppUtils.sendScreenView("ViewMapOfferComplete");
		}

		// A blank URL, such as an empty or all-whitespace flag value, gets the error dialog. Its
		// id of 3 is what onPositiveClick and onNegativeClick match to finish the activity.
		if(StringsKt.isBlank(mapUrl)) {
			Bundle args = new Bundle();
			args.putInt("id", 3);
			args.putString("title", getString(R.string.error));
			args.putString("message", "The map is currently unavailable. Please try again later.");
			args.putString("okButton", getString(R.string.ok));
			args.putBoolean("isCancelable", false);

			AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(args);
			alertDialogFragment.show(getSupportFragmentManager(), "map_error_dialog");
		}
	}

	@NonNull
	@Override
	public final ListenableViewModel createViewModel() {
		return new ListenableViewModel();
	}

	@Override
	public final void onPositiveClick(int id) {

		// Only the unavailable-map dialog, id 3, closes the screen. Any other id is ignored.
		if (id == 3) {
			finish();
		}

	}

	@Override
	public final void onNegativeClick(int id) {

		if (id == 3) {
			finish();
		}

	}



	/** Answers the map page's location prompts with the permission the user gave this app. */
	public final class MapChromeClient extends WebChromeClient {
		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			boolean granted = ContextCompat.checkSelfPermission(OutageMapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
			// Passing false for retain means the answer is not remembered, so each prompt rechecks
			// the current permission.
			callback.invoke(origin, granted, false);
		}
	}
}
