package com.welberia.coresoundboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

/**
 * Same soundboard behaviour as the other screen, with 26 clips of its own. Here both players are
 * static fields that are released whenever the screen pauses.
 */
public class Wheatley extends Activity {
	
	// Set when a sound is long-pressed for download.
	static boolean sentDownload = false;
	/**
	 * List position of the last long-pressed row. It indexes this class's fileNames and
	 * fileResources, not the other screen's.
	 */
	static int downloadPos;
	
	// Index-aligned with fileResources and the list entries.
	static String[] fileNames = { "aretheykillingyou", "areyouokay", "accent", "aristotle", "bird", "clever", "designedthistest", "getourstoriesstraight",
		"hacked", "hello", "helloanyoneinthere", "humanmoon", "ijustlookeddown", "notamoron", "offyougo", "ohno", "ohyes", "pickmeup",
		"prettyhotwater", "slowitdown", "slowitdowntwo", "solveit", "tricky", "wereinspace", "youlookterrible", "youmadeit" };
	
	// Index-aligned with fileNames and the list entries.
	static int[] fileResources = { R.raw.aretheykillingyou, R.raw.areyouokay, R.raw.accent, R.raw.aristotle, R.raw.bird, R.raw.clever, R.raw.designedthistest, 
		R.raw.getourstoriesstraight, R.raw.hacked, R.raw.hello, R.raw.helloanyoneinthere, R.raw.humanmoon, R.raw.ijustlookeddown, R.raw.notamoron,
		R.raw.offyougo, R.raw.ohno, R.raw.ohyes, R.raw.pickmeup, R.raw.prettyhotwater, R.raw.slowitdown, R.raw.slowitdowntwo, R.raw.solveit,
		R.raw.tricky, R.raw.wereinspace, R.raw.youlookterrible, R.raw.youmadeit };
	
	/**
	 * Static, so every Wheatley instance shares them. onPause and onDestroy release them and reset
	 * them to null.
	 */
	static MediaPlayer lvMP = null;
	static MediaPlayer randomMP = null;
	
