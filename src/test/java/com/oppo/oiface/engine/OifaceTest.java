/*
 * Tests the oiface engine client with a shadowed ServiceManager that gives a test binder for
 * "oiface". One test runs a notification through the proxy into a local stub. Another sends game
 * info to the fake service, fakes the service's death and expects the manager to look the service
 * up again. The static binders are cleared before each test.
 */
package com.oppo.oiface.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowServiceManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = OifaceTest.ShadowOifaceServiceManager.class)
public class OifaceTest {

    /** Gives the test's own "oiface" service, as the device would. */
    @Implements(value = ServiceManager.class, isInAndroidSdk = false)
    public static class ShadowOifaceServiceManager extends ShadowServiceManager {
        /**
         * The binder given for "oiface"; null stands for a device without the service.
         */
        static IBinder oiface;

        @Implementation
        protected static IBinder getService(String name) {
            return "oiface".equals(name) ? oiface : ShadowServiceManager.getService(name);
        }
    }

    /** The device's service: keeps what it was sent and the death recipient linked to it. */
    static class OifaceService extends Binder {
        String received;
        DeathRecipient recipient;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Throws if the caller did not write this descriptor first, so a wrong interface token
            // fails the test.
            data.enforceInterface("com.oppo.oiface.IOIfaceService");
            // Records the code and the argument, e.g. "1:{"fps":60}" for transaction code 1.
            received = code + ":" + data.readString();
            reply.writeNoException();
            return true;
        }

        @Override
        public void linkToDeath(DeathRecipient recipient, int flags) {
            // Keeps the recipient instead of linking it, so the test can call binderDied itself.
            this.recipient = recipient;
        }
    }

    @Before
    public void noService() {
        ShadowOifaceServiceManager.oiface = null;
        // The manager's cached binder is static and would otherwise carry over between tests.
        OifaceGameEngineManager.mService = null;
    }

    @Test
    public void notificationThroughTheProxyReachesTheStub() throws Exception {
        final String[] got = new String[1];
        IOIfaceNotifier.Stub stub = new IOIfaceNotifier.Stub() {
            @Override
            public void onSystemNotify(String json) {
                got[0] = json;
            }
        };
        // For a local binder, asInterface gives the stub itself, with no proxy.
        assertSame(stub, IOIfaceNotifier.Stub.asInterface(stub));
        new OifaceNotifierProxy(stub).onSystemNotify("{\"temp\":40}");
        assertEquals("{\"temp\":40}", got[0]);
    }

    @Test
    public void gameInfoReachesTheServiceAndReconnectsAfterItDied() {
        OifaceService service = new OifaceService();
        ShadowOifaceServiceManager.oiface = service;
        OifaceGameEngineManager manager = OifaceGameEngineManager.getInstance();
        assertTrue(manager.updateGameEngineInfo("{\"fps\":60}"));
        assertEquals("1:{\"fps\":60}", service.received);

        // Fakes the service's death through the captured recipient; the manager must then clear
        // its binder and fetch it again on the next update.
        service.recipient.binderDied();
        assertNull(OifaceGameEngineManager.mService);
        assertTrue(manager.updateGameEngineInfo("{\"fps\":30}"));
        assertEquals("1:{\"fps\":30}", service.received);
    }

    @Test
    public void noServiceGivesFalse() {
        assertFalse(OifaceGameEngineManager.getInstance().updateGameEngineInfo("{}"));
    }
}
