// Stand-in (not the product): a small working replacement of the utility's REST API and of its
// sign-in service, for tests and the start command. It listens on a free loopback port, sets the
// app's one setting (system property draratix.server.url) to its address, and keeps its state in
// memory, seeded from stubs/server/seed.json. Paths are added by RouteSet objects (*Routes.kt).
package standin.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/** A reply: status, content type and body, plus extra headers (a redirect's Location). */
class Reply(
    val status: Int,
    val contentType: String,
    val body: String,
    val headers: Map<String, String> = emptyMap()
) {
    companion object {
        /** The API envelope {"success","meta":{"code","description","context"},"data"}. */
        fun envelope(status: Int, success: Boolean, code: String, description: String, data: Any?, context: String = ""): Reply =
            json(status, linkedMapOf(
                "success" to success,
                "meta" to linkedMapOf("code" to code, "description" to description, "context" to context),
                "data" to data
            ))

        fun ok(data: Any?): Reply = envelope(200, true, "200", "OK", data)

        fun error(status: Int, code: String, description: String): Reply = envelope(status, false, code, description, null)

        fun json(status: Int, value: Any?): Reply = Reply(status, "application/json; charset=utf-8", Json.write(value))

        fun html(status: Int, text: String): Reply = Reply(status, "text/html; charset=utf-8", text)

        fun redirect(location: String): Reply = Reply(302, "text/plain; charset=utf-8", "", mapOf("Location" to location))
    }
}

/** Thrown by a route to answer with the error envelope; [code] is the meta code the app checks. */
class ApiError(val status: Int, val code: String, description: String) : RuntimeException(description)

