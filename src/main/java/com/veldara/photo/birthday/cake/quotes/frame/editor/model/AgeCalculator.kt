package com.veldara.photo.birthday.cake.quotes.frame.editor.model

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

/**
 * An age in calendar units: completed years, then months, then days; the months and days left to
 * the next birthday; and the total days lived. Only the dates of the two calendars count.
 */
class AgeCalculator private constructor(
    val year: Int,
    val month: Int,
    val day: Int,
    val nextMonths: Int,
    val nextDays: Int,
    val totalDay: Long
) {
    companion object {
        @JvmStatic
        fun calculateAge(birthDate: Calendar, currentDate: Calendar): AgeCalculator {
            val age = span(birthDate, currentDate)
            // The next birthday: the birth date moved on by one more year than the completed ones.
            val next = birthDate.clone() as Calendar
            next.add(Calendar.YEAR, age[0] / 12 + 1)
            val left = span(currentDate, next)
            return AgeCalculator(age[0] / 12, age[0] % 12, age[1], left[0], left[1],
                dayNumber(currentDate) - dayNumber(birthDate))
        }

        /**
         * Whole months from [from] to [to], then the days left over. A month ends on the same day
         * of the month, or on the month's last day when it is shorter (31 Jan + 1 month = 28/29 Feb,
         * so a 29 February birthday falls on 28 February in other years).
         */
        private fun span(from: Calendar, to: Calendar): IntArray {
            var months = (to[Calendar.YEAR] - from[Calendar.YEAR]) * 12 + to[Calendar.MONTH] - from[Calendar.MONTH]
            var anchor = from.clone() as Calendar
            anchor.add(Calendar.MONTH, months)
            if (dayNumber(anchor) > dayNumber(to)) {
                months--
                anchor = from.clone() as Calendar
                anchor.add(Calendar.MONTH, months)
            }
            return intArrayOf(months, (dayNumber(to) - dayNumber(anchor)).toInt())
        }

        /** Days since 1970-01-01 of the calendar's date, free of time of day and daylight saving. */
        private fun dayNumber(c: Calendar): Long {
            val utc = GregorianCalendar(TimeZone.getTimeZone("UTC"))
            utc.clear()
            utc.set(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH])
            return utc.timeInMillis / 86_400_000L
        }
    }
}
