package app.map

/** Which map the map screen shows: the outage map (Region) or the streetlight map (Resort). */
enum class MapUiCallbacks {
    Region,
    Resort
}
