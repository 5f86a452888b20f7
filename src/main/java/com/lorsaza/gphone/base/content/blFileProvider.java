package com.lorsaza.gphone.base.content;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.util.List;

/**
 * The app's file provider (authority "<package>.FileProvider", paths in res/xml/file_paths.xml):
 * it serves the report files and the screenshots that are sent to other apps.
 */
public class blFileProvider extends FileProvider {

	/** Lets the intent's receiver, and every app that can handle it, read uri. */
	public static void grantUriPermissions(Context context, Intent intent, Uri uri) {
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		final List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		for (ResolveInfo info : list) {
			context.grantUriPermission(info.activityInfo.packageName, uri,
					Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
	}
}
