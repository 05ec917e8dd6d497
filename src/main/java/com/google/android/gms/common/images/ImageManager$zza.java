/*
 * Caches decoded bitmaps by image request in an LRU cache whose capacity is counted in bytes: the
 * constructor sets a byte budget from the memory class, and sizeOf charges each bitmap its pixel
 * bytes.
 */
package com.google.android.gms.common.images;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class ImageManager$zza extends LruCache<ImageRequest$zza, Bitmap> {
  public ImageManager$zza(Context context) {
    super(computeMaxSize(context));
  }
  
  // Sizes the cache to a third of the app's memory class (large class when the app requests a large heap).
  private static int computeMaxSize(Context context) {
    ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
    int memoryClass;
    if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
      memoryClass = activityManager.getLargeMemoryClass();
    } else {
      memoryClass = activityManager.getMemoryClass();
    } 
    // The memory class is in megabytes, so 64 gives 64 * 1048576 * 0.33, about 22.1 million bytes.
    return (int)(memoryClass * 1048576 * 0.33F);
  }
  
  @Override
  protected final void entryRemoved(boolean evicted, ImageRequest$zza key, Bitmap oldValue, Bitmap newValue) {
    super.entryRemoved(evicted, key, oldValue, newValue);
  }
  
  @Override
  protected final int sizeOf(ImageRequest$zza key, Bitmap bitmap) {
    // Height times row bytes is the pixel buffer's size in bytes, the same unit as the cache
    // budget.
    return bitmap.getHeight() * bitmap.getRowBytes();
  }
}
