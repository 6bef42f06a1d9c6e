package eu.talvazo.invictusssd.util

import android.content.Context
import android.text.format.DateFormat

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object Commons {

    /**
     * The date in the device's medium format, e.g. "Mar 1, 2018".
     */
    fun formatDate(date: Date, context: Context): String {
        return DateFormat.getMediumDateFormat(context).format(date)
    }

    /**
     * Parses YouTube's publishedAt, an ISO 8601 time in UTC such as "2018-03-01T10:00:00Z".
     */
    fun stringToDate(date: String): Date {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.parse(date)
    }
}
