package util

/**
 * Two values handed on together, such as a row's item and its position.
 */
data class KeyValuePair<K, V>(val key: K, val value: V)
