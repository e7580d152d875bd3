/*
 * Reads the first line of the stream and splits it with the regex into a date-time and a zone
 * suffix. The date-time is parsed as UTC, then the zone offset is subtracted to give epoch
 * milliseconds. A line that fails the regex or the date format becomes a malformed-manifest
 * ParserException.
 */
package obfuscated;

import android.net.Uri;

import androidx.media3.common.ParserException;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands for media3's private DashMediaSource.Iso8601Parser: reads an ISO 8601 UTC time
 * (urn:mpeg:dash:utc:http-iso) as milliseconds since the epoch.
 */
public final class Iso8601Parser implements ParsingLoadable.Parser<Long> {
    /**
     * Group 1 lazily takes the date-time and group 2 the suffix. The suffix is Z, or a sign (plus,
     * hyphen or Unicode minus), two hour digits in group 5 and optional minutes in group 7, with
     * or without a colon.
     */
    static final Pattern TIMESTAMP_WITH_TIMEZONE_PATTERN = Pattern.compile("(.+?)(Z|((\\+|-|−)(\\d\\d)(:?(\\d\\d))?))");

    @Override
    public Long parse(Uri uri, InputStream inputStream) throws IOException {
        // Only the first line is read; anything after it is ignored.
        String firstLine = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8)).readLine();
        try {
            Matcher matcher = TIMESTAMP_WITH_TIMEZONE_PATTERN.matcher(firstLine);
            if (!matcher.matches()) {
                throw ParserException.createForMalformedManifest("Couldn't parse timestamp: " + firstLine, null);
            }
            String timestampWithoutTimezone = matcher.group(1);
            // parse(String) reads a leading match and ignores trailing text, so fractional seconds
            // such as .500 are dropped.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            // Parsed as UTC so that only the explicit offset below moves the result.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            long timestampMs = format.parse(timestampWithoutTimezone).getTime();
            String timezone = matcher.group(2);
            if (!"Z".equals(timezone)) {
                // Anything but "+" (hyphen or Unicode minus) counts as negative.
                long sign = "+".equals(matcher.group(4)) ? 1 : -1;
                long hours = Long.parseLong(matcher.group(5));
                String minutesString = matcher.group(7);
                long minutes = minutesString == null || minutesString.isEmpty() ? 0 : Long.parseLong(minutesString);
                // For +05:30: 1 * ((5*60 + 30) * 60 * 1000) = 19,800,000 ms. Subtracting that
                // turns 12:00+05:30 into 06:30 UTC.
                long timestampOffsetMs = sign * (((hours * 60) + minutes) * 60 * 1000);
                timestampMs -= timestampOffsetMs;
            }
            return timestampMs;
        } catch (ParseException e) {
            throw ParserException.createForMalformedManifest(null, e);
        }
    }
}
