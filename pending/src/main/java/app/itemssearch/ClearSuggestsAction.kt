// SuspendLambda belongs to the standard library's internal coroutine API
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.itemssearch

import app.dao.CartDao
import app.data.queries.CartQueries
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class ClearSuggestsAction(
    @JvmField val repository: AppRepository,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Unit>) -> Any? {

    /**
     * Makes a fresh instance bound to the given completion; the scope argument is ignored because
     * the body never reads it.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ClearSuggestsAction(repository, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        // Builds a new instance for each call and runs its body at once; the body has no
        // suspension point, so this returns Unit directly.
        return (create(scope, completion) as ClearSuggestsAction).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failed resume result before any database work starts.
        result.getOrThrow()
        // Throws ClassCastException if the repository's DAO is not a CartDao.
        val cartDao = repository.itemsRepository3.itemsDao as CartDao
        val db = cartDao.database
        // If clearCart throws, setTransactionSuccessful is never reached and endTransaction rolls
        // back, so the table is left unchanged.
        db.beginTransaction()
        try {
            CartQueries.clearCart(cartDao)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        return Unit
    }
}
