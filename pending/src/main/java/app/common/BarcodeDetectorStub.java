/*
 * Asks a remote factory for a detector. It sends the handle and ParcelableOptions through
 * transaction 1, then turns the returned binder into a BarcodeDetectorProxy. A null binder gives
 * null. A local interface that is already a BarcodeDetectorProxy is reused as it stands. Any other
 * binder gets a new proxy built with the same descriptor and mode 4.
 */
package app.common;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.BinderProxyBase;
import app.dynamic.ObjectHandle;

public final class BarcodeDetectorStub extends BinderProxyBase implements BarcodeDetectorInterface {
    public final BarcodeDetectorProxy getBarcodeDetector(ObjectHandle wrap, ParcelableOptions parcelableOptions) throws RemoteException {
        Parcel request = obtainRequest();
        int ignored = ParcelHelper.token;
        request.writeStrongBinder(wrap);
        request.writeInt(1);
        parcelableOptions.writeToParcel(request, 0);
        Parcel reply = transact(1, request);
        IBinder binder = reply.readStrongBinder();
        BarcodeDetectorProxy detector;
        if (binder == null) {
            detector = null;
        } else {
            // queryLocalInterface yields a local object only when the binder lives in this
            // process. Otherwise the result is wrapped in a proxy below.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector");
            if (localInterface instanceof BarcodeDetectorProxy) {
                detector = (BarcodeDetectorProxy) localInterface;
            } else {
                detector = new BarcodeDetectorProxy(binder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector", 4);
            }
        }
        // The binder is read before recycling, so recycling cannot affect the returned detector.
        reply.recycle();
        return detector;
    }

    public BarcodeDetectorStub(IBinder iBinder, String interfaceDescriptor, int mode) {
        super(iBinder, interfaceDescriptor, mode);
    }
}
