package app.billing.navigation

import app.RouteSupplier
import navigation.BillingRoutes
import navigation.BudgetBillRoutes
import navigation.UnauthRoutes

/**
 * Navigation routes of the billing graph.
 */
internal sealed class NavRoute {
    /**
     * Each route is a singleton object: equals accepts any Billing instance and hashCode is a
     * fixed constant, so equal routes always hash alike.
     */
    @oa.g_2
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

        /**
         * PUBLICATION mode lets concurrent first calls each run the initializer, but every caller
         * then sees the one value that was stored first.
         */
        val serializerLazy = lazy(LazyThreadSafetyMode.PUBLICATION, BillingRoutes(4))

        override fun toString(): String {
            return "Billing"
        }

        /**
         * Only the oa.b_2 type is checked at runtime, not the Billing type argument, so a
         * mismatched initializer fails later, where the serializer is used.
         */
        fun serializer(): oa.b_2<Billing> {
            return serializerLazy.value as oa.b_2<Billing>
        }
    }

    /**
     * Same pattern as Billing: type-based equality, a constant hash and a lazily published
     * serializer.
     */
    @oa.g_2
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

        val serializerLazy = lazy(LazyThreadSafetyMode.PUBLICATION, RouteSupplier(3))

        override fun toString(): String {
            return "GuestMenu"
        }

        fun serializer(): oa.b_2<GuestMenu> {
            return serializerLazy.value as oa.b_2<GuestMenu>
        }
    }

    /**
     * Same pattern as Billing: type-based equality, a constant hash and a lazily published
     * serializer.
     */
    @oa.g_2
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

        val serializerLazy = lazy(LazyThreadSafetyMode.PUBLICATION, BudgetBillRoutes(3))

        override fun toString(): String {
            return "BudgetBilling"
        }

        fun serializer(): oa.b_2<BudgetBilling> {
            return serializerLazy.value as oa.b_2<BudgetBilling>
        }
    }

    /**
     * Same pattern as Billing: type-based equality, a constant hash and a lazily published
     * serializer.
     */
    @oa.g_2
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

        val serializerLazy = lazy(LazyThreadSafetyMode.PUBLICATION, UnauthRoutes(3))

        override fun toString(): String {
            return "Unauth"
        }

        fun serializer(): oa.b_2<Unauth> {
            return serializerLazy.value as oa.b_2<Unauth>
        }
    }
}
