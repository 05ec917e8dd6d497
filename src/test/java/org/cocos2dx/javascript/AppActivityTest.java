package org.cocos2dx.javascript;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.fenterel.utils.VinplayPurchase;

import org.junit.Test;

/**
 * Starts the app as the launcher does, with the store's stand-in bound.
 */
public class AppActivityTest extends StartedApp {
    @Test
    public void startSetsInstanceAndSetsUpBilling() throws InterruptedException {
        assertSame(activity, AppActivity.instance);
        awaitLog("inapptest", "Setup successful.");
        assertNotNull(VinplayPurchase.instance.mHelper);
    }
}
