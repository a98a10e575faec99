/*
 * Converts between JSON objects and AccountDetailsEntity using Moshi, and maps the 66 JSON keys in
 * options to the entity's constructor parameters in the same order. fromJson walks the object once
 * and sends each key, by its options index, to a shared per-type adapter. Three bit masks record
 * which defaulted properties actually appeared. When every defaulted property was read, fromJson
 * calls the constructor directly; otherwise it looks up the mask-taking constructor once by
 * reflection, caches it in constructorRef, and lets the entity fill in its defaults. toJson writes
 * the same keys back in the same order, so the option strings, the when branches, the constructor
 * argument order and the mask bits must all change together.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import app.settings.Opco
import java.lang.reflect.Constructor

/**
 * The Moshi instance supplies every nested adapter when the adapter is built. Apart from the
 * cached constructor, the adapter keeps no state between calls, so one instance can be reused
 * across reads and writes.
 */
class AccountDetailsEntityJsonAdapter constructor(moshi: Moshi) : JsonAdapter<AccountDetailsEntity>() {
    /**
     * The order here is a contract with fromJson: selectName returns the position of the matched
     * key, and the when branch with that number must assign the matching property. Inserting a key
     * therefore shifts every branch after it. Keys are matched exactly as written, including the
     * mixed spellings electricChoiceID, prepaid_status and CustomerInfo.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountNumber", "customerNumber", "premiseNumber", "utilityCode", "status", "releaseOfInformation", "electricChoiceID", "gasChoiceID", "serviceType", "isCutOut", "isCutOutNonPay", "isCutOutIssued", "isCutOutDispatched", "isCutOutNonPayInd", "isCashOnly", "isLowIncome", "isFinaled", "activeSeverance", "isBudgetBillEligible", "isBudgetBill", "budgetBillMessage", "isEBillEligible", "isEBillEnrollment", "isAutoPayEligible", "isAutoPay", "isBGEasy", "isModeledForOpower", "prepaid_status", "isEnergyWiseRewardsEnrolled", "isPippEnrolled", "isPESCEligible", "isPeakEnergySavingsCreditEnrolled", "isOHEPEligible", "isResidential", "isSmallCommercialCustomer", "isGasOnly", "isSupplier", "isAMIAccount", "isPTSAccount", "isHUAEligible", "isPTSEligible", "isPTREligible", "hasThirdPartySupplier", "isSingleBillOption", "isDualBillOption", "isHourlyPricing", "is_dpa_enrolled", "isDueDateExtensionEligible", "is_dpa_reinstate_eligible", "is_dpa_eligible", "CustomerInfo", "PremiseInfo", "BillingInfo", "SERInfo", "zipCode", "state", "isPeakRewards", "peakRewards", "accountStatusCode", "accountType", "accountNickname", "isDefaultProfile", "isPasswordProtected", "billRouteType", "isNetMetering", "rateSchedule")
    /**
     * One non-null String adapter serves every required string property: accountNumber,
     * customerNumber, budgetBillMessage and prepaid_status. The third argument is only the label
     * Moshi puts in its error message if it cannot create the adapter; it does not bind the
     * adapter to that field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountNumber")
    /**
     * Uses the same String type, but for properties that accept JSON null; the read branches store
     * whatever this adapter returns without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "premiseNumber")
    /**
     * Decodes the utilityCode value into Opco; how the JSON text maps to an Opco is decided by
     * whichever adapter Moshi resolves for that type.
     */
    private val utilityCodeAdapter: JsonAdapter<Opco> = moshi.adapter(Opco::class.java, emptySet(), "utilityCode")
    /**
     * Boolean::class.java is the primitive boolean class and is used for all non-null flags; the
     * next adapter uses javaObjectType, which is the boxed type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isCutOut")
    /**
     * Only isCutOutNonPayInd uses this boxed Boolean adapter, because it is the single flag whose
     * JSON null is stored rather than rejected.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isCutOutNonPayInd")
    /**
     * Each nested object gets its own adapter from the same Moshi instance, so the parsing rules
     * for CustomerInfo, BillingInfo and SERInfo belong to those types.
     */
    private val customerInfoAdapter: JsonAdapter<AccountDetailsEntity.CustomerInfo> = moshi.adapter(AccountDetailsEntity.CustomerInfo::class.java, emptySet(), "customerInfo")
    /**
     * Types.newParameterizedType builds the List<PremiseInfoEntity> type, so Moshi picks a
     * collection adapter that decodes each array element with the PremiseInfoEntity adapter.
     */
    private val premisesAdapter: JsonAdapter<List<PremiseInfoEntity>> = moshi.adapter(Types.newParameterizedType(List::class.java, PremiseInfoEntity::class.java), emptySet(), "premises")
    private val billingInfoAdapter: JsonAdapter<AccountDetailsEntity.BillingInfo> = moshi.adapter(AccountDetailsEntity.BillingInfo::class.java, emptySet(), "billingInfo")
    /**
     * Declared with a nullable result type because SERInfo may be absent or null; fromJson stores
     * its result without a null check.
     */
    private val serInfoAdapter: JsonAdapter<AccountDetailsEntity.SERInfo?> = moshi.adapter(AccountDetailsEntity.SERInfo::class.java, emptySet(), "serInfo")

