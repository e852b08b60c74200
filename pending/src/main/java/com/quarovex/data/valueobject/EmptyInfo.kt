package com.quarovex.data.valueobject

import android.text.Spanned
import androidx.core.text.HtmlCompat

data class EmptyInfo(
	@E2.b("title")
	var title: String? = null,

	@E2.b("html_message")
	var message: String? = null,

	@E2.b("button")
	var button: Button? = null
) {
	/**
	 * This is null when message is null. Otherwise the HTML is parsed again on every access.
	 */
	val formattedMessage: Spanned?
		get() = message?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) }
}
