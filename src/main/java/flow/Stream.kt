package flow

// A cold stream of values, delivered to the collector one by one.
interface Stream {
    suspend fun collect(collector: StreamCollector)
}
