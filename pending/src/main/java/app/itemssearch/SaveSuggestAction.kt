// SuspendLambda belongs to the standard library's internal coroutine API
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.itemssearch

import app.dao.CartDao
import com.quarovex.data.valueobject.Suggest
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class SaveSuggestAction(
    @JvmField val repository: AppRepository,
    @JvmField val suggest: Suggest,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Unit>) -> Any? {

    /**
     * Copies repository and suggest into a new instance tied to completion; the scope value is not
     * used.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SaveSuggestAction(repository, suggest, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        // Runs the body at once on a fresh instance; it has no suspension point, so the result is
        // Unit.
        return (create(scope, completion) as SaveSuggestAction).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val dao = repository.itemsRepository3.itemsDao
        // The three branches differ only in which insertion adapter they use; a Suggest of any
        // other subtype falls through and nothing is saved.
        when (val s = suggest) {
            is Suggest.Query -> {
                // Stamps the current wall-clock time in milliseconds on the suggest object itself
                // before the insert, so the caller's instance is changed as well.
                s.updatedAt = System.currentTimeMillis()
                val cartDao = dao as CartDao
                val db = cartDao.database
                // Room check that throws if this thread is already inside a suspending
                // transaction, before a blocking one is opened here.
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                // The row commits only once setTransactionSuccessful runs; if insert throws, that
                // call is skipped and endTransaction rolls back.
                try {
                    cartDao.insertionAdapterOfQuery.insert(s)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
            is Suggest.Tag -> {
                s.updatedAt = System.currentTimeMillis()
                val cartDao = dao as CartDao
                val db = cartDao.database
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                try {
                    // Tag suggests go through their own insertion adapter; the timestamp and
                    // transaction handling match the Query branch.
                    cartDao.insertionAdapterOfTag.insert(s)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
            is Suggest.Group -> {
                s.updatedAt = System.currentTimeMillis()
                val cartDao = dao as CartDao
                val db = cartDao.database
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                try {
                    // Group suggests use the group adapter, with the same timestamp and
                    // transaction sequence as the other branches.
                    cartDao.insertionAdapterOfGroup.insert(s)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
        }
        return Unit
    }
}
