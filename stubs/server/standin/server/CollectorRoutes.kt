// Stand-in (not the product): the collector of the app's analytics SDK on the replacement server. It
// answers each property's session config (GET /i/{accountId}/{propertyId}/app.session) from the settings
// file stubs/server/collector.json, and keeps every uploaded archive (POST /asset/) in memory.
package standin.server

import java.io.File
import java.util.WeakHashMap

object CollectorRoutes : RouteSet {

    /** One uploaded archive: its query (sid, lid, wid, sk, asset, ...) and the zip as sent. */
    class Upload(val query: Map<String, String>, val bytes: ByteArray)

    /** The collector of one server: its settings and what was uploaded to it. */
    class Collector(settingsText: String) {
        val settings: Obj = Json.obj(settingsText)
        val uploads: MutableList<Upload> = java.util.Collections.synchronizedList(ArrayList())

        fun config(accountId: String, propertyId: String): Obj? =
            settings.obj("properties")?.obj("$accountId/$propertyId")?.let { Json.copyObj(it) }
    }

    private val collectors = WeakHashMap<ReplacementServer, Collector>()

    /** The collector state of [server]. */
    @Synchronized
    fun collector(server: ReplacementServer): Collector = collectors.getOrPut(server) { Collector(defaultSettings()) }

    override fun register(server: ReplacementServer) {
        server.route("GET", "/i/{accountId}/{propertyId}/app.session") { call ->
            val config = collector(call.server).config(call.param("accountId"), call.param("propertyId"))
                ?: return@route Reply.json(404, linkedMapOf("error" to "Unknown property"))
            // The collector's clock goes with the config; the SDK stamps its screens with it.
            config["curTime"] = System.currentTimeMillis()
            Reply.json(200, config)
        }
        server.route("POST", "/asset/") { call ->
            if (call.query["sid"].isNullOrEmpty() || call.query["asset"].isNullOrEmpty() || call.bytes.isEmpty()) {
                return@route Reply.json(400, linkedMapOf("status" to "rejected"))
            }
            collector(call.server).uploads.add(Upload(call.query, call.bytes))
            Reply.json(200, linkedMapOf("status" to "ok"))
        }
    }

    fun defaultSettings(): String {
        val candidates = listOf(File("stubs/server/collector.json"), File("../stubs/server/collector.json"))
        candidates.firstOrNull { it.isFile }?.let { return it.readText() }
        return CollectorRoutes::class.java.getResourceAsStream("/collector.json")?.use { String(it.readBytes()) }
            ?: error("stubs/server/collector.json not found")
    }
}
