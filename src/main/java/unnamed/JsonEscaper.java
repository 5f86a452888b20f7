/*
 * Escapes the eight characters that the pattern matches: backslash, double quote, slash,
 * backspace, form feed, newline, carriage return and tab. Each match is replaced by a backslash
 * sequence in a buffer. The buffer is built only when there is at least one match, so input
 * without special characters is returned as the same instance.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class JsonEscaper {
    private static final Pattern BACKSLASH_PATTERN = Pattern
            .compile("\\\\.");

    /**
     * Every match is a single character, so charAt(0) in the switch below is the whole match.
     */
    private static final Pattern ESCAPE_PATTERN = Pattern.compile("[\\\\\"/\b\f\n\r\t]");

    public static String escape(String str) {
        // Null or empty input skips matching entirely and is returned as is.
        if (!TextUtils.isEmpty(str)) {
            Matcher matcher = ESCAPE_PATTERN.matcher(str);
            StringBuffer buffer = null;

            while (matcher.find()) {
                // The buffer is created on the first match, so strings with nothing to escape
                // allocate nothing.
                if (buffer == null) {
                    buffer = new StringBuffer();
                }

                switch (matcher.group().charAt(0)) {
                    case '\b':
                        // appendReplacement treats a backslash as an escape, so this literal
                        // yields backslash followed by b; a tab likewise becomes backslash and t.
                        matcher.appendReplacement(buffer, "\\\\b");
                        break;

                    case '\f':
                        matcher.appendReplacement(buffer, "\\\\f");
                        break;

                    case '\n':
                        matcher.appendReplacement(buffer, "\\\\n");
                        break;

                    case '\r':
                        matcher.appendReplacement(buffer, "\\\\r");
                        break;

                    case '\t':
                        matcher.appendReplacement(buffer, "\\\\t");
                        break;

                    case '"':
                        // The runtime replacement is three backslashes and a quote, which
                        // appendReplacement reduces to the two output characters backslash and
                        // quote.
                        matcher.appendReplacement(buffer, "\\\\\\\"");
                        break;

                    case '/':
                        matcher.appendReplacement(buffer, "\\\\/");
                        break;

                    case '\\':
                        // Four runtime backslashes become two in the output, so one backslash in
                        // the input turns into a doubled backslash.
                        matcher.appendReplacement(buffer, "\\\\\\\\");
                        break;
                }

                // no default case
            }

            if (buffer != null) {
                // appendTail copies the text after the last match; for example, a, newline, b
                // becomes a, backslash, n, b.
                matcher.appendTail(buffer);
                return buffer.toString();
            }
        }

        return str;
    }
}
