/*
 * Receives each value a Stream emits; emit may suspend the emitter.
 */
package flow

fun interface StreamCollector {
    suspend fun emit(value: Any?)
}
