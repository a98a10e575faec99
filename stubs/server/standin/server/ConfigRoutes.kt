// Stand-in (not the product): the start-up configuration paths of the replacement API server
// (maintenance, minimum version, feature flags, news and storm updates).
package standin.server

object ConfigRoutes : RouteSet {

    override fun register(server: ReplacementServer) {
        server.get("anon/{opco}/config/maintenance") { call -> Reply.ok(call.state.config("maintenance")) }
        server.get("anon/{opco}/config/versions") { call -> Reply.ok(call.state.config("versions")) }
        server.get("anon/{opco}/config/features") { call ->
            // Page addresses follow the server's own address, as every other address does.
            Reply.ok(Json.parse(Json.write(call.state.config("features")).replace("{server}", call.server.url)))
        }
        server.get("anon/{opco}/config/alerts") { call -> Reply.ok(call.state.config("alerts")) }
    }
}
