/*
 * A Cordova plugin that picks its work from the action name passed to execute. The actions return
 * the app version name, start an update check, share text through ACTION_SEND, build a device
 * string from Build fields, set a JPush alias, copy or paste plain text through the clipboard, and
 * open DemoActivity. Results go back through the CallbackContext given to each execute call.
 * initialize must run before callJS, because it stores the activity and webView that callJS uses.
 */
package plugins;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.bcoil.activity.DemoActivity;
import com.bcoil.service.UpdateManager;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Plugin_intent extends CordovaPlugin {

	private Activity activity;
	/**
	 * Overwritten by every execute call, so it only ever holds the context of the most recent
	 * action.
	 */
	CallbackContext callbackContext;

	@Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
		super.initialize(cordova, webView);
		this.activity = cordova.getActivity();
		// Sets this class's own public webView field, declared below, which callJS reads.
		this.webView = webView;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		this.callbackContext = callbackContext;

		// Each matched action returns true, including share, checkbanben and intent, which never
		// call success or error. An unmatched action returns false.
		if (action.equals("echo")) {
			String message = args.getString(0);

			echo(message, callbackContext);
		} else if (action.equals("checkbanben")) {
			checkBanben();

		} else if (action.equals("share")) {
			JSONObject jo = args.getJSONObject(0);
			String subject = jo.getString("subject");
			String text = jo.getString("text");
			doSendIntent(subject, text);
		} else if (action.equals("getdevID")) {
			String message = args.getString(0);

			getDevID(message, callbackContext);
		} else if (action.equals("setAlias")) {
			// The value is read and dropped, but getString still throws JSONException when it is
			// absent, so setAlias needs at least two arguments.
			args.getString(0);
			
			String alias = args.getString(1);
			System.out.println("---------------别名---------------"+alias);
			
			// With a null third argument no callback is registered, so success below reports the
			// alias without waiting for any result from JPush.
			JPushInterface.setAlias(cordova.getActivity(), alias, null);

			callbackContext.success(alias);
		} else if (action.equals("copy")) {

			// "Context.CLIPBOARD_SERVICE"表示使用剪贴板
			ClipboardManager clipboard = (ClipboardManager) cordova.getActivity()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			// Any failure is sent to callbackContext.error.
			try {
				String text = args.getString(0);
				ClipData clip = ClipData.newPlainText("Text", text);
				// 在剪贴板中加入文本内容
				clipboard.setPrimaryClip(clip);
				callbackContext.success(text);
			} catch (JSONException e) {
				callbackContext.error(e.getMessage());
			} catch (Exception e) {
				callbackContext.error(e.getMessage());
			}

		} else if (action.equals("paste")) {
			// 取得剪贴板管理器
			ClipboardManager clipboard = (ClipboardManager) cordova.getActivity()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			// 判断剪贴板中是否有内容
			if (clipboard.getPrimaryClipDescription() != null
					&& clipboard.getPrimaryClipDescription().hasMimeType(
							ClipDescription.MIMETYPE_TEXT_PLAIN)) {
				try {
					ClipData clip = clipboard.getPrimaryClip();// 取出ClipData对象
					ClipData.Item item = clip.getItemAt(0);// 从ClipData对象中取出ClipData.Item对象
					// A plain-text clip item can still have null text, and it is turned into an
					// empty string so success always receives a string.
					String strPasteData = item.getText() == null ? null : item.getText().toString();// 从ClipData.Item对象中取出字符串
					if (strPasteData == null) {
						strPasteData = "";
					}
					callbackContext.success(strPasteData);
				} catch (Exception e) {
					// A failure here returns false and calls neither success nor error.
					return false;
				}
			} else {
				// An empty clipboard or a clip without plain text also returns false with no
				// callback.
				return false;
			}

		} else if (action.equals("intent")) {
			// Read only for its side effect: the action fails with JSONException if no first
			// argument is sent.
			args.getString(0);
			startDemoActivity();

		} else {
			return false;
		}
		return true;
	}

	private void echo(String message, CallbackContext callbackContext) {
		// Only the message being non-empty matters: "x" returns the version name from
		// UpdateManager, while null or "" returns the error.
		if (message != null && message.length() > 0) {
			UpdateManager updateManager = new UpdateManager(
					cordova.getActivity());
			callbackContext.success(updateManager.getCurVerName());

		} else {
			callbackContext.error("Expected one non-empty string argument.");
		}
	}

	private void checkBanben() {
		UpdateManager updateManager = new UpdateManager(cordova.getActivity());
		updateManager.CheckBanBen("banbentip");
	}

	private void doSendIntent(String title, String text) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
		sendIntent.putExtra(Intent.EXTRA_TEXT, text);
		// Request code 0 lets any result reach onActivityResult below.
		cordova.startActivityForResult(this, sendIntent, 0);
	}

	@SuppressLint("NewApi")
	private void getDevID(String message, CallbackContext callbackContext) {
		if (message != null && message.length() > 0) {
			// Kept as the result when reading a Build field throws inside the try.
			String devID = "android";
			try {
				// Each digit here is one Build field's length mod 10; a BRAND of "google" (length
				// 6) adds the digit 6. DEVICE, HARDWARE and SERIAL are inserted as they are. If a
				// field read with length() throws, the exception is swallowed and devID stays
				// "android".
				devID = "35" + 
	                    Build.BOARD.length()%10+ Build.BRAND.length()%10 + 
	                    Build.CPU_ABI.length()%10 + 
	                    "["+Build.DEVICE+"]"+
	                    "(2"+Build.HARDWARE+")"+Build.MANUFACTURER.length()%10 + 
	                    "["+Build.MODEL.length()%10+"]"+Build.PRODUCT.length()%10 + 
	                    Build.TAGS.length()%10 + Build.TYPE.length()%10 + 
	                    Build.USER.length()%10  + "@" + Build.SERIAL ;
			} catch (Exception e) {}
			callbackContext.success(devID);
		} else {
			// A null or empty message gets this error text instead of an ID.
			callbackContext.error("android.");
		}
	}

	private void startDemoActivity() {
		Log.i("123", cordova.getActivity().toString());
		Intent intent = new Intent(cordova.getActivity(), DemoActivity.class);
		// Request code 200 tags the DemoActivity result when it comes back to onActivityResult.
		cordova.startActivityForResult(this, intent, 200);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		System.out.println("---------------TOAST---------------");
		// Only logs, then hands the result to the base class without checking requestCode.
		super.onActivityResult(requestCode, resultCode, intent);
	}

	public CordovaWebView webView;

	/**
	 * initialize sets activity and webView. loadUrl is posted to the UI thread
	 * because WebView calls must come from it.
	 */
	public void callJS(final String js) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl("javascript:" + js);
			}
		});
	}

}
