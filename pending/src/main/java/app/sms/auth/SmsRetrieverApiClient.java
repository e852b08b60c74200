/*
 * Configures a ServiceClient for the SMS retriever service by supplying, through overridden
 * methods, the interface descriptor, the start action, a minimum APK version, the feature list,
 * and a flag that returns true. createServiceInterface turns a bound IBinder into an interface
 * object and reuses a same-process SmsRetrieverServiceProxy when the binder offers one. The
 * constructor only forwards its arguments to ServiceClient.
 */
package app.sms.auth;

import app.coroutines2.Request;

import app.api.ConnectionCallbacks;
import app.api.ConnectionFailedListener;

import app.client.ServiceClient;

import app.feature.Feature;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class SmsRetrieverApiClient extends ServiceClient {
    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy that wraps null.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
        // queryLocalInterface returns a non-null object only when the binder lives in this
        // process. If it returns null, or returns an object that is not a proxy, a new proxy wraps
        // the binder.
        return queryLocalInterface instanceof SmsRetrieverServiceProxy ? (SmsRetrieverServiceProxy) queryLocalInterface : new SmsRetrieverServiceProxy(iBinder);
    }

    @Override
    public final Feature[] getApiFeatures() {
        // Returns AvailableFeatures.features, the four-entry array that ends with the user_consent
        // feature.
        return AvailableFeatures.features;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
    }

    @Override
    public final boolean usesLocalService() {
        return true;
    }

    public SmsRetrieverApiClient(Context context, Looper looper, int serviceId, Request request, ConnectionCallbacks callbacks, ConnectionFailedListener failedListener, int flags) {
        super(context, looper, serviceId, request, callbacks, failedListener, flags);
    }
}
