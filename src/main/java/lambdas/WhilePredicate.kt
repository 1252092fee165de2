/*
 * Suspending test; WhileCollector passes values on only while it returns true.
 */
package lambdas

fun interface WhilePredicate {
    suspend fun test(value: Any?): Boolean
}
