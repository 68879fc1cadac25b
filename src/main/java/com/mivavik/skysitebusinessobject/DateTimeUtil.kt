package com.mivavik.skysitebusinessobject

import android.annotation.SuppressLint
import android.text.format.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Single place to Manage and change Date time format, Locale and time Zone  for all modules
 */

object DateTimeUtil {
    /**
     * Holds no colons, so the result can be used in a file name.
     */
    const val FILE_SAVE_DATE_FORMAT = "yyyy-MM-dd_HH.mm.ss"
    /**
     * S is milliseconds, so five S pad it: 7 ms is written as "00007".
     */
    const val CREATE_REPORT_API_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSSSS"
    const val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS"
    const val REPORT_VIEW_DATE_FORMAT = "MMM d, yyyy"
    const val MAINTAINANCE_REPORT_VIEW_DATE_FORMAT = "yyyy-MM-dd"
    /**
     * hh is 12-hour time and needs the a marker (AM/PM) to be unambiguous.
     */
    const val COMMENT_DATE_FORMAT = "MM/dd/yyyy hh:mm a"
    const val SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
    const val LINKED_FILES_DETAILS_DATE_FORMAT = "MM/dd/yyyy"

    /**
     * 1.      Server Locale  : US
     * 2.      Server TimeZone is TimeZone : "America/Los_Angeles"
     */

    private val SERVER_TIME_ZONE = TimeZone.getTimeZone("America/Los_Angeles")
    private val SERVER_LOCALE = Locale.US
    /**
     * Read once, when the object is first used; later device locale or zone changes are not picked
     * up.
     */
    private var CURRENT_LOCALE = Locale.getDefault()
    private var CURRENT_TIMEZONE = TimeZone.getDefault()

