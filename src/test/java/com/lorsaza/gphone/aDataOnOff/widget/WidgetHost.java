package com.lorsaza.gphone.aDataOnOff.widget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lorsaza.gphone.aDataOnOff.udd.ScreenLockDeviceAdminRecv2;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import unnamed.StatusReceiverManager;

/**
 * Test helper: what a launcher and the system do with the app's widgets - place one (Robolectric's
 * widget manager shows the initial layout, then sends the provider ENABLED for the first one and
 * UPDATE), show it, tap its views, remove it.
 */
public final class WidgetHost {
	private WidgetHost() {
	}

	public static Application context() {
		return RuntimeEnvironment.getApplication();
	}

	public static AppWidgetManager manager() {
		return AppWidgetManager.getInstance(context());
	}

	/** Places a widget of the provider with the initial layout of its appwidget-provider info. */
	public static int add(Class<? extends AppWidgetProvider> provider, int initialLayout) {
		int id = shadowOf(manager()).createWidget(provider, initialLayout);
		idle();
		return id;
	}

	/** The view the launcher shows for widget id, as the provider's last RemoteViews built it. */
	public static View view(int id) {
		return shadowOf(manager()).getViewFor(id);
	}

	/** Taps the view viewId of widget id. */
	public static void click(int id, int viewId) {
		view(id).findViewById(viewId).performClick();
		idle();
	}

	/** The system's broadcast when widget id is removed, followed by DISABLED when last is true. */
	public static void remove(Class<? extends AppWidgetProvider> provider, int id, boolean last) {
		ComponentName cn = new ComponentName(context(), provider);
		context().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(cn)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
		if (last) {
			context().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setComponent(cn));
		}
		idle();
	}

	/**
	 * Each test stands for a new process of the app: drops the process-wide objects that still
	 * hold an earlier test's context.
	 */
	public static void newProcess() {
		ReflectionHelpers.setStaticField(StatusReceiverManager.class, "instance", null);
		ReflectionHelpers.setStaticField(ScreenLockDeviceAdminRecv2.class, "policyManager", null);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
