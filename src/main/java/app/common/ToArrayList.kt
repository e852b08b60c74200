package app.common

/** A new ArrayList with the list's elements, in order. */
fun <T> List<T>.toArrayList(): ArrayList<T> = ArrayList(this)
