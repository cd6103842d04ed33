/*
 * Runs one plugin action chosen by the action and args system properties, with args defaulting to
 * an empty JSON array. It then prints whether the action was handled, the callback's reply and
 * error flag, the next started intent's URI, the latest dialog title and the latest toast text.
 */
package plugins;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

// The host's part: mvn -q test -Dtest=PluginExample -Daction=copy -Dargs='["你好"]'
@RunWith(RobolectricTestRunner.class)
public class PluginExample {

	@Test
	public void run() throws Exception {
		Plugin_intentTest t = new Plugin_intentTest();
		boolean handled = t.run(System.getProperty("action"), System.getProperty("args", "[]"));
		Intent started = shadowOf(t.host).getNextStartedActivity();
		Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("handled: " + handled + (t.callback.error ? "\nerror: " : "\nsuccess: ")
				+ t.callback.message + "\nstarted: " + (started == null ? null : started.toUri(0))
				+ "\ndialog: " + (dialog == null ? null : shadowOf(dialog).getTitle())
				+ "\ntoast: " + ShadowToast.getTextOfLatestToast());
	}
}
