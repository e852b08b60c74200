/*
 * Binder proxy that hands its IBinder, string and int straight to BaseProxy.
 */
package app.location;

import android.os.IBinder;

import binder.BaseProxy;

public final class LocationServiceProxy extends BaseProxy implements CheckTotalsModel {
    public LocationServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
