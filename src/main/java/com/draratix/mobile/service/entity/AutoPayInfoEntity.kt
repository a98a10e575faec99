/*
 * Holds auto-pay setup details, each mapped from the JSON key given in its @Json name. Only
 * confirmationNumber, amountThreshold and paymentDaysBeforeDue have defaults: an empty string, 0.0
 * and 0. Every other property is nullable and has no default. @JsonClass(generateAdapter = true)
 * asks Moshi codegen to generate the adapter for this class. dateSetup is a java.util.Date, so the
 * Moshi instance must be able to supply a Date adapter.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class AutoPayInfoEntity (@Json(name = "status")
       val status:String?,
    @Json(name = "confirmation_number")
    val confirmationNumber: String ="",
    @Json(name = "payment_acount")
                              val paymentAcount: String?,
    @Json(name = "date_setup")
                              val dateSetup: Date?,
    @Json(name = "no_of_payments_scheduled")
                              val noOfPaymentsScheduled:String?,
    @Json(name = "masked_account_number")
                              val maskedAccountNumber:String?,
    @Json(name = "wallet_item_id")
                              val walletItemId:String?,
    @Json(name = "amount_type")
                              val amountType:String?,
    @Json(name = "amount_threshold")
                              val amountThreshold: Double = 0.0,
    @Json(name = "payment_date_type")
                              val paymentDateType:String?,
    @Json(name = "payment_days_before_due")
                              val paymentDaysBeforeDue: Int = 0,
    @Json(name = "name_on_account")
                              val nameOnAccount:String?,
    @Json(name = "bank_account_type")
                              val bankAccountType:String?,
    @Json(name = "routing_number")
                              val routingNumber:String?,
    @Json(name = "bank_name")
                              val bankName:String?,
    @Json(name = "bank_account_number")
                              val bankAccountNumber:String?)
