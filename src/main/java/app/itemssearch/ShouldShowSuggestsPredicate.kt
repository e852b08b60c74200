// SuspendLambda belongs to the standard library's internal coroutine API
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.itemssearch

import com.quarovex.data.valueobject.SuggestList
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class ShouldShowSuggestsPredicate(
    arity: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(arity, completion), (Boolean, SuggestList, Continuation<Boolean>) -> Any? {

    @JvmField
    var loading: Boolean = false

    lateinit var suggestList: SuggestList

    override fun invoke(loading: Boolean, suggestList: SuggestList, completion: Continuation<Boolean>): Any? {
        // A fresh instance for each call, with arity 3 for the two values plus the continuation,
        // so calls never share state.
        val predicate = ShouldShowSuggestsPredicate(3, completion as Continuation<Any?>)
        predicate.loading = loading
        predicate.suggestList = suggestList
        return predicate.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // False while loading; otherwise true when the list is empty or holds history. For
        // example, loading false with an empty list gives true, and loading true always gives
        // false.
        return !loading && (suggestList.isEmpty || suggestList.isHistory)
    }
}
