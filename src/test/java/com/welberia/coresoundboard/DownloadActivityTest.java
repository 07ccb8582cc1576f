/*
 * Robolectric tests of the download screen that a long-pressed soundboard row opens. For a pro
 * user, they check that the clip is copied to external storage, recorded with the media provider
 * and set as ringtone or notification sound. A missing permission or a user who is not pro must
 * stop the save first. Before each test, device() empties the recorded inserts, registers Media
 * under the "media" authority and grants storage permission. The click, longPress and prefs
 * helpers come from SoundboardTest. assertSaved checks only the first row inserted since the last
 * clear.
 */
package com.welberia.coresoundboard;

import static com.welberia.coresoundboard.SoundboardTest.click;
import static com.welberia.coresoundboard.SoundboardTest.longPress;
import static com.welberia.coresoundboard.SoundboardTest.prefs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
	/** The "media" provider of a device: a delete that matches nothing answers 0. */
	public static class Media extends ContentProvider {
		/**
		 * Rows passed to insert, in call order. The list is static, so it outlives a single test,
		 * which is why device() clears it before each one.
		 */
		static final List<ContentValues> inserted = new ArrayList<>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			inserted.add(values);
			// The returned Uri ends in the row's 1-based position, so the first insert after a
			// clear yields ".../1", which assertSaved expects to find in the system setting.
			return ContentUris.withAppendedId(uri, inserted.size());
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			// Always reports that no rows were deleted.
			return 0;
		}

		@Override
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			// No query is answered; the tests inspect inserts only.
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void device() {
		Media.inserted.clear();
		// Registers Media under the authority that MediaStore content URIs use, so the content
		// resolver sends those inserts to Media.
		Robolectric.setupContentProvider(Media.class, "media");
		// Granted by default, so only the permission test has to deny it again.
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	void assertSaved(String folder, String clip, int resource, String setting) throws Exception {
		// For folder "ringtone" and clip "excellentaim", this is <external
		// storage>/PortalSoundboard/ringtone/excellentaim.wav.
		File file = new File(Environment.getExternalStorageDirectory(), "PortalSoundboard/" + folder + "/" + clip + ".wav");
		try (InputStream raw = app.getResources().openRawResource(resource)) {
			// Byte-for-byte equality with the raw resource proves that the whole clip was written.
			assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(file.toPath()));
		}
		ContentValues row = Media.inserted.get(0);
		// The DATA column must hold the absolute path of the written file.
		assertEquals(file.getAbsolutePath(), row.getAsString(MediaStore.MediaColumns.DATA));
		// The system setting must hold the content URI for that path with id 1 appended, that is,
		// the row from the first insert.
		assertEquals(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()) + "/1",
				Settings.System.getString(app.getContentResolver(), setting));
	}

	@Test
	public void proUserSavesRingtoneAndNotification() throws Exception {
		prefs().edit().putBoolean("proUser", true).commit();
		// Row 7 of Turret must be the clip whose raw resource is excellentaim.
		DownloadActivity download = longPress(Turret.class, 7);
		click(download, "Set as ringtone");
		assertSaved("ringtone", "excellentaim", R.raw.excellentaim, Settings.System.RINGTONE);
		assertTrue(Media.inserted.get(0).getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
		assertEquals("Ringtone successfully set!", ShadowToast.getTextOfLatestToast());
		assertTrue(download.isFinishing());

		// Cleared so that the second save is again row 0 with id 1 when assertSaved reads it.
		Media.inserted.clear();
		download = longPress(Wheatley.class, 25);
		click(download, "Set as notification");
		assertSaved("notification", "youmadeit", R.raw.youmadeit, Settings.System.NOTIFICATION_SOUND);
		assertTrue(Media.inserted.get(0).getAsBoolean(MediaStore.Audio.Media.IS_NOTIFICATION));
		assertEquals("Notification successfully set!", ShadowToast.getTextOfLatestToast());
		assertTrue(download.isFinishing());
	}

	@Test
	public void missingStoragePermissionIsAskedForAndTheScreenStays() {
		// Denies what device() granted; proUser is set so that the permission check, not the pro
		// check, is what stops the save.
		shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		prefs().edit().putBoolean("proUser", true).commit();
		for (String button : new String[] { "Set as ringtone", "Set as notification" }) {
			DownloadActivity download = longPress(CuriosityCore.class, 0);
			click(download, button);
			PermissionsRequest request = shadowOf(download).getLastRequestedPermission();
			// Request code 1 is passed back below together with a grant.
			assertEquals(1, request.requestCode);
			assertArrayEquals(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, request.requestedPermissions);
			assertFalse(download.isFinishing());
			assertTrue(Media.inserted.isEmpty());

			// A grant arriving afterwards does not carry out the save; the test expects only a
			// toast asking the user to choose again.
			download.onRequestPermissionsResult(1, request.requestedPermissions,
					new int[] { PackageManager.PERMISSION_GRANTED });
			assertEquals("Please make your selection again.", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void missingWriteSettingsPermissionOpensItsScreen() {
		AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
		// Denies this app's uid the app-op behind write-settings access.
		shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(),
				AppOpsManager.MODE_ERRORED);
		prefs().edit().putBoolean("proUser", true).commit();
		DownloadActivity download = longPress(FactCore.class, 81);
		click(download, "Set as ringtone");
		// Instead of saving, the screen must open the system screen that grants write-settings
		// access and stay open. The folder must not exist either, so this check comes before any
		// copy.
		assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(download).getNextStartedActivity().getAction());
		assertFalse(download.isFinishing());
		assertTrue(Media.inserted.isEmpty());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "PortalSoundboard").exists());
	}

	@Test
	public void userWhoIsNotProIsSentToGoPro() {
		// No proUser is stored in this test, so each of the two buttons must send the user to
		// GoPro.
		for (String button : new String[] { "Set as ringtone", "Set as notification" }) {
			DownloadActivity download = longPress(SpaceCore.class, 3);
			click(download, button);
			Intent intent = shadowOf(download).getNextStartedActivity();
			assertEquals(GoPro.class.getName(), intent.getComponent().getClassName());
			// Unlike the permission cases, the download screen finishes after sending the user to
			// GoPro.
			assertTrue(download.isFinishing());
		}
		assertTrue(Media.inserted.isEmpty());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "PortalSoundboard").exists());

		DownloadActivity download = longPress(AdventureCore.class, 2);
		// Cancel must close the screen without starting anything.
		click(download, "Cancel");
		assertTrue(download.isFinishing());
		assertEquals(null, shadowOf(download).getNextStartedActivity());
	}
}
