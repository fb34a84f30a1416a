/*
 * Maps the screen density to a bucket name such as mdpi or xhdpi, first clamping the dpi to a
 * range read from integer resources; a single instance is exposed through INSTANCE.
 */
package com.drabeza.blockbuilder.push.sdk.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.drabeza.blockbuilder.push.sdk.R;

/**
 * Auxiliary methods for the android platform.
 */
public final class AndroidHelper {
  public static final AndroidHelper INSTANCE;

  // convert the DisplayMetrics to a Density key usually used in the CDA
  public final String getDisplayMetricsString(Context context) {
    final Resources resources = context.getResources();
    final int min = resources.getInteger(R.integer.cda_min_density);
    final int max = resources.getInteger(R.integer.cda_max_density);
    final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    int photoDensity = displayMetrics.densityDpi;
    if (photoDensity < min) {
      photoDensity = min;
    }
    // Applied after the minimum, so if the resources set min above max the result is max.
    if (photoDensity > max) {
      photoDensity = max;
    }
    String densityName;
    switch (photoDensity) {
      case 120:
        densityName = "ldpi";
        break;
      case 160:
        densityName = "mdpi";
        break;
      case 240:
        densityName = "hdpi";
        break;
      case 320:
        densityName = "xhdpi";
        break;
      case 480:
        densityName = "xxhdpi";
        break;
      case 640:
        densityName = "xxxhdpi";
        break;
      // Dpi values outside the six standard buckets fall back to the density scale, which is not
      // clamped: 420 dpi at scale 2.625 gives xhdpi, and 213 dpi at about 1.33 gives hdpi.
      default:
        if (displayMetrics.density <= 0.75D) {
          densityName = "ldpi";
        } else if (displayMetrics.density >= 2.0D) {
          densityName = "xhdpi";
        } else {
          densityName = "hdpi";
        }
    }

    return densityName;
  }

  private AndroidHelper() {
  }

  static {
    AndroidHelper helper = new AndroidHelper();
    INSTANCE = helper;
  }
}
