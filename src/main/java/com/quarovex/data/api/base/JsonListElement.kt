package com.quarovex.data.api.base

/**
 * Names the key of a list response that holds the annotated class's items
 * (read by BaseListResponseDeserializer).
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonListElement(val name: String, val alternate: Array<String> = [])
