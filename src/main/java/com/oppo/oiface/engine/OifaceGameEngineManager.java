/*
 * Keeps a process-wide link to the "oiface" system service. getInstance creates the single
 * manager, whose constructor looks up the service and registers for its death.
 * updateGameEngineInfo sends a JSON string to the service as a raw Binder transaction. Because the
 * binder sits in a static field that can be cleared, each send first reconnects when it finds the
 * field null.
 */
package com.oppo.oiface.engine;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Slog;

/**
 * The game's link to the device's "oiface" system service.
 */
public class OifaceGameEngineManager {
    static final String TAG = "OppoManager";
    private static OifaceGameEngineManager sInstance;

    // Cleared by ServiceDeathRecipient when the service dies.
    static IBinder mService;

    private OifaceGameEngineManager() {
        connectOifaceService();
    }

    /**
     * Synchronized so that concurrent first calls create only one manager.
     */
    public static synchronized OifaceGameEngineManager getInstance() {
        if (sInstance == null) {
            sInstance = new OifaceGameEngineManager();
        }
        return sInstance;
    }

    /**
     * Returns false when the service is not registered or its death link fails, leaving mService
     * null in both cases.
     */
    private boolean connectOifaceService() {
        mService = ServiceManager.getService("oiface");
        if (mService == null) {
            return false;
        }
        try {
            mService.linkToDeath(new ServiceDeathRecipient(this), 0);
        } catch (RemoteException e) {
            Slog.e(TAG, "linkToDeath failed: " + e);
            mService = null;
            return false;
        }
        return true;
    }

    /**
     * Sends the game's state to the service. Returns false when there is no service.
     */
    public boolean updateGameEngineInfo(String json) {
        // Reconnects lazily, for example after the service died; when the lookup fails the method
        // returns false without sending.
        if (mService == null && !connectOifaceService()) {
            return false;
        }
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // Writes the service interface's token first, as Binder calls expect, and then the
            // single string argument.
            _data.writeInterfaceToken("com.oppo.oiface.IOIfaceService");
            _data.writeString(json);
            mService.transact(IBinder.FIRST_CALL_TRANSACTION, _data, _reply, 0);
            // Raises any exception that the service wrote into the reply.
            _reply.readException();
            return true;
        } catch (RemoteException e) {
            Slog.e(TAG, "updateGameEngineInfo failed: " + e);
            return false;
        } finally {
            // Both parcels go back to the pool on every path.
            _reply.recycle();
            _data.recycle();
        }
    }
}
