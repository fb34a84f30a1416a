/*
 * Formats a workload given in seconds as an hours string, or as a minutes string when the hours
 * round to less than one.
 */
package com.drabeza.learning.core.course.workload

import android.content.Context
import com.drabeza.learning.core.StringResourceIds

object WorkloadFormatter {

    /**
     * Minutes are rounded to the nearest whole number but passed as a Double, so 1800 seconds
     * gives 30.0.
     */
    private fun formatMinutes(seconds: Int, context: Context): String {
        val minutes: Double = Math.round(seconds / 60.0f).toDouble()
        return context.getString(StringResourceIds.course_workload_minutes, minutes)
    }

    fun formatWorkload(seconds: Int, context: Context): String {
        // Hours are rounded to two decimals: 5400 seconds gives 1.5, and 3599 seconds gives
        // 0.99972, which rounds to 1.0 and is therefore shown in hours rather than minutes.
        val hours: Double = (Math.round((seconds / 3600.0f) * 100) / 100.0f).toDouble()
        if (hours < 1) {
            return formatMinutes(seconds, context)
        }
        return context.getString(StringResourceIds.course_workload_hours, hours)
    }
}
