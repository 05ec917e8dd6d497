/*
 * Checks the image memory cache built on an application context: with the device's memory class
 * set to 1 MB, it asserts the cache's limit and its eviction, which counts each bitmap's bytes
 * rather than its entries.
 */
package com.google.android.gms.common.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {
    private static ImageRequest$zza key(String name) {
        return new ImageRequest$zza(Uri.parse("content://images/" + name));
    }

    @Test
    public void limitIsAThirdOfTheMemoryClassAndEvictsByBitmapSize() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryClass(1);
        ImageManager$zza cache = new ImageManager$zza(app);
        // 1 MB is 1,048,576 bytes; times 0.33F that gives 346,030.08, which the int cast truncates
        // to 346,030.
        assertEquals((int) (1048576 * 0.33F), cache.maxSize());

        // Each bitmap takes 160,000 bytes: two fit in the 346,030-byte limit, three don't.
        cache.put(key("a"), Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        cache.put(key("b"), Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        // Reading a makes b the entry used least recently, so the put of c is expected to evict b
        // and keep a.
        assertNotNull(cache.get(key("a")));
        cache.put(key("c"), Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        assertNull(cache.get(key("b")));
        assertNotNull(cache.get(key("a")));
        // Only a and c remain: 2 × 160,000 bytes.
        assertEquals(320000, cache.size());
    }
}
