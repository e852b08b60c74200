package com.quarovex.data.api.base

/** A list response: the items under the key its element class names, and the "meta" object. */
open class BaseListResponse<T>(val items: List<T>, val meta: Meta)

class SingleListResponse<T>(items: List<T>, meta: Meta) : BaseListResponse<T>(items, meta)

class DoubleListResponse<A, B>(items: List<A>, val items2: List<B>, meta: Meta) : BaseListResponse<A>(items, meta)

class TripleListResponse<A, B, C>(items: List<A>, val items2: List<B>, val items3: List<C>, meta: Meta) :
    BaseListResponse<A>(items, meta)

class QuadrupleListResponse<A, B, C, D>(
    items: List<A>, val items2: List<B>, val items3: List<C>, val items4: List<D>, meta: Meta,
) : BaseListResponse<A>(items, meta)

/** An element response: the object under the key its class names, or null. */
class BaseElementResponse<T>(val element: T?)

/** Marks a value object that the app fetches and keeps (parameters). */
interface Fetchable
