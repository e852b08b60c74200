package app.common

import M8.a_2

operator fun a_2.plusAssign(what: Any) {
    l.add(what)
}

fun buildText(text: String, init: a_2.() -> Unit): a_2 {
    // The text is set before init and a() runs after it, so init already sees the text.
    return a_2(null).apply { c(a_2.p) }.apply { this.a = text }.apply(init).apply { a() }
}

fun buildElement(init: a_2.() -> Unit): a_2 {
    return a_2(null).apply { c(a_2.p) }.apply(init).apply { a() }
}

fun a_2.appendElement(text: CharSequence, init: a_2.() -> Unit) {
    val element = a_2(this).apply { this.a = text }.apply(init).apply { a() }
    append(element)
}

fun a_2.appendText(text: String) = appendElement(text, M8.b.f)
