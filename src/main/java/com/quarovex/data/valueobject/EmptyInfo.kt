/*
 * EmptyInfo holds the title, HTML message and button shown for an empty state.
 */
package com.quarovex.data.valueobject

import com.google.gson.annotations.SerializedName

import android.text.Spanned
import androidx.core.text.HtmlCompat

data class EmptyInfo(
	@SerializedName("title")
	var title: String? = null,

	@SerializedName("html_message")
	var message: String? = null,

	@SerializedName("button")
	var button: Button? = null
) {
	/**
	 * The HTML is parsed again on every access in legacy mode, and the result is null whenever
	 * message is null.
	 */
	val formattedMessage: Spanned?
		get() = message?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) }
}
