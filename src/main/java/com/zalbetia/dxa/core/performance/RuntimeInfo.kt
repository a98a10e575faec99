package com.zalbetia.dxa.core.performance

/**
 * Both values are read once at construction. E.g. a 256 MiB maximum heap gives maxJvmMemory 256f.
 */
class RuntimeInfo(
    runtime: Runtime


) {
    // Get the number of processors (cores) available to the JVM
    val numberOfCores = runtime.availableProcessors()

    // in Mb
    val maxJvmMemory = runtime.maxMemory() / (1024f * 1024f)
}
