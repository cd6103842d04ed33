/*
 * Robolectric tests for Plugin_intent. JUnit creates a new instance per test, so each test gets
 * its own DroidGap host, web view, callback and initialized plugin, and drives actions through
 * run. Replies land in the stub CallbackContext fields, so tests read callback.message and
 * callback.error directly. Started intents, dialogs and toasts are read back through Robolectric
 * shadows.
 */
package plugins;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bcoil.activity.DemoActivity;
import com.sun.net.httpserver.HttpServer;

import org.apache.cordova.*;
import org.apache.cordova.api.CallbackContext;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class Plugin_intentTest {

	DroidGap host = Robolectric.buildActivity(DroidGap.class).setup().get();
	CordovaWebView webView = new CordovaWebView(host);
	Plugin_intent plugin = new Plugin_intent();
	CallbackContext callback = new CallbackContext();
	{
		// This instance initializer runs after the field initializers above, so host and webView
		// already exist.
		plugin.initialize(host, webView);
	}

	boolean run(String action, String args) throws Exception {
		boolean handled = plugin.execute(action, new JSONArray(args), callback);
		// Idling the main looper runs anything posted to the main thread, such as dialogs or
		// toasts, before callers inspect results.
		shadowOf(Looper.getMainLooper()).idle();
		return handled;
	}

	@Test
	public void echoAndGetDevIDReplyOrRejectEmpty() throws Exception {
		assertTrue(run("echo", "['hi']"));
		assertEquals("1.0", callback.message);
		run("getdevID", "['x']");
		assertTrue(callback.message.startsWith("35"));
		run("echo", "['']");
		assertTrue(callback.error);
		// The stub never resets error once set, so a fresh callback is needed before the next
		// error check.
		callback = new CallbackContext();
		run("getdevID", "['']");
		assertTrue(callback.error);
	}

	@Test
	public void setAliasKeepsAlias() throws Exception {
		run("setAlias", "['', 'bob']");
		assertEquals("bob", callback.message);
		assertEquals("bob", host.getSharedPreferences("jpush", 0).getString("alias", null));
	}

	@Test
	public void copyThenPasteButEmptyPasteOrUnknownActionIsNotHandled() throws Exception {
		// With nothing copied yet, paste reports unhandled, the same as an unknown action.
		assertFalse(run("paste", "[]"));
		assertFalse(run("nope", "[]"));
		run("copy", "['你好']");
		// Clearing message shows that the paste reply, not the copy reply, sets it.
		callback.message = null;
		assertTrue(run("paste", "[]"));
		assertEquals("你好", callback.message);
	}

	@Test
	public void shareSendsSubjectAndText() throws Exception {
		run("share", "[{subject:'s',text:'t'}]");
		Intent sent = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("s", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("t", sent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void intentStartsDemoActivity() throws Exception {
		run("intent", "['x']");
		var started = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(200, started.requestCode);
		// Launching DemoActivity with the captured intent checks that it can be created and set up
		// with whatever the plugin put in the intent.
		Robolectric.buildActivity(DemoActivity.class, started.intent).setup();
	}

	@Test
	public void callJSLoadsScript() {
		plugin.callJS("x()");
		assertEquals("javascript:x()", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void checkbanbenShowsDialogOrTip() throws Exception {
		// A one-element array lets the handler lambda see the body swapped later in the test,
		// because captured locals must be effectively final.
		byte[][] body = {"{versionCode:2,versionName:'2.0'}".getBytes()};
		// A fixed port; create throws if it is already bound.
		HttpServer server = HttpServer.create(new java.net.InetSocketAddress(8765), 0);
		server.createContext("/", e -> {
			e.sendResponseHeaders(200, body[0].length);
			e.getResponseBody().write(body[0]);
			e.close();
		});
		server.start();
		try {
			run("checkbanben", "[]");
			assertEquals("发现新版本 2.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
			// A versionCode that is not above the installed one takes the toast branch.
			body[0] = "{versionCode:1}".getBytes();
			run("checkbanben", "[]");
			assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
		} finally {
			// stop(0) releases the port at once, so a later run can bind it again.
			server.stop(0);
		}
	}
}
