/*
 * Maps layout resource ids to data-binding objects for the androidx data-binding runtime, as this
 * app's DataBinderMapper. A static table turns each R.layout id into a local id from 1 to 147.
 * getDataBinder reads the root view's tag and sends the local id, in groups of fifty, to one of
 * three switch methods. The matching case checks the tag string, then builds the binding with new
 * or by class name through bindingOf. getLayoutId goes the other way, from a tag string to an
 * R.layout id, and convertBrIdToString reads BR field names collected by reflection. Local ids,
 * switch cases and tag strings must stay in step.
 */
package com.draratix.mobile;

import app.ui.binding.ActivityAutoPayBinding;
import app.ui.binding.PremiseItemBinding;
import app.ui.binding.SheetAccountListBinding;
import app.ui.binding.BookingSummaryBinding;
import app.ui.binding.ConstraintItemBinding;
import app.ui.binding.ActivityPaymentNewBinding;
import app.ui.binding.AccountActivityActivityListItemBinding;
import app.ui.binding.DetailFormBindingImpl;
import app.ui.binding.FragmentAccountLookupBinding;
import app.ui.binding.FormInputBinding;
import app.ui.binding.AccountActivityAutoPayListItemBinding;
import app.ui.binding.AccountActivityBgeAutoPayListItemBinding;
import app.ui.binding.AccountBinding;
import app.ui.binding.AccountItemBinding;
import app.ui.binding.FragmentStormPayBillBinding;
import app.ui.binding.FragmentBillingBinding;
import app.ui.binding.FragmentBgeStormBinding;
import app.ui.binding.AccountItemBinding2;
import app.ui.binding.AccountListBinding;
import app.ui.binding.ActivityEnergyWiseRewardsBinding;
import app.ui.binding.ActivityOverrideBinding;
import app.ui.binding.RecyclerBindingImpl;
import app.ui.binding.ActivityPeakRewardsBinding;
import app.ui.binding.ActivityRegistrationConfirmationBinding;
import app.ui.binding.FragmentRegistrationAccountNumberBinding;
import app.ui.binding.FragmentRegistrationSecurityQuestionsBinding;
import app.ui.binding.FragmentRegistrationValidateAccountBinding;
import app.ui.binding.DetailPageBinding;
import app.ui.binding.ActivityHomeEditBinding;
import app.ui.binding.ActivityMainBinding;
import app.ui.binding.ActivityMaintenanceBinding;
import app.ui.binding.ActivityModalBinding;
import app.ui.binding.ActivityMoveServiceBinding;
import app.ui.binding.ActivityOutageMapBinding;
import app.ui.binding.ActivityPeakEnergySavingsCreditBinding;
import app.ui.binding.ActivityReleaseinformationBinding;
import app.ui.binding.ActivityThermostatBinding;
import app.ui.binding.ChartBindingImpl;
import app.ui.binding.OutageItemBindingImpl;
import app.ui.binding.ActivityUnauthMoveServiceBinding;
import app.ui.binding.ActivityUpdateBinding;
import app.ui.binding.ActivityIframeBinding;
import app.ui.binding.ActivityMyWalletBinding;
import app.ui.binding.MediaItemBinding;
import app.ui.binding.ActivityWebviewBinding;
import app.ui.binding.ActivityWebviewPkceBinding;
import app.ui.binding.AdapterCyclingStatusBinding;
import app.ui.binding.AdapterSelectDeviceBinding;
import app.ui.binding.AdapterUnauthAddresSelectionBinding;
import app.ui.binding.BarViewBinding;
import app.ui.binding.ClickableTextBinding;
import app.ui.binding.FragmentAccountActivityDetailsBinding;
import app.ui.binding.FragmentAccountSelectionBinding;
import app.ui.binding.FragmentAppointmentsBinding;
import app.ui.binding.AppointmentDetailBinding;
import app.ui.binding.FragmentBgeOutageBinding;
import app.ui.binding.FragmentEditAccountNicknameBinding;
import app.ui.binding.FragmentMakeCredentialsBinding;
import app.ui.binding.FragmentMoreBinding;
import app.ui.binding.FragmentMoveAddressAutoPopulateBinding;
import app.ui.binding.FragmentMoveServiceCompleteBinding;
import app.ui.binding.FragmentMovingAgreementUpdateBinding;
import app.ui.binding.FragmentMovingMoveMailAddressBinding;
import app.ui.binding.FragmentMovingMoveReviewBinding;
import app.ui.binding.FragmentMovingMoveStopDateBinding;
import app.ui.binding.FragmentMovingMoveSummaryBinding;
import app.ui.binding.FragmentMovingStartServiceBinding;
import app.ui.binding.FragmentMovingStopSummaryBinding;
import app.ui.binding.TextInputsBinding;
import app.ui.binding.AppointmentSummaryBinding;
import app.ui.binding.FragmentMovingStopReviewBinding;
import app.ui.binding.FragmentMovingStopDateBinding;
import app.ui.binding.FragmentMovingStopAddressBinding;
import app.ui.binding.FragmentMultipleAccountsBinding;
import app.ui.binding.FragmentOpowerWidgetBinding;
import app.ui.binding.FragmentRegistrationValidateAccountNewBinding;
import app.ui.binding.FragmentStormBinding;
import app.ui.binding.HeaderTextBinding;
import app.ui.binding.HomeCardAccountInformationBinding;
import app.ui.binding.HomeCardAppointmentBinding;
import app.ui.binding.HomeCardBillingBinding;
import app.ui.binding.HomeCardOutageBinding;
import app.ui.binding.HomeCardSmartRewardsBinding;
import app.ui.binding.HomeCardTeachEditBinding;
import app.ui.binding.HomeCardTemplateBinding;
import app.ui.binding.HomeCardUrgentBinding;
import app.ui.binding.LayoutAccountLookupListItemBinding;
import app.ui.binding.LayoutAccountLookupListItemHeaderBinding;
import app.ui.binding.LayoutCustomerAccountListItemBinding;
import app.ui.binding.LayoutHomeEditListHeaderBinding;
import app.ui.binding.LayoutHomeEditListItemBinding;
import app.ui.binding.LayoutMaintenanceHomeBinding;
import app.ui.binding.LayoutMaintenanceOutageBinding;
import app.ui.binding.LayoutMaintenanceUsageBinding;
import app.ui.binding.LayoutNoNetworkBinding;
import app.ui.binding.LayoutNoNetworkLightBinding;
import app.ui.binding.LayoutNotificationMessageListItemBinding;
import app.ui.binding.LayoutPasswordProtectedLightBinding;
import app.ui.binding.LayoutPaymentDetailsListItemBinding;
import app.ui.binding.LayoutSecurityQuestionListItemBinding;
import app.ui.binding.ListItemBindingImpl;
import app.ui.binding.ModalPaperlessMicrositeBinding;
import app.ui.binding.PieChartSummaryBindingImpl;
import app.ui.binding.SimpleDataBinding;
import app.ui.binding.StatusIconBinding2;
import app.ui.binding.ToolbarImageBindingImpl;
import app.ui.binding.ViewAccountRowBinding;
import app.ui.binding.ViewPrepaidOverlayBinding;
import app.ui.binding.ViewWalletSheetAddRowBinding;
import app.ui.binding.FragmentMoveServiceAptNoBinding;
import app.ui.binding.SegmentedControlBinding;
import app.ui.binding.FormBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class has no instance fields. Every table is static and filled once by a static initializer,
 * so all instances share the same lookups and the instance methods only read them. The second and
 * third switch methods are private instance methods, so the grouped dispatch in getDataBinder
 * needs an instance, while internalGetViewDataBinder is public static and can be called without
 * one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps an R.layout id to the local id used by the switch cases. SparseIntArray.get returns 0 for
   * a key that was never put, which is why every local id below is 1 or more and getDataBinder
   * treats 0 as unregistered. The 146 is only the initial capacity; the array grows as needed
   * while the static block puts its 147 entries.
   */
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(146);

  /**
   * Local ids run from 1 upwards with no gaps, in the same order as the puts below. The value, not
   * the name, chooses both the switch method, through (id - 1) / 50, and the case inside it. For
   * id 1, (1 - 1) / 50 = 0, so this layout is handled in internalGetViewDataBinder.
   */
  private static final int LAYOUT_ACCOUNTACTIVITYACTIVITYLISTITEM = 1;

  private static final int LAYOUT_ACCOUNTACTIVITYAUTOPAYLISTITEM = 2;

  private static final int LAYOUT_ACCOUNTACTIVITYBGEAUTOPAYLISTITEM = 3;

  private static final int LAYOUT_ACCOUNTACTIVITYHEADERLISTITEM = 4;

  private static final int LAYOUT_ACCOUNTACTIVITYSPACELISTITEM = 5;

  private static final int LAYOUT_ACCOUNTACTIVITYVIEWMORELISTITEM = 6;

  private static final int LAYOUT_ACCOUNTPICKER = 7;

  private static final int LAYOUT_ACTIVITYADJUSTTHERMOSTAT = 8;

  private static final int LAYOUT_ACTIVITYALERTPREFERENCES = 9;

  private static final int LAYOUT_ACTIVITYAPPOINTMENT = 10;

  private static final int LAYOUT_ACTIVITYAUTOPAY = 11;

  private static final int LAYOUT_ACTIVITYAUTOPAYCHANGEBANK = 12;

  private static final int LAYOUT_ACTIVITYAUTOPAYSETTINGS = 13;

  private static final int LAYOUT_ACTIVITYBILLBREAKDOWN = 14;

  private static final int LAYOUT_ACTIVITYBUDGETBILLING = 15;

  private static final int LAYOUT_ACTIVITYENERGYWISEREWARDS = 16;

  private static final int LAYOUT_ACTIVITYHOMEEDIT = 17;

  private static final int LAYOUT_ACTIVITYHOMEPROFILE = 18;

  private static final int LAYOUT_ACTIVITYIFRAME = 19;

  private static final int LAYOUT_ACTIVITYMAIN = 20;

  private static final int LAYOUT_ACTIVITYMAINTENANCE = 21;

  private static final int LAYOUT_ACTIVITYMODAL = 22;

  private static final int LAYOUT_ACTIVITYMOVESERVICE = 23;

  private static final int LAYOUT_ACTIVITYMYWALLET = 24;

  private static final int LAYOUT_ACTIVITYOUTAGEMAP = 25;

  private static final int LAYOUT_ACTIVITYOVERRIDE = 26;

  private static final int LAYOUT_ACTIVITYPAPERLESSBILLING = 27;

  private static final int LAYOUT_ACTIVITYPAYMENT = 28;

  private static final int LAYOUT_ACTIVITYPAYMENTCONFIRMATION = 29;

  private static final int LAYOUT_ACTIVITYPAYMENTNEW = 30;

  private static final int LAYOUT_ACTIVITYPAYMENTREVIEW = 31;

  private static final int LAYOUT_ACTIVITYPEAKENERGYSAVINGSCREDIT = 32;

  private static final int LAYOUT_ACTIVITYPEAKREWARDS = 33;

  private static final int LAYOUT_ACTIVITYREGISTRATIONCONFIRMATION = 34;

  private static final int LAYOUT_ACTIVITYRELEASEINFORMATION = 35;

  private static final int LAYOUT_ACTIVITYSCHEDULE = 36;

  private static final int LAYOUT_ACTIVITYSELECTDEVICE = 37;

  private static final int LAYOUT_ACTIVITYSERPTS = 38;

  private static final int LAYOUT_ACTIVITYSTOPSERVICE = 39;

  private static final int LAYOUT_ACTIVITYTHERMOSTAT = 40;

  private static final int LAYOUT_ACTIVITYUNAUTHMOVESERVICE = 41;

  private static final int LAYOUT_ACTIVITYUPDATE = 42;

  private static final int LAYOUT_ACTIVITYVIEWSAVINGS = 43;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 44;

  private static final int LAYOUT_ACTIVITYWEBVIEWPKCE = 45;

  private static final int LAYOUT_ADAPTERCYCLINGSTATUS = 46;

  private static final int LAYOUT_ADAPTERSELECTDEVICE = 47;

  private static final int LAYOUT_ADAPTERUNAUTHADDRESSELECTION = 48;

  private static final int LAYOUT_BARVIEW = 49;

  /**
   * Last id of the first group: (50 - 1) / 50 = 0 by integer division, so
   * fragment_account_activity is the final case in internalGetViewDataBinder rather than the first
   * case in the second method.
   */
  private static final int LAYOUT_FRAGMENTACCOUNTACTIVITY = 50;

  /**
   * First id of the second group: (51 - 1) / 50 = 1, so this id and every id through 100 are
   * switched in internalGetViewDataBinder2. Renumbering a layout can move it across a group
   * boundary, and its case must then move to the matching method.
   */
  private static final int LAYOUT_FRAGMENTACCOUNTACTIVITYDETAILS = 51;

  private static final int LAYOUT_FRAGMENTACCOUNTLOOKUP = 52;

  private static final int LAYOUT_FRAGMENTACCOUNTMOREACTIVITY = 53;

  private static final int LAYOUT_FRAGMENTACCOUNTSELECTION = 54;

  private static final int LAYOUT_FRAGMENTALERTS = 55;

  private static final int LAYOUT_FRAGMENTAPPOINTMENTDETAILS = 56;

  private static final int LAYOUT_FRAGMENTAPPOINTMENTS = 57;

  private static final int LAYOUT_FRAGMENTBGEOUTAGE = 58;

  private static final int LAYOUT_FRAGMENTBGESTORM = 59;

  private static final int LAYOUT_FRAGMENTBILLTRENDS = 60;

  private static final int LAYOUT_FRAGMENTBILLING = 61;

  private static final int LAYOUT_FRAGMENTCHOICEID = 62;

  private static final int LAYOUT_FRAGMENTEDITACCOUNTNICKNAME = 63;

  private static final int LAYOUT_FRAGMENTHOME = 64;

  private static final int LAYOUT_FRAGMENTLOOKUPVALIDATECODE = 65;

  private static final int LAYOUT_FRAGMENTMAKECREDENTIALS = 66;

  private static final int LAYOUT_FRAGMENTMORE = 67;

  private static final int LAYOUT_FRAGMENTMOVEADDRESSAUTOPOPULATE = 68;

  private static final int LAYOUT_FRAGMENTMOVEIDVERIFICATION = 69;

  private static final int LAYOUT_FRAGMENTMOVENEWADDRESS = 70;

  private static final int LAYOUT_FRAGMENTMOVESERVICEAPTNO = 71;

  private static final int LAYOUT_FRAGMENTMOVESERVICECOMPLETE = 72;

  private static final int LAYOUT_FRAGMENTMOVINGAGREEMENTUPDATE = 73;

  private static final int LAYOUT_FRAGMENTMOVINGMOVEMAILADDRESS = 74;

  private static final int LAYOUT_FRAGMENTMOVINGMOVEREVIEW = 75;

  private static final int LAYOUT_FRAGMENTMOVINGMOVEREVIEWSUBMIT = 76;

  private static final int LAYOUT_FRAGMENTMOVINGMOVESTOPDATE = 77;

  private static final int LAYOUT_FRAGMENTMOVINGMOVESUMMARY = 78;

  private static final int LAYOUT_FRAGMENTMOVINGSTARTSERVICE = 79;

  private static final int LAYOUT_FRAGMENTMOVINGSTOPADDRESS = 80;

  private static final int LAYOUT_FRAGMENTMOVINGSTOPCOMPLETE = 81;

  private static final int LAYOUT_FRAGMENTMOVINGSTOPDATE = 82;

  private static final int LAYOUT_FRAGMENTMOVINGSTOPREVIEW = 83;

  private static final int LAYOUT_FRAGMENTMOVINGSTOPSUMMARY = 84;

  private static final int LAYOUT_FRAGMENTMOVINGTERMINATEAGREEMENT = 85;

  private static final int LAYOUT_FRAGMENTMULTIPLEACCOUNTS = 86;

  private static final int LAYOUT_FRAGMENTOPOWERWIDGET = 87;

  private static final int LAYOUT_FRAGMENTOUTAGE = 88;

  private static final int LAYOUT_FRAGMENTREGISTRATIONACCOUNTNUMBER = 89;

  private static final int LAYOUT_FRAGMENTREGISTRATIONSECURITYQUESTIONS = 90;

  private static final int LAYOUT_FRAGMENTREGISTRATIONVALIDATEACCOUNT = 91;

  private static final int LAYOUT_FRAGMENTREGISTRATIONVALIDATEACCOUNTNEW = 92;

  private static final int LAYOUT_FRAGMENTREPORTOUTAGE = 93;

  private static final int LAYOUT_FRAGMENTSECURITYQUESTION = 94;

  private static final int LAYOUT_FRAGMENTSTORM = 95;

  private static final int LAYOUT_FRAGMENTSTORMPAYBILL = 96;

  private static final int LAYOUT_FRAGMENTUNAUTHENTICATEDMOVEIDENTITY = 97;

  private static final int LAYOUT_FRAGMENTUSAGE = 98;

  private static final int LAYOUT_FRAGMENTVALIDATEACCOUNT = 99;

  /**
   * Id 100 is the top of the second group, since (100 - 1) / 50 = 1; the next id, 101, starts the
   * third group.
   */
  private static final int LAYOUT_FRAGMENTVALIDATEMULTIACCOUNT = 100;

  /**
   * Ids 101 to 147 give (id - 1) / 50 = 2 and go to internalGetViewDataBinder3. That method's
   * range reaches id 150. An id of 151 or more gives 3, which getDataBinder has no case for, so
   * such a layout would be registered yet yield null.
   */
  private static final int LAYOUT_FRAGMENTVALIDATIONRESULT = 101;

  private static final int LAYOUT_HOMECARDACCOUNTINFORMATION = 102;

  private static final int LAYOUT_HOMECARDAPPOINTMENT = 103;

  private static final int LAYOUT_HOMECARDBILLING = 104;

  private static final int LAYOUT_HOMECARDDISCOVER = 105;

  private static final int LAYOUT_HOMECARDOUTAGE = 106;

  private static final int LAYOUT_HOMECARDPREPAID = 107;

  private static final int LAYOUT_HOMECARDPROJECTED = 108;

  private static final int LAYOUT_HOMECARDSMARTREWARDS = 109;

  private static final int LAYOUT_HOMECARDTEACHEDIT = 110;

  private static final int LAYOUT_HOMECARDTEMPLATE = 111;

  private static final int LAYOUT_HOMECARDURGENT = 112;

  private static final int LAYOUT_HOMECARDUSAGE = 113;

  private static final int LAYOUT_HOMECARDWEATHER = 114;

  private static final int LAYOUT_LAYOUTACCOUNTLOOKUPLISTITEM = 115;

  private static final int LAYOUT_LAYOUTACCOUNTLOOKUPLISTITEMHEADER = 116;

  private static final int LAYOUT_LAYOUTCUSTOMERACCOUNTLISTITEM = 117;

  private static final int LAYOUT_LAYOUTDEFAULTACCOUNTLISTITEM = 118;

  private static final int LAYOUT_LAYOUTHOMEEDITLISTHEADER = 119;

  private static final int LAYOUT_LAYOUTHOMEEDITLISTITEM = 120;

  private static final int LAYOUT_LAYOUTMAINTENANCEBILL = 121;

  private static final int LAYOUT_LAYOUTMAINTENANCEHOME = 122;

  private static final int LAYOUT_LAYOUTMAINTENANCEOUTAGE = 123;

  private static final int LAYOUT_LAYOUTMAINTENANCEUSAGE = 124;

  private static final int LAYOUT_LAYOUTNONETWORK = 125;

  private static final int LAYOUT_LAYOUTNONETWORKLIGHT = 126;

  private static final int LAYOUT_LAYOUTNOTIFICATIONMESSAGELISTITEM = 127;

  private static final int LAYOUT_LAYOUTOUTAGETRACKER = 128;

  private static final int LAYOUT_LAYOUTPASSWORDPROTECTEDLIGHT = 129;

  private static final int LAYOUT_LAYOUTPAYMENTDETAILSLISTITEM = 130;

  private static final int LAYOUT_LAYOUTSECURITYQUESTIONLISTITEM = 131;

  private static final int LAYOUT_LAYOUTUSAGETOOLLISTITEM = 132;

  private static final int LAYOUT_LAYOUTUSERNAMERECOVERYLISTITEM = 133;

  private static final int LAYOUT_LAYOUTWALLETLISTITEM = 134;

  private static final int LAYOUT_MODALPAPERLESSMICROSITE = 135;

  private static final int LAYOUT_MODALTOPFIVETIPS = 136;

  private static final int LAYOUT_SHEETACCOUNTLIST = 137;

  private static final int LAYOUT_SHEETPAYMENTAMOUNT = 138;

  private static final int LAYOUT_SHEETPREMISETYPE = 139;

  private static final int LAYOUT_THERMOSTATCELL = 140;

  private static final int LAYOUT_TIMEPICKERFRAGMENT = 141;

  private static final int LAYOUT_VIEWACCOUNTROW = 142;

  private static final int LAYOUT_VIEWPREMISEROW = 143;

  private static final int LAYOUT_VIEWPREPAIDOVERLAY = 144;

  private static final int LAYOUT_VIEWWALLETSHEETADDROW = 145;

  /**
   * 146 is the highest id in the alphabetical run of names above; the next constant gets a larger
   * number even though its name would sort earlier.
   */
  private static final int LAYOUT_VIEWWALLETSHEETITEMROW = 146;

  /**
   * Its number, 147, comes after view_wallet_sheet_item_row while its name sorts earlier, so the
   * ids stop following name order here. (147 - 1) / 50 = 2 places its case in
   * internalGetViewDataBinder3.
   */
  private static final int LAYOUT_PAPERLESSITEM = 147;

  static {
    // Runs once, when the class is first initialized, so the table is full before any
    // getDataBinder call can read it. SparseIntArray keeps its keys sorted whatever the put order
    // and finds them by binary search. A second put with the same R.layout id would replace the
    // earlier local id rather than add one.
    layoutIdLookup.put(R.layout.account_activity_activity_list_item, LAYOUT_ACCOUNTACTIVITYACTIVITYLISTITEM);
    layoutIdLookup.put(R.layout.account_activity_auto_pay_list_item, LAYOUT_ACCOUNTACTIVITYAUTOPAYLISTITEM);
    layoutIdLookup.put(R.layout.account_activity_bge_auto_pay_list_item, LAYOUT_ACCOUNTACTIVITYBGEAUTOPAYLISTITEM);
    layoutIdLookup.put(R.layout.account_activity_header_list_item, LAYOUT_ACCOUNTACTIVITYHEADERLISTITEM);
    layoutIdLookup.put(R.layout.account_activity_space_list_item, LAYOUT_ACCOUNTACTIVITYSPACELISTITEM);
    layoutIdLookup.put(R.layout.account_activity_view_more_list_item, LAYOUT_ACCOUNTACTIVITYVIEWMORELISTITEM);
    layoutIdLookup.put(R.layout.account_picker, LAYOUT_ACCOUNTPICKER);
    layoutIdLookup.put(R.layout.activity_adjust_thermostat, LAYOUT_ACTIVITYADJUSTTHERMOSTAT);
    layoutIdLookup.put(R.layout.activity_alert_preferences, LAYOUT_ACTIVITYALERTPREFERENCES);
    layoutIdLookup.put(R.layout.activity_appointment, LAYOUT_ACTIVITYAPPOINTMENT);
    layoutIdLookup.put(R.layout.activity_auto_pay, LAYOUT_ACTIVITYAUTOPAY);
    layoutIdLookup.put(R.layout.activity_auto_pay_change_bank, LAYOUT_ACTIVITYAUTOPAYCHANGEBANK);
    layoutIdLookup.put(R.layout.activity_auto_pay_settings, LAYOUT_ACTIVITYAUTOPAYSETTINGS);
    layoutIdLookup.put(R.layout.activity_bill_breakdown, LAYOUT_ACTIVITYBILLBREAKDOWN);
    layoutIdLookup.put(R.layout.activity_budget_billing, LAYOUT_ACTIVITYBUDGETBILLING);
    layoutIdLookup.put(R.layout.activity_energy_wise_rewards, LAYOUT_ACTIVITYENERGYWISEREWARDS);
    layoutIdLookup.put(R.layout.activity_home_edit, LAYOUT_ACTIVITYHOMEEDIT);
    layoutIdLookup.put(R.layout.activity_home_profile, LAYOUT_ACTIVITYHOMEPROFILE);
    layoutIdLookup.put(R.layout.activity_iframe, LAYOUT_ACTIVITYIFRAME);
    layoutIdLookup.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIdLookup.put(R.layout.activity_maintenance, LAYOUT_ACTIVITYMAINTENANCE);
    layoutIdLookup.put(R.layout.activity_modal, LAYOUT_ACTIVITYMODAL);
    layoutIdLookup.put(R.layout.activity_move_service, LAYOUT_ACTIVITYMOVESERVICE);
    layoutIdLookup.put(R.layout.activity_my_wallet, LAYOUT_ACTIVITYMYWALLET);
    layoutIdLookup.put(R.layout.activity_outage_map, LAYOUT_ACTIVITYOUTAGEMAP);
    layoutIdLookup.put(R.layout.activity_override, LAYOUT_ACTIVITYOVERRIDE);
    layoutIdLookup.put(R.layout.activity_paperless_billing, LAYOUT_ACTIVITYPAPERLESSBILLING);
    layoutIdLookup.put(R.layout.activity_payment, LAYOUT_ACTIVITYPAYMENT);
    layoutIdLookup.put(R.layout.activity_payment_confirmation, LAYOUT_ACTIVITYPAYMENTCONFIRMATION);
    layoutIdLookup.put(R.layout.activity_payment_new, LAYOUT_ACTIVITYPAYMENTNEW);
    layoutIdLookup.put(R.layout.activity_payment_review, LAYOUT_ACTIVITYPAYMENTREVIEW);
    layoutIdLookup.put(R.layout.activity_peak_energy_savings_credit, LAYOUT_ACTIVITYPEAKENERGYSAVINGSCREDIT);
    layoutIdLookup.put(R.layout.activity_peak_rewards, LAYOUT_ACTIVITYPEAKREWARDS);
    layoutIdLookup.put(R.layout.activity_registration_confirmation, LAYOUT_ACTIVITYREGISTRATIONCONFIRMATION);
    layoutIdLookup.put(R.layout.activity_releaseinformation, LAYOUT_ACTIVITYRELEASEINFORMATION);
    layoutIdLookup.put(R.layout.activity_schedule, LAYOUT_ACTIVITYSCHEDULE);
    layoutIdLookup.put(R.layout.activity_select_device, LAYOUT_ACTIVITYSELECTDEVICE);
    layoutIdLookup.put(R.layout.activity_ser_pts, LAYOUT_ACTIVITYSERPTS);
    layoutIdLookup.put(R.layout.activity_stop_service, LAYOUT_ACTIVITYSTOPSERVICE);
    layoutIdLookup.put(R.layout.activity_thermostat, LAYOUT_ACTIVITYTHERMOSTAT);
    layoutIdLookup.put(R.layout.activity_unauth_move_service, LAYOUT_ACTIVITYUNAUTHMOVESERVICE);
    layoutIdLookup.put(R.layout.activity_update, LAYOUT_ACTIVITYUPDATE);
    layoutIdLookup.put(R.layout.activity_view_savings, LAYOUT_ACTIVITYVIEWSAVINGS);
    layoutIdLookup.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    layoutIdLookup.put(R.layout.activity_webview_pkce, LAYOUT_ACTIVITYWEBVIEWPKCE);
    layoutIdLookup.put(R.layout.adapter_cycling_status, LAYOUT_ADAPTERCYCLINGSTATUS);
    layoutIdLookup.put(R.layout.adapter_select_device, LAYOUT_ADAPTERSELECTDEVICE);
    layoutIdLookup.put(R.layout.adapter_unauth_addres_selection, LAYOUT_ADAPTERUNAUTHADDRESSELECTION);
    layoutIdLookup.put(R.layout.bar_view, LAYOUT_BARVIEW);
    // fragment_account_activity gets local id 50 and fragment_account_activity_details gets 51, so
    // these two neighbouring names are served by different switch methods.
    layoutIdLookup.put(R.layout.fragment_account_activity, LAYOUT_FRAGMENTACCOUNTACTIVITY);
    layoutIdLookup.put(R.layout.fragment_account_activity_details, LAYOUT_FRAGMENTACCOUNTACTIVITYDETAILS);
    layoutIdLookup.put(R.layout.fragment_account_lookup, LAYOUT_FRAGMENTACCOUNTLOOKUP);
    layoutIdLookup.put(R.layout.fragment_account_more_activity, LAYOUT_FRAGMENTACCOUNTMOREACTIVITY);
    layoutIdLookup.put(R.layout.fragment_account_selection, LAYOUT_FRAGMENTACCOUNTSELECTION);
    layoutIdLookup.put(R.layout.fragment_alerts, LAYOUT_FRAGMENTALERTS);
    layoutIdLookup.put(R.layout.fragment_appointment_details, LAYOUT_FRAGMENTAPPOINTMENTDETAILS);
    layoutIdLookup.put(R.layout.fragment_appointments, LAYOUT_FRAGMENTAPPOINTMENTS);
    layoutIdLookup.put(R.layout.fragment_bge_outage, LAYOUT_FRAGMENTBGEOUTAGE);
    layoutIdLookup.put(R.layout.fragment_bge_storm, LAYOUT_FRAGMENTBGESTORM);
    layoutIdLookup.put(R.layout.fragment_bill_trends, LAYOUT_FRAGMENTBILLTRENDS);
    layoutIdLookup.put(R.layout.fragment_billing, LAYOUT_FRAGMENTBILLING);
    layoutIdLookup.put(R.layout.fragment_choice_id, LAYOUT_FRAGMENTCHOICEID);
    layoutIdLookup.put(R.layout.fragment_edit_account_nickname, LAYOUT_FRAGMENTEDITACCOUNTNICKNAME);
    layoutIdLookup.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIdLookup.put(R.layout.fragment_lookup_validate_code, LAYOUT_FRAGMENTLOOKUPVALIDATECODE);
    layoutIdLookup.put(R.layout.fragment_make_credentials, LAYOUT_FRAGMENTMAKECREDENTIALS);
    layoutIdLookup.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    layoutIdLookup.put(R.layout.fragment_move_address_auto_populate, LAYOUT_FRAGMENTMOVEADDRESSAUTOPOPULATE);
    layoutIdLookup.put(R.layout.fragment_move_id_verification, LAYOUT_FRAGMENTMOVEIDVERIFICATION);
    layoutIdLookup.put(R.layout.fragment_move_new_address, LAYOUT_FRAGMENTMOVENEWADDRESS);
    layoutIdLookup.put(R.layout.fragment_move_service_apt_no, LAYOUT_FRAGMENTMOVESERVICEAPTNO);
    layoutIdLookup.put(R.layout.fragment_move_service_complete, LAYOUT_FRAGMENTMOVESERVICECOMPLETE);
    layoutIdLookup.put(R.layout.fragment_moving_agreement_update, LAYOUT_FRAGMENTMOVINGAGREEMENTUPDATE);
    layoutIdLookup.put(R.layout.fragment_moving_move_mail_address, LAYOUT_FRAGMENTMOVINGMOVEMAILADDRESS);
    layoutIdLookup.put(R.layout.fragment_moving_move_review, LAYOUT_FRAGMENTMOVINGMOVEREVIEW);
    layoutIdLookup.put(R.layout.fragment_moving_move_review_submit, LAYOUT_FRAGMENTMOVINGMOVEREVIEWSUBMIT);
    layoutIdLookup.put(R.layout.fragment_moving_move_stop_date, LAYOUT_FRAGMENTMOVINGMOVESTOPDATE);
    layoutIdLookup.put(R.layout.fragment_moving_move_summary, LAYOUT_FRAGMENTMOVINGMOVESUMMARY);
    layoutIdLookup.put(R.layout.fragment_moving_start_service, LAYOUT_FRAGMENTMOVINGSTARTSERVICE);
    layoutIdLookup.put(R.layout.fragment_moving_stop_address, LAYOUT_FRAGMENTMOVINGSTOPADDRESS);
    layoutIdLookup.put(R.layout.fragment_moving_stop_complete, LAYOUT_FRAGMENTMOVINGSTOPCOMPLETE);
    layoutIdLookup.put(R.layout.fragment_moving_stop_date, LAYOUT_FRAGMENTMOVINGSTOPDATE);
    layoutIdLookup.put(R.layout.fragment_moving_stop_review, LAYOUT_FRAGMENTMOVINGSTOPREVIEW);
    layoutIdLookup.put(R.layout.fragment_moving_stop_summary, LAYOUT_FRAGMENTMOVINGSTOPSUMMARY);
    layoutIdLookup.put(R.layout.fragment_moving_terminate_agreement, LAYOUT_FRAGMENTMOVINGTERMINATEAGREEMENT);
    layoutIdLookup.put(R.layout.fragment_multiple_accounts, LAYOUT_FRAGMENTMULTIPLEACCOUNTS);
    layoutIdLookup.put(R.layout.fragment_opower_widget, LAYOUT_FRAGMENTOPOWERWIDGET);
    layoutIdLookup.put(R.layout.fragment_outage, LAYOUT_FRAGMENTOUTAGE);
    layoutIdLookup.put(R.layout.fragment_registration_account_number, LAYOUT_FRAGMENTREGISTRATIONACCOUNTNUMBER);
    layoutIdLookup.put(R.layout.fragment_registration_security_questions, LAYOUT_FRAGMENTREGISTRATIONSECURITYQUESTIONS);
    layoutIdLookup.put(R.layout.fragment_registration_validate_account, LAYOUT_FRAGMENTREGISTRATIONVALIDATEACCOUNT);
    layoutIdLookup.put(R.layout.fragment_registration_validate_account_new, LAYOUT_FRAGMENTREGISTRATIONVALIDATEACCOUNTNEW);
    layoutIdLookup.put(R.layout.fragment_report_outage, LAYOUT_FRAGMENTREPORTOUTAGE);
    layoutIdLookup.put(R.layout.fragment_security_question, LAYOUT_FRAGMENTSECURITYQUESTION);
    layoutIdLookup.put(R.layout.fragment_storm, LAYOUT_FRAGMENTSTORM);
    layoutIdLookup.put(R.layout.fragment_storm_pay_bill, LAYOUT_FRAGMENTSTORMPAYBILL);
    layoutIdLookup.put(R.layout.fragment_unauthenticated_move_identity, LAYOUT_FRAGMENTUNAUTHENTICATEDMOVEIDENTITY);
    layoutIdLookup.put(R.layout.fragment_usage, LAYOUT_FRAGMENTUSAGE);
    layoutIdLookup.put(R.layout.fragment_validate_account, LAYOUT_FRAGMENTVALIDATEACCOUNT);
    layoutIdLookup.put(R.layout.fragment_validate_multi_account, LAYOUT_FRAGMENTVALIDATEMULTIACCOUNT);
    layoutIdLookup.put(R.layout.fragment_validation_result, LAYOUT_FRAGMENTVALIDATIONRESULT);
    layoutIdLookup.put(R.layout.home_card_account_information, LAYOUT_HOMECARDACCOUNTINFORMATION);
    layoutIdLookup.put(R.layout.home_card_appointment, LAYOUT_HOMECARDAPPOINTMENT);
    layoutIdLookup.put(R.layout.home_card_billing, LAYOUT_HOMECARDBILLING);
    layoutIdLookup.put(R.layout.home_card_discover, LAYOUT_HOMECARDDISCOVER);
    layoutIdLookup.put(R.layout.home_card_outage, LAYOUT_HOMECARDOUTAGE);
    layoutIdLookup.put(R.layout.home_card_prepaid, LAYOUT_HOMECARDPREPAID);
    layoutIdLookup.put(R.layout.home_card_projected, LAYOUT_HOMECARDPROJECTED);
    layoutIdLookup.put(R.layout.home_card_smart_rewards, LAYOUT_HOMECARDSMARTREWARDS);
    layoutIdLookup.put(R.layout.home_card_teach_edit, LAYOUT_HOMECARDTEACHEDIT);
    layoutIdLookup.put(R.layout.home_card_template, LAYOUT_HOMECARDTEMPLATE);
    layoutIdLookup.put(R.layout.home_card_urgent, LAYOUT_HOMECARDURGENT);
    layoutIdLookup.put(R.layout.home_card_usage, LAYOUT_HOMECARDUSAGE);
    layoutIdLookup.put(R.layout.home_card_weather, LAYOUT_HOMECARDWEATHER);
    layoutIdLookup.put(R.layout.layout_account_lookup_list_item, LAYOUT_LAYOUTACCOUNTLOOKUPLISTITEM);
    layoutIdLookup.put(R.layout.layout_account_lookup_list_item_header, LAYOUT_LAYOUTACCOUNTLOOKUPLISTITEMHEADER);
    layoutIdLookup.put(R.layout.layout_customer_account_list_item, LAYOUT_LAYOUTCUSTOMERACCOUNTLISTITEM);
    layoutIdLookup.put(R.layout.layout_default_account_list_item, LAYOUT_LAYOUTDEFAULTACCOUNTLISTITEM);
    layoutIdLookup.put(R.layout.layout_home_edit_list_header, LAYOUT_LAYOUTHOMEEDITLISTHEADER);
    layoutIdLookup.put(R.layout.layout_home_edit_list_item, LAYOUT_LAYOUTHOMEEDITLISTITEM);
    layoutIdLookup.put(R.layout.layout_maintenance_bill, LAYOUT_LAYOUTMAINTENANCEBILL);
    layoutIdLookup.put(R.layout.layout_maintenance_home, LAYOUT_LAYOUTMAINTENANCEHOME);
    layoutIdLookup.put(R.layout.layout_maintenance_outage, LAYOUT_LAYOUTMAINTENANCEOUTAGE);
    layoutIdLookup.put(R.layout.layout_maintenance_usage, LAYOUT_LAYOUTMAINTENANCEUSAGE);
    layoutIdLookup.put(R.layout.layout_no_network, LAYOUT_LAYOUTNONETWORK);
    layoutIdLookup.put(R.layout.layout_no_network_light, LAYOUT_LAYOUTNONETWORKLIGHT);
    layoutIdLookup.put(R.layout.layout_notification_message_list_item, LAYOUT_LAYOUTNOTIFICATIONMESSAGELISTITEM);
    layoutIdLookup.put(R.layout.layout_outage_tracker, LAYOUT_LAYOUTOUTAGETRACKER);
    layoutIdLookup.put(R.layout.layout_password_protected_light, LAYOUT_LAYOUTPASSWORDPROTECTEDLIGHT);
    layoutIdLookup.put(R.layout.layout_payment_details_list_item, LAYOUT_LAYOUTPAYMENTDETAILSLISTITEM);
    layoutIdLookup.put(R.layout.layout_security_question_list_item, LAYOUT_LAYOUTSECURITYQUESTIONLISTITEM);
    layoutIdLookup.put(R.layout.layout_usage_tool_list_item, LAYOUT_LAYOUTUSAGETOOLLISTITEM);
    layoutIdLookup.put(R.layout.layout_username_recovery_list_item, LAYOUT_LAYOUTUSERNAMERECOVERYLISTITEM);
    layoutIdLookup.put(R.layout.layout_wallet_list_item, LAYOUT_LAYOUTWALLETLISTITEM);
    layoutIdLookup.put(R.layout.modal_paperless_microsite, LAYOUT_MODALPAPERLESSMICROSITE);
    layoutIdLookup.put(R.layout.modal_top_five_tips, LAYOUT_MODALTOPFIVETIPS);
    layoutIdLookup.put(R.layout.sheet_account_list, LAYOUT_SHEETACCOUNTLIST);
    layoutIdLookup.put(R.layout.sheet_payment_amount, LAYOUT_SHEETPAYMENTAMOUNT);
    layoutIdLookup.put(R.layout.sheet_premise_type, LAYOUT_SHEETPREMISETYPE);
    layoutIdLookup.put(R.layout.thermostat_cell, LAYOUT_THERMOSTATCELL);
    layoutIdLookup.put(R.layout.time_picker_fragment, LAYOUT_TIMEPICKERFRAGMENT);
    layoutIdLookup.put(R.layout.view_account_row, LAYOUT_VIEWACCOUNTROW);
    layoutIdLookup.put(R.layout.view_premise_row, LAYOUT_VIEWPREMISEROW);
    layoutIdLookup.put(R.layout.view_prepaid_overlay, LAYOUT_VIEWPREPAIDOVERLAY);
    layoutIdLookup.put(R.layout.view_wallet_sheet_add_row, LAYOUT_VIEWWALLETSHEETADDROW);
    layoutIdLookup.put(R.layout.view_wallet_sheet_item_row, LAYOUT_VIEWWALLETSHEETITEMROW);
    // The last put carries local id 147. Each R.layout id here also appears, with its tag string,
    // in InnerLayoutIdLookup, and a layout present in only one of the two tables can be resolved
    // in one direction but not the other.
    layoutIdLookup.put(R.layout.paperless_item, LAYOUT_PAPERLESSITEM);
  }

  /**
   * Builds the binding class named for a layout through its (component, root) constructor, as the
   * cases do with new. A binding class that is not in this build (its view model is not built yet)
   * gives no binding, null, as an unregistered layout does.
   */
  private static ViewDataBinding bindingOf(String className, DataBindingComponent component,
      View view) {
    // Class.forName loads and initializes the class by its binary name. getConstructor then finds
    // the public constructor taking exactly (DataBindingComponent, View), and newInstance calls it
    // with the caller's arguments. The result is cast to ViewDataBinding; a loaded class that is
    // not one fails that cast with ClassCastException, which none of the catch clauses below
    // handle.
    try {
      return (ViewDataBinding) Class.forName(className)
          .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
    } catch (ClassNotFoundException e) {
      // This null travels unchanged out of the switch and out of getDataBinder. The tag check
      // before the call has already passed, so the caller sees no exception at this point and must
      // cope with a null binding.
      return null;
    } catch (java.lang.reflect.InvocationTargetException e) {
      // InvocationTargetException wraps whatever the binding's constructor threw. Rethrowing a
      // RuntimeException cause as the same object means callers see, for example, an
      // IllegalStateException from the constructor exactly as they would from a case that uses
      // new.
      if (e.getCause() instanceof RuntimeException) {
        throw (RuntimeException) e.getCause();
      }
      // Any other cause, a checked exception or an Error, is wrapped in a new RuntimeException
      // carrying it as the cause, because this method declares no checked exceptions.
      throw new RuntimeException(e.getCause());
    } catch (ReflectiveOperationException e) {
      // Catches the remaining reflective failures: NoSuchMethodException when there is no public
      // (DataBindingComponent, View) constructor, IllegalAccessException, and
      // InstantiationException for an abstract class, each wrapped. This clause must come after
      // the two above because both of their exceptions are subclasses of
      // ReflectiveOperationException, and Java rejects the reverse order as unreachable.
      throw new RuntimeException(e);
    }
  }

  /**
   * Handles local ids 1 to 50. Each case compares the view's tag with that layout's expected tag
   * string and, on a match, returns a binding built for this view. Any other tag throws
   * IllegalArgumentException quoting the received value. The tag arrives from getDataBinder
   * already checked for null.
   */
  public static ViewDataBinding internalGetViewDataBinder(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // localizedLayoutId is a local id from layoutIdLookup, not an R.layout id. Passing a raw
    // resource id here matches no case unless its value happens to fall between 1 and 50.
    switch(localizedLayoutId) {
      case  LAYOUT_ACCOUNTACTIVITYACTIVITYLISTITEM: {
        // The string literal is the receiver of equals, so a null tag compares false and reaches
        // the throw instead of causing a NullPointerException. The expected tag,
        // "layout/account_activity_activity_list_item_0", is the same key InnerLayoutIdLookup maps
        // back to R.layout.account_activity_activity_list_item.
        if ("layout/account_activity_activity_list_item_0".equals(tag)) {
          return new AccountActivityActivityListItemBinding(component, view);
        }
        // The message names the layout and appends the received tag by string concatenation. A
        // view carrying the tag "layout/fragment_more_0" passed in here reports: The tag for
        // account_activity_activity_list_item is invalid. Received: layout/fragment_more_0.
        throw new IllegalArgumentException("The tag for account_activity_activity_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOUNTACTIVITYAUTOPAYLISTITEM: {
        if ("layout/account_activity_auto_pay_list_item_0".equals(tag)) {
          return new AccountActivityAutoPayListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_activity_auto_pay_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOUNTACTIVITYBGEAUTOPAYLISTITEM: {
        if ("layout/account_activity_bge_auto_pay_list_item_0".equals(tag)) {
          return new AccountActivityBgeAutoPayListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_activity_bge_auto_pay_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOUNTACTIVITYHEADERLISTITEM: {
        if ("layout/account_activity_header_list_item_0".equals(tag)) {
          // The class built here is ClickableTextBinding, not one named after the header layout.
          // The class written in each case is the only link between a layout and its binding type,
          // so a caller's cast of the result must name this class.
          return new ClickableTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_activity_header_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOUNTACTIVITYSPACELISTITEM: {
        if ("layout/account_activity_space_list_item_0".equals(tag)) {
          return new SimpleDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_activity_space_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOUNTACTIVITYVIEWMORELISTITEM: {
        if ("layout/account_activity_view_more_list_item_0".equals(tag)) {
          // The string must be the binary class name, package included. The compiler checks no
          // part of it, so a wrong name shows up only at run time, as a ClassNotFoundException
          // that bindingOf turns into a null binding.
          return bindingOf("app.ui.binding.FooterBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for account_activity_view_more_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOUNTPICKER: {
        if ("layout/account_picker_0".equals(tag)) {
          // account_picker gets AccountItemBinding2. This is a separate class from the
          // AccountItemBinding that layout_default_account_list_item gets in the third group, and
          // the two are not interchangeable at a caller's cast.
          return new AccountItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for account_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADJUSTTHERMOSTAT: {
        if ("layout/activity_adjust_thermostat_0".equals(tag)) {
          return new DetailPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_adjust_thermostat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALERTPREFERENCES: {
        if ("layout/activity_alert_preferences_0".equals(tag)) {
          // The class is written with its full package name instead of an import, which has the
          // same effect. Because the constructor is called directly, a change to this class's
          // (DataBindingComponent, View) constructor breaks the build here, rather than failing at
          // run time as a bindingOf lookup would.
          return new app.ui.binding.ActivityAlertPreferencesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_alert_preferences is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPOINTMENT: {
        if ("layout/activity_appointment_0".equals(tag)) {
          // activity_appointment resolves TabLayoutBinding by name. bindingOf needs that class to
          // have a public constructor of exactly (DataBindingComponent, View); otherwise the
          // NoSuchMethodException becomes a RuntimeException thrown out of getDataBinder.
          return bindingOf("app.ui.binding.TabLayoutBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_appointment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTOPAY: {
        if ("layout/activity_auto_pay_0".equals(tag)) {
          return new ActivityAutoPayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auto_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTOPAYCHANGEBANK: {
        if ("layout/activity_auto_pay_change_bank_0".equals(tag)) {
          return bindingOf("app.ui.binding.ActivityAutoPayChangeBankBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auto_pay_change_bank is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTOPAYSETTINGS: {
        if ("layout/activity_auto_pay_settings_0".equals(tag)) {
          // activity_auto_pay_settings maps to PaymentFormBinding through reflection. Each such
          // call repeats Class.forName and getConstructor, and nothing is cached, so the lookup
          // cost is paid every time a view of this layout is bound.
          return bindingOf("app.ui.binding.PaymentFormBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auto_pay_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBILLBREAKDOWN: {
        if ("layout/activity_bill_breakdown_0".equals(tag)) {
          // PieChartSummaryBindingImpl is constructed with new, so any exception its constructor
          // throws reaches the caller directly. For runtime exceptions this matches what bindingOf
          // gives after unwrapping.
          return new PieChartSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bill_breakdown is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBUDGETBILLING: {
        if ("layout/activity_budget_billing_0".equals(tag)) {
          return bindingOf("app.ui.binding.ActivityBudgetBillingBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_budget_billing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYENERGYWISEREWARDS: {
        if ("layout/activity_energy_wise_rewards_0".equals(tag)) {
          return new ActivityEnergyWiseRewardsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_energy_wise_rewards is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMEEDIT: {
        if ("layout/activity_home_edit_0".equals(tag)) {
          return new ActivityHomeEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMEPROFILE: {
        if ("layout/activity_home_profile_0".equals(tag)) {
          return bindingOf("app.ui.binding.ActivityHomeProfileBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIFRAME: {
        if ("layout/activity_iframe_0".equals(tag)) {
          return new ActivityIframeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_iframe is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          // activity_main has local id 20, and (20 - 1) / 50 = 0 puts it in this first switch.
          return new ActivityMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINTENANCE: {
        if ("layout/activity_maintenance_0".equals(tag)) {
          return new ActivityMaintenanceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_maintenance is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODAL: {
        if ("layout/activity_modal_0".equals(tag)) {
          return new ActivityModalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOVESERVICE: {
        if ("layout/activity_move_service_0".equals(tag)) {
          return new ActivityMoveServiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_move_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYWALLET: {
        if ("layout/activity_my_wallet_0".equals(tag)) {
          return new ActivityMyWalletBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOUTAGEMAP: {
        if ("layout/activity_outage_map_0".equals(tag)) {
          return new ActivityOutageMapBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_outage_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOVERRIDE: {
        if ("layout/activity_override_0".equals(tag)) {
          return new ActivityOverrideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_override is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAPERLESSBILLING: {
        if ("layout/activity_paperless_billing_0".equals(tag)) {
          return bindingOf("app.ui.binding.ActivityPaperlessBillingBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_paperless_billing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYMENT: {
        if ("layout/activity_payment_0".equals(tag)) {
          return bindingOf("app.ui.binding.ActivityPaymentBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYMENTCONFIRMATION: {
        if ("layout/activity_payment_confirmation_0".equals(tag)) {
          // activity_payment_confirmation gets BookingSummaryBinding. The tag check still uses the
          // layout's own name, so changing the binding class in this case leaves the tag string
          // and InnerLayoutIdLookup untouched.
          return new BookingSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYMENTNEW: {
        if ("layout/activity_payment_new_0".equals(tag)) {
          return new ActivityPaymentNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYMENTREVIEW: {
        if ("layout/activity_payment_review_0".equals(tag)) {
          return bindingOf("app.ui.binding.ActivityPaymentReviewBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_review is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPEAKENERGYSAVINGSCREDIT: {
        if ("layout/activity_peak_energy_savings_credit_0".equals(tag)) {
          return new ActivityPeakEnergySavingsCreditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_peak_energy_savings_credit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPEAKREWARDS: {
        if ("layout/activity_peak_rewards_0".equals(tag)) {
          return new ActivityPeakRewardsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_peak_rewards is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTRATIONCONFIRMATION: {
        if ("layout/activity_registration_confirmation_0".equals(tag)) {
          return new ActivityRegistrationConfirmationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_registration_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRELEASEINFORMATION: {
        if ("layout/activity_releaseinformation_0".equals(tag)) {
          return new ActivityReleaseinformationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_releaseinformation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCHEDULE: {
        if ("layout/activity_schedule_0".equals(tag)) {
          // SeekBarBinding is reached only by name. If that class loads but is not a
          // ViewDataBinding, the cast in bindingOf throws a ClassCastException that escapes
          // through getDataBinder.
          return bindingOf("app.ui.binding.SeekBarBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTDEVICE: {
        if ("layout/activity_select_device_0".equals(tag)) {
          return new RecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSERPTS: {
        if ("layout/activity_ser_pts_0".equals(tag)) {
          return new ChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ser_pts is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOPSERVICE: {
        if ("layout/activity_stop_service_0".equals(tag)) {
          return new ToolbarImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stop_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTHERMOSTAT: {
        if ("layout/activity_thermostat_0".equals(tag)) {
          return new ActivityThermostatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_thermostat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUNAUTHMOVESERVICE: {
        if ("layout/activity_unauth_move_service_0".equals(tag)) {
          return new ActivityUnauthMoveServiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_unauth_move_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATE: {
        if ("layout/activity_update_0".equals(tag)) {
          return new ActivityUpdateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIEWSAVINGS: {
        if ("layout/activity_view_savings_0".equals(tag)) {
          return bindingOf("app.ui.binding.TableBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_view_savings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new ActivityWebviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEWPKCE: {
        if ("layout/activity_webview_pkce_0".equals(tag)) {
          return new ActivityWebviewPkceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview_pkce is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCYCLINGSTATUS: {
        if ("layout/adapter_cycling_status_0".equals(tag)) {
          return new AdapterCyclingStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_cycling_status is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSELECTDEVICE: {
        if ("layout/adapter_select_device_0".equals(tag)) {
          return new AdapterSelectDeviceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_select_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERUNAUTHADDRESSELECTION: {
        if ("layout/adapter_unauth_addres_selection_0".equals(tag)) {
          return new AdapterUnauthAddresSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_unauth_addres_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_BARVIEW: {
        if ("layout/bar_view_0".equals(tag)) {
          return new BarViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bar_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTACTIVITY: {
        if ("layout/fragment_account_activity_0".equals(tag)) {
          // Local id 50 is the last value this switch handles. Like the other by-name cases, it
          // goes through bindingOf.
          return bindingOf("app.ui.binding.FragmentAccountActivityBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_activity is invalid. Received: " + tag);
      }
    }
    // Reached only when the id matches no case above, that is, when it lies outside 1 to 50.
    // getDataBinder routes only ids from that range here, but a direct call to this public static
    // method with, say, 64 returns null instead of throwing.
    return null;
  }

  /**
   * Handles local ids 51 to 100 with the same check-the-tag-then-construct pattern. It is a
   * private instance method, so only getDataBinder, called on an instance, reaches it.
   */
  private ViewDataBinding internalGetViewDataBinder2(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_FRAGMENTACCOUNTACTIVITYDETAILS: {
        if ("layout/fragment_account_activity_details_0".equals(tag)) {
          return new FragmentAccountActivityDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_activity_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTLOOKUP: {
        if ("layout/fragment_account_lookup_0".equals(tag)) {
          return new FragmentAccountLookupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_lookup is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTMOREACTIVITY: {
        if ("layout/fragment_account_more_activity_0".equals(tag)) {
          return bindingOf("app.ui.binding.FragmentAccountMoreActivityBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_more_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTSELECTION: {
        if ("layout/fragment_account_selection_0".equals(tag)) {
          return new FragmentAccountSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALERTS: {
        if ("layout/fragment_alerts_0".equals(tag)) {
          // fragment_alerts is bound to AccountListBinding, whose name shares nothing with the
          // layout's. To find a layout's binding type, read its case here, not the layout name.
          return new AccountListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_alerts is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPOINTMENTDETAILS: {
        if ("layout/fragment_appointment_details_0".equals(tag)) {
          return new AppointmentDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_appointment_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPOINTMENTS: {
        if ("layout/fragment_appointments_0".equals(tag)) {
          return new FragmentAppointmentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_appointments is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBGEOUTAGE: {
        if ("layout/fragment_bge_outage_0".equals(tag)) {
          return new FragmentBgeOutageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bge_outage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBGESTORM: {
        if ("layout/fragment_bge_storm_0".equals(tag)) {
          return new FragmentBgeStormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bge_storm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBILLTRENDS: {
        if ("layout/fragment_bill_trends_0".equals(tag)) {
          return bindingOf("app.ui.binding.BillItemBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bill_trends is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBILLING: {
        if ("layout/fragment_billing_0".equals(tag)) {
          return new FragmentBillingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_billing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOICEID: {
        if ("layout/fragment_choice_id_0".equals(tag)) {
          return new AccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choice_id is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITACCOUNTNICKNAME: {
        if ("layout/fragment_edit_account_nickname_0".equals(tag)) {
          return new FragmentEditAccountNicknameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_account_nickname is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          // Full path for this layout: R.layout.fragment_home maps to local id 64, and (64 - 1) /
          // 50 = 1 sends it to this method. The tag must equal "layout/fragment_home_0", and
          // FragmentHomeBinding is then built by name with this component and view.
          return bindingOf("app.ui.binding.FragmentHomeBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOOKUPVALIDATECODE: {
        if ("layout/fragment_lookup_validate_code_0".equals(tag)) {
          return new DetailFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lookup_validate_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAKECREDENTIALS: {
        if ("layout/fragment_make_credentials_0".equals(tag)) {
          return new FragmentMakeCredentialsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_make_credentials is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMORE: {
        if ("layout/fragment_more_0".equals(tag)) {
          return new FragmentMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOVEADDRESSAUTOPOPULATE: {
        if ("layout/fragment_move_address_auto_populate_0".equals(tag)) {
          return new FragmentMoveAddressAutoPopulateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_move_address_auto_populate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOVEIDVERIFICATION: {
        if ("layout/fragment_move_id_verification_0".equals(tag)) {
          return new FormInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_move_id_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOVENEWADDRESS: {
        if ("layout/fragment_move_new_address_0".equals(tag)) {
          return bindingOf("app.ui.binding.ActivityInputFormBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_move_new_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOVESERVICEAPTNO: {
        if ("layout/fragment_move_service_apt_no_0".equals(tag)) {
          return new FragmentMoveServiceAptNoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_move_service_apt_no is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOVESERVICECOMPLETE: {
        if ("layout/fragment_move_service_complete_0".equals(tag)) {
          return new FragmentMoveServiceCompleteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_move_service_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOVINGAGREEMENTUPDATE: {
        if ("layout/fragment_moving_agreement_update_0".equals(tag)) {
          return new FragmentMovingAgreementUpdateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_moving_agreement_update is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOVINGMOVEMAILADDRESS: {
        if ("layout/fragment_moving_move_mail_address_0".equals(tag)) {
          return new FragmentMovingMoveMailAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_moving_move_mail_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOVINGMOVEREVIEW: {
        if ("layout/fragment_moving_move_review_0".equals(tag)) {
          return new FragmentMovingMoveReviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_moving_move_review is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOVINGMOVEREVIEWSUBMIT: {
        if ("layout/fragment_moving_move_review_submit_0".equals(tag)) {
          // fragment_moving_move_review_submit maps to MoveServiceBinding by name, while the
          // neighbouring fragment_moving_move_review case builds FragmentMovingMoveReviewBinding
          // directly. Each layout keeps its own tag, so the two never share a case despite their
          // similar names.
          return bindingOf("app.ui.binding.MoveServiceBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_moving_move_review_submit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOVINGMOVESTOPDATE: {
        if ("layout/fragment_moving_move_stop_date_0".equals(tag)) {
          return new FragmentMovingMoveStopDateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_moving_move_stop_date is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOVINGMOVESUMMARY: {
        if ("layout/fragment_moving_move_summary_0".equals(tag)) {
          return new FragmentMovingMoveSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_moving_move_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOVINGSTARTSERVICE: {
        if ("layout/fragment_moving_start_service_0".equals(tag)) {
          return new FragmentMovingStartServiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_moving_start_service is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOVINGSTOPADDRESS: {
        if ("layout/fragment_moving_stop_address_0".equals(tag)) {
          return new FragmentMovingStopAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_moving_stop_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOVINGSTOPCOMPLETE: {
        if ("layout/fragment_moving_stop_complete_0".equals(tag)) {
          return new AppointmentSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_moving_stop_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOVINGSTOPDATE: {
        if ("layout/fragment_moving_stop_date_0".equals(tag)) {
          return new FragmentMovingStopDateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_moving_stop_date is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOVINGSTOPREVIEW: {
        if ("layout/fragment_moving_stop_review_0".equals(tag)) {
          return new FragmentMovingStopReviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_moving_stop_review is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOVINGSTOPSUMMARY: {
        if ("layout/fragment_moving_stop_summary_0".equals(tag)) {
          return new FragmentMovingStopSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_moving_stop_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOVINGTERMINATEAGREEMENT: {
        if ("layout/fragment_moving_terminate_agreement_0".equals(tag)) {
          return bindingOf("app.ui.binding.CheckableItemBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_moving_terminate_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMULTIPLEACCOUNTS: {
        if ("layout/fragment_multiple_accounts_0".equals(tag)) {
          return new FragmentMultipleAccountsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_multiple_accounts is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOPOWERWIDGET: {
        if ("layout/fragment_opower_widget_0".equals(tag)) {
          return new FragmentOpowerWidgetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_opower_widget is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOUTAGE: {
        if ("layout/fragment_outage_0".equals(tag)) {
          return bindingOf("app.ui.binding.FragmentOutageBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_outage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTRATIONACCOUNTNUMBER: {
        if ("layout/fragment_registration_account_number_0".equals(tag)) {
          return new FragmentRegistrationAccountNumberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registration_account_number is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTRATIONSECURITYQUESTIONS: {
        if ("layout/fragment_registration_security_questions_0".equals(tag)) {
          return new FragmentRegistrationSecurityQuestionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registration_security_questions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTRATIONVALIDATEACCOUNT: {
        if ("layout/fragment_registration_validate_account_0".equals(tag)) {
          return new FragmentRegistrationValidateAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registration_validate_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTRATIONVALIDATEACCOUNTNEW: {
        if ("layout/fragment_registration_validate_account_new_0".equals(tag)) {
          return new FragmentRegistrationValidateAccountNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registration_validate_account_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPORTOUTAGE: {
        if ("layout/fragment_report_outage_0".equals(tag)) {
          // StatusPanelBinding is written fully qualified and built with new. The tag literal must
          // match the key InnerLayoutIdLookup stores for R.layout.fragment_report_outage, or
          // getLayoutId and this check will disagree.
          return new app.ui.binding.StatusPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_outage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSECURITYQUESTION: {
        if ("layout/fragment_security_question_0".equals(tag)) {
          return bindingOf("app.ui.binding.FragmentSecurityQuestionBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_security_question is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTORM: {
        if ("layout/fragment_storm_0".equals(tag)) {
          return new FragmentStormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_storm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTORMPAYBILL: {
        if ("layout/fragment_storm_pay_bill_0".equals(tag)) {
          return new FragmentStormPayBillBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_storm_pay_bill is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUNAUTHENTICATEDMOVEIDENTITY: {
        if ("layout/fragment_unauthenticated_move_identity_0".equals(tag)) {
          return new TextInputsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unauthenticated_move_identity is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSAGE: {
        if ("layout/fragment_usage_0".equals(tag)) {
          return new app.ui.binding.FragmentUsageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_usage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVALIDATEACCOUNT: {
        if ("layout/fragment_validate_account_0".equals(tag)) {
          return bindingOf("app.ui.binding.FragmentValidateAccountBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_validate_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVALIDATEMULTIACCOUNT: {
        if ("layout/fragment_validate_multi_account_0".equals(tag)) {
          // Local id 100, the highest value in this method.
          return bindingOf("app.ui.binding.FragmentValidateMultiAccountBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_validate_multi_account is invalid. Received: " + tag);
      }
    }
    // As in the first method, only ids outside 51 to 100 reach this null, and getDataBinder never
    // sends such ids here.
    return null;
  }

  /**
   * Handles local ids 101 to 147. The group's range allows ids up to 150 before getDataBinder
   * would need a fourth group.
   */
  private ViewDataBinding internalGetViewDataBinder3(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_FRAGMENTVALIDATIONRESULT: {
        if ("layout/fragment_validation_result_0".equals(tag)) {
          // Local id 101 starts this switch: (101 - 1) / 50 = 2.
          return bindingOf("app.ui.binding.FragmentValidationResultBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_validation_result is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECARDACCOUNTINFORMATION: {
        if ("layout/home_card_account_information_0".equals(tag)) {
          return new HomeCardAccountInformationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_card_account_information is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECARDAPPOINTMENT: {
        if ("layout/home_card_appointment_0".equals(tag)) {
          return new HomeCardAppointmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_card_appointment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECARDBILLING: {
        if ("layout/home_card_billing_0".equals(tag)) {
          return new HomeCardBillingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_card_billing is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECARDDISCOVER: {
        if ("layout/home_card_discover_0".equals(tag)) {
          // home_card_discover and home_card_usage resolve different classes by name,
          // UsageCardsBinding here and UsageCardBinding below. The two strings differ by one
          // letter, and the compiler checks neither.
          return bindingOf("app.ui.binding.UsageCardsBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for home_card_discover is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECARDOUTAGE: {
        if ("layout/home_card_outage_0".equals(tag)) {
          return new HomeCardOutageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_card_outage is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECARDPREPAID: {
        if ("layout/home_card_prepaid_0".equals(tag)) {
          return bindingOf("app.ui.binding.PrepaidOptionBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for home_card_prepaid is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECARDPROJECTED: {
        if ("layout/home_card_projected_0".equals(tag)) {
          return bindingOf("app.ui.binding.ProjectedBillBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for home_card_projected is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECARDSMARTREWARDS: {
        if ("layout/home_card_smart_rewards_0".equals(tag)) {
          return new HomeCardSmartRewardsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_card_smart_rewards is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECARDTEACHEDIT: {
        if ("layout/home_card_teach_edit_0".equals(tag)) {
          return new HomeCardTeachEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_card_teach_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECARDTEMPLATE: {
        if ("layout/home_card_template_0".equals(tag)) {
          return new HomeCardTemplateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_card_template is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECARDURGENT: {
        if ("layout/home_card_urgent_0".equals(tag)) {
          return new HomeCardUrgentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_card_urgent is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECARDUSAGE: {
        if ("layout/home_card_usage_0".equals(tag)) {
          return bindingOf("app.ui.binding.UsageCardBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for home_card_usage is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECARDWEATHER: {
        if ("layout/home_card_weather_0".equals(tag)) {
          return bindingOf("app.ui.binding.WeatherTipBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for home_card_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTACCOUNTLOOKUPLISTITEM: {
        if ("layout/layout_account_lookup_list_item_0".equals(tag)) {
          return new LayoutAccountLookupListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_account_lookup_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTACCOUNTLOOKUPLISTITEMHEADER: {
        if ("layout/layout_account_lookup_list_item_header_0".equals(tag)) {
          return new LayoutAccountLookupListItemHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_account_lookup_list_item_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCUSTOMERACCOUNTLISTITEM: {
        if ("layout/layout_customer_account_list_item_0".equals(tag)) {
          return new LayoutCustomerAccountListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_customer_account_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDEFAULTACCOUNTLISTITEM: {
        if ("layout/layout_default_account_list_item_0".equals(tag)) {
          // This is the AccountItemBinding class, distinct from the AccountItemBinding2 that
          // account_picker gets in the first switch.
          return new AccountItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_default_account_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMEEDITLISTHEADER: {
        if ("layout/layout_home_edit_list_header_0".equals(tag)) {
          return new LayoutHomeEditListHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_edit_list_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMEEDITLISTITEM: {
        if ("layout/layout_home_edit_list_item_0".equals(tag)) {
          return new LayoutHomeEditListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_edit_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAINTENANCEBILL: {
        if ("layout/layout_maintenance_bill_0".equals(tag)) {
          return new HeaderTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_maintenance_bill is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAINTENANCEHOME: {
        if ("layout/layout_maintenance_home_0".equals(tag)) {
          return new LayoutMaintenanceHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_maintenance_home is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAINTENANCEOUTAGE: {
        if ("layout/layout_maintenance_outage_0".equals(tag)) {
          return new LayoutMaintenanceOutageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_maintenance_outage is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAINTENANCEUSAGE: {
        if ("layout/layout_maintenance_usage_0".equals(tag)) {
          return new LayoutMaintenanceUsageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_maintenance_usage is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNONETWORK: {
        if ("layout/layout_no_network_0".equals(tag)) {
          return new LayoutNoNetworkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_network is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNONETWORKLIGHT: {
        if ("layout/layout_no_network_light_0".equals(tag)) {
          return new LayoutNoNetworkLightBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_network_light is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNOTIFICATIONMESSAGELISTITEM: {
        if ("layout/layout_notification_message_list_item_0".equals(tag)) {
          return new LayoutNotificationMessageListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_notification_message_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTOUTAGETRACKER: {
        if ("layout/layout_outage_tracker_0".equals(tag)) {
          return new OutageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_outage_tracker is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPASSWORDPROTECTEDLIGHT: {
        if ("layout/layout_password_protected_light_0".equals(tag)) {
          return new LayoutPasswordProtectedLightBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_password_protected_light is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPAYMENTDETAILSLISTITEM: {
        if ("layout/layout_payment_details_list_item_0".equals(tag)) {
          return new LayoutPaymentDetailsListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_payment_details_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSECURITYQUESTIONLISTITEM: {
        if ("layout/layout_security_question_list_item_0".equals(tag)) {
          return new LayoutSecurityQuestionListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_security_question_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTUSAGETOOLLISTITEM: {
        if ("layout/layout_usage_tool_list_item_0".equals(tag)) {
          // layout_usage_tool_list_item builds StatusIconBinding by its full name, while
          // layout_username_recovery_list_item below builds the imported StatusIconBinding2. They
          // are distinct classes.
          return new app.ui.binding.StatusIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_usage_tool_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTUSERNAMERECOVERYLISTITEM: {
        if ("layout/layout_username_recovery_list_item_0".equals(tag)) {
          return new StatusIconBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_username_recovery_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWALLETLISTITEM: {
        if ("layout/layout_wallet_list_item_0".equals(tag)) {
          return new MediaItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_wallet_list_item is invalid. Received: " + tag);
      }
      // Id 147 sits between 134 and 135 in this switch. Java matches case labels by value, so
      // their order changes nothing; (147 - 1) / 50 = 2 is what makes this the right method for
      // it.
      case  LAYOUT_PAPERLESSITEM: {
        if ("layout/paperless_item_0".equals(tag)) {
          return new app.ui.binding.InfoRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for paperless_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MODALPAPERLESSMICROSITE: {
        if ("layout/modal_paperless_microsite_0".equals(tag)) {
          return new ModalPaperlessMicrositeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for modal_paperless_microsite is invalid. Received: " + tag);
      }
      case  LAYOUT_MODALTOPFIVETIPS: {
        if ("layout/modal_top_five_tips_0".equals(tag)) {
          return new app.ui.binding.SummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for modal_top_five_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_SHEETACCOUNTLIST: {
        if ("layout/sheet_account_list_0".equals(tag)) {
          return new SheetAccountListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sheet_account_list is invalid. Received: " + tag);
      }
      case  LAYOUT_SHEETPAYMENTAMOUNT: {
        if ("layout/sheet_payment_amount_0".equals(tag)) {
          return new FormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sheet_payment_amount is invalid. Received: " + tag);
      }
      case  LAYOUT_SHEETPREMISETYPE: {
        if ("layout/sheet_premise_type_0".equals(tag)) {
          return new SegmentedControlBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sheet_premise_type is invalid. Received: " + tag);
      }
      case  LAYOUT_THERMOSTATCELL: {
        if ("layout/thermostat_cell_0".equals(tag)) {
          return new ListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for thermostat_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMEPICKERFRAGMENT: {
        if ("layout/time_picker_fragment_0".equals(tag)) {
          // time_picker_fragment is the last by-name case. Like the others it can return null, and
          // the caller of getDataBinder cannot tell that null apart from the one returned for an
          // unregistered layout.
          return bindingOf("app.ui.binding.TimePickerDialogBinding", component, view);
        }
        throw new IllegalArgumentException("The tag for time_picker_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWACCOUNTROW: {
        if ("layout/view_account_row_0".equals(tag)) {
          return new ViewAccountRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_account_row is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPREMISEROW: {
        if ("layout/view_premise_row_0".equals(tag)) {
          return new PremiseItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_premise_row is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPREPAIDOVERLAY: {
        if ("layout/view_prepaid_overlay_0".equals(tag)) {
          return new ViewPrepaidOverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_prepaid_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWWALLETSHEETADDROW: {
        if ("layout/view_wallet_sheet_add_row_0".equals(tag)) {
          return new ViewWalletSheetAddRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_wallet_sheet_add_row is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWWALLETSHEETITEMROW: {
        if ("layout/view_wallet_sheet_item_row_0".equals(tag)) {
          // Local id 146 closes this switch; the highest id, 147, appears earlier.
          return new ConstraintItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_wallet_sheet_item_row is invalid. Received: " + tag);
      }
    }
    // getDataBinder would route ids 148 to 150 here, but no layout has them. From that path only
    // registered ids 101 to 147 arrive, and each has a case, so this line is reached only through
    // a direct call with another value.
    return null;
  }

  /**
   * Called by the data-binding runtime with an inflated layout's root view and its R.layout id. It
   * returns that layout's binding, or null to signal that this mapper has no binding for the id.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // Translates the resource id into a local id; an id that was never registered gives 0.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    // Only positive local ids are registered, so this comparison is the whole registration test.
    // An unregistered layout returns null without its tag being read, even when the view has no
    // tag.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in. Each case expects it to equal a string such
      // as "layout/activity_main_0".
      final Object tag = view.getTag();
      // A null tag is rejected here with a RuntimeException before any case runs, so the cases'
      // IllegalArgumentException covers only a tag with the wrong value.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // the layouts are handled in groups of 50
      switch ((localizedLayoutId - 1) / 50) {
        // Integer division maps ids 1-50 to 0, 51-100 to 1 and 101-150 to 2. activity_main, id 20,
        // gives 19 / 50 = 0; fragment_storm, id 95, gives 94 / 50 = 1; paperless_item, id 147,
        // gives 146 / 50 = 2.
        case 0: {
          return internalGetViewDataBinder(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Called on this instance because the second and third switch methods are not static.
          return internalGetViewDataBinder2(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinder3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unregistered id, or for a quotient with no case, meaning a local id above
    // 150. The caller receives null either way.
    return null;
  }

  /**
   * Overload taking an array of root views instead of a single view. It uses the same lookup table
   * as the single-view method.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component,
      View[] views, int layoutId) {
    // An empty array returns null before views[0] is touched; reading that element would otherwise
    // throw ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    // Same lookup and the same test against 0 as the single-view overload.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; if it is null and the layout is registered, the
      // method throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this overload returns null for every layout,
    // registered or not.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // Returns the boxed R.layout id, or null when the string is not a key. The tag must match
    // exactly: "layout/fragment_home_0" gives R.layout.fragment_home, while "layout/fragment_home"
    // gives null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // null unboxes to 0 here, the same value returned for a null tag, so callers cannot tell an
    // unknown tag from no tag. 0 is also what layoutIdLookup gives for an unknown key.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * This turns a BR id back into its name, the one declared in BR.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not collected from BR. The first call initializes
    // InnerBrLookup, which runs its reflective scan once; later calls only read the array.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 fits the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new base-adapters mapper from the androidx data-binding library is created on every call
    // rather than kept. The runtime also consults the mappers returned here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class: Java initializes it on first use, so the reflection over BR runs when
   * convertBrIdToString is first called, not when DataBinderMapperImpl loads.
   */
  private static final class InnerBrLookup {
    /**
     * Keyed by BR id and filled only by the static block below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>();

    static {
      // getFields returns BR's public fields, inherited ones included, in no guaranteed order. If
      // two fields held the same int, the one visited last would own that key.
      for (java.lang.reflect.Field field : BR.class.getFields()) {
        try {
          // Passing null as the receiver reads the field as a static field. Each name is stored
          // under its int value, so a field holding 3 makes convertBrIdToString(3) return that
          // field's name.
          sKeys.put(field.getInt(null), field.getName());
        } catch (IllegalAccessException e) {
          // Because this is thrown from a static initializer, the first caller sees an
          // ExceptionInInitializerError wrapping the IllegalStateException, and later uses of
          // InnerBrLookup fail with NoClassDefFoundError.
          throw new IllegalStateException(e);
        }
      }
    }
  }

  /**
   * Public, so code outside this class can read sKeys directly as well as through getLayoutId.
   * Like InnerBrLookup, it is initialized on first use rather than when the outer class loads.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Maps each expected tag string to its R.layout id, the reverse of what the switch cases
     * check. HashMap rounds the initial capacity of 146 up to 256, whose 0.75 load threshold of
     * 192 is above the 147 entries, so no rehash happens while filling.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(146);

    static {
      // Each key is "layout/", then the layout name, then "_0", and the same literal appears in
      // that layout's case. So getLayoutId("layout/account_activity_activity_list_item_0") gives
      // the R.layout id that layoutIdLookup then turns into local id 1.
      sKeys.put("layout/account_activity_activity_list_item_0", R.layout.account_activity_activity_list_item);
      sKeys.put("layout/account_activity_auto_pay_list_item_0", R.layout.account_activity_auto_pay_list_item);
      sKeys.put("layout/account_activity_bge_auto_pay_list_item_0", R.layout.account_activity_bge_auto_pay_list_item);
      sKeys.put("layout/account_activity_header_list_item_0", R.layout.account_activity_header_list_item);
      sKeys.put("layout/account_activity_space_list_item_0", R.layout.account_activity_space_list_item);
      sKeys.put("layout/account_activity_view_more_list_item_0", R.layout.account_activity_view_more_list_item);
      sKeys.put("layout/account_picker_0", R.layout.account_picker);
      sKeys.put("layout/activity_adjust_thermostat_0", R.layout.activity_adjust_thermostat);
      sKeys.put("layout/activity_alert_preferences_0", R.layout.activity_alert_preferences);
      sKeys.put("layout/activity_appointment_0", R.layout.activity_appointment);
      sKeys.put("layout/activity_auto_pay_0", R.layout.activity_auto_pay);
      sKeys.put("layout/activity_auto_pay_change_bank_0", R.layout.activity_auto_pay_change_bank);
      sKeys.put("layout/activity_auto_pay_settings_0", R.layout.activity_auto_pay_settings);
      sKeys.put("layout/activity_bill_breakdown_0", R.layout.activity_bill_breakdown);
      sKeys.put("layout/activity_budget_billing_0", R.layout.activity_budget_billing);
      sKeys.put("layout/activity_energy_wise_rewards_0", R.layout.activity_energy_wise_rewards);
      sKeys.put("layout/activity_home_edit_0", R.layout.activity_home_edit);
      sKeys.put("layout/activity_home_profile_0", R.layout.activity_home_profile);
      sKeys.put("layout/activity_iframe_0", R.layout.activity_iframe);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_maintenance_0", R.layout.activity_maintenance);
      sKeys.put("layout/activity_modal_0", R.layout.activity_modal);
      sKeys.put("layout/activity_move_service_0", R.layout.activity_move_service);
      sKeys.put("layout/activity_my_wallet_0", R.layout.activity_my_wallet);
      sKeys.put("layout/activity_outage_map_0", R.layout.activity_outage_map);
      sKeys.put("layout/activity_override_0", R.layout.activity_override);
      sKeys.put("layout/activity_paperless_billing_0", R.layout.activity_paperless_billing);
      sKeys.put("layout/activity_payment_0", R.layout.activity_payment);
      sKeys.put("layout/activity_payment_confirmation_0", R.layout.activity_payment_confirmation);
      sKeys.put("layout/activity_payment_new_0", R.layout.activity_payment_new);
      sKeys.put("layout/activity_payment_review_0", R.layout.activity_payment_review);
      sKeys.put("layout/activity_peak_energy_savings_credit_0", R.layout.activity_peak_energy_savings_credit);
      sKeys.put("layout/activity_peak_rewards_0", R.layout.activity_peak_rewards);
      sKeys.put("layout/activity_registration_confirmation_0", R.layout.activity_registration_confirmation);
      sKeys.put("layout/activity_releaseinformation_0", R.layout.activity_releaseinformation);
      sKeys.put("layout/activity_schedule_0", R.layout.activity_schedule);
      sKeys.put("layout/activity_select_device_0", R.layout.activity_select_device);
      sKeys.put("layout/activity_ser_pts_0", R.layout.activity_ser_pts);
      sKeys.put("layout/activity_stop_service_0", R.layout.activity_stop_service);
      sKeys.put("layout/activity_thermostat_0", R.layout.activity_thermostat);
      sKeys.put("layout/activity_unauth_move_service_0", R.layout.activity_unauth_move_service);
      sKeys.put("layout/activity_update_0", R.layout.activity_update);
      sKeys.put("layout/activity_view_savings_0", R.layout.activity_view_savings);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/activity_webview_pkce_0", R.layout.activity_webview_pkce);
      sKeys.put("layout/adapter_cycling_status_0", R.layout.adapter_cycling_status);
      sKeys.put("layout/adapter_select_device_0", R.layout.adapter_select_device);
      sKeys.put("layout/adapter_unauth_addres_selection_0", R.layout.adapter_unauth_addres_selection);
      sKeys.put("layout/bar_view_0", R.layout.bar_view);
      sKeys.put("layout/fragment_account_activity_0", R.layout.fragment_account_activity);
      sKeys.put("layout/fragment_account_activity_details_0", R.layout.fragment_account_activity_details);
      sKeys.put("layout/fragment_account_lookup_0", R.layout.fragment_account_lookup);
      sKeys.put("layout/fragment_account_more_activity_0", R.layout.fragment_account_more_activity);
      sKeys.put("layout/fragment_account_selection_0", R.layout.fragment_account_selection);
      sKeys.put("layout/fragment_alerts_0", R.layout.fragment_alerts);
      sKeys.put("layout/fragment_appointment_details_0", R.layout.fragment_appointment_details);
      sKeys.put("layout/fragment_appointments_0", R.layout.fragment_appointments);
      sKeys.put("layout/fragment_bge_outage_0", R.layout.fragment_bge_outage);
      sKeys.put("layout/fragment_bge_storm_0", R.layout.fragment_bge_storm);
      sKeys.put("layout/fragment_bill_trends_0", R.layout.fragment_bill_trends);
      sKeys.put("layout/fragment_billing_0", R.layout.fragment_billing);
      sKeys.put("layout/fragment_choice_id_0", R.layout.fragment_choice_id);
      sKeys.put("layout/fragment_edit_account_nickname_0", R.layout.fragment_edit_account_nickname);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_lookup_validate_code_0", R.layout.fragment_lookup_validate_code);
      sKeys.put("layout/fragment_make_credentials_0", R.layout.fragment_make_credentials);
      sKeys.put("layout/fragment_more_0", R.layout.fragment_more);
      sKeys.put("layout/fragment_move_address_auto_populate_0", R.layout.fragment_move_address_auto_populate);
      sKeys.put("layout/fragment_move_id_verification_0", R.layout.fragment_move_id_verification);
      sKeys.put("layout/fragment_move_new_address_0", R.layout.fragment_move_new_address);
      sKeys.put("layout/fragment_move_service_apt_no_0", R.layout.fragment_move_service_apt_no);
      sKeys.put("layout/fragment_move_service_complete_0", R.layout.fragment_move_service_complete);
      sKeys.put("layout/fragment_moving_agreement_update_0", R.layout.fragment_moving_agreement_update);
      sKeys.put("layout/fragment_moving_move_mail_address_0", R.layout.fragment_moving_move_mail_address);
      sKeys.put("layout/fragment_moving_move_review_0", R.layout.fragment_moving_move_review);
      sKeys.put("layout/fragment_moving_move_review_submit_0", R.layout.fragment_moving_move_review_submit);
      sKeys.put("layout/fragment_moving_move_stop_date_0", R.layout.fragment_moving_move_stop_date);
      sKeys.put("layout/fragment_moving_move_summary_0", R.layout.fragment_moving_move_summary);
      sKeys.put("layout/fragment_moving_start_service_0", R.layout.fragment_moving_start_service);
      sKeys.put("layout/fragment_moving_stop_address_0", R.layout.fragment_moving_stop_address);
      sKeys.put("layout/fragment_moving_stop_complete_0", R.layout.fragment_moving_stop_complete);
      sKeys.put("layout/fragment_moving_stop_date_0", R.layout.fragment_moving_stop_date);
      sKeys.put("layout/fragment_moving_stop_review_0", R.layout.fragment_moving_stop_review);
      sKeys.put("layout/fragment_moving_stop_summary_0", R.layout.fragment_moving_stop_summary);
      sKeys.put("layout/fragment_moving_terminate_agreement_0", R.layout.fragment_moving_terminate_agreement);
      sKeys.put("layout/fragment_multiple_accounts_0", R.layout.fragment_multiple_accounts);
      sKeys.put("layout/fragment_opower_widget_0", R.layout.fragment_opower_widget);
      sKeys.put("layout/fragment_outage_0", R.layout.fragment_outage);
      sKeys.put("layout/fragment_registration_account_number_0", R.layout.fragment_registration_account_number);
      sKeys.put("layout/fragment_registration_security_questions_0", R.layout.fragment_registration_security_questions);
      sKeys.put("layout/fragment_registration_validate_account_0", R.layout.fragment_registration_validate_account);
      sKeys.put("layout/fragment_registration_validate_account_new_0", R.layout.fragment_registration_validate_account_new);
      sKeys.put("layout/fragment_report_outage_0", R.layout.fragment_report_outage);
      sKeys.put("layout/fragment_security_question_0", R.layout.fragment_security_question);
      sKeys.put("layout/fragment_storm_0", R.layout.fragment_storm);
      sKeys.put("layout/fragment_storm_pay_bill_0", R.layout.fragment_storm_pay_bill);
      sKeys.put("layout/fragment_unauthenticated_move_identity_0", R.layout.fragment_unauthenticated_move_identity);
      sKeys.put("layout/fragment_usage_0", R.layout.fragment_usage);
      sKeys.put("layout/fragment_validate_account_0", R.layout.fragment_validate_account);
      sKeys.put("layout/fragment_validate_multi_account_0", R.layout.fragment_validate_multi_account);
      sKeys.put("layout/fragment_validation_result_0", R.layout.fragment_validation_result);
      sKeys.put("layout/home_card_account_information_0", R.layout.home_card_account_information);
      sKeys.put("layout/home_card_appointment_0", R.layout.home_card_appointment);
      sKeys.put("layout/home_card_billing_0", R.layout.home_card_billing);
      sKeys.put("layout/home_card_discover_0", R.layout.home_card_discover);
      sKeys.put("layout/home_card_outage_0", R.layout.home_card_outage);
      sKeys.put("layout/home_card_prepaid_0", R.layout.home_card_prepaid);
      sKeys.put("layout/home_card_projected_0", R.layout.home_card_projected);
      sKeys.put("layout/home_card_smart_rewards_0", R.layout.home_card_smart_rewards);
      sKeys.put("layout/home_card_teach_edit_0", R.layout.home_card_teach_edit);
      sKeys.put("layout/home_card_template_0", R.layout.home_card_template);
      sKeys.put("layout/home_card_urgent_0", R.layout.home_card_urgent);
      sKeys.put("layout/home_card_usage_0", R.layout.home_card_usage);
      sKeys.put("layout/home_card_weather_0", R.layout.home_card_weather);
      sKeys.put("layout/layout_account_lookup_list_item_0", R.layout.layout_account_lookup_list_item);
      sKeys.put("layout/layout_account_lookup_list_item_header_0", R.layout.layout_account_lookup_list_item_header);
      sKeys.put("layout/layout_customer_account_list_item_0", R.layout.layout_customer_account_list_item);
      sKeys.put("layout/layout_default_account_list_item_0", R.layout.layout_default_account_list_item);
      sKeys.put("layout/layout_home_edit_list_header_0", R.layout.layout_home_edit_list_header);
      sKeys.put("layout/layout_home_edit_list_item_0", R.layout.layout_home_edit_list_item);
      sKeys.put("layout/layout_maintenance_bill_0", R.layout.layout_maintenance_bill);
      sKeys.put("layout/layout_maintenance_home_0", R.layout.layout_maintenance_home);
      sKeys.put("layout/layout_maintenance_outage_0", R.layout.layout_maintenance_outage);
      sKeys.put("layout/layout_maintenance_usage_0", R.layout.layout_maintenance_usage);
      sKeys.put("layout/layout_no_network_0", R.layout.layout_no_network);
      sKeys.put("layout/layout_no_network_light_0", R.layout.layout_no_network_light);
      sKeys.put("layout/layout_notification_message_list_item_0", R.layout.layout_notification_message_list_item);
      sKeys.put("layout/layout_outage_tracker_0", R.layout.layout_outage_tracker);
      sKeys.put("layout/layout_password_protected_light_0", R.layout.layout_password_protected_light);
      sKeys.put("layout/layout_payment_details_list_item_0", R.layout.layout_payment_details_list_item);
      sKeys.put("layout/layout_security_question_list_item_0", R.layout.layout_security_question_list_item);
      sKeys.put("layout/layout_usage_tool_list_item_0", R.layout.layout_usage_tool_list_item);
      sKeys.put("layout/layout_username_recovery_list_item_0", R.layout.layout_username_recovery_list_item);
      sKeys.put("layout/layout_wallet_list_item_0", R.layout.layout_wallet_list_item);
      sKeys.put("layout/modal_paperless_microsite_0", R.layout.modal_paperless_microsite);
      sKeys.put("layout/modal_top_five_tips_0", R.layout.modal_top_five_tips);
      sKeys.put("layout/sheet_account_list_0", R.layout.sheet_account_list);
      sKeys.put("layout/sheet_payment_amount_0", R.layout.sheet_payment_amount);
      sKeys.put("layout/sheet_premise_type_0", R.layout.sheet_premise_type);
      sKeys.put("layout/thermostat_cell_0", R.layout.thermostat_cell);
      sKeys.put("layout/time_picker_fragment_0", R.layout.time_picker_fragment);
      sKeys.put("layout/view_account_row_0", R.layout.view_account_row);
      sKeys.put("layout/view_premise_row_0", R.layout.view_premise_row);
      sKeys.put("layout/view_prepaid_overlay_0", R.layout.view_prepaid_overlay);
      sKeys.put("layout/view_wallet_sheet_add_row_0", R.layout.view_wallet_sheet_add_row);
      sKeys.put("layout/view_wallet_sheet_item_row_0", R.layout.view_wallet_sheet_item_row);
      // The last entry, for paperless_item, whose R.layout id maps to local id 147 in
      // layoutIdLookup. A key put twice would keep only the later value, since HashMap.put
      // replaces it.
      sKeys.put("layout/paperless_item_0", R.layout.paperless_item);
    }
  }
}