    @Volatile
    private var constructorRef: Constructor<AccountDetailsEntity>? = null

    /**
     * Reads one JSON object into an entity in two phases: a single pass that fills the locals and
     * masks, then construction through either the direct path or the mask-based path. Keys may
     * arrive in any order and unknown keys are skipped. A repeated key overwrites the earlier
     * value, and its mask bit stays cleared. A JSON null on a non-null property, or a missing
     * required property, raises a Moshi exception that names both the property and its JSON key.
     */
    override fun fromJson(reader: JsonReader): AccountDetailsEntity  {
        // Required values start as null, so after the loop a null means the key never appeared;
        // accountNumber and customerNumber then raise missingProperty.
        var accountNumber: String? = null
        var customerNumber: String? = null
        var premiseNumber: String? = null
        var utilityCode: Opco? = null
        var status: String? = null
        var releaseOfInformation: String? = null
        var electricChoiceId: String? = null
        var gasChoiceId: String? = null
        var serviceType: String? = null
        // Whether this false reaches the entity depends on the mask. If isCutOut is never read,
        // bit 9 of mask1 stays set and the fallback constructor applies the entity's own default
        // for it.
        var isCutOut: Boolean? = false
        var isCutOutNonPay: Boolean? = false
        var isCutOutIssued: Boolean? = false
        var isCutOutDispatched: Boolean? = false
        // Unlike the other flags, this one starts null to match its nullable type, yet it is still
        // tracked as bit 13 of mask1.
        var isCutOutNonPayInd: Boolean? = null
        var isCashOnly: Boolean? = false
        var isLowIncome: Boolean? = false
        var isFinaled: Boolean? = false
        var activeSeverance: Boolean? = false
        var isBudgetBillEligible: Boolean? = false
        var isBudgetBill: Boolean? = false
        var budgetBillMessage: String? = null
        var isEBillEligible: Boolean? = false
        var isEBillEnrollment: Boolean? = false
        var isAutoPayEligible: Boolean? = false
        var isAutoPay: Boolean? = false
        var isBGEasy: Boolean? = false
        var isModeledForOpower: Boolean? = false
        var prepaidStatus: String? = null
        var isEnergyWiseRewardsEnrolled: Boolean? = false
        var isPippEnrolled: Boolean? = false
        var isPESCEligible: Boolean? = false
        var isPeakEnergySavingsCreditEnrolled: Boolean? = false
        var isOHEPEligible: Boolean? = false
        var isResidential: Boolean? = false
        var isSmallCommercialCustomer: Boolean? = false
        var isGasOnly: Boolean? = false
        var isSupplier: Boolean? = false
        var isAMIAccount: Boolean? = false
        var isPTSAccount: Boolean? = false
        var isHUAEligible: Boolean? = false
        var isPTSEligible: Boolean? = false
        var isPTREligible: Boolean? = false
        var hasThirdPartySupplier: Boolean? = false
        var isSingleBillOption: Boolean? = false
        var isDualBillOption: Boolean? = false
        var isHourlyPricing: Boolean? = false
        var isDpaEnrolled: Boolean? = false
        var isDueDateExtensionEligible: Boolean? = false
        var isDpaReinstateEligible: Boolean? = false
        var isDpaEligible: Boolean? = false
        // customerInfo and billingInfo have no mask bit, so if either is still null after the
        // loop, missingProperty is raised on both paths.
        var customerInfo: AccountDetailsEntity.CustomerInfo? = null
        // premises is tracked as bit 19 of mask2. A missing PremiseInfo key lets the entity's
        // default apply on the fallback path, while an explicit JSON null is rejected during the
        // read.
        var premises: List<PremiseInfoEntity>? = null
        var billingInfo: AccountDetailsEntity.BillingInfo? = null
        var serInfo: AccountDetailsEntity.SERInfo? = null
        var zipCode: String? = null
        var state: String? = null
        var isPeakRewards: Boolean? = false
        var peakRewards: String? = null
        var accountStatusCode: String? = null
        var accountType: String? = null
        var accountNickname: String? = null
        var isDefaultProfile: Boolean? = false
        var isPasswordProtected: Boolean? = false
        var billRouteType: String? = null
        var isNetMetering: Boolean? = false
        var rateSchedule: String? = null
        // A cleared bit marks a defaulted property that was read; set bits let the constructor apply its default.
        var mask0 = -1
        // mask1 covers parameters 0 to 31, with parameter n mapped to bit n; for example, isCutOut
        // is parameter 9, so its bit is 0x200.
        var mask1 = -1
        // mask2 covers parameters 32 to 63 and uses bit n minus 32: isOHEPEligible at 32 is the
        // value 1, and isDpaEligible at 49 is 0x20000.
        var mask2 = -1
        // Throws a Moshi exception if the next token is not the start of an object, so a top-level
        // array or null never reaches the loop.
        reader.beginObject()
        // Runs once per name/value pair; each branch reads exactly one value through an adapter,
        // which keeps the reader in step with the object.
        while (reader.hasNext()) {
            // selectName compares the next name with the prepared options and returns its index.
            // For an unlisted name it returns -1 and leaves the name unconsumed, which is why the
            // -1 branch skips it.
            when (reader.selectName(options)) {
                -1 -> {
                    // Drops an unknown key together with its whole value, including any nested
                    // object or array, so extra fields in the input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // If the key is present with JSON null, unexpectedNull is thrown at once; if the
                // key is absent, missingProperty catches it after the loop. Neither required
                // string has a mask bit.
                0 -> accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumber", "accountNumber", reader)
                1 -> customerNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerNumber", "customerNumber", reader)
                // This property is nullable and has no default, so no mask bit is touched and a
                // missing key leaves it null.
                2 -> premiseNumber = nullableStringAdapter.fromJson(reader)
                // Whatever the Opco adapter returns is stored as is, with no null check and no
                // mask bit.
                3 -> utilityCode = utilityCodeAdapter.fromJson(reader)
                4 -> status = nullableStringAdapter.fromJson(reader)
                5 -> releaseOfInformation = nullableStringAdapter.fromJson(reader)
                6 -> electricChoiceId = nullableStringAdapter.fromJson(reader)
                7 -> gasChoiceId = nullableStringAdapter.fromJson(reader)
                8 -> serviceType = nullableStringAdapter.fromJson(reader)
                9 -> {
                    isCutOut = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCutOut", "isCutOut", reader)
                    // This is the first tracked property: clearing bit 9 turns -1 (0xFFFFFFFF)
                    // into 0xFFFFFDFF.
                    mask1 = mask1 and 0x200.inv()
                }
                10 -> {
                    isCutOutNonPay = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCutOutNonPay", "isCutOutNonPay", reader)
                    mask1 = mask1 and 0x400.inv()
                }
                11 -> {
                    isCutOutIssued = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCutOutIssued", "isCutOutIssued", reader)
                    mask1 = mask1 and 0x800.inv()
                }
                12 -> {
                    isCutOutDispatched = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCutOutDispatched", "isCutOutDispatched", reader)
                    mask1 = mask1 and 0x1000.inv()
                }
                13 -> {
                    isCutOutNonPayInd = nullableBooleanAdapter.fromJson(reader)
                    // The bit is cleared even when the value read was JSON null, so an explicit
                    // null replaces the entity's default instead of falling back to it.
                    mask1 = mask1 and 0x2000.inv()
                }
                14 -> {
                    isCashOnly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCashOnly", "isCashOnly", reader)
                    mask1 = mask1 and 0x4000.inv()
                }
                15 -> {
                    isLowIncome = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLowIncome", "isLowIncome", reader)
                    mask1 = mask1 and 0x8000.inv()
                }
                16 -> {
                    isFinaled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFinaled", "isFinaled", reader)
                    mask1 = mask1 and 0x10000.inv()
                }
                17 -> {
                    activeSeverance = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActiveSeverance", "activeSeverance", reader)
                    mask1 = mask1 and 0x20000.inv()
                }
                18 -> {
                    isBudgetBillEligible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBudgetBillEligible", "isBudgetBillEligible", reader)
                    mask1 = mask1 and 0x40000.inv()
                }
                19 -> {
                    isBudgetBill = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBudgetBillEnrolled", "isBudgetBill", reader)
                    mask1 = mask1 and 0x80000.inv()
                }
                20 -> {
                    // budgetBillMessage must be non-null when present, but its key is optional: a
                    // missing key leaves bit 20 set and the entity's default applies.
                    budgetBillMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("budgetBillMessage", "budgetBillMessage", reader)
                    mask1 = mask1 and 0x100000.inv()
                }
                21 -> {
                    isEBillEligible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEBillEligible", "isEBillEligible", reader)
                    mask1 = mask1 and 0x200000.inv()
                }
                22 -> {
                    isEBillEnrollment = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEBillEnrolled", "isEBillEnrollment", reader)
                    mask1 = mask1 and 0x400000.inv()
                }
                23 -> {
                    isAutoPayEligible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAutoPayEligible", "isAutoPayEligible", reader)
                    mask1 = mask1 and 0x800000.inv()
                }
                24 -> {
                    isAutoPay = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAutoPayEnrolled", "isAutoPay", reader)
                    mask1 = mask1 and 0x1000000.inv()
                }
                25 -> {
                    isBGEasy = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBGEasyEnrolled", "isBGEasy", reader)
                    mask1 = mask1 and 0x2000000.inv()
                }
                26 -> {
                    isModeledForOpower = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isModeledForOpower", "isModeledForOpower", reader)
                    mask1 = mask1 and 0x4000000.inv()
                }
                27 -> {
                    // The JSON key is prepaid_status while the property is prepaidStatus; the
                    // error names both, and toJson writes the snake_case key back.
                    prepaidStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prepaidStatus", "prepaid_status", reader)
                    mask1 = mask1 and 0x8000000.inv()
                }
                28 -> {
                    isEnergyWiseRewardsEnrolled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnergyWiseEnrolled", "isEnergyWiseRewardsEnrolled", reader)
                    mask1 = mask1 and 0x10000000.inv()
                }
                29 -> {
                    isPippEnrolled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPippEnrolled", "isPippEnrolled", reader)
                    mask1 = mask1 and 0x20000000.inv()
                }
                30 -> {
                    isPESCEligible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPESCEligible", "isPESCEligible", reader)
                    mask1 = mask1 and 0x40000000.inv()
                }
                31 -> {
                    isPeakEnergySavingsCreditEnrolled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPESCEnrolled", "isPeakEnergySavingsCreditEnrolled", reader)
                    // Bit 31 is the sign bit, so clearing it is written as and 0x7fffffff rather
                    // than the inv() form used elsewhere; the effect is the same.
                    mask1 = mask1 and 0x7fffffff
                }
                32 -> {
                    isOHEPEligible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOHEPEligible", "isOHEPEligible", reader)
                    // From parameter 32 on, bits go into mask2 and restart at bit 0.
                    mask2 = mask2 and 1.inv()
                }
                33 -> {
                    isResidential = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isResidential", "isResidential", reader)
                    mask2 = mask2 and 2.inv()
                }
                34 -> {
                    isSmallCommercialCustomer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSmallCommercialCustomer", "isSmallCommercialCustomer", reader)
                    mask2 = mask2 and 4.inv()
                }
                35 -> {
                    isGasOnly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGasOnly", "isGasOnly", reader)
                    mask2 = mask2 and 8.inv()
                }
                36 -> {
                    isSupplier = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSupplier", "isSupplier", reader)
                    mask2 = mask2 and 0x10.inv()
                }
                37 -> {
                    isAMIAccount = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAMIAccount", "isAMIAccount", reader)
                    mask2 = mask2 and 0x20.inv()
                }
                38 -> {
                    isPTSAccount = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPTSAccount", "isPTSAccount", reader)
                    mask2 = mask2 and 0x40.inv()
                }
                39 -> {
                    isHUAEligible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isHUAEligible", "isHUAEligible", reader)
                    mask2 = mask2 and 0x80.inv()
                }
                40 -> {
                    isPTSEligible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPTSEligible", "isPTSEligible", reader)
                    mask2 = mask2 and 0x100.inv()
                }
                41 -> {
                    isPTREligible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPTREligible", "isPTREligible", reader)
                    mask2 = mask2 and 0x200.inv()
                }
                42 -> {
                    hasThirdPartySupplier = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isThirdPartySupplier", "hasThirdPartySupplier", reader)
                    mask2 = mask2 and 0x400.inv()
                }
                43 -> {
                    isSingleBillOption = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSingleBillOption", "isSingleBillOption", reader)
                    mask2 = mask2 and 0x800.inv()
                }
                44 -> {
                    isDualBillOption = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDualBillOption", "isDualBillOption", reader)
                    mask2 = mask2 and 0x1000.inv()
                }
                45 -> {
                    isHourlyPricing = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isHourlyPricing", "isHourlyPricing", reader)
                    mask2 = mask2 and 0x2000.inv()
                }
                46 -> {
                    // The keys at indexes 46, 48 and 49 are snake_case in JSON but fill camelCase
                    // properties; fromJson matches these exact spellings and toJson writes them
                    // back.
                    isDpaEnrolled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDpaEnrolled", "is_dpa_enrolled", reader)
                    mask2 = mask2 and 0x4000.inv()
                }
                47 -> {
                    isDueDateExtensionEligible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDueDateExtensionEligible", "isDueDateExtensionEligible", reader)
                    mask2 = mask2 and 0x8000.inv()
                }
                48 -> {
                    isDpaReinstateEligible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDpaReinstateEligible", "is_dpa_reinstate_eligible", reader)
                    mask2 = mask2 and 0x10000.inv()
                }
                49 -> {
                    isDpaEligible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDpaEligible", "is_dpa_eligible", reader)
                    mask2 = mask2 and 0x20000.inv()
                }
                // customerInfo has no default, so no bit is cleared here; bit 18 of mask2 stays
                // set for the whole read, which the fast-path check expects.
                50 -> customerInfo = customerInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerInfo", "CustomerInfo", reader)
                51 -> {
                    // A present PremiseInfo key must hold a non-null array, and reading it clears
                    // bit 19 of mask2.
                    premises = premisesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premises", "PremiseInfo", reader)
                    mask2 = mask2 and 0x80000.inv()
                }
                // Like customerInfo, billingInfo is required and has no mask bit, so bit 20 of
                // mask2 stays set.
                52 -> billingInfo = billingInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("billingInfo", "BillingInfo", reader)
                // An absent key and a JSON null both leave serInfo null, and bit 21 is left
                // untouched.
                53 -> serInfo = serInfoAdapter.fromJson(reader)
                54 -> zipCode = nullableStringAdapter.fromJson(reader)
                55 -> state = nullableStringAdapter.fromJson(reader)
                56 -> {
                    isPeakRewards = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPeakRewards", "isPeakRewards", reader)
                    // Parameter 56 maps to bit 24 (0x1000000). The nullable strings at 57 to 60
                    // keep their bits 25 to 28 set.
                    mask2 = mask2 and 0x1000000.inv()
                }
                57 -> peakRewards = nullableStringAdapter.fromJson(reader)
                58 -> accountStatusCode = nullableStringAdapter.fromJson(reader)
                59 -> accountType = nullableStringAdapter.fromJson(reader)
                60 -> accountNickname = nullableStringAdapter.fromJson(reader)
                61 -> {
                    isDefaultProfile = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefaultProfile", "isDefaultProfile", reader)
                    mask2 = mask2 and 0x20000000.inv()
                }
                62 -> {
                    isPasswordProtected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPasswordProtected", "isPasswordProtected", reader)
                    mask2 = mask2 and 0x40000000.inv()
                }
                // billRouteType, parameter 63, has no default, so the top bit of mask2 stays set.
                63 -> billRouteType = nullableStringAdapter.fromJson(reader)
                64 -> {
                    isNetMetering = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNetMetering", "isNetMetering", reader)
                    // Assigning -2 directly is the same as clearing bit 0 from -1, because this is
                    // the only branch that changes mask0; mask0 == -2 therefore means
                    // isNetMetering was read.
                    mask0 = -2
                }
                // rateSchedule is bit 1 of mask0, but it has no default and that bit is never
                // cleared.
                65 -> rateSchedule = nullableStringAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace. Construction waits until the whole object is read, so a key
        // that appears late can still fill its value.
        reader.endObject()
        // The direct path runs only when every tracked property was read, which is also why its !!
        // operators cannot fail. Worked through: clearing bits 9 to 31 of mask1 leaves 0x1ff.
        // mask2 reaches 0x9ef40000 once bits 0 to 17, 19, 24, 29 and 30 are cleared while
        // untracked bits 18, 20 to 23, 25 to 28 and 31 remain. mask0 must equal -2. If isCashOnly
        // alone is missing, mask1 ends at 0x41ff and the read takes the reflective path.
        if (mask1 == 0x1ff && mask2 == 0x9ef40000.toInt() && mask0 == -2) {
            // Fast Path
            return AccountDetailsEntity(
                    accountNumber = accountNumber?: throw Util.missingProperty("accountNumber", "accountNumber", reader),
                    customerNumber = customerNumber?: throw Util.missingProperty("customerNumber", "customerNumber", reader),
                    premiseNumber = premiseNumber,
                    utilityCode = utilityCode,
                    status = status,
                    releaseOfInformation = releaseOfInformation,
                    electricChoiceId = electricChoiceId,
                    gasChoiceId = gasChoiceId,
                    serviceType = serviceType,
                    isCutOut = isCutOut!!,
                    isCutOutNonPay = isCutOutNonPay!!,
                    isCutOutIssued = isCutOutIssued!!,
                    isCutOutDispatched = isCutOutDispatched!!,
                    isCutOutNonPayInd = isCutOutNonPayInd,
                    isCashOnly = isCashOnly!!,
                    isLowIncome = isLowIncome!!,
                    isFinaled = isFinaled!!,
                    activeSeverance = activeSeverance!!,
                    isBudgetBillEligible = isBudgetBillEligible!!,
                    isBudgetBill = isBudgetBill!!,
                    budgetBillMessage = budgetBillMessage!!,
                    isEBillEligible = isEBillEligible!!,
                    isEBillEnrollment = isEBillEnrollment!!,
                    isAutoPayEligible = isAutoPayEligible!!,
                    isAutoPay = isAutoPay!!,
                    isBGEasy = isBGEasy!!,
                    isModeledForOpower = isModeledForOpower!!,
                    prepaidStatus = prepaidStatus!!,
                    isEnergyWiseRewardsEnrolled = isEnergyWiseRewardsEnrolled!!,
                    isPippEnrolled = isPippEnrolled!!,
                    isPESCEligible = isPESCEligible!!,
                    isPeakEnergySavingsCreditEnrolled = isPeakEnergySavingsCreditEnrolled!!,
                    isOHEPEligible = isOHEPEligible!!,
                    isResidential = isResidential!!,
                    isSmallCommercialCustomer = isSmallCommercialCustomer!!,
                    isGasOnly = isGasOnly!!,
                    isSupplier = isSupplier!!,
                    isAMIAccount = isAMIAccount!!,
                    isPTSAccount = isPTSAccount!!,
                    isHUAEligible = isHUAEligible!!,
                    isPTSEligible = isPTSEligible!!,
                    isPTREligible = isPTREligible!!,
                    hasThirdPartySupplier = hasThirdPartySupplier!!,
                    isSingleBillOption = isSingleBillOption!!,
                    isDualBillOption = isDualBillOption!!,
                    isHourlyPricing = isHourlyPricing!!,
                    isDpaEnrolled = isDpaEnrolled!!,
                    isDueDateExtensionEligible = isDueDateExtensionEligible!!,
                    isDpaReinstateEligible = isDpaReinstateEligible!!,
                    isDpaEligible = isDpaEligible!!,
                    customerInfo = customerInfo?: throw Util.missingProperty("customerInfo", "CustomerInfo", reader),
                    premises = premises!!,
                    billingInfo = billingInfo?: throw Util.missingProperty("billingInfo", "BillingInfo", reader),
                    serInfo = serInfo,
                    zipCode = zipCode,
                    state = state,
                    isPeakRewards = isPeakRewards!!,
                    peakRewards = peakRewards,
                    accountStatusCode = accountStatusCode,
                    accountType = accountType,
                    accountNickname = accountNickname,
                    isDefaultProfile = isDefaultProfile!!,
                    isPasswordProtected = isPasswordProtected!!,
                    billRouteType = billRouteType,
                    isNetMetering = isNetMetering!!,
                    rateSchedule = rateSchedule
            )
        }
        // Some defaulted properties are missing: use the synthetic constructor that takes the masks.
        var constructorRef = this.constructorRef
        // The reflective lookup runs on the first read that misses a tracked property; later reads
        // reuse the cached reference.
        if (constructorRef == null) {
            // The parameter classes must match the entity's declared constructor exactly and in
            // order: 66 property types, then three int masks and the DefaultConstructorMarker
            // class. Non-null flags use primitive boolean, and isCutOutNonPayInd uses boxed
            // Boolean. Reordering or retyping a property in the entity makes this lookup throw
            // NoSuchMethodException.
            constructorRef =  AccountDetailsEntity::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Opco::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.javaObjectType, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, String::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, String::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, AccountDetailsEntity.CustomerInfo::class.java, List::class.java, AccountDetailsEntity.BillingInfo::class.java, AccountDetailsEntity.SERInfo::class.java, String::class.java, String::class.java, Boolean::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.java, Boolean::class.java, String::class.java, Boolean::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            // Publishing through the volatile field lets later reads on any thread skip the
            // lookup.
            this.constructorRef = constructorRef
        }
        // Arguments follow constructor order, then mask1, mask2 and mask0, so the three words line
        // up with parameters 0 to 31, 32 to 63 and 64 to 65; the trailing null fills the marker
        // parameter. For each tracked parameter whose bit is still set, the entity computes its
        // own default. An exception thrown while the entity is constructed reaches the caller
        // wrapped in InvocationTargetException.
        return constructorRef.newInstance(
                accountNumber ?: throw Util.missingProperty("accountNumber", "accountNumber", reader),
                customerNumber ?: throw Util.missingProperty("customerNumber", "customerNumber", reader),
                premiseNumber,
                utilityCode,
                status,
                releaseOfInformation,
                electricChoiceId,
                gasChoiceId,
                serviceType,
                isCutOut,
                isCutOutNonPay,
                isCutOutIssued,
                isCutOutDispatched,
                isCutOutNonPayInd,
                isCashOnly,
                isLowIncome,
                isFinaled,
                activeSeverance,
                isBudgetBillEligible,
                isBudgetBill,
                budgetBillMessage,
                isEBillEligible,
                isEBillEnrollment,
                isAutoPayEligible,
                isAutoPay,
                isBGEasy,
                isModeledForOpower,
                prepaidStatus,
                isEnergyWiseRewardsEnrolled,
                isPippEnrolled,
                isPESCEligible,
                isPeakEnergySavingsCreditEnrolled,
                isOHEPEligible,
                isResidential,
                isSmallCommercialCustomer,
                isGasOnly,
                isSupplier,
                isAMIAccount,
                isPTSAccount,
                isHUAEligible,
                isPTSEligible,
                isPTREligible,
                hasThirdPartySupplier,
                isSingleBillOption,
                isDualBillOption,
                isHourlyPricing,
                isDpaEnrolled,
                isDueDateExtensionEligible,
                isDpaReinstateEligible,
                isDpaEligible,
                customerInfo ?: throw Util.missingProperty("customerInfo", "CustomerInfo", reader),
                premises,
                billingInfo ?: throw Util.missingProperty("billingInfo", "BillingInfo", reader),
                serInfo,
                zipCode,
                state,
                isPeakRewards,
                peakRewards,
                accountStatusCode,
                accountType,
                accountNickname,
                isDefaultProfile,
                isPasswordProtected,
                billRouteType,
                isNetMetering,
                rateSchedule,
                mask1,
                mask2,
                mask0,
                null
        )
    }

    /**
     * Writes each property under the key fromJson reads for it, in options order. Defaults play no
     * part here, so every flag is written with its current value.
     */
    override fun toJson(writer: JsonWriter, value_: AccountDetailsEntity?) {
        // This method writes only real objects; a nullable entity needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountNumber")
        // Required strings go through the non-null adapter, matching the checks fromJson applies
        // to these keys.
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("customerNumber")
        stringAdapter.toJson(writer, value_.customerNumber)
        writer.name("premiseNumber")
        // For a nullable value, a null is passed to the adapter; whether the key then appears as
        // null or is dropped follows the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.premiseNumber)
        writer.name("utilityCode")
        utilityCodeAdapter.toJson(writer, value_.utilityCode)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("releaseOfInformation")
        nullableStringAdapter.toJson(writer, value_.releaseOfInformation)
        writer.name("electricChoiceID")
        nullableStringAdapter.toJson(writer, value_.electricChoiceId)
        writer.name("gasChoiceID")
        nullableStringAdapter.toJson(writer, value_.gasChoiceId)
        writer.name("serviceType")
        nullableStringAdapter.toJson(writer, value_.serviceType)
        writer.name("isCutOut")
        booleanAdapter.toJson(writer, value_.isCutOut)
        writer.name("isCutOutNonPay")
        booleanAdapter.toJson(writer, value_.isCutOutNonPay)
        writer.name("isCutOutIssued")
        booleanAdapter.toJson(writer, value_.isCutOutIssued)
        writer.name("isCutOutDispatched")
        booleanAdapter.toJson(writer, value_.isCutOutDispatched)
        writer.name("isCutOutNonPayInd")
        // This is the only nullable flag, so a null value goes through the boxed adapter.
        nullableBooleanAdapter.toJson(writer, value_.isCutOutNonPayInd)
        writer.name("isCashOnly")
        booleanAdapter.toJson(writer, value_.isCashOnly)
        writer.name("isLowIncome")
        booleanAdapter.toJson(writer, value_.isLowIncome)
        writer.name("isFinaled")
        booleanAdapter.toJson(writer, value_.isFinaled)
        writer.name("activeSeverance")
        booleanAdapter.toJson(writer, value_.activeSeverance)
        writer.name("isBudgetBillEligible")
        booleanAdapter.toJson(writer, value_.isBudgetBillEligible)
        writer.name("isBudgetBill")
        booleanAdapter.toJson(writer, value_.isBudgetBill)
        writer.name("budgetBillMessage")
        // budgetBillMessage is written with the non-null adapter, even though its key is optional
        // on read.
        stringAdapter.toJson(writer, value_.budgetBillMessage)
        writer.name("isEBillEligible")
        booleanAdapter.toJson(writer, value_.isEBillEligible)
        writer.name("isEBillEnrollment")
        booleanAdapter.toJson(writer, value_.isEBillEnrollment)
        writer.name("isAutoPayEligible")
        booleanAdapter.toJson(writer, value_.isAutoPayEligible)
        writer.name("isAutoPay")
        booleanAdapter.toJson(writer, value_.isAutoPay)
        writer.name("isBGEasy")
        booleanAdapter.toJson(writer, value_.isBGEasy)
        writer.name("isModeledForOpower")
        booleanAdapter.toJson(writer, value_.isModeledForOpower)
        writer.name("prepaid_status")
        // The key must match its options entry exactly, because fromJson matches names character
        // for character when it reads this value back into prepaidStatus.
        stringAdapter.toJson(writer, value_.prepaidStatus)
        writer.name("isEnergyWiseRewardsEnrolled")
        booleanAdapter.toJson(writer, value_.isEnergyWiseRewardsEnrolled)
        writer.name("isPippEnrolled")
        booleanAdapter.toJson(writer, value_.isPippEnrolled)
        writer.name("isPESCEligible")
        booleanAdapter.toJson(writer, value_.isPESCEligible)
        writer.name("isPeakEnergySavingsCreditEnrolled")
        booleanAdapter.toJson(writer, value_.isPeakEnergySavingsCreditEnrolled)
        writer.name("isOHEPEligible")
        booleanAdapter.toJson(writer, value_.isOHEPEligible)
        writer.name("isResidential")
        booleanAdapter.toJson(writer, value_.isResidential)
        writer.name("isSmallCommercialCustomer")
        booleanAdapter.toJson(writer, value_.isSmallCommercialCustomer)
        writer.name("isGasOnly")
        booleanAdapter.toJson(writer, value_.isGasOnly)
        writer.name("isSupplier")
        booleanAdapter.toJson(writer, value_.isSupplier)
        writer.name("isAMIAccount")
        booleanAdapter.toJson(writer, value_.isAMIAccount)
        writer.name("isPTSAccount")
        booleanAdapter.toJson(writer, value_.isPTSAccount)
        writer.name("isHUAEligible")
        booleanAdapter.toJson(writer, value_.isHUAEligible)
        writer.name("isPTSEligible")
        booleanAdapter.toJson(writer, value_.isPTSEligible)
        writer.name("isPTREligible")
        booleanAdapter.toJson(writer, value_.isPTREligible)
        writer.name("hasThirdPartySupplier")
        booleanAdapter.toJson(writer, value_.hasThirdPartySupplier)
        writer.name("isSingleBillOption")
        booleanAdapter.toJson(writer, value_.isSingleBillOption)
        writer.name("isDualBillOption")
        booleanAdapter.toJson(writer, value_.isDualBillOption)
        writer.name("isHourlyPricing")
        booleanAdapter.toJson(writer, value_.isHourlyPricing)
        writer.name("is_dpa_enrolled")
        booleanAdapter.toJson(writer, value_.isDpaEnrolled)
        writer.name("isDueDateExtensionEligible")
        booleanAdapter.toJson(writer, value_.isDueDateExtensionEligible)
        writer.name("is_dpa_reinstate_eligible")
        booleanAdapter.toJson(writer, value_.isDpaReinstateEligible)
        writer.name("is_dpa_eligible")
        booleanAdapter.toJson(writer, value_.isDpaEligible)
        // Nested objects are written under capitalized keys, each through its own adapter.
        writer.name("CustomerInfo")
        customerInfoAdapter.toJson(writer, value_.customerInfo)
        writer.name("PremiseInfo")
        // premises is written as a JSON array, with each element passed to the PremiseInfoEntity
        // adapter.
        premisesAdapter.toJson(writer, value_.premises)
        writer.name("BillingInfo")
        billingInfoAdapter.toJson(writer, value_.billingInfo)
        writer.name("SERInfo")
        // serInfo may be null, and the adapter's nullable type lets that value through.
        serInfoAdapter.toJson(writer, value_.serInfo)
        writer.name("zipCode")
        nullableStringAdapter.toJson(writer, value_.zipCode)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("isPeakRewards")
        booleanAdapter.toJson(writer, value_.isPeakRewards)
        writer.name("peakRewards")
        nullableStringAdapter.toJson(writer, value_.peakRewards)
        writer.name("accountStatusCode")
        nullableStringAdapter.toJson(writer, value_.accountStatusCode)
        writer.name("accountType")
        nullableStringAdapter.toJson(writer, value_.accountType)
        writer.name("accountNickname")
        nullableStringAdapter.toJson(writer, value_.accountNickname)
        writer.name("isDefaultProfile")
        booleanAdapter.toJson(writer, value_.isDefaultProfile)
        writer.name("isPasswordProtected")
        booleanAdapter.toJson(writer, value_.isPasswordProtected)
        writer.name("billRouteType")
        nullableStringAdapter.toJson(writer, value_.billRouteType)
        writer.name("isNetMetering")
        booleanAdapter.toJson(writer, value_.isNetMetering)
        writer.name("rateSchedule")
        nullableStringAdapter.toJson(writer, value_.rateSchedule)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapter's target type; 42 is the label's exact length, so
     * the builder never has to grow.
     */
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(AccountDetailsEntity)") }
}
