/*
 * Holds the choices and API results of the stop-service flow, shared by its screens, as an
 * AndroidX ViewModel that lives beyond configuration changes. Its fields are plain properties with
 * no change notification, so screens read them when built or when called.
 */
package stopservice

import androidx.lifecycle.ViewModel
import com.draratix.mobile.service.entity.ISUMConfirmationEntity
import com.draratix.mobile.service.entity.ISUMVerificationEntity
import model.AddressInfo
import app.model.PremiseAddress
import java.time.LocalDate
import java.util.Calendar

class StopServiceState: ViewModel() {
  
    var street: String? = null
    var selectedStopDate: LocalDate? = null
    var selectedDetail: PremiseAddress? = null
    /**
     * NextButtonHandler sets this to true only when the chosen address index is 1.
     * ConfirmationViewModel reads it.
     */
    var useDifferentAddress: Boolean = false
    var workdays: Array<Calendar>? = null
    var verification: ISUMVerificationEntity? = null
    var confirmation: ISUMConfirmationEntity? = null
    var isSubmitting: Boolean = false
    var isCompleted: Boolean = false
    var isSubmitted: Boolean = false
    /** Set once the flow has moved on from its first step. */
    var hasNavigated: Boolean = false
    /**
     * NextButtonHandler replaces this with a new AddressInfo on every click. StopAddressViewModel
     * writes the entered address into it.
     */
    var request = AddressInfo()
}
