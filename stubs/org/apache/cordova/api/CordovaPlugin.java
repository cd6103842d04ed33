// Stand-in for Cordova 2.x's CordovaPlugin.
package org.apache.cordova.api;

import android.content.Intent;

import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;

public abstract class CordovaPlugin {

	public CordovaInterface cordova;

	/**
	 * Unlike Cordova, which also keeps webView, this ignores it.
	 */
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
		this.cordova = cordova;
	}

	public abstract boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException;

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}
}
