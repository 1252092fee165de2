package flowimpl

// Thrown by a collector to end a collection early; owner tells whose abort it is.
class AbortCollectException(@JvmField val owner: Any) : RuntimeException("Flow was aborted, no more elements needed")
