/*
 * When the remote binder dies, this clears the static OifaceGameEngineManager.mService and logs
 * the event. The stored client is never read.
 */
package com.oppo.oiface.engine;

import android.os.IBinder;
import android.util.Slog;

final class ServiceDeathRecipient implements IBinder.DeathRecipient {
    private OifaceGameEngineManager mClient;

    ServiceDeathRecipient(OifaceGameEngineManager client) {
        this.mClient = client;
    }

    @Override
    public final void binderDied() {
        OifaceGameEngineManager.mService = null;
        Slog.d(OifaceGameEngineManager.TAG, "OIfaceService binderDied");
    }
}
