/*
 * Turns dates into display text: age strings from a birthday, and "time ago" strings from UTC
 * timestamps. getAgeString parses with SIMPLE_DATE_FORMAT and passes a Calendar to getAge. getAge
 * uses java.time from API 26 and a day-of-year comparison before that. The public timeAgo and
 * getTimeStamp parse with the caller's pattern in UTC. The private timeAgo then picks the largest
 * fitting TimeComponent, and relativeTimeString maps it to a short or plural resource. Parse
 * failures are logged and yield null.
 */
package com.selnevel.okplay.util

import android.os.Build
import androidx.annotation.RequiresApi
import com.selnevel.okplay.R
import com.selnevel.okplay.SIMPLE_DATE_FORMAT
import timber.log.Timber
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.Period
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.max

object DateUtil {

    /**
     * These are the units timeAgo can choose. Each one maps to exactly one short and one full
     * resource in relativeTimeString.
     */
    enum class TimeComponent {
        Second, Minute, Hour, Day, Week, Month, Year
    }

    fun getAgeString(bDay: String): String {
        val calendar = Calendar.getInstance()
        // An unparseable birthday falls back to the current time, so the age comes out as 0.
        calendar.time = SIMPLE_DATE_FORMAT.parse(bDay) ?: calendar.time
        val age = getAge(calendar)

        return when (age) {
            // Only an age of exactly 1 gets the singular string. Every other age, 0 included, is
            // formatted into child_years_old.
            1 -> ResourceUtil.getString(R.string.child_year_old)
            else -> ResourceUtil.getString(R.string.child_years_old, age)
        }
    }

    fun getAge(dob: Calendar): Int {
        val age = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Calendar.MONTH is zero-based, while LocalDate months start at 1, hence the +1.
            getAge(dob.get(Calendar.YEAR), dob.get(Calendar.MONTH) + 1, dob.get(Calendar.DATE))
        } else {
            val today: Calendar = Calendar.getInstance()
            var curYear: Int = today.get(Calendar.YEAR)
            val dobYear: Int = dob.get(Calendar.YEAR)
            var age: Int = curYear - dobYear
            // If birthday has not passed for this year, minus 1.
            val m: Int = today.get(Calendar.DAY_OF_YEAR)
            val mDOB: Int = dob.get(Calendar.DAY_OF_YEAR)
            if (m < mDOB) {
                age--
            }
            age
        }

        // Birthdays in the future would give a negative age, so they are clamped to 0.
        return max(age, 0)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun getAge(year: Int, month: Int, dayOfMonth: Int): Int {
        val birthDate: LocalDate = LocalDate.of(
            year,
            month,
            dayOfMonth
        )
        val currentDate: LocalDate = LocalDate.now()
        // Period.years counts only completed years, so the day before a fourteenth birthday it
        // returns 13.
        return Period.between(birthDate, currentDate).years
    }

    fun getTimeStamp(capturedAt: String, format: String): CharSequence? {
        val formattedTime = SimpleDateFormat(format)
        formattedTime.timeZone = TimeZone.getTimeZone("UTC")
        var ago: CharSequence? = null

        try {
            val dateTime = formattedTime.parse(capturedAt)
            // Anything at most five minutes old, including future timestamps, shows just_now.
            // Older times use the full, plural form.
            ago = if (isLessThan5MinutesAgo(dateTime.time))
                ResourceUtil.getString(R.string.just_now)
            else
                timeAgo(dateTime.time, false)
        } catch (ex: Exception) {
            // On failure the method returns null rather than a fallback string.
            Timber.d("\"$capturedAt\" cannot be parsed with \"$format\"")
        }

        return ago
    }

    /**
     * Five minutes in milliseconds: 300000.
     */
    private val FIVE_MINUTES = 5 * 60 * 1000

    private fun isLessThan5MinutesAgo(timeStamp: Long): Boolean =
        timeStamp >= System.currentTimeMillis() - FIVE_MINUTES

