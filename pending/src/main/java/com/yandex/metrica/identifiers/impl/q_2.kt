/*
 * Converts a binder into a v_2: the binder's local implementation if it is one, otherwise a t_2
 * wrapping the binder.
 */
package com.yandex.metrica.identifiers.impl

import android.os.IBinder

internal object q_2 : (IBinder) -> v_2 {

    override fun invoke(binder: IBinder): v_2 {
        val iface = binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
        return if (iface is v_2) {
            iface
        } else {
            t_2(binder)
        }
    }

}
