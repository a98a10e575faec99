/*
 * Accepts whole paths, or tries line segments into a given path and reports success as a Boolean.
 */
package app.render

interface PathSink {
    fun addPath(path: Path)
    val fraction: Float
    fun tryLineTo(v: Float, v2: Float, path: Path): Boolean
}
