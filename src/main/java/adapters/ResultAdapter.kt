package adapters

import flow.StreamCollector
import messaging.PluginBinding
import runtime.SuspendResultBox

// Keeps the latest value in the box, then passes it to the collector.
class ResultAdapter(
    private val box: SuspendResultBox,
    private val collector: StreamCollector,
    @Suppress("UNUSED_PARAMETER") messenger: PluginBinding?
) : StreamCollector {
    override suspend fun emit(value: Any?) {
        box.value = value
        collector.emit(value)
    }
}
