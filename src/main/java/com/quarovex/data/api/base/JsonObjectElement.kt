package com.quarovex.data.api.base

/**
 * Names the key of an element response that holds the annotated class's object
 * (read by BaseElementDeserializer).
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonObjectElement(val name: String, val alternate: Array<String> = [])