    /**
     * Parses the date string with the given pattern in the server time zone
     * @param  dateStringValue
     * @param  datePattern
     * @return It will return the parsed Date. If error it will return null
     */
    @JvmStatic
    fun convertStringToDate(dateStringValue: String?, datePattern: String? = DATE_TIME_FORMAT): Date? {
        return try {
            // Uses the device locale but the server zone. A null or unparseable string gives null
            // instead of throwing.
            val format = SimpleDateFormat(datePattern, CURRENT_LOCALE)
            format.timeZone =SERVER_TIME_ZONE;
            format.parse(dateStringValue)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Comparing the dates
     * @param  olderDate
     * @param  comparedDate
     * @return It will return true if olderDate is after comparedDate. If error it will return false
     */
    @JvmStatic
    fun compareDateString(olderDate: String?, comparedDate: String?): Boolean {
        // False when either string fails to parse, since a null date makes after throw
        // NullPointerException.
        return try {
            val oldDate = convertStringToDate(olderDate)
            val newDate = convertStringToDate(comparedDate)
            oldDate!!.after(newDate)
        } catch (e: NullPointerException) {
            false
        } catch (e: ParseException) {
            false
        }
    }

    /**
     * For the Incoming date  :
     * Parse the date as per server format (falling back to yyyy-MM-dd) in the Server Time Zone
     * @param dateString
     * @return the parsed date, or the current date for a null or empty string
     */
    @JvmStatic
    fun getDateFromServerString(dateString: String?): Date {
        var date = Date()
        // A null or empty string gives the current time, never null.
        if (dateString == null || dateString.isEmpty()) {
            return date
        }

        var sdf = SimpleDateFormat()

        // Tries the full server pattern first, then date only. A ParseException from the fallback
        // reaches the caller.
        try {
            sdf = SimpleDateFormat(SERVER_DATE_FORMAT, CURRENT_LOCALE)
            sdf.timeZone = SERVER_TIME_ZONE
            date = sdf.parse(dateString)
        } catch (ignored: Exception) {
            sdf = SimpleDateFormat("yyyy-MM-dd", CURRENT_LOCALE)
            sdf.timeZone = SERVER_TIME_ZONE
            date = sdf.parse(dateString)
        }

        return date
    }

    /**
     * Format the Date to the Required format in the current time zone (for Display String in UI)
     * @param date
     * @param format
     * @return It will return the formatted Date as String
     */
    @JvmStatic
    fun parseDateToFormat(date: Date, format: String): String {
        val sdf = SimpleDateFormat(format, CURRENT_LOCALE)
        // Server-zone dates shown here move to device wall-clock time.
        sdf.timeZone = CURRENT_TIMEZONE
        return sdf.format(date)
    }


    /**
     * Keeps server wall-clock time, unlike parseDateToFormat.
     */
    @JvmStatic
    fun parseDateToServerFormat(date: Date, format: String): String {
        val sdf = SimpleDateFormat(format, CURRENT_LOCALE)
        sdf.timeZone = SERVER_TIME_ZONE
        return sdf.format(date)
    }

    /**
     * Send the date String to server as per server format
     * @param date input date
     * @return It will return parse Date as String
     */
    @JvmStatic
    fun getServerDateString(date: Date): String {
        val sdf = SimpleDateFormat(SERVER_DATE_FORMAT, CURRENT_LOCALE)
        sdf.timeZone = SERVER_TIME_ZONE
        return sdf.format(date)
    }

    /**
     * Incoming server date string  : Get the Date String for the Display in UI
     * @param requiredDateFormat      The required Date Format (date format to show in UI)
     * @param dateString             Server date String
     * @return It will return parse Date as String
     */
    @JvmStatic
    fun getDisplayDateString(requiredDateFormat: String?, dateString: String?): String {
        return if (dateString == null || dateString.isEmpty()) {
            ""
        } else {
            val date = getDateFromServerString(dateString)
            // A null format throws only when dateString is non-empty.
            parseDateToFormat(date, requiredDateFormat ?: throw NullPointerException())
        }
    }

    /**
     * Same as getDisplayDateString but keeps server wall-clock time.
     */
    @JvmStatic
    fun getDisplayDateStringForComment(
        requiredDateFormat: String?,
        dateString: String?
    ): String {
        return if (dateString == null || dateString.isEmpty()) {
            ""
        } else {
            val date = getDateFromServerString(dateString)
            parseDateToServerFormat(date, requiredDateFormat ?: throw NullPointerException())
        }
    }
    /**
     * Incoming date time with dateTimeFormat : Parse the display date String to Server format date String
     * @param dateTimeFormat    dateTimeFormat
     * @param dateString        Date String in dateTimeFormat
     * @return It will return Server Parse Date as String
     */
    @JvmStatic
    fun getServerDateString(dateTimeFormat: String?, dateString: String?): String {
        // Blank (whitespace only) strings count as empty here. Parsing and formatting both use the
        // server zone, so only the pattern changes, not the time.
        return if (dateString == null || dateString.isBlank()) {
            ""
        } else {
            val format = SimpleDateFormat(dateTimeFormat!!, CURRENT_LOCALE)
            format.timeZone = SERVER_TIME_ZONE
            val date = format.parse(dateString)
            getServerDateString(date)
        }
    }

    /**
     * Incoming Calendar data : Convert to a Date after setting the Server time zone
     * @param calendar      incoming calendar date
     * @return It will return Parsed Date, or the current date for a null calendar
     */
    @JvmStatic
    fun getDateFromCalendar(calendar: Calendar?): Date {
        return if (calendar == null) {
            Date()
        } else {
            // Changing the zone leaves timeInMillis as is, so the Date is the same instant; the
            // caller's calendar is changed.
            calendar.timeZone = SERVER_TIME_ZONE
            val date = Date()
            date.time = calendar.timeInMillis
            date
        }
    }

    /**
     * Incoming Calendar data for the Display in UI
     * @param calendar          incoming calendar date
     * @param string     dateTimeFormat
     * @return It will return parse Parsed Date as String
     */
    @JvmStatic
    fun getDateStringFromCalendar(calendar: Calendar, string: String): String {
        val date = getDateFromCalendar(calendar)
        return parseDateToFormat(date, string)
    }

    /**
     * to Convert the Server date to time in millis
     * @param serverDateString server format date
     * @return It will return  time in millis
     */
    @JvmStatic
    fun convertServerDateToTimeMillis(serverDateString: String): Long {
        val date = getDateFromServerString(serverDateString)
        val c = Calendar.getInstance()
        c.time = date
        // Setting the zone after the time does not change timeInMillis, so this equals date.time.
        c.timeZone = SERVER_TIME_ZONE
        return c.timeInMillis
    }

    /**
     * Convert the Long format date to the String as per the datePattern
     * @return It will return Parsed Date as String
     */
    @JvmStatic
    fun convertLongDateToString(time: Long, datePattern: String): String {
        val sdf = SimpleDateFormat(datePattern, CURRENT_LOCALE)
        // time is epoch milliseconds, formatted in the device zone.
        return sdf.format(time)
    }

    /**
     * @param date :  Server date value
     * @return It will return a Calendar set to the year value of the date, March 3
     */
    @JvmStatic
    fun parseToCalendarFormat(date: String?): Calendar {
        val serverDate = getDateFromServerString(date)
        val calendar = Calendar.getInstance()
        calendar.set(serverDate.year + 1900, Calendar.MARCH, 3)
        return calendar
    }

    // Will be used for getting current time in server format (yyyy-MM-dd HH:mm:ss, server time zone).
    @JvmStatic
    fun getServerTimeOfCurrentTimeInMillis(): String {
        val date = Date()
        val currentTimeInMillis:Long = System.currentTimeMillis()
        date.time = currentTimeInMillis
        return parseDateToServerFormat(date, SERVER_DATE_FORMAT)
    }

    // Will be used for getting server format date string from date Month Year int (in server time zone)
    @JvmStatic
    fun getServerDateStringFromDateMonthYear(year: Int, month: Int, day: Int): String {
        val mCalendar = Calendar.getInstance()
        mCalendar.timeZone = SERVER_TIME_ZONE
        // Same as set(year, month, day). month is zero-based (January is 0), and hour, minute and
        // second keep the current time.
        mCalendar[year, month] = day
        return getServerDateString(getDateFromCalendar(mCalendar))
    }

    // Will be used for getting server format date string from date Month Year int (in current time zone)
    @JvmStatic
    fun getServerDateStringFromDMY(year: Int, month: Int, day: Int): String {
        val calendar = Calendar.getInstance()
        calendar.timeZone = CURRENT_TIMEZONE
        // month is zero-based. The time of day is the current device time, and formatting it in
        // the server zone can move the date by a day.
        calendar.set(year, month, day)
        val date = Date()
        date.time = calendar.timeInMillis
        return parseDateToServerFormat(date, SERVER_DATE_FORMAT)
    }

    // Will be used for getting a server date string in "MMM d, yyyy" display format
    @JvmStatic
    fun getServerDateStringToDateStringFormat(serverDateString: String): String {
        val date = getDateFromServerString(serverDateString)
        val calendar = Calendar.getInstance()
        calendar.time = date
        // The month name follows the device locale; day and year come from the device zone.
        return DateFormat.format("MMM", date).toString() + " " + calendar[Calendar.DAY_OF_MONTH] + ", " + calendar[Calendar.YEAR]
    }

    @SuppressLint("SimpleDateFormat")
    fun parseUtcDateString(dateString: String): Date? {
        // Date only, read in the server zone with the default locale. Returns null when parsing
        // fails.
        val format = SimpleDateFormat(MAINTAINANCE_REPORT_VIEW_DATE_FORMAT)
        format.timeZone = SERVER_TIME_ZONE
        var startDate: Date? = null
        try {
            startDate = format.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return startDate
    }
}
