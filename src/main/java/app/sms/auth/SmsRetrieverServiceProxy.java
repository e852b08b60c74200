/*
 * Holds an IBinder and returns it from asBinder. SmsRetrieverApiClient creates one when the binder
 * has no local SmsRetrieverServiceProxy.
 */
package app.sms.auth;

import android.os.IBinder;
import android.os.IInterface;

public final class SmsRetrieverServiceProxy implements IInterface {
    public final IBinder binder;

    public SmsRetrieverServiceProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
