/*
 * Resolves a serializer for a KType, generic arguments included. It rejects star projections, then
 * consults one of four G8.l_2 caches, chosen by nullability and by whether the type has arguments.
 * On a miss, a generic type is built from its argument serializers through createSerializer and is
 * made nullable when the type is marked so.
 */
package app.serialization2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlin.reflect.KType

fun serializerForKType(
    module: SerializersModule,
    type: KType, throwIfMissing: Boolean
): KSerializer<Any?>? {
    val kc = K8.c0_2.g(type)
    val marked = type.isMarkedNullable

    val arguments = type.arguments.map {
        // For List<*> the argument type is null, so this throws IllegalArgumentException.
        requireNotNull(it.type) { "Star projections in type arguments are not allowed, but had ${it.type}" }
    }

    val cached = if (arguments.isEmpty()) {
        if (!marked) G8.l_2.a.a(kc) else G8.l_2.b.a(kc)
    } else {
        (if (!marked) G8.l_2.c.f(kc, arguments) else G8.l_2.d.f(kc, arguments)).getOrNull()
    }
    if (cached != null) return cached as KSerializer<Any?>

    // Classes without type arguments are only served from the cache.
    if (arguments.isEmpty()) return null

    val serializer = typeArgumentSerializers(
        module,
        arguments, throwIfMissing
    )?.let {
        createSerializer(
            kc, it
        ) { arguments[0].classifier }
    } ?: return null

    return if (marked) serializer.nullable() else serializer
}
