package com.zalbetia.dxa.core.performance

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.SystemClock
import android.system.Os
import android.system.OsConstants
import com.zalbetia.dxa.common.entity.Performance
import com.zalbetia.dxa.common.enums.DeviceUnderStress
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.FileReader

// This class monitors device performance, particularly identifying if the device is under stress.
// It provides metrics such as battery level, CPU and memory usage, etc.
internal class MonitorAppPerformance(
    private val sdkSession: CoroutineScope,
    private val coreSdk: DXASdkCore,
    private val runtimeInfo: RuntimeInfo,
    private val devicePerformanceStore: DevicePerformanceStore,
    private val screenInfoDataSource: ScreenMemoryDataSource
) {
    /**
     * Late collectors receive up to the last six stressed measurements.
     */
    private val devicePerformanceState = MutableSharedFlow<Performance>(replay = 6)
    val devicePerformanceFlow: Flow<Performance> get() = devicePerformanceState

    // This field is set once when monitoring starts
    private var batteryLevel: Float = 0f

    // These fields are used to calculate relative CPU usage after each measurement
    private var lastCpuTime = 0f
    /**
     * Both start at 0, so the first CPU reading covers the time since the process started.
     */
    private var lastElapsedTime = 0f

    // Get the number of clock ticks per second
    private val clockTicksPerSecond = Os.sysconf(OsConstants._SC_CLK_TCK).toFloat()


    fun getDeviceUnderStress(screenId: Long, currentPerformance: Performance? = null): List<DeviceUnderStress> {
        val deviceUnderStress = mutableListOf<DeviceUnderStress>()
        // Adds the measurement not yet stored, because start stores only measurements that are
        // already stressed.
        val deviceUnderStressStatus = devicePerformanceStore.get(screenId).let {
            if (currentPerformance == null) it
            else it + currentPerformance
        }

        // High CPU
        if (deviceUnderStressStatus.isHighCpuUsage(runtimeInfo.numberOfCores)) deviceUnderStress += DeviceUnderStress.HIGH_CPU_USAGE

        // High Memory
        if (deviceUnderStressStatus.isHighMemoryUsage(runtimeInfo.maxJvmMemory)) deviceUnderStress += DeviceUnderStress.HIGH_MEMORY_USAGE

        // Low Battery
        if (deviceUnderStressStatus.isLowBatteryLevel()) deviceUnderStress += DeviceUnderStress.LOW_BATTERY_LEVEL
        // NOT_STRESSED is returned only when no check fires, so it never appears with other
        // values.
        return deviceUnderStress.ifEmpty { return listOf(DeviceUnderStress.NOT_STRESSED) }
    }

    /**
     * Uses only stored measurements, and start stores only stressed ones.
     */
    fun isDeviceUnderStress(screenId: Long): Boolean {
        val deviceUnderStressStatus = devicePerformanceStore.get(screenId)

        return deviceUnderStressStatus.isHighCpuUsage(runtimeInfo.numberOfCores) ||
                deviceUnderStressStatus.isHighMemoryUsage(runtimeInfo.maxJvmMemory) ||
                deviceUnderStressStatus.isLowBatteryLevel()
    }

    fun start(screenId: Long, measurementIntervalMillis: Long = 5000) = sdkSession.launch {
        // Read once per start, so every measurement from this loop carries the same battery level.
        batteryLevel = getBatteryLevel()
        while (isActive) {

            // With no screen info, this round is skipped but the loop keeps running.
            screenInfoDataSource.get(screenId)?.let { screenInfo ->
                val performance = Performance(
                    batteryLevel,
                    getRelativeCpuUsage(),
                    getAllocatedJvmMemoryInMb(),
                    runtimeInfo.numberOfCores,
                    runtimeInfo.maxJvmMemory,
                    System.currentTimeMillis() - screenInfo.startTime,
                    null
                )

                // Only the first stress key found (CPU, then memory, then battery) becomes url.
                // Unstressed measurements are neither stored nor emitted.
                getDeviceUnderStress(screenId, performance).filter { it != DeviceUnderStress.NOT_STRESSED }
                    .map { it.key }
                    .firstOrNull()?.let { url ->
                        devicePerformanceStore.put(
                            screenId = screenId,
                            performance = performance.copy(uS = url)
                        )
                        // tryEmit never suspends. Its result is ignored.
                        devicePerformanceState.tryEmit(performance.copy(uS = url))
                    }
            }
            delay(measurementIntervalMillis)
        }
    }

    // ----- Private methods ---------------------------------------------------------------------
    // Battery level as a fraction of the full charge, or -1 when it is not available.
    private fun getBatteryLevel(): Float {
        val batteryStatus: Intent? = coreSdk.appContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // E.g. level 45, scale 100 gives 0.45. A missing scale defaults to 0, so the division is
        // by 0f.
        return (batteryStatus?.run { getIntExtra(BatteryManager.EXTRA_LEVEL, 0) / getIntExtra(BatteryManager.EXTRA_SCALE, 0).toFloat() }) ?: -1f
    }


    // get the current relative CPU usage since the most recent call of this method.
    // As the method is invoked periodically, the returned value provides an accurate representation of the CPU usage during each specific time frame
    private fun getRelativeCpuUsage(): Float {
        // After the ") " that ends the process name, index i holds /proc stat field i+3: indexes
        // 11 to 14 are fields 14 to 17, and index 19 is starttime.
        val currentProcessorInfo = BufferedReader(FileReader("/proc/self/stat")).use { it.readLine() }
        // Fields after the process name, starting with the process state
        val responseData = currentProcessorInfo.substringAfter(") ").split(' ')
        // utime + stime + cutime + cstime, in seconds
        val utimePlusStime = (responseData[11].toLong() + responseData[12].toLong() + responseData[13].toLong() + responseData[14].toLong()) / clockTicksPerSecond
        // Seconds elapsed since the process started
        val etime = (SystemClock.elapsedRealtime() / 1000f) - (responseData[19].toLong() / clockTicksPerSecond)

        val cpuTimeDelta = utimePlusStime - lastCpuTime
        val elapsedTimeDelta = etime - lastElapsedTime
        lastCpuTime = utimePlusStime
        lastElapsedTime = etime
        // CPU seconds per wall second, so this can exceed 1 with several cores. E.g. 2.4 s of CPU
        // in 2 s gives 1.2.
        return if (utimePlusStime == 0f || elapsedTimeDelta == 0f) 0f else cpuTimeDelta.div(elapsedTimeDelta)
    }

    // Value in Mb of the memory allocated by the JVM space (total - free)
    private fun getAllocatedJvmMemoryInMb(): Float {
        val runtime = Runtime.getRuntime()
        // E.g. 64 MiB total with 16 MiB free gives 48f.
        return runtime.totalMemory().minus(runtime.freeMemory()) / (1024f * 1024f)
    }
    // -------------------------------------------------------------------------------------------
}

// True if any measurement uses at least 70% of the available cores
fun List<Performance>.isHighCpuUsage(
    numberOfCores: Int
): Boolean {
    if (isEmpty()) return false
    return this.any {
        // E.g. c = 2.8 on 4 cores gives 70%, which counts as high.
        it.c.div(numberOfCores)
            .times(100) >= 70f
    }
}


// True if any measurement uses at least 80% of the maximum JVM memory
fun List<Performance>.isHighMemoryUsage(
    maxVirtualMemory: Float
): Boolean {
    if (isEmpty()) return false
    return this.any {
        // E.g. 205 MB used of a 256 MB maximum is about 80.1%, which counts as high.
        it.m.div(maxVirtualMemory).times(100) >= 80f
    }
}


/**
 * Checks if the battery level of the first measurement is at most 10%.
 * A battery level of -1 is treated as not low.
 * @return True if the battery level is low; false otherwise.
 */
fun List<Performance>.isLowBatteryLevel(): Boolean {
    if (isEmpty()) return false
    // Only the first measurement is checked, since battery is read once per start. E.g. b = 0.1
    // gives 10%, which counts as low.
    firstOrNull()?.let {
        return if (it.b == -1f) false else it.b.times(100) <= 10f
    }
    return false
}
