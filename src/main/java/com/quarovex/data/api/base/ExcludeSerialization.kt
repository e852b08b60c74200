package com.quarovex.data.api.base

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

/** A field that is read from responses but never written out (local state, display values). */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ExcludeSerialization

/** A field that is written out but never read from responses. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ExcludeDeserialization

class ExludeSerializationStrategy : ExclusionStrategy {
    override fun shouldSkipField(f: FieldAttributes) = f.getAnnotation(ExcludeSerialization::class.java) != null
    override fun shouldSkipClass(clazz: Class<*>) = false
}

class ExcludeDeserializationStrategy : ExclusionStrategy {
    override fun shouldSkipField(f: FieldAttributes) = f.getAnnotation(ExcludeDeserialization::class.java) != null
    override fun shouldSkipClass(clazz: Class<*>) = false
}
