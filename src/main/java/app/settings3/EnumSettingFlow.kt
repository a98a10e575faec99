/*
 * Maps each upstream value to the ProjectPrefix constant whose name equals it, or to null when
 * none matches. It does this through a private collector that wraps the downstream.
 */
package app.settings3

import app.settings.ProjectPrefix
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EnumSettingFlow(private val upstream: Flow<Any?>) : Flow<ProjectPrefix?> {
    override suspend fun collect(collector: FlowCollector<ProjectPrefix?>) = upstream.collect(
        collector =
            EnumSettingCollector(
                downstream = collector,
            ),
    )

    private class EnumSettingCollector(private val downstream: FlowCollector<ProjectPrefix?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Matching uses equality with the constant's name, so a non-String value or a name
            // with different casing yields null.
            downstream.emit(ProjectPrefix::class.java.enumConstants?.firstOrNull { it.name == value })
        }
    }
}
