/*
 * Checks that zzi keys built over a throwable and a reference queue compare by which throwable
 * object they hold, not by its content.
 */
package com.google.android.gms.internal.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.lang.ref.ReferenceQueue;

public class ZziTest {
    @Test
    public void keysAreEqualForOneThrowableOnly() {
        ReferenceQueue<Throwable> queue = new ReferenceQueue<>();
        Throwable one = new IllegalStateException("x");
        zzi a = new zzi(one, queue);
        zzi b = new zzi(one, queue);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // This throwable has the same type and message but is a different object, so the keys are
        // unequal.
        assertNotEquals(a, new zzi(new IllegalStateException("x"), queue));
    }
}
