/*
 * Runs a soundboard screen over 45 bundled audio clips. Tapping a list row plays the clip at that
 * row's index, and tapping the image plays one chosen at random. Long-pressing a row stores its
 * index in static fields and opens DownloadActivity. Every clip that starts adds one to a runs
 * counter in the default shared preferences, and onCreate shows a rate prompt when that counter is
 * exactly 5 and nothanks is unset. A proUser preference, checked in onCreate and again in
 * onResume, decides whether the banner ad is loaded or destroyed and hidden, and stops removeAds
 * from opening GoPro. Each tap listener keeps its own MediaPlayer and releases it before creating
 * the next, so clips from the same source never stack.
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

/**
 * onCreate wires every listener; between callbacks the only state kept is prefs, the two static
 * download fields and each tap listener's own MediaPlayer.
 */
public class SpaceCore extends Activity {
    /**
     * Resource entry names for the 45 clips, in the same order as fileResources and as the switch
     * cases in both tap listeners, so index i names the clip that case i plays. Being static, the
     * table is shared by all instances and reachable from other classes without an activity
     * reference.
     */
    static String[] fileNames = {"whatsyourfavoritethingaboutspace", "spacegoingtospace", "spacetrial", "dadiminspace",
            "spacespacewannagotospace", "bababababaspace", "ohplayitcool", "helpmespacecops", "goingtospace",
            "betterbuyatelescope", "imgoingtospace","ohboy","yeahyeahyeahokayokay",  "humming", "letsgoletsgotospace",
            "ilovespace", "atmosphereblackholes", "orbitspaceorbit", "ohhhthesun", "lookaneclipse",
            "comeherespace", "space", "heyheyheyheyhey", "wherearewegoing", "ladyilovespace", 
            "imthebestatspace", "spacespacespacespace", "areweinspaceyet",  "somuchspace",
            "youarethefarthesteverinspace", "spacecourtforpeopleinspace", "gottagotospace",
            "ohmygodohmygodohmygod", "spacespace", "theresastar",      "gettingboredofspace",
            "bambambambam", "wemadeitwemadeitwemadeit", "earth", "wannagotoearth", "dontlikespace",
            "itstoobig", "spaaaccccce", "spaaace", "yeeehaaaaaw"};
	
    /**
     * Raw resource ids for the same 45 clips; entry i is the id that case i in each switch passes
     * to MediaPlayer.create. A new clip has to go into this array, fileNames, coresValues and both
     * switches at the same index, and the random range in the image listener has to grow to match,
     * or the clip can never be drawn at random.
     */
    static int[] fileResources = {
            R.raw.whatsyourfavoritethingaboutspace,
            R.raw.spacegoingtospace,
    	    R.raw.spacetrial,
    	    R.raw.dadiminspace,
    	    R.raw.spacespacewannagotospace,
    	    R.raw.bababababaspace,
    	    R.raw.ohplayitcool,
    	    R.raw.helpmespacecops,
    	    R.raw.goingtospace,
    	    R.raw.betterbuyatelescope,
    	    R.raw.imgoingtospace,
    	    R.raw.ohboy,
    	    R.raw.yeahyeahyeahokayokay,
    	    R.raw.humming,
            R.raw.letsgoletsgotospace,
    	    R.raw.ilovespace,
    	    R.raw.atmosphereblackholes,
    	    R.raw.orbitspaceorbit,
    	    R.raw.ohhhthesun,
    	    R.raw.lookaneclipse,
    	    R.raw.comeherespace,
    	    R.raw.space,
    	    R.raw.heyheyheyheyhey,
    	    R.raw.wherearewegoing,
    	    R.raw.ladyilovespace,
    	    R.raw.imthebestatspace,
    	    R.raw.spacespacespacespace,
    	    R.raw.areweinspaceyet,
    	    R.raw.somuchspace,
    	    R.raw.youarethefarthesteverinspace,
    	    R.raw.spacecourtforpeopleinspace,
    	    R.raw.gottagotospace,
    	    R.raw.ohmygodohmygodohmygod,
    	    R.raw.spacespace,
    	    R.raw.theresastar,
    	    R.raw.gettingboredofspace,
    	    R.raw.bambambambam,
    	    R.raw.wemadeitwemadeitwemadeit,
    	    R.raw.earth,
    	    R.raw.wannagotoearth,
    	    R.raw.dontlikespace,
    	    R.raw.itstoobig,
    	    R.raw.spaaaccccce,
    	    R.raw.spaaace,
    	    R.raw.yeeehaaaaaw};
    
