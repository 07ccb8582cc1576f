/*
 * Plays fifteen voice clips from raw resources, either picked at random by tapping the image or
 * chosen from a list. A long press hands the chosen clip to DownloadActivity through static
 * fields. Three parallel sequences share one index: fileNames, fileResources and the coresValues
 * list labels. Position 3 means the same clip in each of them and in both switch statements.
 * Shared preferences hold a pro flag that hides the ad banner, and a runs counter that grows after
 * each clip starts and drives a rating prompt. onResume checks the pro flag again after the screen
 * returns.
 */
package com.welberia.coresoundboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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

public class CuriosityCore extends Activity {
	SharedPreferences prefs;
    /**
     * Set just before DownloadActivity starts and cleared by it after reading; together with
     * downloadPos it tells that activity which clip to save.
     */
    static boolean sentDownload = false;
    /**
     * List position of the long-pressed row, later used as an index into fileNames and
     * fileResources, so it must stay below their length of 15.
     */
    static int downloadPos;
    /**
     * Base names for saved copies; entry i must describe the same clip as fileResources[i] and
     * list row i, because DownloadActivity reads both arrays at one index.
     */
    static String[] fileNames = {
        "whoareyou",
        "whatisthat",
        "ohwhatsthat",
        "whatsthat",
        "whatisthattwo",
        "oohthatthinghasnumbersonit",
        "heylookatthatthing",
        "ewwwwhatswrongwithyourlegs",
        "wherearewegoingcuriosity",
        "areyoucomingback",
        "ohheyyouretheladyfromthetesthi",
        "whatsthatnoise",
        "isthatagun",
        "doyousmellsomethingburning",
        "ohwhatsinhere"
    };

