/*
 * Converts a bound IBinder into a c_2 by delegating to b.a.
 */
package com.yandex.metrica.identifiers.impl

import android.os.IBinder

internal object n_2 : (IBinder) -> c_2 {

    override fun invoke(binder: IBinder): c_2 {
        return b.a(binder)
    }

}
