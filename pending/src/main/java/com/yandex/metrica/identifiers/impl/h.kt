/*
 * Runs the provider keyed by reason for the context and returns its result as a Bundle; unknown
 * keys give null.
 */
package com.yandex.metrica.identifiers.impl

import android.content.Context
import android.os.Bundle

internal class h(
    private val providers: Map<String, i_2> = mapOf(
        "google" to k_2(),
        "huawei" to r_2(),
        "yandex" to o_2()
    )
) {
    fun a(
        context: Context,
        reason: String?
    ): Bundle? =
        providers.get(reason)?.a(context)?.a()
}
