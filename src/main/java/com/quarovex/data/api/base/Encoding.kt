package com.quarovex.data.api.base

import java.nio.charset.Charset

/** The charset of signed request data. */
val CHARSET: Charset = Charsets.UTF_8

fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }
