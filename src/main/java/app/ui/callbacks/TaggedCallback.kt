/*
 * A one-argument function whose integer tag picks the handler for one captured target, used as
 * property-change listeners, click handlers and small forwarders. Most tags read the argument as a
 * property id and act only on one or two ids. Tag 11 builds a full stop-service request from the
 * selected account and the verified stop state, then submits it through the account repository.
 * Any unlisted tag treats the target as a collection and renders the argument as text, writing
 * "(this Collection)" when the argument is that collection itself.
 */
package app.ui.callbacks

import app.feature.AppUtils
import android.view.View
import androidx.compose.ui.layout.y_2
import app.ui2.BaseActivity
import collections.BaseCollection
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.service.entity.ISUMDetailsEntity
import com.draratix.mobile.ui.more.moving.move_service.MoveAgreementUpdateFragment
import com.draratix.mobile.ui.more.moving.move_service.MoveDatesViewModel
import com.draratix.mobile.ui.more.moving.stop_service.ReviewFragment
import com.draratix.mobile.ui.more.moving.stop_service.StopServiceActivity
import com.draratix.mobile.ui.outage.report.ReportOutageActivity
import com.draratix.mobile.ui.unauthenticated.moving.move_service.AccountSelectionFragment
import com.zalbetia.dxa.buildercommon.ZalbetiaDXAAllPlatformsImpl
import app.callback.CallbackDispatcher
import graphics.CanvasRestore
import handlers.FragmentCallback
import java.time.ZoneId
import app.moving.unauth.AccountLookupViewModel
import model.AddressForm
import app.move.dialogs.AddressFormViewModel
import app.move.dialogs.StopDateViewModel
import app.move.dialogs.TransferServiceViewModel
import app.messaging.ConfirmationResponseHandler
import semantics.SemanticsHelper
import semantics.SemanticsScope
import stopservice.ConfirmationViewModel
import toolbar.ActionModeHolder
import app.feature.AnalyticsLogger
import app.feature.ApiErrorCategory
import app.feature.DateFormatType
import util.DateUtils

/**
 * The target's required type is fixed by the tag, and a mismatch throws ClassCastException when
 * the function is invoked.
 */