    /**
     * Raw resource ids parallel to fileNames; their order must also match the switch cases in both
     * click handlers.
     */
    static int[] fileResources = {
        R.raw.whoareyou,
        R.raw.whatisthat,
        R.raw.ohwhatsthat,
        R.raw.whatsthat,
        R.raw.whatisthattwo,
        R.raw.oohthatthinghasnumbersonit,
        R.raw.heylookatthatthing,
        R.raw.ewwwwhatswrongwithyourlegs,
        R.raw.wherearewegoingcuriosity,
        R.raw.areyoucomingback,
        R.raw.ohheyyouretheladyfromthetesthi,
        R.raw.whatsthatnoise,
        R.raw.isthatagun,
        R.raw.doyousmellsomethingburning,
        R.raw.ohwhatsinhere
    };


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_curiositycore);

		ImageView nImageView = (ImageView)findViewById(R.id.imageView1);
		ListView soundsListView = (ListView)findViewById(R.id.soundsListView);
        soundsListView.setLongClickable(true);
		
        // The default preference store holds proUser, runs and nothanks, and DownloadActivity
        // reads proUser from the same store.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        
        AdView adv = (AdView)findViewById(R.id.adView);
        // Pro users get no ad request at all, and the remove-ads image is made fully transparent
        // rather than removed from the layout.
        if(prefs.getBoolean("proUser", false)){
        	
        	ImageView img = (ImageView)findViewById(R.id.removeAds);
        	img.setAlpha(0);
        	adv.setVisibility(View.GONE);
      
        }else{
        	AdRequest adRequest = new AdRequest.Builder().build();
        	adv.loadAd(adRequest);
        }

    	// Exact equality: the prompt appears only on a create while runs is exactly 5, so once
    	// playback pushes the count to 6 it no longer shows.
    	if(prefs.getInt("runs", 0) == 5 && !prefs.getBoolean("nothanks", false))
        {
        	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    this);

    		// set title
    		alertDialogBuilder.setTitle("Thanks for using our app!");

    		// set dialog message
    		alertDialogBuilder
    			.setMessage("Thanks for using the corrupted core soundboard! We worked really hard"
                        + " on this app and would appreciate your feedback! It would only take a few moments. Please choose"
                        + " below to rate our app on the Google Play Store!")
    			.setCancelable(false)
    			.setPositiveButton("Rate",new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface dialog,int id) {
    					Intent i = new Intent(Intent.ACTION_VIEW);
    					// The store listing is found through a market: link built from this app's
    					// own package name.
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
                        // Persisting nothanks keeps the prompt away on later creates even while
                        // runs is still 5.
                        prefs.edit().putBoolean("nothanks", true).commit();
    					dialog.cancel();
    				}
    			});

    			// create alert dialog
    			AlertDialog alertDialog = alertDialogBuilder.create();

    			// show it
    			alertDialog.show();
        }
		
    	
    	// Create an instance of your adapter and assign it to the ListView
        String[] coresValues = new String[] { "Who are you?", "What is that?", "Oh, what's that?", "What's that?", "What is THAT?",
        		"Ooh, that thing has numbers on it!", "Hey, look at THAT thing!", "Ewww, what's wrong with your legs?", "Where are we going?",
        		"Are you coming back?", "Oh hey, you're the lady from the test! Hi!", "What's that noise?", "Is that a gun?", "Do you smell something burning?",
        		"Oh, what's in here?"};
    	// simple_list_item_1 with text1 shows each label as one text row, so row index equals clip
    	// index.
    	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, coresValues);

		nImageView.setOnClickListener(new View.OnClickListener() {
			// One player per listener, kept across taps; the list listener has its own, so tapping
			// the image does not release a clip started from the list.
			MediaPlayer mp = null;
			@Override
			public void onClick(View view) {
		        // Releases the previous player before starting another, so repeated taps on the
		        // same control don't overlap and a finished player isn't left behind.
		        if (mp != null){
		            mp.release();
		        }
		        
		        Random rand = new Random();
		        int min = 0;
		        int max = 14;
		        // nextInt(15) yields 0 to 14 inclusive, one value per switch case; for example a
		        // draw of 9 plays areyoucomingback.
		        int position = rand.nextInt((max - min) + 1) + min;
		        
				switch(position){
				case 0:
					mp = MediaPlayer.create(getApplicationContext(), R.raw.whoareyou);
					break;
				case 1:
					mp = MediaPlayer.create(getApplicationContext(), R.raw.whatisthat);
					break;
				case 2:
					mp = MediaPlayer.create(getApplicationContext(), R.raw.ohwhatsthat);
					break;
				case 3:
					mp = MediaPlayer.create(getApplicationContext(), R.raw.whatsthat);
					break;
				case 4:
					mp = MediaPlayer.create(getApplicationContext(), R.raw.whatisthattwo);
					break;
				case 5:
					mp = MediaPlayer.create(getApplicationContext(), R.raw.oohthatthinghasnumbersonit);
					break;
				case 6:
					mp = MediaPlayer.create(getApplicationContext(), R.raw.heylookatthatthing);
					break;
				case 7:
					mp = MediaPlayer.create(getApplicationContext(), R.raw.ewwwwhatswrongwithyourlegs);
					break;
				case 8:
					mp = MediaPlayer.create(getApplicationContext(), R.raw.wherearewegoingcuriosity);
					break;
				case 9:
					mp = MediaPlayer.create(getApplicationContext(), R.raw.areyoucomingback);
					break;
				case 10:
					mp = MediaPlayer.create(getApplicationContext(), R.raw.ohheyyouretheladyfromthetesthi);
					break;
				case 11:
					mp = MediaPlayer.create(getApplicationContext(), R.raw.whatsthatnoise);
					break;
				case 12:
					mp = MediaPlayer.create(getApplicationContext(), R.raw.isthatagun);
					break;
				case 13:
					mp = MediaPlayer.create(getApplicationContext(), R.raw.doyousmellsomethingburning);
					break;
				case 14:
					mp = MediaPlayer.create(getApplicationContext(), R.raw.ohwhatsinhere);
					break;
				}
				// MediaPlayer.create returns null when the resource cannot be prepared, so the
				// counter grows only for clips that actually start.
				if (mp != null){
					mp.start();
					// runs counts plays, not launches, and is the value the rating check in
					// onCreate compares with 5.
					int runs = prefs.getInt("runs", 0);
					prefs.edit().putInt("runs", runs + 1).commit();
				}
				
			}
			
		});
		
		soundsListView.setAdapter(adapter);
		soundsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				// Separate from the image listener's player; releasing it first stops the previous
				// list clip before the next one plays.
				MediaPlayer mp = null;
	            @Override
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	            if (mp != null){
	               mp.release();
	            }
	            
	            // position is the tapped row, and the cases follow the same order as coresValues,
	            // fileNames and fileResources.
	            switch(position){
	            case 0:
	            	mp = MediaPlayer.create(getApplicationContext(), R.raw.whoareyou);
	            	break;
	            case 1: 
	            	mp = MediaPlayer.create(getApplicationContext(), R.raw.whatisthat);
					break;
				case 2: 
					mp = MediaPlayer.create(getApplicationContext(), R.raw.ohwhatsthat);
					break;
				case 3: 
					mp = MediaPlayer.create(getApplicationContext(), R.raw.whatsthat);
					break;
				case 4: 
					mp = MediaPlayer.create(getApplicationContext(), R.raw.whatisthattwo);
					break;
				case 5: 
					mp = MediaPlayer.create(getApplicationContext(), R.raw.oohthatthinghasnumbersonit);
					break;
				case 6: 
					mp = MediaPlayer.create(getApplicationContext(), R.raw.heylookatthatthing);
					break;
				case 7: 
					mp = MediaPlayer.create(getApplicationContext(), R.raw.ewwwwhatswrongwithyourlegs);
					break;
				case 8: 
					mp = MediaPlayer.create(getApplicationContext(), R.raw.wherearewegoingcuriosity);
					break;
				case 9: 
					mp = MediaPlayer.create(getApplicationContext(), R.raw.areyoucomingback);
					break;
				case 10: 
					mp = MediaPlayer.create(getApplicationContext(), R.raw.ohheyyouretheladyfromthetesthi);
					break;
				case 11: 
					mp = MediaPlayer.create(getApplicationContext(), R.raw.whatsthatnoise);
					break;
				case 12: 
					mp = MediaPlayer.create(getApplicationContext(), R.raw.isthatagun);
					break;
				case 13: 
					mp = MediaPlayer.create(getApplicationContext(), R.raw.doyousmellsomethingburning);
					break;
				case 14: 
					mp = MediaPlayer.create(getApplicationContext(), R.raw.ohwhatsinhere);
					break;
	            }
	            if (mp != null){
	               mp.start();
	               int runs = prefs.getInt("runs", 0);
					prefs.edit().putInt("runs", runs + 1).commit();
	            }
	            
	            }
		});
		
        soundsListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){

			@Override
			public boolean onItemLongClick(AdapterView<?> av, View v,
					int pos, long id) {
				// Both statics must be written before startActivity, because DownloadActivity
				// reads them in its onCreate and then clears the flag.
				sentDownload = true;
				downloadPos = pos;

				Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				// A 50 millisecond pulse confirms that the long press was taken.
				vibrator.vibrate(50L);
				
				Intent intent = new Intent();
			    intent.setClass(getApplicationContext(), DownloadActivity.class);
			    startActivity(intent);
			    
				// Returning true consumes the long press, so no item click follows it.
				return true;
			}
        	
        });
		
	}
	
	
	
    /**
     * Opens GoPro only for users without proUser; for pro users the call does nothing.
     */
    public void removeAds(View v) {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), GoPro.class);
        if(prefs.getBoolean("proUser", false)){
        	
        }else{
        	
        	startActivity(intent);
        	
        }
    }
	@Override
    public void onResume(){
		
		// Repeats the pro handling from onCreate and also destroys the ad view, so a pro flag
		// saved while this screen was in the background hides the banner once the screen returns.
		if(prefs.getBoolean("proUser", false)){
        	AdView adv = (AdView)findViewById(R.id.adView);
        	adv.destroy();
        	ImageView img = (ImageView)findViewById(R.id.removeAds);
        	img.setAlpha(0);
        	adv.setVisibility(View.GONE);
        }
		super.onResume();
	}


}
