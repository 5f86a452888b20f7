/*
 * Dialog list listener that dismisses the dialog and hands the chosen locale and its display name
 * to the owner.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import java.util.Locale;

final class LocaleClickListener implements DialogInterface.OnClickListener{
    final LocaleManager owner;
    final Locale[] locales;
    final Context context;
    final String[] localeNames;

    LocaleClickListener(LocaleManager locale, Context context, Locale[] locales, String[] localeNames) {
        this.owner = locale;
        this.context = context;
        this.locales = locales;
        this.localeNames = localeNames;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // which indexes both arrays, so they must be parallel and at least as long as the dialog's
        // item list.
        this.owner.setLocale(this.context, this.locales[which], this.localeNames[which]);
    }
}
