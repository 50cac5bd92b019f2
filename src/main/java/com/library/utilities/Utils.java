/*
 * Reads the screen density in dots per inch from the display metrics of the given context's
 * resources.
 */
package com.library.utilities;

import android.content.Context;

/**
 * Description: Contains some static helper methods for screen values
 */
public class Utils {

    /**
     * Returns screen density
     * @param context context
     * @return density in dpi
     */
    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

}
