/*
 * Named date patterns, each backed by one shared US-locale SimpleDateFormat built with its
 * constant; some are pinned to GMT or to a flavor-dependent US zone, the rest use the device's
 * default zone. Formatting locks on the shared formatter, since SimpleDateFormat keeps mutable
 * state.
 */
package app.feature;

import app.di.AppConfig;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public enum DateFormatType {
    ISO_8601("yyyy-MM-dd'T'HH:mm:ss"),
    /**
     * The Z is a quoted literal, not an offset; pinning the zone to GMT keeps that literal true.
     */
    ISO_8601_TZ("yyyy-MM-dd'T'HH:mm:ss'Z'", TimeZones.utc),
    /**
     * Unquoted Z prints the numeric offset, such as -0500, of the device's default zone.
     */
    ISO_8601_OFFSET("yyyy-MM-dd'T'HH:mm:ssZ"),
    YEAR("yyyy"),
    YEAR_MONTH_DAY("yyyy-MM-dd"),
    YEAR_MONTH_DAY_SLASH("yyyy/MM/dd"),
    DAY_MONTH_YEAR_SLASH("dd/MM/yyyy"),
    MONTH_DAY_YEAR_SLASH("MM/dd/yyyy"),
    MONTH_SPACE_DAY("MMMM dd"),
    MON_SPACE_DAY("MMM d"),
    SERVER_ISO_8601("yyyy-MM-dd'T'HH:mm:ss", TimeZones.utc),
    OPCO_ISO_8601("yyyy-MM-dd'T'HH:mm:ss", TimeZones.opcoZone),
    OPCO_YEAR_MONTH_DAY_SLASH("yyyy/MM/dd", TimeZones.opcoZone),
    OPCO_MONTH_DAY_YEAR_SLASH("MM/dd/yyyy", TimeZones.opcoZone),
    HOUR_AM_PM("ha"),
    DAY_NAME_MONTH_DATE("EEEE, MMM d"),
    DAY_NAME_MONTH_DATE_YEAR("EEEE, MMMM d, yyyy", TimeZones.opcoZone),
    TWELVE_HOUR_FORMAT("h:mm a", TimeZones.opcoZone);

    public final SimpleDateFormat formatter;

    public final String format2(Date date) {
        SimpleDateFormat simpleDateFormat = this.formatter;
        synchronized (simpleDateFormat) {
            return simpleDateFormat.format(date);
        }
    }

    /** format2, as the projected bill card's binding names it. */
    public final String format(Date date) {
        return format2(date);
    }

    public final String formatWithOrdinalSuffix(Date date) {
        if (date == null) {
            // A null date yields the flavor's display name rather than a date.
            return AppConfig.flavor.displayName;
        }
        // A fresh formatter per call leaves the shared one alone; copying its zone keeps the day
        // number matching what format2 prints.
        SimpleDateFormat dayFormat = new SimpleDateFormat("d", Locale.US);
        synchronized (this.formatter) {
            dayFormat.setTimeZone(this.formatter.getTimeZone());
        }
        String dateFormatted = dayFormat.format(date);
        String suffix = "th";
        // 11, 12 and 13 keep th; for example 1st, 21st, 2nd, 22nd, 3rd, 31st, but 11th.
        if (dateFormatted.endsWith("1") && !dateFormatted.endsWith("11")) {
            suffix = "st";
        } else if (dateFormatted.endsWith("2") && !dateFormatted.endsWith("12")) {
            suffix = "nd";
        } else if (dateFormatted.endsWith("3") && !dateFormatted.endsWith("13")) {
            suffix = "rd";
        }
        // The suffix follows the whole formatted text, so MMM d gives Mar 21st.
        return this.format2(date) + suffix;
    }

    DateFormatType(String pattern) {
        this.formatter = new SimpleDateFormat(pattern, Locale.US);
    }
    DateFormatType(String pattern, TimeZone timeZone) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
        this.formatter = simpleDateFormat;
        simpleDateFormat.setTimeZone(timeZone);
    }

    public static final class TimeZones {
        public static final TimeZone utc = TimeZone.getTimeZone("GMT");

        static {
            // Read once, when TimeZones is first loaded while the enum constants are built;
            // ordinal 1 gives Chicago, any other value New York.
            int ordinal = AppConfig.flavor.ordinal();
            TimeZone zone;
            if (ordinal != 1) {
                zone = TimeZone.getTimeZone("America/New_York");
            } else {
                zone = TimeZone.getTimeZone("America/Chicago");
            }
            opcoZone = zone;
        }

        public static final TimeZone opcoZone;
    }
}
