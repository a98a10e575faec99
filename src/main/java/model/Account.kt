package model

import app.di.AppConfig
import app.settings.Opco
import java.io.Serializable

/** One of the signed-in customer's accounts as the account list gives it, with its details once loaded. */
class Account : Serializable {
    @JvmField var accountNumber: String = ""
    @JvmField var details: AccountDetails? = null
    /** The premise of the account's service, known once its details are loaded. */
    @JvmField var premiseNumber: String? = null
    /** The nickname the customer gave the account; null if none. */
    @JvmField var alias: String? = null
    /** The service address, on one line. */
    @JvmField var address: String? = null

    /** A business account (known once its details are loaded), shown with its own icon and label. */
    val isAlternate: Boolean get() = details?.isSmallBusiness == true

    /** The operating company that serves the account: the app's own. */
    fun getOpco(): Opco = AppConfig.flavor

    /** The id the account's API paths take: its number. */
    val accountId: String get() = accountNumber

    /** The name the account is shown under: its nickname, else its service address. */
    fun getDisplayName(): String? = alias?.takeIf { it.isNotBlank() } ?: address

    /** The profile's default account (isDefaultProfile of the list): the one a new sign-in shows. */
    @JvmField var isDefault: Boolean = false

    /** The profile's default account, as the account rows name it. */
    val isPrimary: Boolean get() = isDefault

    /** The account the app shows now (the stored selection), marked in the account rows. */
    val isFavorite: Boolean get() = accountNumber == com.draratix.mobile.DraratixMobileApplication.getInstance().preferenceRepository.getDefaultAccount()

    /** The account's name in the account rows' label (its nickname, else its address). */
    val accountDisplayName: String? get() = getDisplayName()

    /** That premise's status and addresses, known once its details are loaded. */
    @JvmField var premise: Premise? = null

    /** The account's status as the account list gives it (ACTIVE, INACTIVE, ...). */
    @JvmField var status: String? = null
    @JvmField var isFinaled: Boolean = false
    /** Service cut for non-payment. */
    @JvmField var isCutForNoPay: Boolean = false
    @JvmField var isNonService: Boolean = false

    /** The premises the account serves, in the account list's order (only their ids). */
    @JvmField var premises: List<Premise> = emptyList()

    /** The premises, as the account sheet names them. */
    val premiseInfo: List<Premise> get() = premises

    /** Whether the account serves more than one premise, so that the account sheet lists them to pick one. */
    fun hasPremises(): Boolean = premises.size > 1

    /** The selected premise's id (the premise at [selectedPremiseIndex]), else the account's premise. */
    val id: String? get() = premises.getOrNull(selectedPremiseIndex)?.id ?: premiseNumber

    companion object {
        /** Which of the premise's addresses the service screens use. */
        @JvmField var selectedPremiseIndex: Int = 0

        /** The selected premise's index, as the account sheet's premise rows name it. */
        var selectedIndex: Int
            get() = selectedPremiseIndex
            set(value) { selectedPremiseIndex = value }
    }
}
