package app.usage

/** The usage tools the usage tab lists; the tool row's icon and title follow this order. */
enum class CommercialListItem {
    PEAK_REWARDS,
    TOP_ENERGY_TIPS,
    PEAK_TIME_SAVINGS,
    SMART_ENERGY_REWARDS,
    ENERGY_PROFILE,
    HOURLY_PRICING,
    ENERGY_WISE_REWARDS,
    PESC_PROGRAMS,
}
