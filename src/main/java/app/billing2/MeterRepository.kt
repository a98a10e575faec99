package app.billing2

/** The meter, outage report and guest account lookups of an account (implemented by [MeterRepositoryImpl]). */
interface MeterRepository
