/*
 * Wraps a WalletItem as a list row: isEnabled and isSelected are observable properties, the
 * resource provider comes from the application's service factory at construction, and description
 * is derived from the item each time it is read.
 */
package app.billing.wallet

import app.ui2.BaseListItem
import com.draratix.mobile.DraratixMobileApplication
import model.WalletItem
import resources.ResourceProvider
import util.compose.ComposeUtils

class WalletItemRow(
    @JvmField val walletItem: WalletItem
) : BaseListItem() {

    @JvmField val resources: ResourceProvider

    init {
        val serviceFactory = DraratixMobileApplication.getServiceFactory()
        resources = serviceFactory.resourceProvider
    }

    var isEnabled: Boolean by ComposeUtils.observable(null, true, this, intArrayOf(296))
    var isSelected: Boolean by ComposeUtils.observable(null, false, this, intArrayOf(729))

    val description: String
        get() = when {
            // Cases run in order, so an expired item gets the first resource string even when
            // maskedNumber is also null; only items matching neither show label.
            walletItem.isExpired      -> resources.getString(2132019185)
            walletItem.maskedNumber == null -> resources.getString(2132019134)
            else                       -> walletItem.label
        }

}
