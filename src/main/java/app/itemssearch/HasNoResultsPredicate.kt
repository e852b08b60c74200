// SuspendLambda belongs to the standard library's internal coroutine API
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.itemssearch

import com.quarovex.data.api.base.Meta
import com.quarovex.data.valueobject.ItemFilterable
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class HasNoResultsPredicate(
    arity: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(arity, completion),
    (Boolean, Meta?, List<ItemFilterable>, Continuation<Boolean>) -> Any? {

    @JvmField
    var loading: Boolean = false

    @JvmField
    var meta: Meta? = null

    lateinit var items: List<ItemFilterable>

    override fun invoke(
        loading: Boolean,
        meta: Meta?,
        items: List<ItemFilterable>,
        completion: Continuation<Boolean>
    ): Any? {
        // Each call gets a fresh instance holding its own arguments; arity 4 counts the three
        // values plus the continuation.
        val predicate = HasNoResultsPredicate(4, completion as Continuation<Any?>)
        predicate.loading = loading
        predicate.meta = meta
        predicate.items = items
        return predicate.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // Checked in order: loading gives false, any non-null meta gives true, and otherwise the
        // result is true only if some item is checked; for example, loading false, meta null and
        // items [unchecked, checked] give true, while an empty list gives false.
        return when {
            loading -> false
            meta != null -> true
            else -> items.any(ItemFilterable::isChecked)
        }
    }
}
