package com.oppo.oiface.engine;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class OifaceNotifierProxy implements IOIfaceNotifier {
    private IBinder mRemote;

    OifaceNotifierProxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.mRemote;
    }

    @Override
    public final void onSystemNotify(String json) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The token and code must match what the remote stub reads. Flag 0 is not one-way,
            // so transact blocks until the reply arrives.
            _data.writeInterfaceToken(IOIfaceNotifier.Stub.DESCRIPTOR);
            _data.writeString(json);
            this.mRemote.transact(IBinder.FIRST_CALL_TRANSACTION, _data, _reply, 0);
            // Rethrows any exception the remote side wrote into the reply.
            _reply.readException();
        } finally {
            // Runs even when transact or readException throws, so both parcels always go back to
            // the pool.
            _reply.recycle();
            _data.recycle();
        }
    }
}
