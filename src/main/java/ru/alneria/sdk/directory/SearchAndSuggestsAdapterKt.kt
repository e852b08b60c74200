@file:JvmName("SearchAndSuggestsAdapterKt")

package ru.alneria.sdk.directory

// True if any character lies in the Arabic Unicode block (U+0600..U+06FF).
internal val String.containsArabic: Boolean
    get() = this.asSequence().filter { char ->
        '\u0600' <= char && char < '\u0700'
    }.toList().isNotEmpty()
