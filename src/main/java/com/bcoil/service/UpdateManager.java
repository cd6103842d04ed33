/*
 * Compares the version code published in a remote JSON document with the installed package's
 * version code. CheckBanBen reads the document's address from the update_url manifest meta-data
 * and downloads and parses it on the calling thread. It then posts to the main looper either a
 * dialog offering to open the JSON's url or a toast of the string resource named by tip. Any
 * failure before posting is only logged.
 */
package com.bcoil.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

public class UpdateManager {

	private Context mContext;

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	private PackageInfo getPackageInfo() throws Exception {
		return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
	}

	public String getCurVerName() {
		try {
			return getPackageInfo().versionName;
		} catch (Exception e) {
			// A lookup failure gives an empty name instead of an exception.
			return "";
		}
	}

	public void CheckBanBen(String tip) {
		JSONObject json;
		int curVersion;
		try {
			String url = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("update_url");
			// The \A delimiter makes next() return the whole response body as one token.
			json = new JSONObject(new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next());
			curVersion = getPackageInfo().versionCode;
		} catch (Exception e) {
			Log.e("UpdateManager", "检查版本失败", e);
			return;
		}
		new Handler(Looper.getMainLooper()).post(() -> {
			// optInt turns a missing or non-numeric versionCode into 0; for example
			// {versionCode:2} against an installed code of 1 takes the dialog branch.
			if (json.optInt("versionCode") > curVersion) {
				new AlertDialog.Builder(mContext).setTitle("发现新版本 " + json.optString("versionName"))
						.setPositiveButton("立即更新", (dialog, which) -> mContext.startActivity(
								new Intent(Intent.ACTION_VIEW, Uri.parse(json.optString("url")))))
						.setNegativeButton("以后再说", null).show();
			} else {
				// tip is a resource name, resolved to an id in this package at runtime.
				Toast.makeText(mContext, mContext.getResources().getIdentifier(tip, "string",
						mContext.getPackageName()), Toast.LENGTH_SHORT).show();
			}
		});
	}
}
