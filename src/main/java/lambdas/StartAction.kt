/*
 * Suspending action handed a StreamCollector to emit values into.
 */
package lambdas

import flow.StreamCollector

fun interface StartAction {
    suspend fun run(collector: StreamCollector)
}