    /**
     * Set to true by a long press on a list row; static, so it stays set after this activity
     * instance goes away and another class can read it without a reference to the activity.
     */
    static boolean sentDownload = false;
    /**
     * Zero-based row index of the last long-pressed list item, stored together with sentDownload
     * just before DownloadActivity starts; for example a long press on the third row stores 2.
     */
    static int downloadPos;
    /**
     * Default shared preferences, assigned in onCreate and read by the listeners, removeAds and
     * onResume; the keys used here are proUser, runs and nothanks.
     */
    SharedPreferences prefs;
    
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Activity requires the superclass onCreate call, and it has to come before setContentView
        // and the view lookups below.
        super.onCreate(savedInstanceState);
        // Inflates the layout that supplies imageView1, soundsListView, adView and removeAds;
        // findViewById returns null for these ids until this call has run.
        setContentView(R.layout.layout_spacecore);

        ImageView imageView = (ImageView) findViewById(R.id.imageView1);
        ListView soundsListView = (ListView) findViewById(R.id.soundsListView);
        // Enables long presses on rows for the item long-click listener registered at the end of
        // onCreate.
        soundsListView.setLongClickable(true);
        
        // Has to be assigned before the ad and rate checks below, and before any listener,
        // removeAds or onResume reads it.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        
        //Ads
        AdView adv = (AdView) findViewById(R.id.adView);
        // A missing proUser key reads as false, so ads are loaded unless the flag has been stored
        // as true.
        if (prefs.getBoolean("proUser", false)) {
        	ImageView img = (ImageView) findViewById(R.id.removeAds);
        	// Alpha 0 makes the remove-ads image fully transparent, but the view still keeps its
        	// place in the layout, which is why removeAds checks proUser again before acting.
        	img.setAlpha(0);
        	// GONE hides the banner and also frees the layout space it would take.
        	adv.setVisibility(View.GONE);

        }
        else {
            // A request with no extra options; loadAd works asynchronously and fills the banner
            // once an ad arrives.
            AdRequest adRequest = new AdRequest.Builder().build();
    	    adv.loadAd(adRequest);
        }
        
        //Rate
        if (prefs.getInt("runs", 0) == 5 && !prefs.getBoolean("nothanks", false)) {	
        	// The dialog appears only when the stored play count is exactly 5 and the user has not
        	// chosen No thanks. Since runs grows by one for each clip that starts, the next
        	// onCreate after five plays shows it; after a sixth play the count is 6 and the test
        	// fails whichever button was used. setCancelable(false) leaves the two buttons as the
        	// only way to close it.
        	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);
	 
				// set title
				alertDialogBuilder.setTitle("Thanks for using our app!");
	 
