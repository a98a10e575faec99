package resources

import model.BankValidation

/** The bank look-up of the legacy AutoPay form. */
interface PreferencesService {
    /** The bank of [routingNumber]: its name in the result. */
    fun lookupBank(routingNumber: String?, callback: Callback<BankValidation>)
}
