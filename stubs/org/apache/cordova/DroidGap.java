// Stand-in for Cordova 2.x's host activity.
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;

import org.apache.cordova.api.*;

public class DroidGap extends Activity implements CordovaInterface {

	private CordovaPlugin resultPlugin;

	public Activity getActivity() {
		return this;
	}

	public void startActivityForResult(CordovaPlugin plugin, Intent intent, int requestCode) {
		resultPlugin = plugin;
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Unlike Cordova 2.x's DroidGap, which skips this call when no plugin is waiting for a
		// result, this stub always calls the last plugin registered, with no null check.
		resultPlugin.onActivityResult(requestCode, resultCode, intent);
	}
}
