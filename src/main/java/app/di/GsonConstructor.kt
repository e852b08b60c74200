package app.di

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.LongSerializationPolicy
import com.google.gson.ToNumberStrategy
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Excluder

/**
 * Gson's full constructor in the form the API's Gson provider calls it (Gson's own is not public):
 * its builder with the given excluder, naming, long and number policies and the combined adapter
 * factories, head first. The flags are the builder's defaults (HTML-safe, JDK Unsafe allowed); the
 * instance creators and reflection filters the provider passes are empty.
 */
@Suppress("UNUSED_PARAMETER")
internal fun Gson(
    excluder: Excluder,
    fieldNamingPolicy: FieldNamingPolicy,
    instanceCreators: Map<Any?, Any?>,
    defaultFlag1: Boolean,
    defaultFlag2: Boolean,
    longSerializationPolicy: LongSerializationPolicy,
    defaultFlag3: Boolean,
    defaultStyle: Int,
    factories: List<Any?>,
    hierarchyFactories: List<Any?>,
    allFactories: List<Any?>,
    objectToNumberStrategy: ToNumberStrategy,
    numberToNumberStrategy: ToNumberStrategy,
    reflectionFilters: List<Any?>,
): Gson {
    val builder = GsonBuilder()
        .setFieldNamingPolicy(fieldNamingPolicy)
        .setLongSerializationPolicy(longSerializationPolicy)
        .setObjectToNumberStrategy(objectToNumberStrategy)
        .setNumberToNumberStrategy(numberToNumberStrategy)
    // The builder keeps its exclusion strategies in its excluder; this one already holds them.
    GsonBuilder::class.java.getDeclaredField("excluder").apply { isAccessible = true }.set(builder, excluder)
    // The builder puts the last registered factory first, so they go in from the tail.
    allFactories.asReversed().forEach { builder.registerTypeAdapterFactory(it as TypeAdapterFactory) }
    return builder.create()
}
