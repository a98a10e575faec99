package app.outage.ui

import app.move.dialogs.AddressFormViewModel
import app.feature.AnalyticsCategory2
import app.feature.AnalyticsLogger
import app.feature.AnalyticsScreen
import app.billing.autopay.CallbackDispatcher
import app.billing.autopay.ResponseHandler4
import app.screens.CydeFenValidateViewModel
import android.view.View
import androidx.lifecycle.viewModelScope
import com.draratix.mobile.service.entity.ISUMDetailsEntity
import com.draratix.mobile.ui.more.moving.move_service.MoveDatesViewModel
import com.draratix.mobile.ui.more.moving.move_service.MoveIdVerificationFragment
import com.draratix.mobile.ui.more.moving.move_service.MoveReviewSubmitFragment
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceActivity
import com.draratix.mobile.ui.usage.home_profile.HomeProfileActivity
import app.di.AppConfig
import app.util.combine.DateFormats2
import app.ui2.BaseScreenViewModel
import app.ui2.ListenableViewModel
import app.billing.autopay.NotBuilt
/* Stop-gap (see NotBuilt): imports of the branches that wait for classes not in the build yet
import app.screens.DialogAction
import app.screens.SubmitActionHandler
import app.ui.handlers.ResponseCallback
import com.google.android.gms.internal.measurement.Y1_2
import descriptors.DescriptorBuilder
import effects.ComposableFactory
import font.RequestKey
import font.Resolver
import homeprofile.HomeProfileViewModel
import layoutstate.Provider
import model.Address
import node.DrawInvalidation
import node.NodeUtils
import runtime.EffectScope
import semantics.SemanticsHelper
import semantics.SemanticsScope
import serializers.Serializer
import serializers.SerializerMap
import text.StyledText
import textnode.LayoutCache
import textnode.TextNode
*/
import java.time.LocalDate

/**
 * One callback class for several call sites; [caseId] picks the behaviour and [target] is the captured object.
 */
class LambdaDispatcher(val caseId: Int, val target: Any?) : Function1<Any?, Any?> {

