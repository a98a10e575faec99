package app.billing.navigation

import kotlinx.serialization.Serializable

/**
 * The nested graphs of the signed-out navigation: the root graph and the guest graph inside it.
 */
@Serializable
sealed class UnauthGraph {
    @Serializable
    data object Root : UnauthGraph()

    @Serializable
    data object Guest : UnauthGraph()
}
