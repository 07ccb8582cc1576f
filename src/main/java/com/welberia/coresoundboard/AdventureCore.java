/*
 * Plays short sound clips from raw resources. A list shows 28 captions: a tap on row N plays clip
 * N, and a tap on the image button plays a clip picked at random. Every clip that starts adds one
 * to the "runs" count in default shared preferences, and on a create where that count is exactly 5
 * a rating prompt appears unless the user chose "No thanks". A long press records the row in
 * static fields and opens DownloadActivity. The "proUser" preference hides the banner ad in
 * onCreate and again in onResume, so a flag stored while another activity is open takes effect on
 * return.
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

public class AdventureCore extends Activity {
	
	/**
	 * Set to true on each long press and never reset here; being static, it keeps its value across
	 * instances of this activity for the life of the process.
	 */
	static boolean sentDownload = false;
	/**
	 * Clip names in the same order as fileResources, the captions in onCreate and both switch
	 * statements, so one index names the same clip everywhere; index 6, for example, is
	 * "theviewfromrighthere", shown as "Doesn't bother me".
	 */
	static String[] fileNames = {"whatsthesituation","areyoufightingthatguy", "heyacountdownclock",
								"idontwanttoscareyou", "standbehindme", "goingforityourself", 
								"theviewfromrighthere", "thatclockismovingfast", "didyouhearthat", 
								"happyexplosionday", "allmyblackbelts", "iamacoiledspring", "thingsgetthisfar",
								"illmakeadistraction", "youcreateadistraction", "allrightyourfuneral",
								"doyouhaveagun", "howaboutaknife", "pressurepoints", "whenyoukillthatguy",						
								"coolline", "hangtencoolline", "gethimtosaysomethingfirst", "herestheplan",
								"letmeputonsomeadventuremusic", "adventuremusicone", "adventuremusictwo", "getdirtywiththisrobot"};
	
	/**
	 * Raw resource ids parallel to fileNames; each array holds 28 entries, index 0 to 27.
	 */
	static int[] fileResources = {R.raw.whatsthesituation, R.raw.areyoufightingthatguy, R.raw.heyacountdownclock,
		R.raw.idontwanttoscareyou, R.raw.standbehindme, R.raw.goingforityourself,
		R.raw.theviewfromrighthere, R.raw.thatclockismovingfast, R.raw.didyouhearthat,
		R.raw.happyexplosionday, R.raw.allmyblackbelts, R.raw.iamacoiledspring, R.raw.thingsgetthisfar,
		R.raw.illmakeadistraction, R.raw.youcreateadistraction, R.raw.allrightyourfuneral,
		R.raw.doyouhaveagun, R.raw.howaboutaknife, R.raw.pressurepoints, R.raw.whenyoukillthatguy,
		R.raw.coolline, R.raw.hangtencoolline, R.raw.gethimtosaysomethingfirst, R.raw.herestheplan,
		R.raw.letmeputonsomeadventuremusic, R.raw.adventuremusicone, R.raw.adventuremusictwo, R.raw.getdirtywiththisrobot};
	
	/**
	 * List position of the last long-pressed row, 0 to 27; it keeps its old value until the next
	 * long press.
	 */
	static int downloadPos;
	/**
	 * Default shared preferences, assigned in onCreate before any listener or onResume reads them;
	 * they hold "proUser", "runs" and "nothanks".
	 */
	SharedPreferences prefs;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById calls below, which find nothing
        // otherwise.
        setContentView(R.layout.layout_adventurecore);
        
        // Declared final so the anonymous listeners below can capture them.
        final ImageView button = (ImageView)findViewById(R.id.imageView1);
        final ListView listView = (ListView)findViewById(R.id.soundsListView);
        listView.setLongClickable(true);
    
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        
        AdView adView = (AdView) findViewById(R.id.adView);
        // For a pro user no ad request is sent; the removal image is made fully transparent (alpha
        // 0 of 255) but stays in the layout.
        if(prefs.getBoolean("proUser", false)){
        	ImageView img = (ImageView) findViewById(R.id.removeAds);
        	img.setAlpha(0);
        	adView.setVisibility(View.GONE);
        }
        else{
			// A default request with no targeting; loading starts here and the banner fills in
			// asynchronously.
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
        }
        
        // The check is for equality, so the prompt shows only on creates while the count is
        // exactly 5; one more clip moves it to 6 and the prompt does not return. Choosing Rate
        // does not set "nothanks", so re-creating the activity (for example on rotation) while the
        // count is still 5 shows it again.
        if(prefs.getInt("runs", 0) == 5 && !prefs.getBoolean("nothanks", false)){   
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);     	      
            alertDialogBuilder.setTitle("Thanks for using our app!");
     
            // The dialog is not cancelable, so back presses and outside taps do nothing and one of
            // the two buttons must be chosen.
            alertDialogBuilder
                .setMessage("Thanks for using the corrupted core soundboard! We worked really hard on this app and would appreciate your feedback! It would only take a few moments. Please choose below to rate our app on the Google Play Store!")
                .setCancelable(false)
                .setPositiveButton("Rate",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {                   		
                    	Intent i = new Intent(Intent.ACTION_VIEW);
                    	// The market: scheme asks an app-store app for the listing page of this
                    	// app, named by its runtime package name.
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
                    	// commit writes synchronously before the dialog closes, so the flag is
                    	// stored even if the app stops right after.
                    	prefs.edit().putBoolean("nothanks", true).commit();
                        dialog.cancel();
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
       
        // Row captions. Position N here must match case N in the list switch and index N in
        // fileNames and fileResources, or a row plays another caption's clip.
        String [] coresValues = { "Quick! What's the Situation?", "What, are you fighting that guy?",
        		"Hey, a countdown clock!", "I don't want to scare you",
        		"Here, stand behind me", "Going for it yourself, huh?",
        		"Doesn't bother me", "Man, that clock is moving fast",
        		"Did you hear that?", "Happy Explosion Day", 
        		"Wear my black belts", "I am a coiled spring", 
        		"Do things your way", "I'll make a distraction",
        		"You create the distraction", "Your funeral",
        		"Do you have a gun?", 
        		"How about a knife?",
        		"Pressure Points", "When you kill that guy",
        		"Cool Line (1)", "Cool Line (2)", "Cool Line (3)",
        		"Cool Line (4)", "Let me put on some adventure music",
        		"Adventure Music (1)", "Adventure Music (2)", "Get dirty with this robot"};
        
        // simple_list_item_1 shows each string in its single text1 TextView.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, coresValues);
       
        // Plays a random sound
        button.setOnClickListener(new View.OnClickListener() {
        	// One player per listener, kept between clicks so the next click can release it. The
        	// list listener holds its own player, so a random clip and a list clip can sound at
        	// once.
        	MediaPlayer mp = null;
			
        	@Override
			public void onClick(View v) {
				
        		// nextInt(max - min) returns 0 to 27, and adding min of 0 leaves that range, which
        		// matches the 28 cases; a draw of 27 plays getdirtywiththisrobot. A new Random is
        		// made on each click.
        		int min = 0;
                int max = 28;
                // The previous player is released, whether it is still playing or has finished.
                if(mp != null){
                	mp.release();
                }
                Random rand = new Random();
                int rand_int = rand.nextInt(max-min)+min;
                // Uses the same index-to-clip mapping as the list switch below.
                switch(rand_int){
		        	case 0:
		        		mp = MediaPlayer.create(getApplicationContext(), R.raw.whatsthesituation);
		        		break;
		        	case 1:
		        		mp = MediaPlayer.create(getApplicationContext(), R.raw.areyoufightingthatguy);
		        		break;
		        	case 2:
		        		mp = MediaPlayer.create(getApplicationContext(), R.raw.heyacountdownclock);
		        		break;
		        	case 3:
		        		mp = MediaPlayer.create(getApplicationContext(), R.raw.idontwanttoscareyou);
		        		break;
		        	case 4:
		        		mp = MediaPlayer.create(getApplicationContext(), R.raw.standbehindme);
		        		break;
		        	case 5:
		        		mp = MediaPlayer.create(getApplicationContext(), R.raw.goingforityourself);
		        		break;
		        	case 6:
		        		mp = MediaPlayer.create(getApplicationContext(), R.raw.theviewfromrighthere);
		        		break;
		        	case 7:
		        		mp = MediaPlayer.create(getApplicationContext(), R.raw.thatclockismovingfast);
		        		break;
		        	case 8:
		        		mp = MediaPlayer.create(getApplicationContext(), R.raw.didyouhearthat);
		        		break;
		        	case 9:
		        		mp = MediaPlayer.create(getApplicationContext(), R.raw.happyexplosionday);
		        		break;
		        	case 10:
		        		mp = MediaPlayer.create(getApplicationContext(), R.raw.allmyblackbelts);
		        		break;
		        	case 11:
		        		mp = MediaPlayer.create(getApplicationContext(), R.raw.iamacoiledspring);
		        		break;
		        	case 12:
		        		mp = MediaPlayer.create(getApplicationContext(), R.raw.thingsgetthisfar);
		        		break;
		        	case 13:
		        		mp = MediaPlayer.create(getApplicationContext(), R.raw.illmakeadistraction);
		        		break;
		        	case 14:
		        		mp = MediaPlayer.create(getApplicationContext(), R.raw.youcreateadistraction);
		        		break;
		        	case 15:
		        		mp = MediaPlayer.create(getApplicationContext(), R.raw.allrightyourfuneral);
		        		break;
		        	case 16:
		        		mp = MediaPlayer.create(getApplicationContext(), R.raw.doyouhaveagun);
		        		break;
		        	case 17:
		        		mp = MediaPlayer.create(getApplicationContext(), R.raw.howaboutaknife);
		        		break;
		        	case 18:
		        		mp = MediaPlayer.create(getApplicationContext(), R.raw.pressurepoints);
		        		break;
		        	case 19:
		        		mp = MediaPlayer.create(getApplicationContext(), R.raw.whenyoukillthatguy);
		        		break;
		        	case 20:
		        		mp = MediaPlayer.create(getApplicationContext(), R.raw.coolline);
		        		break;
		        	case 21:
		        		mp = MediaPlayer.create(getApplicationContext(), R.raw.hangtencoolline);
		        		break;
		        	case 22:
		        		mp = MediaPlayer.create(getApplicationContext(), R.raw.gethimtosaysomethingfirst);
		        		break;
		        	case 23:
		        		mp = MediaPlayer.create(getApplicationContext(), R.raw.herestheplan);
		        		break;
		        	case 24:
		        		mp = MediaPlayer.create(getApplicationContext(), R.raw.letmeputonsomeadventuremusic);
		        		break;
		        	case 25:
		        		mp = MediaPlayer.create(getApplicationContext(), R.raw.adventuremusicone);
		        		break;
		        	case 26:
		        		mp = MediaPlayer.create(getApplicationContext(), R.raw.adventuremusictwo);
		        		break;
		        	case 27:
		        		mp = MediaPlayer.create(getApplicationContext(), R.raw.getdirtywiththisrobot);
		        		break;
        		}
				// MediaPlayer.create returns null when the resource can't be prepared; then
				// nothing plays and the run count stays unchanged.
				if(mp != null){
					mp.start();
					// Both click handlers run on the UI thread, so each played clip adds exactly
					// one; a count of 4 becomes 5 here, which arms the prompt for the next create.
					int runs = prefs.getInt("runs", 0);
					prefs.edit().putInt("runs", runs+1).commit();
				}
			}
		});
        
        listView.setAdapter(adapter);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Separate from the button's player; it is released and replaced on each row tap.
			MediaPlayer mp = null;
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if(mp != null){
					mp.release();
				}
				// position is the adapter index of the tapped row, 0 to 27 for the 28 captions,
				// and maps straight to the clip for that caption.
				switch(position){
	        	case 0:
	        		mp = MediaPlayer.create(getApplicationContext(), R.raw.whatsthesituation);
	        		break;
	        	case 1:
	        		mp = MediaPlayer.create(getApplicationContext(), R.raw.areyoufightingthatguy);
	        		break;
	        	case 2:
	        		mp = MediaPlayer.create(getApplicationContext(), R.raw.heyacountdownclock);
	        		break;
	        	case 3:
	        		mp = MediaPlayer.create(getApplicationContext(), R.raw.idontwanttoscareyou);
	        		break;
	        	case 4:
	        		mp = MediaPlayer.create(getApplicationContext(), R.raw.standbehindme);
	        		break;
	        	case 5:
	        		mp = MediaPlayer.create(getApplicationContext(), R.raw.goingforityourself);
	        		break;
	        	case 6:
	        		mp = MediaPlayer.create(getApplicationContext(), R.raw.theviewfromrighthere);
	        		break;
	        	case 7:
	        		mp = MediaPlayer.create(getApplicationContext(), R.raw.thatclockismovingfast);
	        		break;
	        	case 8:
	        		mp = MediaPlayer.create(getApplicationContext(), R.raw.didyouhearthat);
	        		break;
	        	case 9:
	        		mp = MediaPlayer.create(getApplicationContext(), R.raw.happyexplosionday);
	        		break;
	        	case 10:
	        		mp = MediaPlayer.create(getApplicationContext(), R.raw.allmyblackbelts);
	        		break;
	        	case 11:
	        		mp = MediaPlayer.create(getApplicationContext(), R.raw.iamacoiledspring);
	        		break;
	        	case 12:
	        		mp = MediaPlayer.create(getApplicationContext(), R.raw.thingsgetthisfar);
	        		break;
	        	case 13:
	        		mp = MediaPlayer.create(getApplicationContext(), R.raw.illmakeadistraction);
	        		break;
	        	case 14:
	        		mp = MediaPlayer.create(getApplicationContext(), R.raw.youcreateadistraction);
	        		break;
	        	case 15:
	        		mp = MediaPlayer.create(getApplicationContext(), R.raw.allrightyourfuneral);
	        		break;
	        	case 16:
	        		mp = MediaPlayer.create(getApplicationContext(), R.raw.doyouhaveagun);
	        		break;
	        	case 17:
	        		mp = MediaPlayer.create(getApplicationContext(), R.raw.howaboutaknife);
	        		break;
	        	case 18:
	        		mp = MediaPlayer.create(getApplicationContext(), R.raw.pressurepoints);
	        		break;
	        	case 19:
	        		mp = MediaPlayer.create(getApplicationContext(), R.raw.whenyoukillthatguy);
	        		break;
	        	case 20:
	        		mp = MediaPlayer.create(getApplicationContext(), R.raw.coolline);
	        		break;
	        	case 21:
	        		mp = MediaPlayer.create(getApplicationContext(), R.raw.hangtencoolline);
	        		break;
	        	case 22:
	        		mp = MediaPlayer.create(getApplicationContext(), R.raw.gethimtosaysomethingfirst);
	        		break;
	        	case 23:
	        		mp = MediaPlayer.create(getApplicationContext(), R.raw.herestheplan);
	        		break;
	        	case 24:
	        		mp = MediaPlayer.create(getApplicationContext(), R.raw.letmeputonsomeadventuremusic);
	        		break;
	        	case 25:
	        		mp = MediaPlayer.create(getApplicationContext(), R.raw.adventuremusicone);
	        		break;
	        	case 26:
	        		mp = MediaPlayer.create(getApplicationContext(), R.raw.adventuremusictwo);
	        		break;
	        	case 27:
	        		mp = MediaPlayer.create(getApplicationContext(), R.raw.getdirtywiththisrobot);
	        		break;
	        }	
				// Same null check and run counting as the random button.
				if(mp != null){
					mp.start();
					int runs = prefs.getInt("runs", 0);
					prefs.edit().putInt("runs", runs+1).commit();
				}				
			}
		});
        
        // Fires because setLongClickable(true) was set on the list above.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Both statics are set before startActivity, so they already hold this row when
				// the next activity starts; a long press on row 3 leaves downloadPos at 3
				// (idontwanttoscareyou).
				sentDownload = true;
				downloadPos = position;
				Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				// A 50 ms buzz as touch feedback; vibrating needs the VIBRATE permission in the
				// manifest.
				vibrator.vibrate(50);
				Intent intent = new Intent();
			    // An explicit class target, so no intent resolution takes place.
			    intent.setClass(getApplicationContext(), DownloadActivity.class);
			    startActivity(intent);
	
				
				// Returning true consumes the long press, so no item click follows it.
				return true;
			}
        });
        
    }
	
	/**
	 * Takes a View so it can serve as a click handler named in a layout. It opens GoPro only for
	 * non-pro users, so the transparent image does nothing once "proUser" is true.
	 */
	public void removeAds(View v){
		  Intent intent = new Intent();
		  intent.setClass(getApplicationContext(), GoPro.class);
		  if(!prefs.getBoolean("proUser", false)){
			  startActivity(intent);
		  }
		  
	  }
	  
	  /**
	   * Runs after onCreate and on each return to this activity, so a "proUser" flag stored
	   * elsewhere hides the ad without a restart.
	   */
	  @Override
		  public void onResume(){
		  if(prefs.getBoolean("proUser", false)){
			  AdView adView = (AdView) findViewById(R.id.adView);
			  // destroy frees the ad view's resources before it is hidden; for a pro user at
			  // launch the view was already hidden in onCreate, and this repeats the hide.
			  adView.destroy();
			  ImageView img = (ImageView) findViewById(R.id.removeAds);
			  img.setAlpha(0);
			  adView.setVisibility(View.GONE);
		  }
		  // super.onResume is called last, after the ad changes; Activity requires this call and
		  // throws SuperNotCalledException without it.
		  super.onResume();
	  }
}
