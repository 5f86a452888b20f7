/*
 * Draws the window's root view into an ARGB_8888 bitmap, writes it as a PNG named by the current
 * time into the external pictures folder or else the internal files folder, then opens
 * ScreenshotShareWnd with the file's path; any failure shows an error toast instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Toast;

import com.lorsaza.gphone.aDataOnOff.R;
import com.lorsaza.gphone.aDataOnOff.scrsht.ScreenshotShareWnd;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves what a screen shows as a PNG in the app's pictures folder and opens ScreenshotShareWnd on
 * the file.
 */
public final class ScreenshotHelper {
	public static void takeScreenshot(Activity activity) {
		final View root = activity.getWindow().getDecorView().getRootView();
		File file = null;
		// A view not yet laid out has zero size, and createBitmap throws on that, so file stays
		// null and the error toast shows.
		if (root.getWidth() > 0 && root.getHeight() > 0) {
			final Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
					Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
			if (dir == null) {
				dir = activity.getFilesDir();
			}
			// kk gives the hour as 1 to 24, so a shot at 14:05:09 gets a name ending in
			// _140509.png.
			file = new File(dir, "scrsht_" + DateFormat.format("yyyyMMdd_kkmmss",
					System.currentTimeMillis()) + ".png");
			try {
				dir.mkdirs();
				final FileOutputStream out = new FileOutputStream(file);
				try {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				} finally {
					out.close();
				}
			} catch (Exception e) {
				Logger.log(activity, "screenshot", e);
				// A failed write drops the file, so the error toast shows instead of the share
				// screen.
				file = null;
			}
			bitmap.recycle();
		}
		if (file == null) {
			Toast.makeText(activity.getApplicationContext(), R.string.screenshot_save_error,
					Toast.LENGTH_LONG).show();
			return;
		}
		final Intent intent = new Intent(activity, ScreenshotShareWnd.class);
		intent.putExtra(ScreenshotShareWnd.KEY_FILE_PATH, file.getAbsolutePath());
		activity.startActivity(intent);
	}
}
