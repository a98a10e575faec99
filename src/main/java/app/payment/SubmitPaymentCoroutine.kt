package app.payment

import app.account.PaymentState
import app.domain.usecase.UseCase.UseCaseResult
import app.feature.AnalyticsAction
import app.feature.AnalyticsLogger
import app.feature.toErrorMessage
import app.payment.PaymentUiState.EligibilityState
import app.payment.PaymentUiState.ErrorMessageState
import app.payment2.DynamicMessagingProperties
import app.payment2.Payment
import app.payment2.PaymentMethod
import app.payment3.CreatePaymentUseCase
import app.payment3.UpdatePaymentUseCase
import app.result.ErrorCode
import app.settings.EnvironmentConfig
import app.textfield.UiText
import app.util.combine.DateFormats
import app.util.combine.orFalse
import app.util.combine.orZero
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Runs a create when not in edit mode and an update otherwise, then turns the single result into
 * success, retry or error state before clearing the submitting flag.
 */
suspend fun PaymentViewModel.submitPayment(
    paymentState: PaymentState,
    paymentMethod: PaymentMethod,
    amount: Double,
    transactionDate: LocalDate,
    showServiceFeeAmount: Double,
) {
    // Stays true through the network call and is cleared only after the result has been handled
    // below.
    isSubmitting.value = true
    val pref = sessionCache.preferenceRepository
    val accountDetails = paymentState.accountDetails
    val accountNumber = paymentState.accountNumber
    val result = if (!isEditMode) {
        AnalyticsLogger.logAnalyticsEvent(AnalyticsAction.AnalyticsEvent.create_payment_network_start)
        val token = pref.getToken()
        // Today's date keeps the current time. Any other date is pinned to 12:00 that day, so a
        // date three days ahead is sent as that day at noon.
        val paymentDate = if (transactionDate == LocalDate.now()) {
            LocalDateTime.now()
        } else {
            LocalDateTime.of(
                transactionDate, LocalTime.of(12, 0)
            )
        }

        val payment = Payment(
            token, paymentMethod, amount, paymentDate, showServiceFeeAmount,
        )

        // Standard eligibility sends no dynamic messaging properties at all; every other state
        // sends a populated set.
        val dynamicMessagingProperties = if (eligibilityState.value != EligibilityState.Standard) {
            // Builds the state label, for example AmiOnly gives "state3" and Block gives "state5".
            // A non-Standard state not listed here gives "state0".
            val eligibility = "state" + when (eligibilityState.value) {
                EligibilityState.AmiOnly -> 3
                EligibilityState.GasOnly -> 4
                EligibilityState.Block -> 5
                else -> 0
            }
            // Billing state may be missing. The two flags then fall back to false, while
            // jurisdiction and the turn-off date stay null.
            val amiType = billingState.value?.details()?.ami
            val gasOnly = billingState.value?.accountDetails?.gasOnly
            val jurisdiction = billingState.value?.details()?.jurisdiction
            val turnOffDate = billingState.value?.dates()?.turnOff?.format(DateFormats.usDateFormat)

            DynamicMessagingProperties(
                state = eligibility,
                amiType = amiType.orFalse(),
                gasOnly = gasOnly.orFalse(),
                jurisdiction = jurisdiction,
                dateOfTransfer = turnOffDate
            )
        } else {
            null
        }

        createPaymentUseCase.execute(
            CreatePaymentUseCase.Params(
                accountNumber,
                accountDetails.opco,
                payment,
                secondaryEmail.value,
                secondaryPhone.value,
                dynamicMessagingProperties
            )
        )
    } else {
        AnalyticsLogger.logAnalyticsEvent(AnalyticsAction.AnalyticsEvent.update_payment_network_start)
        val token = pref.getToken()
        val paymentDate = if (transactionDate == LocalDate.now()) {
            LocalDateTime.now()
        } else {
            LocalDateTime.of(
                transactionDate, LocalTime.of(12, 0)
            )
        }
        val payment = Payment(
            token, paymentMethod, amount, paymentDate, showServiceFeeAmount
        )
        // Updates reference the existing payment. Without a billing history item this sends an
        // empty id and an amount paid of zero.
        updatePaymentUseCase.execute(
            UpdatePaymentUseCase.Params(
                accountNumber,
                accountDetails.opco,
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

            // Clears the retry count and refetch flag that the expired-wallet path sets.
            retryCount = 0
            shouldRefetch = false

            if (isEditMode) {
                AnalyticsLogger.logAnalyticsEvent(AnalyticsAction.AnalyticsEvent.update_payment_network_complete)
                when (paymentMethod.payMethod) {
                    PaymentMethod.PayMethod.BankAccount -> {
                        AnalyticsLogger.logAnalyticsEvent(AnalyticsAction.AnalyticsEvent.update_payment_bank_complete)
                    }

                    PaymentMethod.PayMethod.CreditOrDebit -> {
                        AnalyticsLogger.logAnalyticsEvent(AnalyticsAction.AnalyticsEvent.update_payment_card_complete)
                    }
                }
            } else {
                AnalyticsLogger.logAnalyticsEvent(AnalyticsAction.AnalyticsEvent.create_payment_network_complete)
                when (paymentMethod.payMethod) {
                    PaymentMethod.PayMethod.BankAccount -> {
                        AnalyticsLogger.logAnalyticsEvent(AnalyticsAction.AnalyticsEvent.create_payment_bank_complete)
                    }

                    PaymentMethod.PayMethod.CreditOrDebit -> {
                        AnalyticsLogger.logAnalyticsEvent(AnalyticsAction.AnalyticsEvent.create_payment_card_complete)
                    }
                }
            }

            // Each secondary contact event is logged only when that field holds non-blank text.
            if (!secondaryEmail.value.isBlank()) {
                AnalyticsLogger.logAnalyticsEvent(AnalyticsAction.AnalyticsEvent.additonal_contact_email)
            }

            if (!secondaryPhone.value.isBlank()) {
                AnalyticsLogger.logAnalyticsEvent(AnalyticsAction.AnalyticsEvent.additonal_contact_phone)
            }

            onSuccess()
        }

        is UseCaseResult.GenericError -> {
            val error = result.error

            if (isEditMode) {
                AnalyticsLogger.logAnalyticsEvent(AnalyticsAction.AnalyticsEvent.update_payment_network_error)
            } else {
                AnalyticsLogger.logAnalyticsEvent(AnalyticsAction.AnalyticsEvent.create_payment_network_error)
            }

            // An expired wallet id sets no error message. It counts a retry, marks a refetch and
            // refreshes the wallet silently instead.
            if (error?.code == ErrorCode.PM_EXPIRED_WALLET_ID) {
                AnalyticsLogger.logAnalyticsEvent(AnalyticsAction.AnalyticsEvent.fetch_wallet_network_refresh)
                retryCount++
                shouldRefetch = true
                refreshWallet(isSilent = true)
            } else {
                val brand = EnvironmentConfig.currentBrand

                errorMessage.value = ErrorMessageState(
                    if (error != null) {
                        // Brand and product text are resolved up front, although only some of the
                        // codes below use them.
                        val paymentBrand = when (paymentMethod.cardBrand) {
                            PaymentMethod.CardBrand.Visa -> UiText.StringResource(2132019611)
                            PaymentMethod.CardBrand.MasterCard -> UiText.StringResource(2132019616)
                            PaymentMethod.CardBrand.AmericanExpress -> UiText.StringResource(2132019613)
                            PaymentMethod.CardBrand.Discover -> UiText.StringResource(2132019614)
                            else -> UiText.StringResource(2132019610)
                        }

                        val productShort = when (paymentMethod.product) {
                            PaymentMethod.Product.Electric -> UiText.StringResource(2132017598)
                            PaymentMethod.Product.Gas -> UiText.StringResource(2132017600)
                            PaymentMethod.Product.Water -> UiText.StringResource(2132018260)
                            PaymentMethod.Product.Any -> UiText.StringResource(2132018261)
                        }

                        // Error codes are matched by their position in ErrorCode.
                        when (error.code.ordinal) {
                            // Reordering the ErrorCode entries changes which message these
                            // branches show. Codes 33 and 34 share one message, and any unlisted
                            // code, 37 included, goes to toErrorMessage.
                            29 -> {
                                when (paymentMethod.payMethod) {
                                    PaymentMethod.PayMethod.BankAccount -> UiText.StringResource(2132017172)
                                    PaymentMethod.PayMethod.CreditOrDebit -> UiText.StringResource(
                                        2132017178,
                                        paymentMethod.maskedNumber()
                                    )
                                }
                            }

                            30 -> {
                                UiText.StringResource(2132017176, brand)
                            }

                            31 -> {
                                UiText.StringResource(2132017174, paymentBrand, brand)
                            }

                            32 -> {
                                UiText.StringResource(2132017179, productShort)
                            }

                            33 -> {
                                UiText.StringResource(2132017186)
                            }

                            34 -> {
                                UiText.StringResource(2132017186)
                            }

                            35 -> {
                                UiText.StringResource(2132017192, brand)
                            }

                            36 -> {
                                UiText.StringResource(2132017181)
                            }

                            38 -> {
                                UiText.StringResource(2132017166)
                            }

                            else -> {
                                toErrorMessage(error)
                            }
                        }
                    } else {
                        // A failure that carries no error object shows the same generic message as
                        // the Loading case.
                        UiText.StringResource(2132017468)
                    }
                )
            }
        }

        // Loading as a final result is treated as a failure with the generic message.
        UseCaseResult.Loading -> {
            errorMessage.value = ErrorMessageState(
                UiText.StringResource(2132017468)
            )
        }
    }

    isSubmitting.value = false
}
