package com.welberia.coresoundboard;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import billing.Billing;

/**
 * Upgrade screen, opened by the remove-ads image of each soundboard and by DownloadActivity for
 * users who are not pro. A paid purchase stores proUser, which hides the ads and unlocks saving
 * clips as ringtone or notification sound.
 */
public class GoPro extends Activity {
	SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_gopro);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
	}

	public void buy(View v) {
		if (Billing.purchase()) {
			prefs.edit().putBoolean("proUser", true).commit();
			Toast.makeText(getApplicationContext(), R.string.bought, Toast.LENGTH_LONG).show();
			finish();
		} else {
			Toast.makeText(getApplicationContext(), R.string.not_bought, Toast.LENGTH_LONG).show();
		}
	}
}
