package app.util3

/**
 * Four generic arguments; as a suspend function it takes the continuation after them.
 */
interface SuspendFunction42<T1, T2, T3, T4, R> : Function<R> {
    suspend operator fun invoke(
        t1: T1,
        t2: T2,
        t3: T3,
        t4: T4
    ): R
}
