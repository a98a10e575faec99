/*
 * Submits a payment from the view model: a new one when isEditMode is false, or an update of the
 * billing history item otherwise. The use case result is then mapped onto the model's state. On
 * success the id is stored, the payment is marked complete and retry state is reset. An expired
 * wallet id triggers a silent wallet refresh. Any other error shows a message chosen by error
 * code, card network, service type and brand. Analytics events mark the start and the outcome, and
 * isSubmitting brackets the whole call.
 */
package app.payment

import app.payment2.PaymentState
import app.domain.usecase.UseCase.UseCaseResult
import app.feature.AnalyticsEvent
import app.feature.AnalyticsLogger
import app.feature.toErrorMessage
import app.payment.PaymentUiState.EligibilityState
import app.payment2.DynamicMessagingProperties
import app.payment2.Payment
import app.payment2.Card
import app.payment3.CreatePaymentUseCase
import app.payment3.UpdatePaymentUseCase
import app.result.ErrorCode
import app.result.code
import app.settings.EnvironmentConfig
import app.textfield.UiText
import app.util.combine.orFalse
import app.util.combine.orZero
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Suspends while the create or update use case runs, so it must be called from a coroutine.
 */
suspend fun PaymentViewModel.submitPayment(
    paymentState: PaymentState,
    paymentMethod: Card,
    amount: Double,
    transactionDate: LocalDate,
    showServiceFeeAmount: Double,
) {
    // Set before any work and cleared after the result is handled, so the UI can show progress for
    // the whole submit.
    isSubmitting.value = true
    val pref = sessionCache
    val accountDetails = paymentState.accountDetails
    val accountNumber = paymentState.accountNumber
    // Both branches build the same Payment. Only create sends contact fields and dynamic
    // messaging, while only update sends the existing payment id and amount paid.
    val result = if (!isEditMode) {
        AnalyticsLogger.logSimpleEvent(AnalyticsEvent.create_payment_network_start)
        // A null token is sent as an empty string through orEmpty.
        val token = pref.getToken()
        // A payment for today is stamped with the current time; any other date is stamped at noon
        // on that date.
        val paymentDate = if (transactionDate == LocalDate.now()) {
            LocalDateTime.now()
        } else {
            LocalDateTime.of(
                transactionDate, LocalTime.of(12, 0)
            )
        }

        val payment = Payment(
            token.orEmpty(), paymentMethod, amount, paymentDate, showServiceFeeAmount,
        )

        // Dynamic messaging is sent only when eligibility is not Standard. billingState is "state"
        // plus a digit: AmiOnly gives "state3", GasOnly "state4", Block "state5", and anything
        // else "state0".
        val dynamicMessagingProperties = if (eligibilityState.value != EligibilityState.Standard) {
            val eligibility = "state" + when (eligibilityState.value) {
                EligibilityState.AmiOnly -> 3
                EligibilityState.GasOnly -> 4
                EligibilityState.Block -> 5
                else -> 0
            }
            // Missing attributes or keys give null, which orFalse turns into false. isAMI is true
            // only for "true" in any case, and isGasOnly only for "GAS" in any case.
            val amiType = accountDetails.attributes?.get("isAMIAccount")?.toBoolean()
            val gasOnly = accountDetails.attributes?.get("serviceType")?.equals("GAS", ignoreCase = true)
            val jurisdiction = accountDetails.detail?.brandCode
            // The turn-off notice date is always sent as null.
            val turnOffDate: String? = null

            DynamicMessagingProperties(
                billingState = eligibility,
                isAMI = amiType.orFalse(),
                isGasOnly = gasOnly.orFalse(),
                jurisdiction = jurisdiction,
                turnOffNoticeDueDate = turnOffDate
            )
        } else {
            null
        }

        // The account's brand is used, falling back to EnvironmentConfig.currentBrand when the
        // account has none.
        createPaymentUseCase(
            CreatePaymentUseCase.Params(
                accountNumber,
                accountDetails.details.brand ?: EnvironmentConfig.currentBrand,
                payment,
                secondaryEmail.value,
                secondaryPhone.value,
                dynamicMessagingProperties
            )
        )
    } else {
        AnalyticsLogger.logSimpleEvent(AnalyticsEvent.update_payment_network_start)
        val token = pref.getToken()
        val paymentDate = if (transactionDate == LocalDate.now()) {
            LocalDateTime.now()
        } else {
            LocalDateTime.of(
                transactionDate, LocalTime.of(12, 0)
            )
        }
        val payment = Payment(
            token.orEmpty(), paymentMethod, amount, paymentDate, showServiceFeeAmount
        )
        // With no billingHistoryItem, the update sends an empty payment id and an amount paid of
        // 0.
        updatePaymentUseCase(
            UpdatePaymentUseCase.Params(
                accountNumber,
                accountDetails.details.brand ?: EnvironmentConfig.currentBrand,
                payment,
                billingHistoryItem.value?.paymentId.orEmpty(),
                billingHistoryItem.value?.amountPaid.orZero()
            )
        )
    }

    when (result) {
        is UseCaseResult.Success -> {
            // A null success value is stored as an empty string.
            val successId = result.value.orEmpty()
            successMessage.value = successId
            isPaymentComplete.value = true

            // Clears the expired-wallet retry state so a later failure counts from zero again.
            retryCount = 0
            shouldRefetch = false

            if (isEditMode) {
                AnalyticsLogger.logSimpleEvent(AnalyticsEvent.update_payment_network_complete)
                when (paymentMethod.accountKind) {
                    Card.AccountKind.BANK -> {
                        AnalyticsLogger.logSimpleEvent(AnalyticsEvent.update_payment_bank_complete)
                    }

                    Card.AccountKind.CARD -> {
                        AnalyticsLogger.logSimpleEvent(AnalyticsEvent.update_payment_card_complete)
                    }
                }
            } else {
                AnalyticsLogger.logSimpleEvent(AnalyticsEvent.create_payment_network_complete)
                when (paymentMethod.accountKind) {
                    Card.AccountKind.BANK -> {
                        AnalyticsLogger.logSimpleEvent(AnalyticsEvent.create_payment_bank_complete)
                    }

                    Card.AccountKind.CARD -> {
                        AnalyticsLogger.logSimpleEvent(AnalyticsEvent.create_payment_card_complete)
                    }
                }
            }

            // Contact analytics fire only for non-blank secondary email or phone values.
            if (!secondaryEmail.value.isBlank()) {
                AnalyticsLogger.logSimpleEvent(AnalyticsEvent.additonal_contact_email)
            }

            if (!secondaryPhone.value.isBlank()) {
                AnalyticsLogger.logSimpleEvent(AnalyticsEvent.additonal_contact_phone)
            }

            onSuccess()
        }

        is UseCaseResult.GenericError -> {
            val error = result.error

            if (isEditMode) {
                AnalyticsLogger.logSimpleEvent(AnalyticsEvent.update_payment_network_error)
            } else {
                AnalyticsLogger.logSimpleEvent(AnalyticsEvent.create_payment_network_error)
            }

            // An expired wallet id shows no message: retryCount goes up, shouldRefetch is set and
            // the wallet is refreshed silently.
            if (error?.code == ErrorCode.PM_EXPIRED_WALLET_ID) {
                AnalyticsLogger.logSimpleEvent(AnalyticsEvent.fetch_wallet_network_refresh)
                retryCount++
                shouldRefetch = true
                refreshWallet(isSilent = true)
            } else {
                // Messages here use the environment's current brand, not the account's brand.
                val brand = EnvironmentConfig.currentBrand

                errorMessage.value = ErrorMessageState(
                    if (error != null) {
                        // Both paymentBrand and productShort are built for every non-null error,
                        // but paymentBrand is only used by ordinal 31 and productShort only by 32.
                        val paymentBrand = when (paymentMethod.network) {
                            Card.CardNetwork.VISA -> UiText.FormattedResource(2132019611)
                            Card.CardNetwork.MASTERCARD -> UiText.FormattedResource(2132019616)
                            Card.CardNetwork.AMEX -> UiText.FormattedResource(2132019613)
                            Card.CardNetwork.DISCOVER -> UiText.FormattedResource(2132019614)
                            else -> UiText.FormattedResource(2132019610)
                        }

                        // The product is the account's service type.
                        val productShort = when (accountDetails.attributes?.get("serviceType")?.uppercase()) {
                            "ELECTRIC" -> UiText.FormattedResource(2132017598)
                            "GAS" -> UiText.FormattedResource(2132017600)
                            "WATER" -> UiText.FormattedResource(2132018260)
                            else -> UiText.FormattedResource(2132018261)
                        }

                        // Error codes are matched by their position in ErrorCode.
                        when (error.code?.ordinal) {
                            // For ordinal 29 the message depends on the account kind, and the card
                            // variant includes lastFour.
                            29 -> {
                                when (paymentMethod.accountKind) {
                                    Card.AccountKind.BANK -> UiText.FormattedResource(2132017172)
                                    Card.AccountKind.CARD -> UiText.FormattedResource(
                                        2132017178,
                                        paymentMethod.lastFour
                                    )
                                }
                            }

                            30 -> {
                                UiText.FormattedResource(2132017176, brand)
                            }

                            31 -> {
                                UiText.FormattedResource(2132017174, paymentBrand, brand)
                            }

                            32 -> {
                                UiText.FormattedResource(2132017179, productShort)
                            }

                            // Ordinals 33 and 34 show the same message.
                            33 -> {
                                UiText.FormattedResource(2132017186)
                            }

                            34 -> {
                                UiText.FormattedResource(2132017186)
                            }

                            35 -> {
                                UiText.FormattedResource(2132017192, brand)
                            }

                            36 -> {
                                UiText.FormattedResource(2132017181)
                            }

                            // Ordinal 37 has no case of its own, so it falls through to
                            // toErrorMessage like any other unlisted code.
                            38 -> {
                                UiText.FormattedResource(2132017166)
                            }

                            else -> {
                                toErrorMessage(error)
                            }
                        }
                    } else {
                        // A GenericError carrying no error shows the same generic resource as the
                        // Loading case.
                        UiText.FormattedResource(2132017468)
                    }
                )
            }
        }

        // A Loading result is treated as a failure and shows the generic error message.
        UseCaseResult.Loading -> {
            errorMessage.value = ErrorMessageState(
                UiText.FormattedResource(2132017468)
            )
        }
    }

    // Reached after every branch, including the expired-wallet path, so the submitting flag is
    // cleared even while the wallet refresh is pending.
    isSubmitting.value = false
}
