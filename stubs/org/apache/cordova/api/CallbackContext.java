// Stand-in for Cordova 2.x's CallbackContext: keeps the plugin's reply.
package org.apache.cordova.api;

public class CallbackContext {

	public String message;
	public boolean error;

	public void success(String message) {
		this.message = message;
	}

	public void error(String message) {
		this.message = message;
		this.error = true;
	}
}
