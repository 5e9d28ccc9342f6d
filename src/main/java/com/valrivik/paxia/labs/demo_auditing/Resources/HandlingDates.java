/*
 * Static date helpers: the current date and time as strings in the default time zone, day
 * arithmetic on java.sql.Date, whole-day differences, and an inclusive range check built on that
 * difference.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class HandlingDates {
    public static String getActualDate() {
        Date fechaActual = new Date();
        // Day and month are zero-padded, so the 7th of March formats as "07-03-" followed by the
        // four-digit year.
        SimpleDateFormat formateador = new SimpleDateFormat("dd-MM-yyyy");
        String dateOut = formateador.format(fechaActual);
        return dateOut;
    }

    public static String getActualHour() {
        Date fechaActual = new Date();
        // HH is the 24-hour clock, so 13:05:00 and 01:05:00 format as "13:05:00" and
        // "01:05:00".
        SimpleDateFormat formateador = new SimpleDateFormat("HH:mm:ss");
        String dateOut = formateador.format(fechaActual);
        return dateOut;
    }

    public static java.sql.Date addDays(java.sql.Date date, int days) {
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTimeInMillis(date.getTime());
        // Calendar.add rolls over month and year, so adding 1 to the last day of a month gives the
        // first of the next. subtractDays passes a negative count to move backwards.
        cal.add(Calendar.DAY_OF_MONTH, days);
        return new java.sql.Date(cal.getTimeInMillis());
    }

    public static java.sql.Date subtractDays(java.sql.Date date, int days) {
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTimeInMillis(date.getTime());
        cal.add(Calendar.DAY_OF_MONTH, -days);
        return new java.sql.Date(cal.getTimeInMillis());
    }

    public static int datesDifferences(Date FechaInicio, Date FechaFin) {

        // Formatting and then parsing at MEDIUM style drops the time of day, so both ends fall on
        // local midnight. If parsing fails, the original timestamp is kept.
        DateFormat formateador = DateFormat.getDateInstance(DateFormat.MEDIUM);
        String dateString = formateador.format(FechaInicio);
        Date beforeDate;
        try {
            beforeDate = formateador.parse(dateString);
        } catch (Exception e) {
            beforeDate = FechaInicio;
        }
        String dateString2 = formateador.format(FechaFin);
        Date afterDate;
        try {
            afterDate = formateador.parse(dateString2);
        } catch (Exception e) {
            afterDate = FechaFin;
        }
        // Long division by 86,400,000 ms truncates toward zero. Two midnights 48 hours apart give
        // 2, and an end before the start gives a negative count.
        return (int) Math.floor(((afterDate.getTime() - beforeDate.getTime()) / (60 * 60 * 24 * 1000)));

    }

    public static boolean validateDateinRange(Date FechaInicio, Date FechaFin, Date FechaActual) {
        // Inclusive at both ends: with start, end and current all on the same day, both
        // differences are 0 and the result is true.
        return ((datesDifferences(FechaInicio, FechaActual) >= 0) && (datesDifferences(FechaFin, FechaActual) <= 0));
    }

}
