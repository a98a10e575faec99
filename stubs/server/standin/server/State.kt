// Stand-in (not the product): the in-memory state of the replacement API server, seeded from
// stubs/server/seed.json. Routes read and change it; what a call changes, a later call reads.
package standin.server

import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

class State(seedText: String) {

    /** The whole seeded document: "config", "users", "accounts", "wallets", "registration", ... */
    val root: Obj = Json.obj(seedText).also { resolveDates(it) }

    /** The server's clock in milliseconds; tests may move it to expire tokens. */
    var clock: () -> Long = System::currentTimeMillis

    private val counter = AtomicLong(1000)

    /** Seed strings "@today", "@today+N" and "@today-N" become ISO dates relative to the day the server starts. */
    private fun resolveDates(node: Any?) {
        fun resolve(v: Any?): Any? = if (v is String && v.startsWith("@today")) {
            val days = v.removePrefix("@today").ifEmpty { "0" }.removePrefix("+").toLong()
            LocalDate.now().plusDays(days).toString()
        } else { resolveDates(v); v }
        @Suppress("UNCHECKED_CAST")
        when (node) {
            is MutableMap<*, *> -> (node as MutableMap<String, Any?>).replaceAll { _, v -> resolve(v) }
            is MutableList<*> -> (node as MutableList<Any?>).replaceAll { resolve(it) }
        }
    }

    /** A new identifier with [prefix], unique within this server. */
    fun nextId(prefix: String = ""): String = prefix + counter.incrementAndGet()

    // ---- users and accounts -------------------------------------------------------------

    fun users(): List<Obj> = root.objects("users")

    fun user(username: String?): Obj? = users().firstOrNull { it.str("username").equals(username, true) }

    fun userOwning(accountNumber: String): Obj? = users().firstOrNull { it.list("accounts")?.contains(accountNumber) == true }

    /** The account record: its "details" (the account details reply) and its feature collections. */
    fun account(accountNumber: String?): Obj? = accountNumber?.let { root.obj("accounts")?.obj(it) }

    fun accountsOf(user: Obj): List<Pair<String, Obj>> =
        user.list("accounts").orEmpty().mapNotNull { n -> account(n.toString())?.let { n.toString() to it } }

    /** An account's collection [key] (bills, payments, outages, ...), created empty when absent. */
    @Suppress("UNCHECKED_CAST")
    fun collection(account: Obj, key: String): MutableList<Any?> =
        account.getOrPut(key) { ArrayList<Any?>() } as MutableList<Any?>

    /** An account's object [key] (autoPay, budgetBilling, ...), created empty when absent. */
    @Suppress("UNCHECKED_CAST")
    fun section(account: Obj, key: String): Obj = account.getOrPut(key) { linkedMapOf<String, Any?>() } as Obj

    fun config(key: String): Obj = section(root.obj("config") ?: linkedMapOf<String, Any?>().also { root["config"] = it }, key)

    // ---- sign-in --------------------------------------------------------------------------

    class Grant(val username: String, val expiresAt: Long)

    class AuthorizationCode(
        val username: String,
        val clientId: String,
        val challenge: String,
        val method: String,
        val redirectUri: String,
        val expiresAt: Long
    )

    val authorizationCodes = HashMap<String, AuthorizationCode>()
    val accessTokens = HashMap<String, Grant>()
    val refreshTokens = HashMap<String, Grant>()

    /** Access tokens live an hour, refresh tokens ninety days, codes five minutes. */
    var accessTokenSeconds = 3600L
    var refreshTokenSeconds = 90L * 24 * 3600

    fun newCode(): String = UUID.randomUUID().toString().replace("-", "")

    fun userForAccessToken(token: String?): Obj? {
        val grant = token?.let { accessTokens[it] } ?: return null
        if (grant.expiresAt <= clock()) return null
        return user(grant.username)
    }

    /** Makes every access token issued so far expired (the refresh tokens stay valid). */
    fun expireAccessTokens() {
        val now = clock()
        accessTokens.replaceAll { _, g -> Grant(g.username, now - 1) }
    }
}