    /**
     * Returns null when capturedAt does not match format. short defaults to the compact resources.
     */
    fun timeAgo(capturedAt: String, format: String, short: Boolean = true): String? {
        var ago: String? = null

        try {
            val formattedTime = SimpleDateFormat(format)
            formattedTime.timeZone = TimeZone.getTimeZone("UTC")
            val dateTime = formattedTime.parse(capturedAt)
            ago = timeAgo(dateTime.time, short)
        } catch (ex: Exception) {
            Timber.d("\"$capturedAt\" cannot be parsed with \"$format\"")
        }

        return ago
    }

    /**
     * If anything throws, the result stays 0 seconds.
     */
    private fun timeAgo(time: Long, short: Boolean = true): String {
        var timeComponent: TimeComponent = TimeComponent.Second
        var components = 0L

        try {
            // A future time gives a negative duration. secs is then below 60, so it is reported as
            // a negative count of seconds.
            val duration = Date().time - time
            val secs = TimeUnit.MILLISECONDS.toSeconds(duration)
            val mins = TimeUnit.MILLISECONDS.toMinutes(duration)
            val hours = TimeUnit.MILLISECONDS.toHours(duration)
            val days = TimeUnit.MILLISECONDS.toDays(duration)

            when {
                secs < 60 -> {
                    timeComponent = TimeComponent.Second
                    components = secs
                }
                mins < 60 -> {
                    timeComponent = TimeComponent.Minute
                    components = mins
                }
                hours < 24 -> {
                    timeComponent = TimeComponent.Hour
                    components = hours
                }
                days < 7 -> {
                    timeComponent = TimeComponent.Day
                    components = days
                }
                // Order matters: years are tested before months, and months before weeks.
                // Examples: 400 days gives 1 year, 45 days gives 1 month, and 20 days gives 2
                // weeks. Spans of 7 to 30 days become weeks, so 30 days gives 4 weeks.
                days > 365 -> {
                    timeComponent = TimeComponent.Year
                    components = days / 365
                }
                days > 30 -> {
                    timeComponent = TimeComponent.Month
                    components = days / 30
                }
                days >= 7 -> {
                    timeComponent = TimeComponent.Week
                    components = days / 7
                }
            }

        } catch (ex: Exception) {
            Timber.e(ex)
        }

        // The count is narrowed from Long to Int for the resource lookup.
        return relativeTimeString(components.toInt(), timeComponent, short)
    }

    /**
     * short uses the short_* string formatted with value. Otherwise the full_* plurals resource
     * gets value as its quantity.
     */
    private fun relativeTimeString(value: Int, component: TimeComponent, short: Boolean): String {
        return when (component) {
            TimeComponent.Second -> {
                if (short)
                    ResourceUtil.getString(R.string.short_seconds, value)
                else
                    ResourceUtil.getQuantityString(R.plurals.full_seconds, value)
            }
            TimeComponent.Minute -> {
                if (short)
                    ResourceUtil.getString(R.string.short_minutes, value)
                else
                    ResourceUtil.getQuantityString(R.plurals.full_minutes, value)
            }
            TimeComponent.Hour -> {
                if (short)
                    ResourceUtil.getString(R.string.short_hours, value)
                else
                    ResourceUtil.getQuantityString(R.plurals.full_hours, value)
            }
            TimeComponent.Day -> {
                if (short)
                    ResourceUtil.getString(R.string.short_days, value)
                else
                    ResourceUtil.getQuantityString(R.plurals.full_days, value)
            }
            TimeComponent.Week -> {
                if (short)
                    ResourceUtil.getString(R.string.short_weeks, value)
                else
                    ResourceUtil.getQuantityString(R.plurals.full_weeks, value)
            }
            TimeComponent.Month -> {
                if (short)
                    ResourceUtil.getString(R.string.short_months, value)
                else
                    ResourceUtil.getQuantityString(R.plurals.full_months, value)
            }
            TimeComponent.Year -> {
                if (short)
                    ResourceUtil.getString(R.string.short_years, value)
                else
                    ResourceUtil.getQuantityString(R.plurals.full_years, value)
            }
        }
    }
}
