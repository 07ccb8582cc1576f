/*
 * Robolectric tests of the six soundboard screens. They cover the clip list, playing clips from a
 * row or the picture, and opening the download screen by long press. They also cover ads and the
 * remove-ads image for pro and non-pro users, the rating prompt, the GoPro purchase, and
 * Wheatley's players on pause. SCREENS, RESOURCES and NAMES are parallel, so index s in each
 * refers to the same screen. playClips makes every MediaPlayer report a one-second clip and
 * records each new player for lastPlayer.
 */
package com.welberia.coresoundboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

import billing.Billing;

@RunWith(RobolectricTestRunner.class)
public class SoundboardTest {
	/**
	 * The order here must match the order of RESOURCES and NAMES.
	 */
	static final List<Class<? extends Activity>> SCREENS = Arrays.asList(SpaceCore.class,
			AdventureCore.class, CuriosityCore.class, FactCore.class, Turret.class, Wheatley.class);
	static final int[][] RESOURCES = { SpaceCore.fileResources, AdventureCore.fileResources,
			CuriosityCore.fileResources, FactCore.fileResources, Turret.fileResources, Wheatley.fileResources };
	static final String[][] NAMES = { SpaceCore.fileNames, AdventureCore.fileNames, CuriosityCore.fileNames,
			FactCore.fileNames, Turret.fileNames, Wheatley.fileNames };

	/**
	 * Every player created during a test, in creation order, filled by the listener set in
	 * playClips.
	 */
	final List<MediaPlayer> players = new ArrayList<>();

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Taps the view that shows this text, as a user would. */
	static void click(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Uses the first view showing the text; get(0) fails if no view shows it. If performClick
		// finds no listener, the assertion fails with the text as its message.
		assertTrue(text, found.get(0).performClick());
	}

