/*
 * Static helpers that convert dates between Date and the text forms used for storage, the web
 * service and display, and convert images between bytes and Bitmap. A new SimpleDateFormat is
 * built on every call, so no formatter instance is shared between threads.
 * ParserFormatter_DateToString and ParserFormatter_DateToSqLite are inverses, and
 * ParserFormatter_Date reads the service's form through the same formatter.
 */
package com.valrivik.paxia.labs.demo_auditing.Resources;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valrivik.paxia.labs.demo_auditing.Security.Configuration;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and image helpers. Dates are stored in SQLite and sent to the web service as text in the
 * pattern of Configuration.getFormatterDate_WS() (yyyy-MM-dd HH:mm:ss), which sorts as text in
 * date order; the service side gets the space turned into "T".
 */
public class Tools {

    private static SimpleDateFormat FormatterWS() {
        // Locale.ENGLISH keeps ASCII digits whatever default locale LocaleManager has set.
        return new SimpleDateFormat(Configuration.getFormatterDate_WS(), Locale.ENGLISH);
    }

    /**
     * Date to stored/sent text, e.g. "2020-01-02 10:00:00". A null date throws ParseException.
     */
    public static String ParserFormatter_DateToString(Date date) throws ParseException {
        if (date == null)
            throw new ParseException("null date", 0);
        return FormatterWS().format(date);
    }

    /**
     * Stored text back to a date, the inverse of ParserFormatter_DateToString. A NULL column
     * throws ParseException like any other text that does not parse.
     */
    public static Date ParserFormatter_DateToSqLite(String date) throws ParseException {
        if (date == null)
            throw new ParseException("null date", 0);
        return FormatterWS().parse(date);
    }

    /**
     * Date received from the web service (xsd:dateTime, "2020-01-02T10:00:00", anything after
     * the seconds is ignored). A missing element ("" or "anyType{}") gives null.
     */
    public static Date ParserFormatter_Date(String date) throws ParseException {
        if (date == null || date.isEmpty() || date.equals("anyType{}"))
            return null;
        // Parsing uses the default time zone, so a service time is read as local time.
        return FormatterWS().parse(date.replace('T', ' '));
    }

    /**
     * The day of the date at midnight, in the stored form: "2020-01-02 00:00:00". It matches the
     * stored date of a journey, which the service gives without hour.
     */
    public static String ParserFormatter_DateToStringNotHour(Date date) throws ParseException {
        if (date == null)
            throw new ParseException("null date", 0);
        // The quoted literal fixes the time text at 00:00:00; the day itself is taken in the
        // default time zone.
        return new SimpleDateFormat("yyyy-MM-dd '00:00:00'", Locale.ENGLISH).format(date);
    }

    /**
     * Date and hour for display, e.g. "02/01/2020 10:00:00".
     */
    public static String ParserFormatter_DateTimeToString(Date date) {
        // Uses the default locale, which LocaleManager may have changed.
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(date);
    }

    /**
     * A date typed as "yyyy/MM/dd" (the date pickers' form) to the stored/sent form at midnight.
     */
    public static String ParserFormatter_StringToString(String date) throws ParseException {
        // For example "2020/01/02" becomes "2020-01-02 00:00:00"; text in any other form throws
        // ParseException.
        return FormatterWS().format(new SimpleDateFormat("yyyy/MM/dd", Locale.US).parse(date));
    }

    /**
     * Short date for display, day/month/two-digit year: "02/01/20".
     */
    public static String Parser_StringNotHourYY(Date date) {
        return new SimpleDateFormat("dd/MM/yy").format(date);
    }

    /**
     * True when today falls inside the validity window, both days included. A missing start or
     * end is never valid.
     */
    public static boolean IsValidity(Date start, Date end) {
        if (start == null || end == null)
            return false;
        // The current moment is passed as the date to test against the window.
        return HandlingDates.validateDateinRange(start, end, new Date());
    }

    /**
     * Decodes stored image bytes; null when the bytes are not an image.
     */
    public static Bitmap GetImage(byte[] image) {
        // A null array throws NullPointerException when reading its length, before any decoding.
        return BitmapFactory.decodeByteArray(image, 0, image.length);
    }

    /**
     * Encodes a bitmap as PNG bytes, which GetImage decodes back.
     */
    public static byte[] GetByteArray(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Loads the photo the camera screen saved at this path.
     */
    public static Bitmap GetBitmapEvidence(String path) {
        // decodeFile returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }
}
