package flowimpl

import flow.StreamCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

// Passes values on only from the coroutine it was made in, and only until released.
class CheckedCollector(private val collector: StreamCollector, private val context: CoroutineContext) : StreamCollector {
    private var released = false

    override suspend fun emit(value: Any?) {
        check(!released) { "Flow invariant is violated: emission after the collector was released" }
        check(coroutineContext == context) { "Flow invariant is violated: emission from another coroutine" }
        collector.emit(value)
    }

    fun release() {
        released = true
    }
}
