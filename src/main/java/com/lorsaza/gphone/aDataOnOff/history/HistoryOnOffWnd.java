/*
 * Shows the on/off history report in a text view and scrolls it to the bottom once layout is done.
 * It also offers to email the main log. onCreate takes the report from the shared AppContext. A
 * null report closes the screen before the panel or the ad is set up, while an empty report shows
 * a placeholder.
 */
package com.lorsaza.gphone.aDataOnOff.history;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorsaza.gphone.aDataOnOff.R;

import unnamed.ActivityChecks;
import unnamed.AppContext;
import unnamed.Logger;
import unnamed.ScrollToBottom;

public class HistoryOnOffWnd extends ActivityChecks {

    private ScrollView panel;

    /**
     * Static accessor that gives outside classes such as ScrollToBottom the private panel; it is
     * null if onCreate finished early on a null report.
     */
    public static ScrollView getPanel(HistoryOnOffWnd wnd) {
        return wnd.panel;
    }

    @Override
    public final String getScreenPath() {
        return "/LogOnOff";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.history_onoff_wnd);
        setToolbar(R.id.toolbar_top);

        final TextView text = (TextView) findViewById(R.id.text);
        final String log = AppContext.getInstance().getOnOffHistory().buildReport(true);
        // A null report means there is nothing to show, so the activity closes without setting the
        // panel or showing an ad.
        if (log == null) {
            finish();
        } else {
            if (log.length() == 0) {
                text.setText("No log!");
            } else {
                text.setText(log);
            }

            panel = (ScrollView) findViewById(R.id.panel);
            // Posting delays the scroll until the view has been laid out, so the height of the
            // full text is known.
            panel.post(new ScrollToBottom(this));

            showAd("/Ad/LogOnOff");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.history_wnd, menu);

        final MenuItem logMenu = menu.findItem(R.id.menu_log_signal);
        final MenuItem nologMenu = menu.findItem(R.id.menu_no_log_signal);

        // The history menu is shared with other screens, and the two signal-logging items are
        // hidden here.
        logMenu.setVisible(false);
        nologMenu.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        boolean ret;
        if (id == R.id.menu_email) {
            final String content = Logger.getMainLog(this);
            // If no main log content is returned, nothing is sent, but the item is still reported
            // as handled.
            if (content != null) {
                final String subject = AppContext.getInstance().appName + " log";
                // startActivity throws ActivityNotFoundException when no app accepts the mailto
                // intent, and the dialog below reports that instead.
                try {
                    final Intent itt = new Intent(Intent.ACTION_SENDTO,
                            Uri.parse("mailto:feedback%2Bapp@mail.example"));
                    itt.putExtra(Intent.EXTRA_SUBJECT, subject);
                    itt.putExtra(Intent.EXTRA_TEXT, content);
                    startActivity(itt);
                } catch (ActivityNotFoundException e) {
                    new AlertDialog.Builder(this).setTitle(R.string.bl_error)
                            .setMessage("No Email app found from your phone!")
                            .setPositiveButton(android.R.string.ok, null).show();
                }
            }
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }
}
