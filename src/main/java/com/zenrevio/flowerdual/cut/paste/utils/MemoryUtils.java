/*
 * Estimates the largest bitmap side that fits in free memory. getAvailableHeapBytes takes the Java
 * heap maximum and subtracts both the Java heap in use and the native heap allocated.
 * calculateMaxSide turns that into a side length and caps it with computeLimit.
 */
package com.zenrevio.flowerdual.cut.paste.utils;

import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.util.Log;

public class MemoryUtils {
    private static final String TAG = MemoryUtils.class.getSimpleName();

    public static double getAvailableHeapBytes() {
        double heapSize = Runtime.getRuntime().maxMemory();
        double heapAllocated = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        heapAllocated += Debug.getNativeHeapAllocatedSize();
        return heapSize - heapAllocated;
    }

    private static int computeLimit(int count, float ratio) {
        // Example: ratio 2048 and count 4 give 2048 / 2 = 1024, truncated to an int.
        int temp = (int) (ratio / Math.sqrt(count));
        Log.e(TAG, "limit = " + temp);
        return temp;
    }

    public static int calculateMaxSide(Context context, int count, float ratio) {
        float factor = 30;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
            factor *= 4;
        }
        Log.e(TAG, "divider = " + factor);
        // Example: 120,000,000 free bytes, factor 30 and count 4 give sqrt(1,000,000) = 1000; a
        // negative estimate gives NaN, which casts to 0 and takes the fallback.
        int temp = (int) Math.sqrt(MemoryUtils.getAvailableHeapBytes() / (factor * count));
        if (temp <= 0) {
            temp = computeLimit(count, ratio);
        }
        return Math.min(temp, computeLimit(count, ratio));
    }
}
