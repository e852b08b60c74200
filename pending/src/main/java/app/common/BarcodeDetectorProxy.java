/*
 * Binder client that sends a handle and DetectorOptions to a remote detector and reads back a
 * Barcode2 array. BinderProxyBase supplies the request parcel and runs the transaction.
 */
package app.common;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.BinderProxyBase;
import app.dynamic.ObjectHandle;

public final class BarcodeDetectorProxy extends BinderProxyBase {
    public final Barcode2[] detectBarcodes(ObjectHandle wrap, DetectorOptions detectorOptions) throws RemoteException {
        Parcel request = obtainRequest();
        int ignored = ParcelHelper.token;
        request.writeStrongBinder(wrap);
        // The 1 goes just before the options' parcelable body, so the remote side reads the fields
        // in this order.
        request.writeInt(1);
        detectorOptions.writeToParcel(request, 0);
        Parcel reply = transact(1, request);
        Barcode2[] barcodes = reply.createTypedArray(Barcode2.CREATOR);
        // The array is read before the reply is recycled. The reply must not be touched after
        // recycling.
        reply.recycle();
        return barcodes;
    }

    public BarcodeDetectorProxy(IBinder iBinder, String interfaceDescriptor, int mode) {
        super(iBinder, interfaceDescriptor, mode);
    }
}
