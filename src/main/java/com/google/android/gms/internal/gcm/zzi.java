/*
 * A weak reference to a Throwable whose equality and hash rest on the referent's identity, so it
 * can serve as a map key and be matched with a reference queue. The identity hash is stored at
 * construction, so the key stays stable after the referent is cleared.
 */
package com.google.android.gms.internal.gcm;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

final class zzi extends WeakReference<Throwable> {
    private final int identityHash;

    public zzi(Throwable t, ReferenceQueue<Throwable> referenceQueue) {
        super(t, referenceQueue);
        if (t == null) {
            throw new NullPointerException("The referent cannot be null");
        }
        this.identityHash = System.identityHashCode(t);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        zzi other = (zzi) obj;
        // Two cleared references with the same stored hash compare equal, because get returns null
        // for both.
        if (this.identityHash == other.identityHash && get() == other.get()) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.identityHash;
    }
}
