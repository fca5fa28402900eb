/*
 * Defines a one-way binder callback that delivers a single AidlResult. Stub is the receiving side:
 * onTransact unpacks transaction 2 and calls onResult. Proxy is the sending side: it writes the
 * interface token, a presence flag and the parcelled result. asInterface chooses between the two,
 * and Default is a do-nothing implementation with no binder.
 */
package com.vk.push.core.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

@SuppressWarnings("unchecked")
public interface AsyncCallback extends IInterface {
    String DESCRIPTOR = "com.vk.push.core.base.AsyncCallback";
    void onResult(AidlResult result) throws RemoteException;

    public static abstract class Stub extends Binder implements AsyncCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. If the binder lives in this process, it returns the
         * local Stub itself; otherwise it returns a Proxy that sends over the binder.
         */
        public static AsyncCallback asInterface(IBinder binder) {
            IInterface iface;
            if (binder == null) return null;
            iface = binder.queryLocalInterface(DESCRIPTOR);
            return (iface != null && iface instanceof AsyncCallback)
                    ? (AsyncCallback) iface : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes 1 to 0xffffff are call transactions, and for those the token written by
            // Proxy.writeInterfaceToken is checked first, so a parcel meant for another interface
            // fails here.
            if (code >= 1 && code <= 0xffffff) data.enforceInterface(DESCRIPTOR);
            // This code only asks for the descriptor, so it is answered without calling onResult.
            if (code == 0x5f4e5446) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case 2:
                    // Reads the 1 or 0 flag written by Proxy; a 0 delivers onResult(null).
                    AidlResult result = data.readInt() != 0 ? (AidlResult) AidlResult.CREATOR.createFromParcel(data) : null;
                    onResult(result);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static final int TRANSACTION_onResult = 2;

        public static class Proxy implements AsyncCallback {
            private IBinder mRemote;

            public Proxy(IBinder binder) {
                mRemote = binder;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onResult(AidlResult result) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (result != null) {
                        data.writeInt(1);
                        result.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY with a null reply means the call returns without waiting for the
                    // receiver.
                    mRemote.transact(TRANSACTION_onResult, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }

    public static class Default implements AsyncCallback {
        @Override
        public void onResult(AidlResult result) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
