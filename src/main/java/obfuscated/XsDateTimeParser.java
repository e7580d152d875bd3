/*
 * Turns the body of a DASH UTC timing response into epoch milliseconds. It reads only the first
 * line and returns the result as the Long that a ParsingLoadable expects.
 */
package obfuscated;

import android.net.Uri;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Stands for media3's private DashMediaSource.XsDateTimeParser: reads an xs:dateTime
 * (urn:mpeg:dash:utc:http-xsdate) as milliseconds since the epoch.
 */
public final class XsDateTimeParser implements ParsingLoadable.Parser<Long> {

    @Override
    public Long parse(Uri uri, InputStream inputStream) throws IOException {
        // Anything after the first line is ignored.
        String firstLine = new BufferedReader(new InputStreamReader(inputStream)).readLine();
        // Text that is not an xs:dateTime makes this throw ParserException, which is an
        // IOException, so the load reports an error.
        return Util.parseXsDateTime(firstLine);
    }
}
