package app.billing.navigation

import kotlinx.serialization.Serializable

/**
 * Navigation routes of the billing graph.
 */
@Serializable
internal sealed class NavRoute {
    /**
     * Each route is a singleton object: equals accepts any Billing instance and hashCode is a
     * fixed constant, so equal routes always hash alike. The serialization plugin gives each its
     * serializer.
     */
    @Serializable
    object Billing : NavRoute() {

        override operator fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Billing) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return -600955170
        }


        override fun toString(): String {
            return "Billing"
        }
    }

    /**
     * Same pattern as Billing: type-based equality and a constant hash.
     */
    @Serializable
    object GuestMenu : NavRoute() {

        override operator fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is GuestMenu) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return -413760774
        }


        override fun toString(): String {
            return "GuestMenu"
        }
    }

    /**
     * Same pattern as Billing: type-based equality and a constant hash.
     */
    @Serializable
    object BudgetBilling : NavRoute() {

        override operator fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is BudgetBilling) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return -1340067431
        }


        override fun toString(): String {
            return "BudgetBilling"
        }
    }

    /**
     * Same pattern as Billing: type-based equality and a constant hash.
     */
    @Serializable
    object Unauth : NavRoute() {

        override operator fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Unauth) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return -579511554
        }


        override fun toString(): String {
            return "Unauth"
        }
    }
}
