/*
 * Obtains a service through connectionController, reads two values from it into an f_2 tagged
 * "huawei", and returns them in a g with status OK. A j from binding, or any other throwable,
 * becomes an IDENTIFIER_PROVIDER_UNAVAILABLE result with a message, so no exception reaches the
 * caller.
 */
package com.yandex.metrica.identifiers.impl

import android.content.Context
import androidx.annotation.VisibleForTesting

/**
 * Provider for Huawei HOAID
 */
internal class r_2 @VisibleForTesting constructor(
    private val connectionController: e<v_2>
) : i_2 {

    constructor() : this(
        e(
            s_2.a(),
            q_2,
            "huawei"
        )
    )

    override fun a(context: Context): g {
        val result: g = try {
            val service = connectionController.a(context)
            g(
                l_2.OK,
                f_2(
                    "huawei",
                    service.a(),
                    service.c()
                )
            )
        } catch (e: j) {
            // A j without a message gets this fixed text.
            val message: String = e.message ?: "unknown exception during binding huawei services"
            g(
                l_2.IDENTIFIER_PROVIDER_UNAVAILABLE,
                null,
                message
            )
        } catch (th: Throwable) {
            val message = "exception while fetching hoaid: ${th.message}"
            g(
                l_2.IDENTIFIER_PROVIDER_UNAVAILABLE,
                null,
                message
            )
        } finally {
            try {
                // This runs after both success and failure, and its errors are swallowed so the
                // result already built is still returned.
                connectionController.b(context)
            } catch (ignored: Throwable) {
            }
        }

        return result
    }
}
