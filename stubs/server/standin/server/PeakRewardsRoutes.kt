// Stand-in (not the product): first versions of the Peak Rewards thermostat paths of the
// replacement API server (devices and programs, schedule, settings, override). The usage feature
// deepens them here.
package standin.server

import java.time.LocalDate

object PeakRewardsRoutes : RouteSet {

    private const val BASE = "auth/accounts/{accountId}/premises/{premiseId}/peak"

    override fun register(server: ReplacementServer) {
        server.get(BASE) { call ->
            val peak = peak(call)
            Reply.ok(linkedMapOf("devices" to peak["devices"], "programs" to peak["programs"]))
        }
        // No override is answered with the code the app reads as an empty list.
        server.get("$BASE/override") { call ->
            Reply.ok(peak(call).list("overrides")?.takeIf { it.isNotEmpty() } ?: throw ApiError(404, "FN-OVER-NOTFOUND", "No overrides"))
        }
        server.get("$BASE/devices/{deviceId}/schedule") { call -> Reply.ok(deviceSection(call, "schedules")) }
        server.post("$BASE/devices/{deviceId}/schedule") { call ->
            val schedule = deviceSection(call, "schedules")
            for (period in listOf("wake", "leave", "return", "sleep")) call.body.obj(period)?.let { schedule[period] = it }
            schedule["isDefaults"] = false
            Reply.ok(true)
        }
        server.get("$BASE/devices/{deviceId}/settings") { call -> Reply.ok(deviceSection(call, "settings")) }
        server.post("$BASE/devices/{deviceId}/settings") { call ->
            val settings = deviceSection(call, "settings")
            listOf("temp", "mode", "fan", "hold").forEach { k -> call.body[k]?.let { settings[k] = it } }
            settings["isDefaults"] = false
            Reply.ok(true)
        }
        server.post("$BASE/devices/{deviceId}/override") { call ->
            val device = device(call)
            val overrides = peak(call).list("overrides") ?: ArrayList<Any?>().also { peak(call)["overrides"] = it }
            val date = call.body.str("date") ?: LocalDate.now().toString()
            if (overrides.filterIsInstance<Map<String, Any?>>().any { it.obj("device")?.str("serialNumber") == device.str("id") && it.str("start")?.startsWith(date) == true })
                throw ApiError(400, "FN-OVER-EXISTS", "An override already exists for that day")
            overrides.add(linkedMapOf("device" to linkedMapOf("programName" to "PeakRewards", "serialNumber" to device.str("id")),
                "status" to "Scheduled", "created" to LocalDate.now().toString(), "start" to date, "stop" to date))
            Reply.ok(true)
        }
        server.delete("$BASE/devices/{deviceId}/override") { call ->
            val device = device(call)
            val removed = peak(call).list("overrides")?.removeAll { (it as? Map<*, *>)?.let { o -> (o["device"] as? Map<*, *>)?.get("serialNumber") == device.str("id") } == true } ?: false
            if (!removed) throw ApiError(404, "FN-OVER-NOTFOUND", "No override to cancel")
            Reply.ok(true)
        }
    }

    private fun peak(call: Call): Obj = UsageRoutes.premiseAccount(call).obj("peak")
        ?: throw ApiError(404, "FN-PEAK-NOTENROLLED", "Not enrolled in Peak Rewards")

    private fun device(call: Call): Obj = peak(call).objects("devices").firstOrNull { it.str("id") == call.param("deviceId") }
        ?: throw ApiError(404, "FN-PEAK-DEVICE", "Device not found")

    @Suppress("UNCHECKED_CAST")
    private fun deviceSection(call: Call, key: String): Obj {
        device(call)
        val sections = peak(call).getOrPut(key) { linkedMapOf<String, Any?>() } as Obj
        return sections.getOrPut(call.param("deviceId")) { linkedMapOf<String, Any?>("isDefaults" to true) } as Obj
    }
}