				// set dialog message
				alertDialogBuilder
					.setMessage(
							"Thanks for using the corrupted core soundboard!"
									+ " We worked really hard on this app and would appreciate your feedback!"
									+ " It would only take a few moments."
									+ " Please choose below to rate our app on the Google Play Store!")
					.setCancelable(false)
					.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
						// Opens the store listing for this app through a market: URI. The dialog
						// closes on its own after the click, and nothanks stays unset, so this
						// choice alone does not stop the prompt on a later onCreate while runs is
						// still 5.
						public void onClick(DialogInterface dialog, int id) {
							Intent i = new Intent(
									Intent.ACTION_VIEW);
							i.setData(Uri
									.parse("market://details?id="
											+ getPackageName()));
							// startActivity throws ActivityNotFoundException when no installed app
							// handles the intent; catching it keeps the Rate button from crashing
							// the activity.
							try {
								startActivity(i);
							} catch (ActivityNotFoundException e) {
								// No app opens market: links, so there is no listing to show.
							}
						}
				})
				.setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
					// Stores nothanks with commit(), which writes synchronously, so the flag is
					// saved before the dialog closes and the check in onCreate skips the prompt
					// from then on.
					public void onClick(DialogInterface dialog, int id) {
						//Save boolean so it doesn't keep asking
						prefs.edit().putBoolean("nothanks", true).commit();
						
						// close the dialog box
						dialog.cancel();
					}
				});
	 
					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();
	 
					// show it
					alertDialog.show();
        }
        
        
        // Row captions for the list, 45 entries. The row at position p is passed to the item click
        // listener as position and plays case p of its switch.
        String[] coresValues = {
             "What's your favorite thing about space?",
             "Space going to space can't wait",
             "Space. Trial. Puttin' the system on trial",
             "Dad! I'm in space!",
             "Space space wanna go to space yes please space",
             "Ba! Ba! Ba ba ba! Space!",
             "Here come the space cops",
             "Help me, space cops",
             "Going to space going there can't wait gotta go",
             "Better buy a telescope",
             "I'm going to space",
             "Oh boy",
             "Yeah yeah yeah okay okay",
             "Humming",
             "Let's go - let's go to space",
             "I love space",
             "Atmosphere. Black Holes. Astronauts.",
             "Orbit. Space Orbit.",
             "Ohhh, the Sun. I'm gonna meet the Sun.",
             "Look, an eclipse!",
             "Come here, space. I have a secret for you",
             "Space!",
             "Hey hey hey hey hey",
             "Where are we going? Where are we going?",
             "Lady. I love space. I know! Spell it!",
             "Hey lady. I'm the best at space.",
             "Space. Comets. Stars. Galaxies. Orion.",
             "Are we in space yet?",
             "So much space. Need to see it all.",
             "You are the farthest ever in space.",
             "Space Court. For people in space.",
             "Gotta go to space.",
             "Ohmygodohmygodohmygod! I'm in space!",
             "Space? SPACE!",
             "There's a star. There's another one.",
             "Getting bored of space",
             "Bam! Bam bam bam! Take that, space!",
             "We made it we made it we made it. Space!",
             "Earth.",
             "Wanna go to earth.",
             "Don't like space. Don't like space.",
             "It's too big. Wanna go home.",
             "SPAAACCCCCE!",
             "SPAAACE!",
             "YEEEHAAAAAW!"};

         // Shows each caption in the text1 TextView of the platform's one-line list item layout,
         // in array order, so adapter positions equal array indexes.
         ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
             android.R.layout.simple_list_item_1, android.R.id.text1,
             coresValues);

         // Image click listener: plays a random sound.
         
         imageView.setOnClickListener(new View.OnClickListener() {
        	 // Kept as a field of this listener so the next tap can release the player created by
        	 // the previous one. It is separate from the list listener's player, so a random clip
        	 // and a list clip can play at the same time.
        	 MediaPlayer mp = null;
                @Override
                public void onClick(View view) {
                        // The previous player is released before a new one is created, so taps on
                        // the image do not stack clips or leave finished players behind.
                        if (mp != null) {
                                mp.release();
                        }

                        // A fresh Random is made on each tap and each draw is independent of
                        // earlier taps, so the same clip can come up twice in a row.
                        Random rand = new Random();
                        // generate random number
                        int min = 0;
                        // min and max are inclusive bounds matching the 45 entries of
                        // fileResources, indexes 0 to 44.
                        int max = 44;
                        // nextInt(n) returns 0 to n-1. Here n = (44 - 0) + 1 = 45, so position
                        // runs from 0 to 44 and each case below is equally likely.
                        int position = rand.nextInt((max - min) + 1) + min;
                        
        	        	// Each case loads the raw resource at the same index in fileResources; for
        	        	// example case 29 loads youarethefarthesteverinspace, the 30th entry.
        	        	switch(position) {
                        case 0: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.whatsyourfavoritethingaboutspace);
                                break;
                        case 1: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.spacegoingtospace);
                                break;
                        case 2: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.spacetrial);
                                break;
                        case 3: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.dadiminspace);
                                break;
                        case 4: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.spacespacewannagotospace);
                                break;
                        case 5: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.bababababaspace);
                                break;
                        case 6: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.ohplayitcool);
                                break;
                        case 7: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.helpmespacecops);
                                break;
                        case 8: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.goingtospace);
                                break;
                        case 9: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.betterbuyatelescope);
                                break;
                        case 10: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.imgoingtospace);
                                break;
                        case 11: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.ohboy);
                                break;
                        case 12: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.yeahyeahyeahokayokay);
                                break;
                        case 13: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.humming);
                                break;
                        case 14: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.letsgoletsgotospace);
                                break;
                        case 15: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.ilovespace);
                                break;
                        case 16: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.atmosphereblackholes);
                                break;
                        case 17: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.orbitspaceorbit);
                                break;
                        case 18: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.ohhhthesun);
                                break;
                        case 19: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.lookaneclipse);
                                break;
                        case 20: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.comeherespace);
                                break;
                        case 21: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.space);
                                break;
                        case 22: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.heyheyheyheyhey);
                                break;
                        case 23: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.wherearewegoing);
                                break;
                        case 24: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.ladyilovespace);
                                break;
                        case 25: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.imthebestatspace);
                                break;
                        case 26: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.spacespacespacespace);
                                break;
                        case 27: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.areweinspaceyet);
                                break;
                        case 28: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.somuchspace);
                                break;
                        case 29: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.youarethefarthesteverinspace);
                                break;
                        case 30: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.spacecourtforpeopleinspace);
                                break;
                        case 31: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.gottagotospace);
                                break;
                        case 32: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.ohmygodohmygodohmygod);
                                break;
                        case 33: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.spacespace);
                                break;
                        case 34: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.theresastar);
                                break;
                        case 35: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.gettingboredofspace);
                                break;
                        case 36: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.bambambambam);
                                break;
                        case 37: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.wemadeitwemadeitwemadeit);
                                break;
                        case 38: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.earth);
                                break;
                        case 39: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.wannagotoearth);
                                break;
                        case 40: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.dontlikespace);
                                break;
                        case 41: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.itstoobig);
                                break;
                        case 42: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.spaaaccccce);
                                break;
                        case 43: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.spaaace);
                                break;
                        case 44: 
                                mp = MediaPlayer.create(getApplicationContext(),
                                                R.raw.yeeehaaaaaw);
                                break;
                        }
                        // MediaPlayer.create returns null when the resource cannot be prepared. In
                        // that case this check skips start and leaves runs unchanged, so only
                        // clips that actually start count as plays.
                        if (mp != null) {
                                mp.start();
                                // Read, add one, write back: a first play reads the default 0 and
                                // stores 1, and the fifth play stores 5, the value the rate prompt
                                // in onCreate looks for.
                                int runs = prefs.getInt("runs", 0);
                                prefs.edit().putInt("runs", runs + 1).commit();
                        }
                }

        });


         soundsListView.setAdapter(adapter);

            soundsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // This listener's own player, released on the next row tap. A long press does not
                // go through here, so it leaves a playing clip untouched.
                MediaPlayer mp = null;
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
                        // Release the previous mediaplayer, playing or finished
                        if (mp != null) {
                                mp.release();
                        }
                // position is the zero-based row index from the adapter. The cases mirror the
                // image listener's switch, so the clip for row p is fileResources[p].
                switch(position) {
                case 0: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.whatsyourfavoritethingaboutspace);
                        break;
                case 1: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.spacegoingtospace);
                        break;
                case 2: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.spacetrial);
                        break;
                case 3: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.dadiminspace);
                        break;
                case 4: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.spacespacewannagotospace);
                        break;
                case 5: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.bababababaspace);
                        break;
                case 6: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.ohplayitcool);
                        break;
                case 7: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.helpmespacecops);
                        break;
                case 8: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.goingtospace);
                        break;
                case 9: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.betterbuyatelescope);
                        break;
                case 10: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.imgoingtospace);
                        break;
                case 11: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.ohboy);
                        break;
                case 12: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.yeahyeahyeahokayokay);
                        break;
                case 13: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.humming);
                        break;
                case 14: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.letsgoletsgotospace);
                        break;
                case 15: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.ilovespace);
                        break;
                case 16: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.atmosphereblackholes);
                        break;
                case 17: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.orbitspaceorbit);
                        break;
                case 18: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.ohhhthesun);
                        break;
                case 19: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.lookaneclipse);
                        break;
                case 20: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.comeherespace);
                        break;
                case 21: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.space);
                        break;
                case 22: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.heyheyheyheyhey);
                        break;
                case 23: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.wherearewegoing);
                        break;
                case 24: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.ladyilovespace);
                        break;
                case 25: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.imthebestatspace);
                        break;
                case 26: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.spacespacespacespace);
                        break;
                case 27: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.areweinspaceyet);
                        break;
                case 28: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.somuchspace);
                        break;
                case 29: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.youarethefarthesteverinspace);
                        break;
                case 30: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.spacecourtforpeopleinspace);
                        break;
                case 31: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.gottagotospace);
                        break;
                case 32: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.ohmygodohmygodohmygod);
                        break;
                case 33: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.spacespace);
                        break;
                case 34: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.theresastar);
                        break;
                case 35: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.gettingboredofspace);
                        break;
                case 36: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.bambambambam);
                        break;
                case 37: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.wemadeitwemadeitwemadeit);
                        break;
                case 38: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.earth);
                        break;
                case 39: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.wannagotoearth);
                        break;
                case 40: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.dontlikespace);
                        break;
                case 41: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.itstoobig);
                        break;
                case 42: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.spaaaccccce);
                        break;
                case 43: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.spaaace);
                        break;
                case 44: 
                        mp = MediaPlayer.create(getApplicationContext(),
                                        R.raw.yeeehaaaaaw);
                        break;
                }
                        // Same guard and play counting as the image listener: a null player from a
                        // failed create is neither started nor counted.
                        if (mp != null) {
                                mp.start();
                                int runs = prefs.getInt("runs", 0);
                                prefs.edit().putInt("runs", runs + 1).commit();
                        }
                }

        });
         
        soundsListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> av, View v, int pos, long id) {
                        // Both static fields are set before startActivity, so they already hold
                        // the pressed row when the new activity starts.
                        sentDownload = true;
                        downloadPos = pos;
                        
                        // A short vibration confirms the long press; vibrate takes a duration in
                        // milliseconds, here 50.
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(50);
                        Intent intent = new Intent();
                        // Explicit intent naming DownloadActivity. Nothing is put in the intent,
                        // so the pressed row is passed on only through downloadPos and
                        // sentDownload.
                        intent.setClass(getApplicationContext(), DownloadActivity.class);
                        startActivity(intent);
                        // Returning true reports the long press as consumed, so no item click follows.
                        return true;
                }

        });

    }
    
    /**
     * Public with a single View parameter, the form that a layout's android:onClick attribute
     * calls; the view argument itself is not used.
     */
    public void removeAds(View v) {
    	//Move to go pro
    	Intent intent = new Intent();
		intent.setClass(getApplicationContext(), GoPro.class);
		// Pro users stay on this screen, and everyone else is sent to GoPro. Because the
		// remove-ads image is only made transparent for pro users, taps on it can still reach this
		// method, and this check turns them into no-ops.
		if (!prefs.getBoolean("proUser", false)) {
			startActivity(intent);
		}
    }
    
    /**
     * onCreate runs once per instance, so the proUser check is repeated each time the activity
     * comes to the foreground. If the flag became true while another activity was in front, the ad
     * is removed on return without recreating this screen.
     */
    @Override
    public void onResume() {
    	//Destroy ads
    	if (prefs.getBoolean("proUser", false)) {
    		AdView adv = (AdView) findViewById(R.id.adView);
    		// destroy() releases the AdView's resources, and the view is then hidden so no empty
    		// banner space remains. This branch runs on every resume while proUser is true,
    		// including the first one right after onCreate.
    		adv.destroy();

    		ImageView img = (ImageView) findViewById(R.id.removeAds);
    		img.setAlpha(0);
    		adv.setVisibility(View.GONE);
    	}
    	// Activity requires this superclass call and throws if onResume returns without it.
    	super.onResume();
    }
    
}
