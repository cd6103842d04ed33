// Stand-in for Cordova 2.x's CordovaInterface.
package org.apache.cordova.api;

import android.app.Activity;
import android.content.Intent;

/**
 * Cordova's own interface declares more methods.
 */
public interface CordovaInterface {

	Activity getActivity();

	void startActivityForResult(CordovaPlugin plugin, Intent intent, int requestCode);
}
