/*
 * Resolves serializers for a Kotlin class or for a full KType. serializerForType runs
 * serializerForKType in throwing mode and, on null, returns K8.c0_2.h of the type's class.
 * serializerOrNull tries K8.c0_2.d and then the class-keyed map K8.j0_2.a, and serializerOrThrow
 * adds the K8.c0_2.h fallback. For generic types, typeArgumentSerializers resolves each argument
 * and createSerializer matches the class to a container serializer.
 */
package app.serialization2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet

fun serializerForType(module: SerializersModule, type: KType): KSerializer<Any?> {
    return serializerForKType(module, type, true)
        ?: K8.c0_2.h(K8.c0_2.g(type))
}

fun serializerOrThrow(kc: KClass<*>): KSerializer<Any?> {
    return serializerOrNull(kc)
        ?: K8.c0_2.h(kc)
}

fun checkNullTypeSerializer() {
    serializerForType(L8.c_2.a, null!!)
}

fun serializerOrNull(kc: KClass<*>): KSerializer<Any?>? {

    val findBuiltin = K8.c0_2.d(kc)
    if (findBuiltin != null) return findBuiltin as KSerializer<Any?>

    // The lookup key is the KClass itself, and a class absent from the map gives null.
    return (K8.j0_2.a as Map<*, *>)[kc] as KSerializer<Any?>?
}

fun typeArgumentSerializers(
    module: SerializersModule,
    typeArguments: List<KType>,
    throwIfMissing: Boolean
): ArrayList<KSerializer<Any?>>? {

    return if (throwIfMissing) {
        typeArguments.mapTo(ArrayList()) { serializerForType(module, it) }
    } else {
        // Stops at the first type argument without a serializer.
        typeArguments.mapTo(ArrayList()) {
            // mapTo is inline, so this return leaves typeArgumentSerializers itself and drops the
            // partly built list.
            serializerForKType(module, it, false) ?: return null
        }
    }
}

fun createSerializer(
    kc: KClass<*>,
    serializers: ArrayList<KSerializer<Any?>>,
    elementClassifierIfArray: () -> KClassifier?
): kotlinx.serialization.KSerializer<Any?>? {
    return (when {

        // serializers holds one entry per type argument, in declaration order. The last K8.c_2
        // argument separates lists and collections (0), HashSet (1) and other sets (2).
        kc == List::class || kc == ArrayList::class || kc == List::class
            || kc == Collection::class -> K8.c_2(serializers[0], 0)

        kc == HashSet::class -> K8.c_2(serializers[0], 1)

        kc == Set::class || kc == LinkedHashSet::class || kc == Set::class -> K8.c_2(serializers[0], 2)

        // Maps take the key serializer, then the value serializer. The flag is 0 for HashMap and 1
        // for Map or LinkedHashMap.
        kc == HashMap::class -> K8.E_2(
            serializers[0],
            serializers[1],
            0
        )

        kc == Map::class || kc == LinkedHashMap::class || kc == Map::class -> K8.E_2(
            serializers[0],
            serializers[1],
            1
        )

        kc == Map.Entry::class -> K8.S(
            serializers[0],
            serializers[1],
            0
        )

        kc == Pair::class -> K8.S(
            serializers[0], serializers[1],
            1
        )

        kc == Triple::class -> K8.r0_2(
            serializers[0],
            serializers[1],
            serializers[2]
        )

        kc.java.isArray -> {
            K8.k0_2(
                elementClassifierIfArray() as KClass<Any>,
                serializers[0]
            )
        }
        else -> null
    } ?: serializers.toTypedArray().let {
        // A null from the when means no listed class matched. In that case kc and the argument
        // serializers, spread as varargs, go to K8.c0_2.d.
        K8.c0_2.d(kc, *it)
    }) as KSerializer<Any?>?
}
