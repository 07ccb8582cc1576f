/*
 * Asks the package manager for this package's launcher activities and picks the first one, or the
 * one whose class name ends in "." plus the screen system property. It then starts that activity
 * and prints its label and each row of its sounds list. A name that matches no entry throws, and
 * when several entries match, the last one wins.
 */
package com.welberia.coresoundboard;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host, as the launcher would: mvn -q test -Dtest=Launch
 * -Dscreen=Turret (default: the first launcher entry). Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PackageManager pm = app.getPackageManager();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		List<ResolveInfo> entries = pm.queryIntentActivities(main, 0);
		// This throws if the package declares no launcher activity.
		ResolveInfo entry = entries.get(0);
		String screen = System.getProperty("screen");
		if (screen != null) {
			entry = null;
			for (ResolveInfo e : entries) {
				// Matching on "." plus the name stops -Dscreen=Core from matching SpaceCore. The
				// loop has no break, so the last match is kept.
				if (e.activityInfo.name.endsWith("." + screen)) {
					entry = e;
				}
			}
			if (entry == null) {
				throw new IllegalArgumentException("no launcher entry " + screen);
			}
		}
		Class<? extends Activity> activity = Class.forName(entry.activityInfo.name).asSubclass(Activity.class);
		// setupActivity runs creation through resume, so the list adapter is already set when it
		// is read.
		ListAdapter rows = ((ListView) Robolectric.setupActivity(activity).findViewById(R.id.soundsListView)).getAdapter();
		System.out.println(entry.loadLabel(pm));
		for (int i = 0; i < rows.getCount(); i++) {
			System.out.println("  " + rows.getItem(i));
		}
	}
}