/** One request as a route sees it. */
class Call(
    val server: ReplacementServer,
    val method: String,
    val path: String,
    val params: Map<String, String>,
    val query: Map<String, String>,
    private val requestHeaders: Map<String, List<String>>,
    val rawBody: String
) {
    val state: State get() = server.state

    /** The body as sent (a binary upload would not survive the text form). */
    var bytes: ByteArray = ByteArray(0)

    /** The signed-in user of an auth/ call (set after the bearer check). */
    var user: Obj? = null

    fun header(name: String): String? = requestHeaders.entries.firstOrNull { it.key.equals(name, true) }?.value?.firstOrNull()

    fun param(name: String): String = params[name] ?: throw ApiError(400, "TC-REQ-INVALID", "Missing $name")

    /** The JSON body as an object (empty when there is none). */
    val body: Obj by lazy { (try { Json.parse(rawBody) } catch (e: Exception) { throw ApiError(400, "TC-REQ-INVALID", "Malformed JSON") }) as? Obj ?: linkedMapOf() }

    /** The form fields of an x-www-form-urlencoded body. */
    val form: Map<String, String> by lazy { decodeForm(rawBody) }

    /** A required body member; missing or blank gives the app's invalid-request error. */
    fun required(key: String): String = body.str(key)?.takeIf { it.isNotBlank() }
        ?: throw ApiError(400, "TC-REQ-INVALID", "$key is required")

    fun flag(name: String): Boolean? = query[name]?.let { it.equals("true", true) }

    /** The signed-in user, for routes that need one. */
    fun signedIn(): Obj = user ?: throw ApiError(401, "TC-AUTH-INVALID", "Not signed in")

    /** An account of the signed-in user; another user's or an unknown number is not found. */
    fun account(accountId: String = param("accountId")): Obj {
        val u = signedIn()
        if (u.list("accounts")?.contains(accountId) != true) throw ApiError(404, "FN-ACCT-NOTFOUND", "Account not found")
        return state.account(accountId) ?: throw ApiError(404, "FN-ACCT-NOTFOUND", "Account not found")
    }

    companion object {
        fun decodeForm(text: String): Map<String, String> = text.split("&").filter { it.isNotEmpty() }.associate {
            val i = it.indexOf('=')
            val k = if (i < 0) it else it.substring(0, i)
            val v = if (i < 0) "" else it.substring(i + 1)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
    }
}

fun interface Handler {
    fun handle(call: Call): Reply
}

/** A group of paths, registered in [ReplacementServer.ROUTE_SETS] order; a later set may replace a path. */
interface RouteSet {
    fun register(server: ReplacementServer)
}

class ReplacementServer(seedText: String = defaultSeed()) {

    val state = State(seedText)

    private class Route(val method: String, val segments: List<String>, val handler: Handler)

    private val routes = ArrayList<Route>()
    private var http: HttpServer? = null

    /** The server's own address, "http://127.0.0.1:port" once started. */
    var url: String = ""
        private set

    init {
        ROUTE_SETS.forEach { it.register(this) }
    }

    /** Adds (or replaces) an API path, relative to the API base path: `get("auth/accounts") { ... }`. */
    fun api(method: String, template: String, handler: Handler) = route(method, API_BASE + template.substringBefore('?'), handler)

    fun get(template: String, handler: Handler) = api("GET", template, handler)
    fun post(template: String, handler: Handler) = api("POST", template, handler)
    fun put(template: String, handler: Handler) = api("PUT", template, handler)
    fun delete(template: String, handler: Handler) = api("DELETE", template, handler)

    /** Adds (or replaces) a path outside the API base (sign-in host, web pages); templates start with "/". */
    @Synchronized
    fun route(method: String, template: String, handler: Handler) {
        val segments = template.trim('/').split('/')
        routes.removeAll { it.method == method && it.segments == segments }
        routes.add(Route(method, segments, handler))
    }

    /** Whether a path is served (for reports and tests of the routing). */
    fun serves(method: String, path: String): Boolean = find(method, path.trim('/').split('/')) != null

    private fun find(method: String, parts: List<String>): Pair<Route, Map<String, String>>? {
        for (r in routes) {
            if (r.method != method || r.segments.size != parts.size) continue
            val params = HashMap<String, String>()
            var ok = true
            for (i in parts.indices) {
                val t = r.segments[i]
                val p = parts[i]
                if (t.startsWith("{") && t.endsWith("}")) params[t.substring(1, t.length - 1)] = p
                else if (t.contains("{")) {
                    // A segment like "{tenant}.onmicrosoft.com": a prefix parameter and a fixed suffix.
                    val name = t.substring(t.indexOf('{') + 1, t.indexOf('}'))
                    val suffix = t.substring(t.indexOf('}') + 1)
                    if (!p.endsWith(suffix)) { ok = false; break }
                    params[name] = p.removeSuffix(suffix)
                } else if (t != p) { ok = false; break }
            }
            if (ok) return r to params
        }
        return null
    }

    fun start(): ReplacementServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "replacement-server").apply { isDaemon = true } }
        server.createContext("/") { exchange -> serve(exchange) }
        server.start()
        http = server
        url = "http://127.0.0.1:${server.address.port}"
        System.setProperty(PROPERTY, url)
        return this
    }

    fun stop() {
        http?.stop(0)
        http = null
        if (System.getProperty(PROPERTY) == url) System.clearProperty(PROPERTY)
    }

    private fun serve(exchange: HttpExchange) {
        val reply = try {
            dispatch(exchange)
        } catch (e: ApiError) {
            Reply.error(e.status, e.code, e.message ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
            Reply.error(500, "TC-SYS-ERROR", e.toString())
        }
        val bytes = reply.body.toByteArray()
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun dispatch(exchange: HttpExchange): Reply {
        val method = exchange.requestMethod.uppercase()
        val path = exchange.requestURI.rawPath
        val parts = path.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        val query = Call.decodeForm(exchange.requestURI.rawQuery ?: "")
        val bytes = exchange.requestBody.use { it.readBytes() }
        val body = String(bytes)
        val (route, params) = synchronized(this) { find(method, parts) }
            ?: return Reply.error(404, "TC-REQ-NOTFOUND", "No such path: $method $path")
        val call = Call(this, method, path, params, query, exchange.requestHeaders, body).also { it.bytes = bytes }
        // Every call runs under the state lock, so what one call changes the next one reads whole.
        return synchronized(state) {
            requests.add("$method $path")
            // While the whole system is down for maintenance, every API path but the start-up configuration
            // answers with the code on which the app opens its maintenance screen.
            val maintenance = state.config("maintenance")
            if (path.startsWith(API_BASE) && !path.contains("/config/") && maintenance.bool("all") == true)
                return@synchronized Reply.error(503, "TC-SYS-MAINTENANCE", maintenance.str("message") ?: "")
            if (needsBearer(path)) call.user = state.userForAccessToken(call.header("Authorization")?.removePrefix("Bearer ")?.trim())
                ?: return@synchronized Reply.error(401, "TC-AUTH-INVALID", "Invalid or expired token")
            else call.header("Authorization")?.let { call.user = state.userForAccessToken(it.removePrefix("Bearer ").trim()) }
            route.handler.handle(call)
        }
    }

    private fun needsBearer(path: String): Boolean =
        path.startsWith(API_BASE + "auth/") || path.startsWith(API_BASE + "noti/")

    /** Every request served, "METHOD /path", in order (for tests that check what the app asked). */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    companion object {
        const val PROPERTY = "draratix.server.url"

        /** The API base path the app uses under the configured address. */
        const val API_BASE = "/mobile/custom/"

        /** The path sets: the core first, then the features (a later set may deepen a path). */
        val ROUTE_SETS: List<RouteSet> = listOf(
            SignInRoutes, AccountRoutes, ConfigRoutes, BillingRoutes, PaymentRoutes, WalletRoutes,
            OutageRoutes, UsageRoutes, PeakRewardsRoutes, AlertRoutes, RegistrationRoutes, ServiceRoutes,
            CollectorRoutes, WebFlowRoutes
        )

        fun defaultSeed(): String {
            val candidates = listOf(File("stubs/server/seed.json"), File("../stubs/server/seed.json"))
            candidates.firstOrNull { it.isFile }?.let { return it.readText() }
            return ReplacementServer::class.java.getResourceAsStream("/seed.json")?.use { String(it.readBytes()) }
                ?: error("stubs/server/seed.json not found")
        }

        /** Starts a server and keeps it running (for the start command). */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = ReplacementServer().start()
            println("Replacement server at ${server.url}")
            Thread.currentThread().join()
        }
    }
}
