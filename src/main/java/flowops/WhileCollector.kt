package flowops

import flow.StreamCollector
import flowimpl.AbortCollectException
import lambdas.WhilePredicate

// Passes values on while the predicate holds; the first failing value aborts the collection.
class WhileCollector(private val predicate: WhilePredicate, private val collector: StreamCollector) : StreamCollector {
    override suspend fun emit(value: Any?) {
        if (!predicate.test(value)) {
            throw AbortCollectException(this)
        }
        collector.emit(value)
    }
}