	SharedPreferences prefs;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_wheatley);
		
		final ImageView nImageView = (ImageView) findViewById(R.id.imageView1);
		final ListView soundsListView = (ListView) findViewById(R.id.soundsListView);
    	soundsListView.setLongClickable(true);
    	
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
        AdView adv = (AdView) findViewById(R.id.adView);

        // Check if they are a pro user.
		if (prefs.getBoolean("proUser", false)) {
			ImageView img = (ImageView) findViewById(R.id.removeAds);
			// Alpha 0 hides the image but the view still takes taps, which is why removeAds checks
			// proUser again.
			img.setAlpha(0);
			adv.setVisibility(View.GONE);
		}
		else {
			// Create an ad request.
			AdRequest adRequest = new AdRequest.Builder().build();
			// Start loading the ad.
			adv.loadAd(adRequest);
		}
		
		// Pop up a message asking them for feedback if they've used the app a bit.
		int runs = prefs.getInt("runs", 0);
		// The prompt appears only if the stored count is exactly 5 when this screen is created.
		// runs counts played clips, so a count that passes 5 between creations never triggers it.
		// "nothanks" turns it off for good.
		if (runs == 5 && !prefs.getBoolean("nothanks", false)) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	 
			// Set title.
			alertDialogBuilder.setTitle("Thanks for using our app!");
	 
			// Set dialog message.
			alertDialogBuilder
				.setMessage("Thanks for using the corrupted core soundboard! We worked really hard on this app and " +
						"would appreciate your feedback! It would only take a few moments. Please choose below to rate our app on the Google Play Store!")
					.setCancelable(false)
					.setPositiveButton("Rate",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse("market://details?id=" + getPackageName()));
							try {
								startActivity(i);
							} catch (ActivityNotFoundException e) {
								// No app opens market: links, so there is no listing to show.
							}
						}
					  })
					.setNegativeButton("No thanks",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							// commit() writes synchronously, so the opt-out is stored before the
							// dialog closes.
							prefs.edit().putBoolean("nothanks", true).commit();
							dialog.cancel();
						}
					});
	 
			// Create alert dialog.
			AlertDialog alertDialog = alertDialogBuilder.create();
	 
			// Show it.
			alertDialog.show();
		}
			 
		 // The tapped row position indexes fileResources directly. Keep this order and count equal
		 // to that array; each trailing comment names the matching file.
		 final String[] coresValues = new String[] {
    		"Are they killing you?", 		// aretheykillingyou
    		"Are you okay?",				// areyouokay
    		"I'm speaking in an accent",	// accent
    		"Aristotle vs. mashy spike plate",	// aristotle
    		"Bird!",							// bird
    		"Clever. Very clever.",				// clever
    		"I designed this test myself",		// designedthistest
    		"We should get our stories straight",// getourstoriesstraight
    		"Done! Hacked!",					// hacked
    		"Hello!",							// hello
    		"Anyone in there?", 				// helloanyoneinthere
    		"One more look at your human moon",	// humanmoon
    		"I just looked down...",			// ijustlookeddown
    		"I am not a moron!",				// notamoron
    		"Off you go.",						// offyougo
    		"Oh no",							// ohno
    		"Oh yes!",							// ohyes
    		"Pick me up!",						// pickmeup
    		"I'm in pretty hot water here",		// prettyhotwater
    		"This should slow it down",			// slowitdown
    		"No..makes it go faster..",			// slowitdowntwo
    		"Solve it! Commanding voice..",		// solveit
    		"This is a bit tricky",				// tricky
    		"We're in space!",					// wereinspace
    		"You look terr- um, looking good",	// youlookterrible
    		"You made it!"						// youmadeit
		};
		
		 final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, coresValues);

		 // Tapping the image plays a random sound.
		 nImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If it exists, release it.
				if (randomMP != null) {
					// The previous player is released before randomMP is replaced, so a new tap
					// cuts off a clip that is still playing.
					randomMP.release();
				}
				
				Random rand = new Random();
				// Need to change max if I add more files here, the max will always be at least one more than the last chosen index in the array.
				int min = 0, max = 26;
				  
				// nextInt(26) returns 0..25, covering all 26 fileResources entries. max must equal
				// that array's length.
				int position = rand.nextInt(max -min) + min;
				randomMP = MediaPlayer.create(getApplicationContext(), fileResources[position]);
				
				// MediaPlayer.create returns null when the resource can't be prepared. The run
				// count grows only for clips that actually start.
				if (randomMP != null) {
					randomMP.start();
					
					// Increase run count
			 		int runs = prefs.getInt("runs", 0);
			 		prefs.edit().putInt("runs", ++runs).commit();
				}
            }
         });
		 
		 soundsListView.setAdapter(adapter);    	
	   	 // Register an onClickListener to handle clicks on the list item
		 soundsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {    
			 @Override
		     public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// If it exists, release it.
		     	if (lvMP != null) {
		     		lvMP.release();
		     	}
		     	
		     	// The adapter position is used as-is, so it is valid only while coresValues and
		     	// fileResources have the same length.
		     	lvMP = MediaPlayer.create(getApplicationContext(), fileResources[position]);
		     	
		    	if (lvMP != null) {
		    		lvMP.start();
		    		
		    		// Increase run count
		     		int runs = prefs.getInt("runs", 0);
		     		prefs.edit().putInt("runs", ++runs).commit();
		    	}
		     }
		 });
		 
		// Long click will go to download activity
		soundsListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {			
			@Override
			public boolean onItemLongClick(AdapterView<?> av, View v, int pos, long id) {
				sentDownload = true;
				downloadPos = pos;
				// Give haptic feedback by vibrating
			     Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			     vibrator.vibrate(50L);
				Intent intent = new Intent();
			    intent.setClass(getApplicationContext(), DownloadActivity.class);
			    startActivity(intent);
			    
				// Returning true reports the long press as handled, so no item click follows it.
				return true;
			}
		});
	}
		
	/**
	 * Click handler for the remove-ads image. It opens GoPro only for non-pro users, because the
	 * hidden image can still be tapped.
	 */
	public void removeAds(View v) {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), GoPro.class);
        
        // Check if they are a pro user.
        if(!prefs.getBoolean("proUser", false)) {
        	startActivity(intent);
        }
	}
	
	@Override
	public void onResume() {
		// Checked on every resume, so a proUser change made while another activity was in front
		// hides the ad on return. destroy() frees the ad view before it is hidden.
		if (prefs.getBoolean("proUser", false)) {
			AdView adv = (AdView) findViewById(R.id.adView);
			adv.destroy();
			ImageView img = (ImageView) findViewById(R.id.removeAds);
			img.setAlpha(0);
			adv.setVisibility(View.GONE);
		}
		super.onResume();
	}
	
	@Override
	public void onPause() {
		// Releasing here stops any clip as soon as the screen leaves the foreground.
		if (lvMP != null) {
			lvMP.release();
		}
		if (randomMP != null) {
			randomMP.release();
		}
		
		// Clearing the fields marks both players as gone, so the click handlers don't release
		// them a second time.
		lvMP = null;
		randomMP = null;
		
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		// Normally a no-op, because onPause has already released and cleared both players.
		if (lvMP != null) {
			lvMP.release();
		}
		if (randomMP != null) {
			randomMP.release();
		}
		
		lvMP = null;
		randomMP = null;
		
		super.onDestroy();
	}
}
