package com.veldara.photo.birthday.cake.quotes.frame.editor.model

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar
import java.util.GregorianCalendar

class AgeCalculatorTest {

    private fun age(birth: GregorianCalendar, today: GregorianCalendar) =
        AgeCalculator.calculateAge(birth, today).run { listOf(year, month, day, nextMonths, nextDays, totalDay.toInt()) }

    @Test
    fun leapDayBirthdayFallsOnLastDayOfFebruaryInOtherYears() {
        // 29 Feb 2000 -> 28 Feb 2023: 23 years; the next birthday, 29 Feb 2024, is 12 months and 1 day
        // away; 23 * 365 + 5 leap days (2004..2020) = 8400 days.
        assertEquals(listOf(23, 0, 0, 12, 1, 8400),
            age(GregorianCalendar(2000, Calendar.FEBRUARY, 29), GregorianCalendar(2023, Calendar.FEBRUARY, 28)))
        // The day before, 27 Feb 2023: 22 years 11 months, and 29 Jan 2023 -> 27 Feb 2023 is 29 days.
        assertEquals(listOf(22, 11, 29, 0, 1, 8399),
            age(GregorianCalendar(2000, Calendar.FEBRUARY, 29), GregorianCalendar(2023, Calendar.FEBRUARY, 27)))
    }
}
