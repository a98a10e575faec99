/*
 * Implements WalletService on top of NetworkManager.apiService. Each method builds a request map
 * and enqueues the call with a callback wrapper, so results arrive asynchronously. Payment-method
 * reports use callbacks that do not reach a caller. Config, form session, deletion and wallet
 * listing forward results to the caller's listener or callback. The selected account comes from
 * the app container's customer, and the company from Opco.current.
 */
package app.api

import app.billing.wallet.WalletCallback
import app.common.IgnoringCallback
import app.core.PaymentFormCallback
import app.core.WalletItemCallback
import app.events.SilentCallback
import app.model.PaymentConfig
import app.model.WalletItem
import app.payments.PaymentMethodCallback
import app.resources.ResponseListener
import app.resources.WalletService
import app.settings.OperatingCompany
import app.settings.Opco
import com.draratix.mobile.DraratixMobileApplication

class PaymentWalletService : WalletService {

    override fun updatePaymentMethod(paymentCategoryType: String?, maskedAccountNumber: String?, isRecurring: Boolean) {
        // If no account is selected, account_number is null and the report is still sent.
        val accountNumber =
            DraratixMobileApplication.ApplicationAccessors.getAppContainer().customer.getSelectedAccount()?.accountNumber;
        val param =
            mapOf(
                "account_number" to accountNumber,
                "masked_wallet_item_acc_num" to maskedAccountNumber,
                "payment_category_type" to paymentCategoryType
            );
        // Recurring and one-off payment methods go to separate endpoints, each with its own
        // callback that does not reach a caller.
        if (isRecurring) {
            NetworkManager.apiService.reportRecurringPaymentMethod(param).enqueue(IgnoringCallback(3));
        } else NetworkManager.apiService.reportPaymentMethod(param).enqueue(SilentCallback(2));
    }

    override fun fetchPaymentConfig(
        accountNumber: String?,
        callback: ResponseListener<PaymentConfig>
    ) = NetworkManager.apiService.getPaymentConfig(Opco.current.value, accountNumber ?: "").enqueue(ApiResponseCallback(callback, 1));

    override fun openPaymentMethodForm(
        ownerId: String,
        walletItemId: String?,
        pmCategory: String,
        isAccountOwner: Boolean,
        isPrimary: Boolean,
        callback: PaymentMethodCallback
    ) {
        // Branches are checked in order, so a non-owner gets both flags even when isPrimary is
        // true. For example, isAccountOwner=false and isPrimary=true yields
        // "nickname=false;primaryPM=false;". An owner who is primary yields "primaryPM=false;",
        // and an owner who is not primary adds no flags.
        val strParamFlags =
            when {
                !isAccountOwner -> "nickname=false;primaryPM=false;"
                isPrimary -> "primaryPM=false;"
                else -> ""
            }
        // strParam is a semicolon-separated key=value list, and the flags chosen above are
        // appended at its end.
        val fieldMap =
            mutableMapOf(
                "pmCategory" to pmCategory,
                "postbackUrl" to "",
                "opco" to Opco.current.value,
                "strParam"
                    to "pageView=mobile;postMessagePmDetailsOrigin=https://provider.example;$strParamFlags"
            );
        // wallet_item_id is added only when an item id is given, and is omitted otherwise.
        walletItemId?.let { fieldMap["wallet_item_id"] = it;
        };
        // Only account owners send ownerId. Non-owners leave it out of the request entirely.
        if (isAccountOwner) {
            fieldMap["ownerId"] = ownerId;
        };
        NetworkManager.apiService.getPaymentMethodSession(fieldMap).enqueue(PaymentFormCallback(5, callback));
    }

    override fun deleteWalletItem(
        item: WalletItem,
        callback: WalletCallback
    ) {
        val requestBody =
            mutableMapOf(
                "masked_wallet_item_acc_num" to T9.t_2.y0(4, item.maskedAccountNumber),
                "account_number" to DraratixMobileApplication.ApplicationAccessors.getAppContainer().customer.getSelectedAccount()?.accountNumber,
                "wallet_item_id" to item.walletItemId,
                "payment_category_type" to
                    if (item.paymentMethodType == 1) "check" else "credit"
            );
        val code = Opco.current;
        // biller_id is added only for COMED and PECO. Other companies send the request without it.
        if (code == OperatingCompany.COMED || code == OperatingCompany.PECO) {
            requestBody["biller_id"] = code.billerId;
        };
        NetworkManager.apiService.deleteWallet(requestBody).enqueue(WalletItemCallback(callback, 4));
    }

    override fun loadWalletItems(
        callback: ResponseListener<List<WalletItem>>
    ) = NetworkManager.apiService.getWalletList(mapOf("biller_id" to Opco.current.billerId))
        .enqueue(ListResponseCallback(callback, 2))
}
