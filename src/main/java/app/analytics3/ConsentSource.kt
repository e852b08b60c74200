package app.analytics3

/** Where a consent setting came from; code is its one-letter code. */
enum class ConsentSource(@JvmField val code: Char) {
    UNSET('0'),
    MANIFEST('1'),
    INITIALIZATION('2'),
    API('3'),
    TCF('4'),
}
