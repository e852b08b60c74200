package app.common

import app.span.SpanBuilder

operator fun SpanBuilder.plusAssign(what: Any) {
    spans.add(what)
}

fun buildText(text: String, init: SpanBuilder.() -> Unit): SpanBuilder {
    // The text is set before init and build() runs after it, so init already sees the text.
    return SpanBuilder(null).apply { this.text = text }.apply(init).apply { build() }
}

fun buildElement(init: SpanBuilder.() -> Unit): SpanBuilder {
    return SpanBuilder(null).apply(init).apply { build() }
}

fun SpanBuilder.appendElement(text: CharSequence, init: SpanBuilder.() -> Unit) {
    val element = SpanBuilder(this).apply { this.text = text }.apply(init).apply { build() }
    append(element)
}

fun SpanBuilder.appendText(text: String) = appendElement(text, {})
