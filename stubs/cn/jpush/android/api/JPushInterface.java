// Stand-in for the JPush client: keeps the alias on the device.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	public interface AliasCallback {
	}

	public static void setAlias(Context context, String alias, AliasCallback callback) {
		context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit()
				.putString("alias", alias).apply();
	}
}
