package app.resources

/** A class whose creation warms up a service for later use (its companion does the work). */
interface Initializer