	/** Long-presses a row of a screen and opens the download screen that it starts. */
	static DownloadActivity longPress(Class<? extends Activity> screen, int row) {
		Activity activity = Robolectric.setupActivity(screen);
		ListView list = activity.findViewById(R.id.soundsListView);
		// Calls the long-click listener directly, with a null view and the row as both position
		// and id. The same intent then builds the download screen, so its extras reach that
		// screen.
		list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(DownloadActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
	}

	@Before
	public void playClips() {
		// Each source reports a 1000 ms duration and no preparation delay, so two seconds of
		// idling lets a started clip complete.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	MediaPlayer lastPlayer() {
		// The newest player must be playing; this fails if no player was created.
		MediaPlayer player = players.get(players.size() - 1);
		assertEquals(State.STARTED, shadowOf(player).getState());
		return player;
	}

	@Test
	public void eachScreenListsItsClipsInOrder() {
		for (int s = 0; s < SCREENS.size(); s++) {
			ListView list = Robolectric.setupActivity(SCREENS.get(s)).findViewById(R.id.soundsListView);
			assertEquals(RESOURCES[s].length, list.getAdapter().getCount());
			// The first visible row must show adapter item 0, so the adapter and the rendered view
			// agree.
			assertEquals(list.getAdapter().getItem(0), ((TextView) list.getChildAt(0)).getText().toString());
		}
		ListView list = Robolectric.setupActivity(SpaceCore.class).findViewById(R.id.soundsListView);
		assertEquals("What's your favorite thing about space?", list.getAdapter().getItem(0));
		// Item 44 must exist, so SpaceCore lists at least 45 clips.
		assertEquals("YEEEHAAAAAW!", list.getAdapter().getItem(44));
	}

	@Test
	public void tappingARowPlaysItsClipAndCountsARun() {
		for (int s = 0; s < SCREENS.size(); s++) {
			// Uses the last row to check the far end of each resources array.
			int row = RESOURCES[s].length - 1;
			ListView list = Robolectric.setupActivity(SCREENS.get(s)).findViewById(R.id.soundsListView);
			list.performItemClick(null, row, row);
			MediaPlayer first = lastPlayer();
			assertEquals(RESOURCES[s][row], shadowOf(first).getSourceResId());
			// Each screen gets two taps and each tap counts one run, so after screen s's first tap
			// the count is 2*s+1; for example, s=2 gives 5 (four earlier taps plus this one).
			assertEquals(2 * s + 1, prefs().getInt("runs", 0));

			// The clip ends; the next tap releases its finished player.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			list.performItemClick(null, 0, 0);
			// The one-second clip has completed, and the second tap must have released its player.
			assertEquals(State.END, shadowOf(first).getState());
		}
	}

	@Test
	public void tappingThePicturePlaysARandomClipOfThatScreen() {
		for (int s = 0; s < SCREENS.size(); s++) {
			Activity activity = Robolectric.setupActivity(SCREENS.get(s));
			// Read before the tap, because earlier iterations have already added runs.
			int runs = prefs().getInt("runs", 0);
			activity.findViewById(R.id.imageView1).performClick();
			MediaPlayer first = lastPlayer();
			int played = shadowOf(first).getSourceResId();
			// The choice is random, so the test checks only that the played clip belongs to this
			// screen.
			assertTrue(Arrays.stream(RESOURCES[s]).anyMatch(id -> id == played));
			assertEquals(runs + 1, prefs().getInt("runs", 0));

			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			activity.findViewById(R.id.imageView1).performClick();
			assertEquals(State.END, shadowOf(first).getState());
		}
	}

	@Test
	public void longPressVibratesAndOffersThatClipForDownload() {
		for (int s = 0; s < SCREENS.size(); s++) {
			int row = RESOURCES[s].length - 1;
			TextView name = longPress(SCREENS.get(s), row).findViewById(R.id.fileName);
			// The download screen shows the name quoted, with the extension; name x appears as
			// 'x.wav'.
			assertEquals("'" + NAMES[s][row] + ".wav'", name.getText().toString());
			Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication()
					.getSystemService(Context.VIBRATOR_SERVICE);
			// Each long press must vibrate for 50 ms.
			assertEquals(50L, shadowOf(vibrator).getMilliseconds());
		}
	}

	@Test
	public void adsAreRequestedOnlyForUsersWhoAreNotPro() {
		for (Class<? extends Activity> screen : SCREENS) {
			prefs().edit().putBoolean("proUser", false).commit();
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
			Activity activity = controller.get();
			View ad = activity.findViewById(R.id.adView);
			// AdView.loadAd sets a background colour and destroy clears it, so the background
			// shows whether an ad was loaded.
			assertNotNull(ad.getBackground());
			assertEquals(View.VISIBLE, ad.getVisibility());
			// Alpha 255 shows the remove-ads image; alpha 0 hides it while it keeps its place in
			// the layout.
			assertEquals(255, ((ImageView) activity.findViewById(R.id.removeAds)).getImageAlpha());

			// Became pro while another screen was in front.
			controller.pause();
			// Changed between pause and resume, so the screen must re-read proUser on resume, not
			// only when it is created.
			prefs().edit().putBoolean("proUser", true).commit();
			controller.resume();
			assertNull(ad.getBackground());
			assertEquals(View.GONE, ad.getVisibility());
			assertEquals(0, ((ImageView) activity.findViewById(R.id.removeAds)).getImageAlpha());

			// A screen created while proUser is already true must hide the ad from the start.
			activity = Robolectric.setupActivity(screen);
			assertNull(activity.findViewById(R.id.adView).getBackground());
			assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
			assertEquals(0, ((ImageView) activity.findViewById(R.id.removeAds)).getImageAlpha());
		}
	}

	@Test
	public void removeAdsOpensGoProOnlyForUsersWhoAreNotPro() {
		for (Class<? extends Activity> screen : SCREENS) {
			prefs().edit().putBoolean("proUser", false).commit();
			Activity activity = Robolectric.setupActivity(screen);
			activity.findViewById(R.id.removeAds).performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(GoPro.class.getName(), intent.getComponent().getClassName());

			prefs().edit().putBoolean("proUser", true).commit();
			activity = Robolectric.setupActivity(screen);
			activity.findViewById(R.id.removeAds).performClick();
			// With proUser true, the tap must start nothing.
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
	}

	@Test
	public void ratingPromptShowsAtFiveRunsUntilNoThanks() {
		// Four runs is below the threshold, so no dialog may appear.
		prefs().edit().putInt("runs", 4).commit();
		Robolectric.setupActivity(SpaceCore.class);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		prefs().edit().putInt("runs", 5).commit();
		for (Class<? extends Activity> screen : SCREENS) {
			// Reset so that the latest dialog is the one from this screen.
			ShadowAlertDialog.reset();
			Activity activity = Robolectric.setupActivity(screen);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// Runs whatever the button click posted before the started intent is read.
			shadowOf(Looper.getMainLooper()).idle();
			Intent rate = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, rate.getAction());
			// The positive button must open the app's store page, addressed by its package name.
			assertEquals("market://details?id=com.welberia.coresoundboard", rate.getDataString());
		}
		for (Class<? extends Activity> screen : SCREENS) {
			// Cleared on each pass because the previous pass stored it; runs stays at 5
			// throughout.
			prefs().edit().putBoolean("nothanks", false).commit();
			Robolectric.setupActivity(screen);
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(prefs().getBoolean("nothanks", false));
			ShadowAlertDialog.reset();
			Robolectric.setupActivity(screen);
			// Once nothanks is stored, the prompt stays away even at five runs.
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		}
	}

	@Test
	public void goProStoresProUserOnlyWhenTheBillingAnswerIsPaid() {
		ActivityController<Turret> controller = Robolectric.buildActivity(Turret.class).setup();
		Turret turret = controller.get();
		turret.findViewById(R.id.removeAds).performClick();
		Intent intent = shadowOf(turret).getNextStartedActivity();
		// Pauses Turret as the system would when GoPro covers it, so the resume below re-reads
		// proUser.
		controller.pause();
		GoPro goPro = Robolectric.buildActivity(GoPro.class, intent).setup().get();
		click(goPro, "Buy");
		// Billing answers unpaid unless told otherwise, so GoPro toasts the failure, stores
		// nothing and stays open.
		assertEquals("The purchase was not completed.", ShadowToast.getTextOfLatestToast());
		assertFalse(prefs().getBoolean("proUser", false));
		assertFalse(goPro.isFinishing());

		Billing.answerPaid(true);
		// The finally block restores the unpaid answer, which is static, so later tests are
		// unaffected even if the click fails.
		try {
			click(goPro, "Buy");
		} finally {
			Billing.answerPaid(false);
		}
		assertTrue(prefs().getBoolean("proUser", false));
		assertTrue(goPro.isFinishing());
		controller.resume();
		// Once resumed, the covered screen must have hidden its ad.
		assertEquals(View.GONE, turret.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void wheatleyReleasesBothPlayersWhenItPauses() {
		ActivityController<Wheatley> controller = Robolectric.buildActivity(Wheatley.class).setup();
		Wheatley wheatley = controller.get();
		((ListView) wheatley.findViewById(R.id.soundsListView)).performItemClick(null, 3, 3);
		wheatley.findViewById(R.id.imageView1).performClick();
		MediaPlayer row = Wheatley.lvMP, random = Wheatley.randomMP;
		assertEquals(State.STARTED, shadowOf(row).getState());
		assertEquals(State.STARTED, shadowOf(random).getState());

		// Pausing must release both players and null both fields without finishing the activity.
		controller.pause();
		assertEquals(State.END, shadowOf(row).getState());
		assertEquals(State.END, shadowOf(random).getState());
		assertNull(Wheatley.lvMP);
		assertNull(Wheatley.randomMP);
		assertFalse(wheatley.isFinishing());
	}
}
