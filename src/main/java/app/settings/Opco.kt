package app.settings

import app.di.AppConfig

/**
 * The operating companies. Declaration order is read by ordinal across the app (brand switches,
 * time zones, per-company pages), so it must not change.
 *
 * @property code the company code the API and OpCoJsonAdapter use
 * @property domain the host name part of the company's web sites
 * @property value the host part of the company's deep links (euapp://value.com)
 * @property displayName the name shown to customers
 * @property billerId the company's biller id at the payment provider
 */
enum class Opco(
    @JvmField val code: String,
    @JvmField val domain: String,
    @JvmField val value: String,
    @JvmField val displayName: String,
    @JvmField val billerId: String
) {
    BGE("BGE", "bge", "bge", "BGE", "bge"),
    COMED("COMED", "comed", "comed", "ComEd", "comd"),
    PECO("PECO", "peco", "peco", "PECO", "peco"),
    ACE("ACE", "ace", "ace", "ACE", "ace"),
    DPL("DPL", "dpl", "dpl", "DPL", "dpl"),
    PEPCO("PEP", "pepco", "pepco", "Pepco", "pep");

    companion object {
        /** The company this build serves. */
        @JvmStatic
        val current: Opco
            get() = AppConfig.flavor
    }
}
