/*
 * Wraps a Uri so that two keys are equal exactly when their Uris are equal, and hashes by the Uri,
 * which makes it usable as a map key.
 */
package com.google.android.gms.common.images;

import android.net.Uri;

/**
 * The key of one image in ImageManager's cache: its Uri.
 */
final class ImageRequest$zza {
    public final Uri uri;

    public ImageRequest$zza(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ImageRequest$zza)) {
            return false;
        }
        // Both this and hashCode dereference uri, so keys need a non-null Uri.
        return this == obj || ((ImageRequest$zza) obj).uri.equals(this.uri);
    }

    @Override
    public final int hashCode() {
        return this.uri.hashCode();
    }
}
