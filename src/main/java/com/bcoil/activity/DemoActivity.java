/*
 * Minimal activity whose whole screen is one text view showing the class's own name.
 */
package com.bcoil.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class DemoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("DemoActivity");
		setContentView(text);
	}
}
