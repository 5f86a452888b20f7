package unnamed;

import android.text.Html;

/**
 * The readable text of an HTML page, without its tags.
 */
public final class HtmlText {
    public static String extractText(String html) {
        return (html == null) ? "" : Html.fromHtml(html).toString().trim();
    }
}
