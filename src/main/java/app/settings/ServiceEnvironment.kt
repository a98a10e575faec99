package app.settings

/** The back-end environments the app can talk to. */
enum class ServiceEnvironment {
    DEV,
    TEST,
    STAGE,
    PRODUCTION
}
