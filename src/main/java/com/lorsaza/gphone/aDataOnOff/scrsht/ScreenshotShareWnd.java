/*
 * Previews a saved screenshot file and offers menu actions to share or delete it. The file path
 * arrives as an intent extra under KEY_FILE_PATH, or from saved state on recreation, and
 * onSaveInstanceState stores it again. Sharing sends the file as a PNG through an ACTION_SEND
 * intent carrying a content URI from blFileProvider. Deleting closes the screen once the file is
 * gone.
 */
package com.lorsaza.gphone.aDataOnOff.scrsht;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.base.content.blFileProvider;

import java.io.File;

import unnamed.AdLifecycle;
import unnamed.ActivityChecks;

public class ScreenshotShareWnd extends ActivityChecks {
    /**
     * Non-empty once onCreate passes its checks. Both menu actions build a File from it.
     */
    private String filePath;

    public static final String KEY_FILE_PATH = ScreenshotShareWnd.class.getName() + ".fn";

    @Override
    public final AdLifecycle createDelegate() {
        return null;
    }

    @Override
    public final String getScreenPath() {
        return "/Screenshot";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getIntent().getExtras();
        // The screen finishes here only when there are neither intent extras nor saved state to
        // read a path from.
        if (null == args) {
            if (null == savedInstanceState) {
                finish();
                return;
            }
        }

        final Bundle bundle;
        // Intent extras win over saved state when both exist. Extras without the path key fall
        // through to the empty check below, which then finishes the screen.
        if (null != args) {
            bundle = args;
        } else {
            bundle = savedInstanceState;
        }

        filePath = bundle.getString(KEY_FILE_PATH);
        if (TextUtils.isEmpty(filePath)) {
            finish();
            return;
        }

        setContentView(R.layout.screenshot_share_wnd);
        setToolbar(R.id.toolbar_top);

        final ImageView preview = (ImageView) findViewById(R.id.preview);
        // BitmapFactory.decodeFile returns null for a missing or unreadable file, which leaves the
        // preview empty rather than failing.
        final Bitmap shot = BitmapFactory.decodeFile(filePath);
        preview.setImageBitmap(shot);

        final TextView descView = (TextView) findViewById(R.id.desc);
        descView.setText(getString(R.string.screenshot_save_to_sd, filePath));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_FILE_PATH, filePath);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.screenshot_share_wnd, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        final int id = item.getItemId();

        if (id == R.id.menu_share) { // share the file
            final Intent i = new Intent(Intent.ACTION_SEND);
            // FLAG_ACTIVITY_NEW_DOCUMENT lets the share target open as its own entry in recents
            // instead of inside this task.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            i.setType("image/png");
            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.screenshot_share_subject));
            i.putExtra(Intent.EXTRA_TEXT, getString(R.string.screenshot_share_content));
            // The authority is the package name plus ".FileProvider". It must match the file
            // provider the app registers, or no URI can be made for the file.
            final Uri uri = blFileProvider.getUriForFile(this, getPackageName() + ".FileProvider", new File(filePath));
            i.putExtra(Intent.EXTRA_STREAM, uri);
            blFileProvider.grantUriPermissions(this, i, uri);
            startActivity(i);
        } else if (id == R.id.menu_del) { // delete it
            boolean ok = true;
            final File f = new File(filePath);
            // A file that is already gone counts as deleted, so the screen closes. Only a failed
            // delete keeps the screen open and shows a toast with the path.
            if (f.exists()) {
                if (!f.delete()) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.screenshot_del_error, filePath),
                            Toast.LENGTH_LONG).show();
                    ok = false;
                }
            }
            if (ok) {
                finish();
            }
        } else {
            // Items not handled here, such as toolbar navigation, go to the superclass, whose
            // result is returned.
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }
}
