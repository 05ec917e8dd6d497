/*
 * Defines a one-method Binder callback that carries a JSON string. Stub unpacks each incoming call
 * and passes the string to onSystemNotify. asInterface returns the local Stub when the binder
 * lives in this process, and otherwise wraps the binder in OifaceNotifierProxy.
 */
package com.oppo.oiface.engine;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receives the oiface service's notices about the system, as a JSON string.
 */
public interface IOIfaceNotifier extends IInterface {
    void onSystemNotify(String json) throws RemoteException;

    abstract class Stub extends Binder implements IOIfaceNotifier {
        static final String DESCRIPTOR = "com.oppo.oiface.IOIfaceNotifier";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null rather than a proxy.
         */
        public static IOIfaceNotifier asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IOIfaceNotifier) {
                return (IOIfaceNotifier) local;
            }
            return new OifaceNotifierProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only the first transaction code is this interface's call; other codes go to Binder's
            // default handling.
            if (code == FIRST_CALL_TRANSACTION) {
                // Rejects a parcel whose interface token is not DESCRIPTOR before the string is
                // read.
                data.enforceInterface(DESCRIPTOR);
                onSystemNotify(data.readString());
                // Marks the reply as successful for the caller's readException.
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
