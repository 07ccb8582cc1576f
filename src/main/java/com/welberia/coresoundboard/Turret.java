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
 * Soundboard screen: tapping the image plays a random clip, and tapping a row plays that row's
 * clip. Long-pressing a row opens DownloadActivity. Each clip that starts adds to the shared
 * "runs" count used for the rating prompt.
 */
public class Turret extends Activity {
	
	// Set when a sound is long-pressed for download.
	static boolean sentDownload = false;
	/**
	 * List position of the last long-pressed row. It indexes this class's fileNames and
	 * fileResources, so it only makes sense with the Turret arrays.
	 */
	static int downloadPos;
	
	// Index-aligned with fileResources and the list entries.
	static String[] fileNames = { "activated", "backup", "blame", "comecloser", "criticalerror", "deploying", "dideverything", "excellentaim",
		"firing", "flying", "freedom", "goodbye", "goodshot", "heights", "hi", "hooray", "imonfire", "isanyonethere", "iseeyou", 
		"itburns", "malfunctioning", "noo", "notgood", "owowowowow", "owww", "putmedown", "scared", "searching", "seeyousoon", 
		"squishingme", "targetaquired", "thereyouare", "whatareyoudoing", "whee", "youwin" };
	
	// Index-aligned with fileNames and the list entries.
	static int[] fileResources = { R.raw.activated, R.raw.backup, R.raw.blame, R.raw.comecloser, R.raw.criticalerror, R.raw.deploying, 
		R.raw.dideverything, R.raw.excellentaim, R.raw.firing, R.raw.flying, R.raw.freedom, R.raw.goodbye, R.raw.goodshot, R.raw.heights, 
		R.raw.hi, R.raw.hooray, R.raw.imonfire, R.raw.isanyonethere, R.raw.iseeyou, R.raw.itburns, R.raw.malfunctioning, R.raw.noo, R.raw.notgood, 
		R.raw.owowowowow, R.raw.owww, R.raw.putmedown, R.raw.scared, R.raw.searching, R.raw.seeyousoon, R.raw.squishingme, R.raw.targetaquired, 
		R.raw.thereyouare, R.raw.whatareyoudoing, R.raw.whee, R.raw.youwin };
	
	SharedPreferences prefs;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_turret);
		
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
		
		// Only using these 35 at the moment.
		 final String[] coresValues = new String[] {
    		"Activated", 				
    		"I need backup!", 			
    		"I don't blame you",				
    		"Come closer",				
    		"Critical error",		
    		"Deploying",		
    		"I did everything you asked",			
    		"Excellent Aim",		
    		"Firing",				
    		"I'm flying!",			
    		"Glorious freedom!",				
    		"Goodbye",				
    		"Good shot",					
    		"I'm afraid of heights",				
    		"Hi",							
    		"Hooray!",						
    		"I'm on fire",				
    		"Is anyone there?",			
    		"I see you",					
    		"It burns!",					
    		"Malfunctioning",		
    		"Noo!",								
    		"This is not good",					
    		"Owowowowow",					
    		"Owww",							
    		"Put me down",						
    		"I'm scared",						
    		"Searching...",						
    		"See you soon",					
    		"You're squishing me!",				
    		"Target aquired",				
    		"There you are",					
    		"What are you doing?",					
    		"Whee!",						
    		"You win"				
		 };
				    	
		 // The tapped row position is used directly as an index into fileResources. These labels
		 // must keep the same order and count as that array.
		 final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, coresValues);
		 
		 // Tapping the image plays a random sound.
		 nImageView.setOnClickListener(new View.OnClickListener() {
			 
			// Held as a listener field so the player outlives each tap. It is separate from the
			// list's player, so both can sound at once.
			MediaPlayer mp = null;
			
			@Override
			public void onClick(View v) {
				// If it exists, release it.
				if (mp != null) {
					// The previous player is released before the field is replaced, so a new tap
					// cuts off a clip that is still playing.
					mp.release();
				}
				
				Random rand = new Random();
				// Need to change max if I add more files here, the max will always be at least one more than the last chosen index in the array.
				int min = 0, max = 35;
				  
				// nextInt(35) returns 0..34, which covers every index of the 35 fileResources
				// entries. max must equal that array's length.
				int position = rand.nextInt(max -min) + min;
				mp = MediaPlayer.create(getApplicationContext(), fileResources[position]);
				
				// MediaPlayer.create returns null when the resource can't be prepared. The run
				// count grows only for clips that actually start.
				if (mp != null) {
					mp.start();
					
					// Increase run count
			 		int runs = prefs.getInt("runs", 0);
			 		prefs.edit().putInt("runs", ++runs).commit();
				}
            }
        });
		 
		 soundsListView.setAdapter(adapter);
		 
	   	 // Register an onClickListener to handle clicks on the list item
		 soundsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {   
		     MediaPlayer mp = null;
		     
			 @Override
		     public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// If it exists, release it.
		     	if (mp != null) {
		     		mp.release();
		     	}
		     	
		     	// The adapter position is used as-is, so it is valid only while coresValues and
		     	// fileResources have the same length.
		     	mp = MediaPlayer.create(getApplicationContext(), fileResources[position]);	
		     	
		    	if (mp != null) {
		    		mp.start();
		    		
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
}
