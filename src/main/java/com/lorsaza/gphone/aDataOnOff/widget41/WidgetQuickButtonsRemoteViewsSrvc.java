/*
 * Hands the quick-buttons grid a GridRemoteViewsFactory, built from the application context and
 * the adapter intent carrying the widget id.
 */
package com.lorsaza.gphone.aDataOnOff.widget41;

import android.annotation.TargetApi;
import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.GridRemoteViewsFactory;

@TargetApi(16)
public class WidgetQuickButtonsRemoteViewsSrvc extends RemoteViewsService {
	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		return new GridRemoteViewsFactory(getApplicationContext(), intent);
	}
}