class TaggedCallback(val tag:Int,val target:Any?):(Any?)->Any?{
    override fun invoke(p1:Any?):Any?= when(tag){
        // Id 159 sends a screen view only for a verified presenter, with isRestricted choosing the
        // screen name. Id 922 recomputes whether submit is enabled. All other ids are ignored.
        0->{val intVal=p1 as Int; val activity=target as ReportOutageActivity; when(intVal){159->{val presenter=activity.presenter as ReportOutagePresenter; if(presenter.isVerified){val screen=if(presenter.isRestricted) "ReportAnOutageUnAuthCircuitBreakCheck" else "ReportOutageAuthCircuitBreak"; AppUtils.sendScreenView(screen)}};922->{activity.rootBinding.submitButton.isEnabled=(activity.presenter as ReportOutagePresenter).canSubmit()}};Unit}
        // Comparing with true means a null loadingState also dismisses the loader.
        1->{val changedProperty=p1 as Int; if(changedProperty==480){val fragment=target as AccountSelectionFragment; val vm=fragment.viewModel as AccountLookupViewModel; if(vm.loadingState==true){fragment.fullScreenLoader.show() }else{fragment.fullScreenLoader.dismiss()}};Unit}
        // Passes the target and the Boolean argument on and returns that call's result.
        2->com.zalbetia.dxa.buildercommon.d_2.a(target as ZalbetiaDXAAllPlatformsImpl, p1 as Boolean)
        // The target string is appended as is; "555" becomes "with phone number 555".
        3->{SemanticsHelper.setContentDescription((p1 as SemanticsScope),"with phone number "+(target as String));Unit}
        // Does nothing when no action mode is active.
        4->{(target as ActionModeHolder).actionMode?.invalidateContentRect();Unit}
        5->{y_2.a_2.o((p1 as y_2.a_2),target as y_2,0,0);Unit}
        6->{(target as CanvasRestore).restore(p1);Unit}
        // On id 962 a BaseActivity host gets a primary toolbar button, and transferServiceState
        // picks which of two strings labels it. Other hosts are left unchanged.
        7->{val changedProperty=p1 as Int; if(changedProperty==962){val fragment=target as MoveAgreementUpdateFragment; val activity=fragment.activity; if(activity is BaseActivity){val vm=fragment.viewModel as TransferServiceViewModel; activity.configureToolbar(BaseActivity.ButtonStyle.PRIMARY,when(vm.transferServiceState){true->fragment.getString(2132018272);false->fragment.getString(2132018258)},null)}};Unit}
        // Writes into the billing form of the shared activity view model, not into this form's own
        // state.
        8->{val zipCode=p1 as String; val form=target as AddressFormViewModel; form.activityViewModel.billingAddressForm.zipCode=zipCode;Unit}
        // isLoadingDates is set before the fetch, so repeated 210 events while a fetch is running
        // start no second request. A missing selected service sends an empty id, and the reply
        // goes to dispatcher tag 15.
        9->{val isLoading=p1 as Int; if(isLoading==210){val viewModel=target as MoveDatesViewModel; if(!viewModel.isLoadingDates){viewModel.isLoadingDates= true; val id=viewModel.viewModel.selectedService?.id?:""; val callback=CallbackDispatcher(15,viewModel); val svc=viewModel.billingRepository; svc.fetchAvailableDates(id,callback)}};Unit}
        // isConfirmed is true only when useDifferentAddressIndex equals 1, whatever property id
        // arrived.
        10 ->{p1 as Int; val vm=target as StopDateViewModel; vm.activityViewModal.isConfirmed=vm.useDifferentAddressIndex==1;Unit}
        11->{
            p1 as View
            val hostActivity=target as StopServiceActivity
            // Acts only when the primary navigation fragment is a ReviewFragment whose view model
            // allows continuing.
            val current=hostActivity.navHostFragment.childFragmentManager.primaryNavigationFragment
            if(current is ReviewFragment){
                val review=current
                if((review.viewModel as ConfirmationViewModel).canContinue()){
                    val adapter=review.reviewAdapter
                    adapter?.show()
                    // The submit event is logged before the request is built.
                    AnalyticsLogger.logEvent(ApiErrorCategory,ApiErrorCategory.Action.submit)
                    val viewmodel=review.viewModel as ConfirmationViewModel
                    val responseHandler=FragmentCallback(13,review)
                    // Becomes null when no schedule is selected.
                    viewmodel.state.selectedPremiseAddress=viewmodel.getSelectedSchedule()?.address
                    val stopState=viewmodel.state
                    val verification=stopState.verification
                    // Without a verification nothing is submitted.
                    if(verification!=null){
                        val repository=viewmodel.accountRepository
                        // the premise of the selected account that is currently chosen
                        val premise=repository.getSelectedAccount()?.details?.account?.premises?.filter{
                            // Keeps the premises whose id equals the selected premise id; get(0)
                            // requires at least one match.
                            it.id==repository.getSelectedAccount()?.details?.account?.selectedPremiseId()
                        }?.get(0)
                        val streetAddress=premise?.address?.streetLines?.get(0)
                        val city=premise?.address?.location?.city
                        val premiseState=premise?.address?.location?.state
                        val zipCode=premise?.address?.location?.zipCode
                        val region=repository.getSelectedAccount()?.details?.region
                        // Every field is null where any link in the account, premise or address
                        // chain is missing.
                        val serviceAddress=ISUMDetailsEntity.StartStopMoveDetails.ServiceAddress(
                            streetAddress=streetAddress,
                            city=city,
                            zipCode=zipCode,
                            country="United States of America",
                            state=premiseState,
                            region=region,
                            companyCode=DraratixMobileApplication.getInstance().companyCode(),
                            premiseId=premise?.id)
                        val firstName=repository.getSelectedAccount()?.details?.customer?.firstName
                        val lastName=repository.getSelectedAccount()?.details?.customer?.lastName
                        val phoneNumber=repository.getSelectedAccount()?.details?.customer?.phoneNumber
                        val email=repository.getSelectedAccount()?.details?.customer?.email
                        val differentBillingAddress=stopState.useDifferentBillingAddress
                        val details=verification.details
                        // When a different billing address is chosen, the form's values are used;
                        // otherwise the verification's stored address is reused.
                        val billingAddress=if(differentBillingAddress){
                            val form=stopState.billingAddressForm
                            ISUMDetailsEntity.StartStopMoveDetails.CustomerInformation.BillingAddress(
                                streetAddress=form.streetAddress,
                                city=form.city,
                                state=form.state.toString(),
                                zipCode=stopState.billingAddressForm.zipCode)
                        }else{
                            val address=details.customerInformation?.billingAddress
                            if(address!=null){
                                // the stored state is a display name; replace it with the state's enum name
                                address.state=if(address.state!=null){
                                    // A stored value equal to some entry's displayName becomes
                                    // that entry's name. This changes the verification's address
                                    // object itself, and it needs exactly one entry to match.
                                    AddressForm.UsState.values().filter{it.displayName==details.customerInformation?.billingAddress?.state!!}[0].name
                                }else{
                                    null
                                }
                            }
                            address
                        }
                        val customerInformation=ISUMDetailsEntity.StartStopMoveDetails.CustomerInformation(
                            firstName=firstName,
                            lastName=lastName,
                            phoneNumber=phoneNumber,
                            email=email,
                            phoneType="CELL",
                            billingAddress=billingAddress,
                            differentBillingAddress=differentBillingAddress)
                        // Lists one id per verified service, in the same order as serviceLists.
                        val serviceIds=verification.serviceLists.map{it.serviceId}
                        val accountNumber=repository.getSelectedAccount()?.accountNumber?:""
                        val companyCode=DraratixMobileApplication.getInstance().companyCode()
                        val contactPhone=repository.getSelectedAccount()?.details?.customer?.phoneNumber
                        val transferService=details.transferService
                        val stopDate=stopState.stopDate
                        // Converted in the device's default time zone; with no stop date, null
                        // goes to the formatter.
                        val date=if(stopDate!=null){
                            val zoneId=ZoneId.systemDefault()
                            DateUtils.toDate(stopDate,zoneId)
                        }else{
                            null
                        }
                        val formattedStopDate=DateFormatType.MONTH_DAY_YEAR_SLASH.format(date)
                        val finalBill=details.finalBill
                        val serviceLists=verification.serviceLists
                        val eligible=verification.eligible
                        val stopDetails=ISUMDetailsEntity.StartStopMoveDetails(
                            accountNumber=accountNumber,
                            companyCode=companyCode,
                            phoneNumber=contactPhone,
                            customerInformation=customerInformation,
                            stopDate=formattedStopDate,
                            serviceAddress=serviceAddress,
                            transferService=transferService,
                            eligible=eligible,
                            finalBill=finalBill,
                            serviceIds=serviceIds,
                            serviceLists=serviceLists)
                        val entity=ISUMDetailsEntity(stopDetails)
                        val accountId=repository.getSelectedAccount()?.accountNumber?:""
                        val customerId=repository.getSelectedAccount()?.details?.customerId
                        // The reply goes through ConfirmationResponseHandler with the view model,
                        // code 2, and fragment callback tag 13 bound to the review fragment.
                        repository.submitStopService(accountId,customerId?:"",entity,ConfirmationResponseHandler(viewmodel,2,responseHandler))
                    }
                }
            }
            // Tag 11 always returns Unit, whether or not a request was sent.
            Unit
        }
        else->(if(p1 ===target as BaseCollection<*>) "(this Collection)" else p1.toString())
    }
}
