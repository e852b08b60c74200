package app.analytics3

/** Where a consent setting came from, under its R8 name; a is its one-letter code. */
enum class h(@JvmField val a: Char) {
    UNSET('0'),
    MANIFEST('1'),
    INITIALIZATION('2'),
    API('3'),
    TCF('4'),
}