    /**
     * caseId picks the branch, and any value outside 0 to 9 goes to the last branch. Each branch
     * casts p1 and target to its own types, so a mismatched pairing throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> {
            NotBuilt.call(target, "outage") // CydeFenStatusViewState holds no outage; SemanticsScope and SemanticsHelper are Compose semantics internals under made-up names
            /*
            val receiver = p1 as SemanticsScope
            SemanticsHelper.setDescription(receiver, "at address " + (target as CydeFenStatusViewState).outage.address)
            */
            Unit
        }
        1 -> {
            NotBuilt.call(target, "submitAction", p1) // SubmitActionHandler, the coroutine of CydeFenValidateViewModel.submitAction, is in no file; app.screens.DialogAction is a second copy of its DialogAction
            /*
            val dialogAction = p1 as DialogAction
            val viewModel = target as CydeFenValidateViewModel
            Y1_2.q(viewModel.viewModelScope, null, null, SubmitActionHandler(dialogAction, viewModel, null), 3)
            */
            Unit
        }
        2 -> {
            NotBuilt.call(target, "textSubstitution") // Compose foundation text node internals (TextNode, LayoutCache, NodeUtils), not public in the library
            /*
            val substitutedText = (p1 as StyledText).text
            val node = target as TextNode
            val current = node.textSubstitution
            // An existing substitution is reused, and it only changes when the new text differs,
            // so repeating the same text rebuilds nothing.
            if (current != null) {
                if (substitutedText != current.substitution) {
                    current.substitution = substitutedText
                    val cache = current.layoutCache
                    // When no layout cache exists yet, only the substitution text is updated.
                    if (cache != null) {
                        val style = node.style
                        val fontResolver = node.fontResolver
                        val overflow = node.overflow
                        val softWrap = node.softWrap
                        val maxLines = node.maxLines
                        val minLines = node.minLines
                        cache.text = substitutedText
                        cache.style = style
                        cache.fontResolver = fontResolver
                        cache.overflow = overflow
                        cache.softWrap = softWrap
                        cache.maxLines = maxLines
                        cache.minLines = minLines
                        // The infix calls run left to right, so this is (stateBits shl 2) or 2;
                        // for example, 1 becomes 6 (0b110).
                        cache.stateBits = cache.stateBits shl 2 or 2L
                        cache.markDirty()
                    }
                }
            } else {
                // The first substitution keeps the node's own text beside the substituted text.
                val substitution = TextNode.Substitution(node.text, substitutedText)
                val cache = LayoutCache(substitutedText, node.style, node.fontResolver, node.overflow, node.softWrap, node.maxLines, node.minLines)
                cache.setDensity(node.requireHost().density)
                substitution.layoutCache = cache
                node.textSubstitution = substitution
            }
            // These invalidations run on every call, even when the text was unchanged, and the
            // branch always returns true.
            NodeUtils.requireLayoutNode(node).invalidateSemantics()
            NodeUtils.requireLayoutNode(node).invalidateMeasurements()
            DrawInvalidation.invalidateDraw(node)
            */
            true
        }
        3 -> {
            NotBuilt.call(target, "savedProfile") // HomeProfileActivity's view model is home_profile.HomeProfileViewModel, which keeps the answers under other names (moveType, moveStatus, squareFeet, numAdults, numChildren) and holds no fieldErrors or pendingUpdate; HomeProfileActivity.saveButtonCheck stands for this branch
            /*
            // Only the value 320 re-evaluates the save button; any other value just reads
            // defaultFlags.
            if ((p1 as Int) == 320) {
                val activity = target as HomeProfileActivity
                val binding = activity.rootBinding
                val viewModel = activity.viewModel as HomeProfileViewModel
                var enabled = false
                val saved = viewModel.savedProfile
                // The button stays disabled unless a profile is saved and all five selections are
                // non-null.
                if (saved != null && viewModel.selectedResidenceType != null && viewModel.selectedHeatingSource != null &&
                    viewModel.selectedSquareFootage != null && viewModel.selectedOccupants != null && viewModel.selectedBedrooms != null
                ) {
                    val residenceType = saved.residenceType
                    // A null saved value counts as changed, and residence types are compared by
                    // name rather than by identity.
                    val residenceChanged = !(residenceType != null && residenceType.name == viewModel.selectedResidenceType!!.name)
                    val heatingSource = viewModel.savedProfile!!.heatingSource
                    val heatingChanged = !(heatingSource != null && heatingSource.name == viewModel.selectedHeatingSource!!.name)
                    val squareFootage = viewModel.savedProfile!!.squareFootage
                    val squareFootageChanged = !(squareFootage != null && squareFootage == viewModel.selectedSquareFootage)
                    val occupants = viewModel.savedProfile!!.occupants
                    val occupantsChanged = !(occupants != null && occupants == viewModel.selectedOccupants)
                    val bedrooms = viewModel.savedProfile!!.bedrooms
                    val bedroomsChanged = !(bedrooms != null && bedrooms == viewModel.selectedBedrooms)
                    // Saving is allowed only when something changed and nothing is pending or invalid.
                    if ((residenceChanged || heatingChanged || squareFootageChanged || occupantsChanged || bedroomsChanged) &&
                        viewModel.fieldErrors.size == 0 && viewModel.pendingUpdate == null
                    ) {
                        enabled = true
                    }
                }
                // The state is written every time, so a later call can also turn the button off.
                binding.saveButton.isEnabled = enabled
            } else {
                HomeProfileActivity.defaultFlags
            }
            */
            Unit
        }
        4 -> {
            NotBuilt.call(target, "RequestKey") // Compose font resolution internals under made-up names
            /*
            val request = p1 as RequestKey
            // The copy sets the first field to null and keeps weight, style, synthesis and
            // cacheKey.
            val copy = RequestKey(null, request.weight, request.style, request.synthesis, request.cacheKey)
            (target as Resolver).resolve(copy).value
            */
        }
        5 -> {
            NotBuilt.call(target, "serializersByName") // kotlinx.serialization internals, not public in the library
            /*
            val builder = p1 as DescriptorBuilder
            // This adds one element per entry, in map iteration order, and every key must be a
            // String.
            for (entry in (target as SerializerMap).serializersByName.entries) {
                builder.element(entry.key as String, (entry.value as Serializer).descriptor)
            }
            */
            Unit
        }
        6 -> {
            NotBuilt.call(target, "address") // AddressFormViewModel holds no state.address: its street goes to the move's billingAddress
            /*
            val street = p1 as String
            (target as AddressFormViewModel).state.address.street1 = street
            */
            Unit
        }
        7 -> {
            NotBuilt.call(target, "data") // MoveDatesViewModel holds no data (its dates are selectedStartDate and selectedStopDate)
            /*
            val date = p1 as LocalDate?
            (target as MoveDatesViewModel).data.selectedDate = date
            */
            Unit
        }
        8 -> {
            NotBuilt.call(target, "data") // MoveReviewSubmitFragment's view model (MoveDatesViewModel) holds no data, startDate, stopDate or repository, and the fragment no mFullScreenLoader or moveViewModel(); MoveStickyCtaListener stands for this branch
            /*
            p1 as View?
            MoveServiceActivity.defaultFlags
            val current = (target as MoveServiceActivity).navHostFragment().m().z
            // Nothing happens unless the current destination is MoveReviewSubmitFragment, and in
            // that case no loader is shown.
            if (current != null && current is MoveReviewSubmitFragment) {
                val fragment = current
                val loader = fragment.mFullScreenLoader
                // The loader is shown before either submit path starts.
                loader.show()
                val selectedAccount = (fragment.viewModel as MoveDatesViewModel).data.selectedAccount()
                // A null account or a false isumEnabled flag takes the plain submit path below.
                if (selectedAccount?.isumEnabled ?: false) {
                    val viewModel = fragment.viewModel as MoveDatesViewModel
                    val callback = CallbackDispatcher(6, fragment)
                    val data = viewModel.data
                    // A missing account number is sent as an empty string.
                    val accountNumber = data.accountNumber() ?: ""
                    val dateFormat = DateFormats2.REQUEST_DATE_FORMAT
                    val startDate = dateFormat.format(viewModel.startDate())
                    val stopDate = dateFormat.format(viewModel.stopDate())
                    val serviceAccountNumber = data.accountNumber() ?: ""
                    val phone = data.selectedAccount()?.contact?.phone
                    val premiseId = data.newPremiseId
                    val newAddress = data.newAddress
                    val street1 = newAddress.street1
                    val street2 = newAddress.street2
                    val city = newAddress.city ?: ""
                    val state = newAddress.state?.name
                    val zip = data.newAddress.zip
                    val repository = viewModel.repository
                    val account = repository.currentAccount()
                    val company = account?.companyInfo()
                    // When there is no current account or no company info, the code falls back to
                    // AppConfig.flavor.
                    val companyCode = if (company != null) company.code else AppConfig.flavor.code
                    val serviceAddress = ISUMDetailsEntity.StartStopMoveDetails.ServiceAddress(
                        null, street1, street2, city, state, "United States of America", zip,
                        serviceAccountNumber, phone, premiseId, null, companyCode
                    )
                    // The previous address uses the same account number as the new one, and it
                    // carries no street2, phone or company code.
                    val oldAccountNumber = data.accountNumber() ?: ""
                    val oldPremiseId = data.currentPremise()?.premiseId ?: ""
                    val oldAddress = data.oldAddress
                    val oldStreet = oldAddress?.fullStreet
                    val oldCity = oldAddress?.city
                    val oldState = oldAddress?.state?.name
                    val oldZip = data.oldAddress?.zip
                    val previousServiceAddress = ISUMDetailsEntity.StartStopMoveDetails.ServiceAddress(
                        null, oldStreet, null, oldCity, oldState, "United States of America", oldZip,
                        oldAccountNumber, null, oldPremiseId, null, null
                    )
                    val firstName = data.selectedAccount()?.contact?.firstName
                    val lastName = data.selectedAccount()?.contact?.lastName
                    val accountName = data.selectedAccount()?.account?.accountName
                    val verification = data.verification
                    val billingCity = verification?.details?.customerInformation?.billingAddress?.city
                    val billingStateCode = verification?.details?.customerInformation?.billingAddress?.state
                    // An unknown state code is sent as no state.
                    val billingState = try {
                        // A null code becomes "", which valueOf also rejects, so it ends up as
                        // null too.
                        Address.UsState.valueOf(billingStateCode ?: "")
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                    val billingStateName = billingState?.name
                    val billingZip = data.verification?.details?.customerInformation?.billingAddress?.zip
                    val alternatePhone = data.selectedAccount()?.contact?.alternatePhone
                    val email = data.selectedAccount()?.contact?.email
                    val addressForLine1 = data.billingAddress()
                    val addressForLine2 = data.billingAddress()
                    val addressForCity = data.billingAddress()
                    val addressForState = data.billingAddress()
                    val addressForZip = data.billingAddress()
                    val billingAddress = ISUMDetailsEntity.StartStopMoveDetails.CustomerInformation.BillingAddress(
                        addressForLine1.addressLine1, addressForLine2.addressLine2, addressForCity.city,
                        addressForState.state, addressForZip.zip
                    )
                    val customerInformation = ISUMDetailsEntity.StartStopMoveDetails.CustomerInformation(
                        firstName, lastName, accountName, billingCity, billingStateName, billingZip,
                        email, alternatePhone, null, null, billingAddress, false
                    )
                    val verificationType = data.verificationType
                    val verificationAnswer = data.verificationAnswer
                    // The label is empty when no IdType code matches selectedIdType.
                    val idType = MoveIdVerificationFragment.IdType.values().firstOrNull { it.code == data.selectedIdType }
                    val idLabel = idType?.label ?: ""
                    val verificationDate = DateFormats2.REQUEST_DATE_FORMAT.format(data.verificationDate)
                    val customerInfo = ISUMDetailsEntity.StartStopMoveDetails.CustomerInfo(
                        verificationType, verificationDate, idLabel, verificationAnswer
                    )
                    val contactEmail = data.selectedAccount()?.contact?.email
                    // Both the service names and the full service lists are sent, and both are
                    // empty when there is no verification.
                    val serviceNames = data.verification?.serviceLists?.map { it.serviceName } ?: emptyList()
                    val serviceLists = data.verification?.serviceLists ?: emptyList()
                    val details = ISUMDetailsEntity.StartStopMoveDetails(
                        accountNumber, null, contactEmail, false, customerInfo, customerInformation,
                        startDate, stopDate, serviceAddress, previousServiceAddress, null, false, false,
                        false, serviceNames, serviceLists
                    )
                    // The response is routed through ResponseCallback to CallbackDispatcher case 6
                    // on this fragment.
                    repository.submitIsumDetails(ISUMDetailsEntity(details, true), ResponseCallback(callback, 2, viewModel))
                } else {
                    // The analytics event depends on isStartService and is logged before submit.
                    if (fragment.moveViewModel().isStartService) {
                        AnalyticsLogger.log(AnalyticsCategory2, AnalyticsCategory2.SourceEvent.submit)
                    } else {
                        AnalyticsLogger.log(AnalyticsScreen, AnalyticsScreen.DisplayEvent.submit)
                    }
                    fragment.moveViewModel().submit(ResponseHandler4(11, fragment))
                }
            }
            */
            Unit
        }
        9 -> {
            NotBuilt.call(target, "ComposableFactory") // effects.ComposableFactory, layoutstate.Provider and runtime.EffectScope: no file holds them
            /*
            // Unlike most branches, this one returns a new ComposableFactory instead of Unit.
            p1 as EffectScope?
            ComposableFactory(2, target as Provider)
            */
        }
        else -> {
            // The Boolean is cast but otherwise ignored, and both property ids are notified on
            // every call.
            p1 as Boolean
            val model: ListenableViewModel = target as BaseScreenViewModel
            model.notifyPropertyChanged(128)
            model.notifyPropertyChanged(127)
            Unit
        }
    }
}
