/*
 * Runs a soundboard screen that plays 82 short audio clips, either one chosen at random by an
 * image button or one picked from a list, and opens a download screen on a long press. Three
 * parallel sources share one index order: the fileNames and fileResources arrays, the coresValues
 * list titles, and the case numbers of both switch statements, so index i names the same clip
 * everywhere. Default shared preferences hold the state that ties the flow together: a proUser
 * flag hides ads, a runs counter grows with every clip that starts, and a nothanks flag stops the
 * rating prompt. The rating dialog is checked only in onCreate, while the ad state is checked
 * again in onResume.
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
 * Each list row, the random button and the long-press handler work from the same 0 to 81 clip
 * index. Any clip added or removed has to be changed in both arrays, in coresValues and in both
 * switches at the same index.
 */
public class FactCore extends Activity {
    
    /**
     * Default shared preferences, fetched in onCreate before anything reads them. The anonymous
     * listeners and onResume read this field later, so it must be set before any of them can run.
     */
    SharedPreferences prefs;
    
    /**
     * Static, so the value belongs to the class rather than this instance and can be read without
     * a reference to the activity. It is set to true on a long press, just before DownloadActivity
     * is started.
     */
    static boolean sentDownload = false;
    /**
     * List index of the row that was long-pressed, in the same 0 to 81 range as the clip arrays.
     * Like sentDownload, it is written just before DownloadActivity is started.
     */
    static int downloadPos;

    /**
     * Clip names in index order, 82 entries, matching fileResources entry by entry; for example,
     * index 37 is humansunderwater in both arrays.
     */
    static String[] fileNames = {
        "adventuresphereisablowhard", "airplaneinvented", "allegienceofthefactsphere",
        "alwaysright", "atomicweight", "avocados", "baberuth", "billionthpi",
        "bodybacteria", "bodysalt", "brakes", "cellphonecancer", "childrenabducted",
        "chinasoybeans", "cleaningtongue", "commercialairline", "countingmnemonic", 
        "courtjester", "cowsmilk", "craig", "daedalus", "dentalfloss", "diamonds", "dreams",
        "emancipationproclamation", "errorfactnotfound", "errorfilenotfound", "eskimosnow",
        "everest", "fruits", "gallonwater", "goodperson", "goodsphere", "greatdepression",
        "halleyscomet", "honey", "hotwater", "humansunderwater", "igaunasunderwater",
        "incrediblyhandsome", "lookatthequeen", "magictricks", "mariecurie",
        "mexicanamericanwar", "moonorbits", "mosthandsome", "mostintelligent", "nanosecond",
        "notdefective", "orangeruffy", "ostricheye", "pantswereinvented", "pens",
        "photocopier", "polymerase", "prometheus", "rasephgod", "ratscannotthrowup",
        "rhinoceroslife", "romantoothpaste", "scrambledeggs", "shakespeare", "shrondinger",
        "spacedoesnotexist", "spacespherewillnevergotospace", "spheresthatinsistongoingtospace",
        "squarerootofrope", "submarinesuperiortoboat", "sunlarger", "surgeongeneral",
        "tapeworms", "tariffact", "theseagull", "thomasedison", "thorchariot", "timezones",
        "tungsten", "twelve", "valueofpi", "volcanologists", "whalesintelligent",
        "youwillnevergotospace"
        
    };

    /**
     * Raw resource ids in the same order as fileNames, so fileResources[i] is the clip whose name
     * is fileNames[i]. The switches in this class use these same ids directly rather than reading
     * from this array.
     */
    static int[] fileResources = { R.raw.adventuresphereisablowhard, R.raw.airplaneinvented, 
            R.raw.allegienceofthefactsphere, R.raw.alwaysright, R.raw.atomicweight, R.raw.avocados, 
            R.raw.baberuth, R.raw.billionthpi, R.raw.bodybacteria, R.raw.bodysalt, R.raw.brakes, 
            R.raw.cellphonecancer, R.raw.childrenabducted, R.raw.chinasoybeans, R.raw.cleaningtongue, 
            R.raw.commercialairline, R.raw.countingmnemonic, R.raw.courtjester, R.raw.cowsmilk,
            R.raw.craig, R.raw.daedalus, R.raw.dentalfloss, R.raw.diamonds, R.raw.dreams,
            R.raw.emancipationproclamation, R.raw.errorfactnotfound, R.raw.errorfilenotfound,
            R.raw.eskimosnow, R.raw.everest, R.raw.fruits, R.raw.gallonwater,
            R.raw.goodperson, R.raw.goodsphere, R.raw.greatdepression, R.raw.halleyscomet,
            R.raw.honey,R.raw.hotwater, R.raw.humansunderwater, R.raw.igaunasunderwater, 
            R.raw.incrediblyhandsome, R.raw.lookatthequeen, R.raw.magictricks, R.raw.mariecurie,
            R.raw.mexicanamericanwar, R.raw.moonorbits, R.raw.mosthandsome, R.raw.mostintelligent,
            R.raw.nanosecond, R.raw.notdefective, R.raw.orangeruffy, R.raw.ostricheye, 
            R.raw.pantswereinvented, R.raw.pens, R.raw.photocopier, R.raw.polymerase,
            R.raw.prometheus, R.raw.rasephgod, R.raw.ratscannotthrowup, R.raw.rhinoceroslife,
            R.raw.romantoothpaste, R.raw.scrambledeggs, R.raw.shakespeare, R.raw.shrondinger,
            R.raw.spacedoesnotexist, R.raw.spacespherewillnevergotospace, 
            R.raw.spheresthatinsistongoingtospace, R.raw.squarerootofrope, 
            R.raw.submarinesuperiortoboat, R.raw.sunlarger, R.raw.surgeongeneral, R.raw.tapeworms,
            R.raw.tariffact, R.raw.theseagull, R.raw.thomasedison, R.raw.thorchariot, R.raw.timezones,
            R.raw.tungsten, R.raw.twelve, R.raw.valueofpi, R.raw.volcanologists, R.raw.whalesintelligent,
            R.raw.youwillnevergotospace
        
    };
    
    /**
     * Builds the screen. The steps run in this order: layout, ad state, the one-time rating
     * prompt, then the random button, the list adapter and the click and long-click listeners. The
     * listeners capture the activity, so they read prefs at the moment they fire.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call below; otherwise those lookups
        // find no views and return null.
        setContentView(R.layout.layout_factcore);
        
        // This image acts as the random-play button; its click listener is attached further down.
        ImageView generate = (ImageView) findViewById(R.id.imageView1);
        
        ListView soundsListView = (ListView) findViewById(R.id.soundsListView);
        
        // Lets rows report long presses, so the OnItemLongClickListener set at the end of onCreate
        // receives them.
        soundsListView.setLongClickable(true);
        
        // A missing key falls back to the default given at each read (false or 0), so a first run
        // behaves like a non-pro user with zero plays.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        
        AdView adv = (AdView) findViewById(R.id.adView);
        
        // Pro users get the ad view removed from layout (GONE takes no space), and the remove-ads
        // image is only made transparent. Everyone else gets an ad request.
        if(prefs.getBoolean("proUser", false)){
            ImageView removeAds = (ImageView) findViewById(R.id.removeAds);
            // setAlpha(0) only makes the image invisible; it stays in place and can still be
            // clicked, which is why removeAds checks proUser again before opening GoPro.
            removeAds.setAlpha(0);
            adv.setVisibility(View.GONE);
        }else{
            // An empty default request; the ad view loads it asynchronously and keeps its slot in
            // the layout while it loads.
            AdRequest adRequest = new AdRequest.Builder().build();
            adv.loadAd(adRequest);
        }
        
        // The prompt shows only when the stored play count is exactly 5 and nothanks has not been
        // set. For example, after five clips have started, the next onCreate shows it; if a sixth
        // clip starts first, runs becomes 6 and the equality no longer holds.
        if(prefs.getInt("runs", 0) == 5 && prefs.getBoolean("nothanks", false) == false){
            // The builder is tied to this activity, so the dialog appears over this screen.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Thanks for using our app!");
            // Because the dialog is not cancelable, back presses and touches outside it do not
            // close it; the user has to press Rate or No thanks.
            alertDialogBuilder
                    .setMessage("Thanks for using the corrupted core soundboard! We worked"
                            + " really hard on this app and would appreciate your feedback!"
                            + " It would only take a few moments. Please choose below to rate"
                            + " our app on the Google Play Store!")
                    .setCancelable(false)
                    .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                        // Rate opens the store listing but writes no preference. So if the
                        // activity is created again while runs is still 5, the prompt appears
                        // again.
                        public void onClick(DialogInterface dialog, int id) {
                            // An implicit view intent; the system chooses which installed app
                            // handles it.
                            final Intent i = new Intent(Intent.ACTION_VIEW);
                            // The market: scheme plus this app's own package name from
                            // getPackageName(), so the link follows the package id rather than a
                            // fixed string.
                            i.setData(Uri.parse("market://details?id=" + getPackageName()));
                            // startActivity throws ActivityNotFoundException when no app can
                            // handle the intent; catching it keeps the click from crashing the
                            // activity.
                            try {
                                startActivity(i);
                            } catch (ActivityNotFoundException e) {
                                // No app opens market: links, so there is no listing to show.
                            }
                            }
                    })
                    .setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
                        // No thanks is the only path that sets nothanks, which turns off the
                        // prompt on all later launches whatever the run count.
                        public void onClick(DialogInterface dialog, int id) {
                            // commit writes synchronously and returns only after the value is
                            // stored, so the flag is saved before the dialog closes.
                            prefs.edit().putBoolean("nothanks", true).commit();
                            // cancel closes the dialog from code; setCancelable(false) only blocks
                            // closing by back press or by touching outside.
                            dialog.cancel();
                        }
                    });
            // The dialog is created and shown at once, during onCreate, over the layout that was
            // just set.
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
        
        /* List titles, in the same order as fileNames and fileResources */
        String[] coresValues = {
            "Adventure Sphere is a Blow Hard", "Before the Airplane was Invented",
            "Win the allegience of the Fact Sphere", "The Fact Sphere is Always Right",
            "Atomic Weight of Germanium", "Avocados", "Babe Ruth", "Billionth Digit of Pi",
            "Bacteria on the Body", "Salt in the Body", "Before brakes were invented",
            "Cancer from Cell Phones", "Children Abductions", "Soy Beans", "Tongue Cleaning",
            "The First Commercial Airline Flight", "Mnemonic Devices", "Court Jester", "Cow milk",
            "The World's best name", "Daedalus", "Dental Floss", "Diamonds", "Dreams",
            "Emancipation Proclamation", "Fact Not Found", "File Not Found", "Eskimo words",
            "Mount Everest", "Fruits", "Weight of A Gallon of Water", "The Fact Sphere is a good Person",
            "The Fact Sphere is a Good Sphere", "Great Depression", "Halley's Comet", "Honey",
            "Hot Water", "Humans can survive underwater", "Iguanas can survive underwater",
            "The Fact Sphere is Incredibly Handsome", "In Victorian England", "Magic Tricks",
            "Marie Curie", "Mexican American War", "The Moon's Orbit", "The Fact Sphere is the most Handsome",
            "The Fact Sphere is the most Intelligent", "Nanosecond", "The Fact Sphere is not defective",
            "The Most Poisonous Fish in the World", "An Ostrich's Eye", "Pants were Invented",
            "Pens", "To make a Photocopier", "Polymerase", "Prometheus", "The Semetic God of War and Plague",
            "Rats cannot throw up", "Average Life Expectancy", "Roman Toothpaste", "Before the Invention of Scrambled Eggs",
            "Shakespeare", "Shrondinger", "Space does not exist", "The Space Sphere will never go to space",
            "Spheres that insist on going to space", "Square root of Rope", "Submarines vs. Boats", "The Sun",
            "Surgeon General", "Tapeworms", "The Tariff Act", "The Seagull", "Thomas Edison", "Thor's Chariot",
            "Time Zones", "Tungsten", "Twelve", "The Value of Pi", "Volcanologists", "Whales' Intelligence",
            "You Will Never Go To Space"
        };
        
        // Uses the platform's single-text-line row layout and shows coresValues in array order, so
        // the row at position p is clip p in the switch below.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, 
                android.R.id.text1, coresValues);
        
        // Random-play handler. Each click frees the previous player, picks an index from 0 to 81,
        // creates that clip's player, starts it and bumps the run count.
        generate.setOnClickListener(new View.OnClickListener() {
            
            // A field of the anonymous listener, so it survives between clicks and is separate
            // from the list's player. Clips from the button and from the list can therefore
            // overlap each other.
            MediaPlayer mp = null;
            
            @Override
            public void onClick(View view) {
                
                
                // The previous player is released before a new one is made, whether it is still
                // playing or has finished. This cuts off the old clip so two button clips do not
                // overlap.
                if(mp != null){
                    // After release this player can no longer be used; mp is given a new player by
                    // the switch below before it is touched again.
                    mp.release();
                }
                
                // A fresh generator is created on each click and seeded by the runtime.
                Random rand = new Random();

                // Lower bound of the index range; adding it to nextInt's result keeps the formula
                // general.
                int min = 0;
                // number of sounds, cases 0..81
                int max = 82;

                // nextInt(82) returns 0 to 81 inclusive, so adding min = 0 gives a valid index;
                // for example, a draw of 37 selects case 37, humansunderwater.
                int position = min + rand.nextInt(max);
            
                
                // Every value from 0 to 81 has a case and there is no default, so the range of
                // nextInt above must stay equal to the number of cases.
                switch(position){
                    case 0:
                        // MediaPlayer.create returns a prepared player, or null when it cannot
                        // create one, which is why mp is checked for null before it is started.
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.adventuresphereisablowhard);
                        break;
                    case 1:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.airplaneinvented);
                        break;
                    case 2:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.allegienceofthefactsphere);
                        break;
                    case 3:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.alwaysright);
                        break;
                    case 4:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.atomicweight);
                        break;
                    case 5:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.avocados);
                        break;
                    case 6:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.baberuth);
                        break;
                    case 7:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.billionthpi);
                        break;
                    case 8:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.bodybacteria);
                        break;
                    case 9:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.bodysalt);
                        break;
                    case 10:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.brakes);
                        break;
                    case 11:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.cellphonecancer);
                        break;
                    case 12:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.childrenabducted);
                        break;
                    case 13:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.chinasoybeans);
                        break;
                    case 14:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.cleaningtongue);
                        break;
                    case 15:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.commercialairline);
                        break;
                    case 16:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.countingmnemonic);
                        break;
                    case 17:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.courtjester);
                        break;
                    case 18:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.cowsmilk);
                        break;
                    case 19:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.craig);
                        break;
                    case 20:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.daedalus);
                        break;
                    case 21:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.dentalfloss);
                        break;
                    case 22:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.diamonds);
                        break;
                    case 23:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.dreams);
                        break;
                    case 24:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.emancipationproclamation);
                        break;
                    case 25:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.errorfactnotfound);
                        break;
                    case 26:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.errorfilenotfound);
                        break;
                    case 27:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.eskimosnow);
                        break;
                    case 28:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.everest);
                        break;
                    case 29:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.fruits);
                        break;
                    case 30:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.gallonwater);
                        break;
                    case 31:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.goodperson);
                        break;
                    case 32:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.goodsphere);
                        break;
                    case 33:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.greatdepression);
                        break;
                    case 34:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.halleyscomet);
                        break;
                    case 35:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.honey);
                        break;
                    case 36:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.hotwater);
                        break;
                    case 37:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.humansunderwater);
                        break;
                    case 38:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.igaunasunderwater);
                        break;
                    case 39:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.incrediblyhandsome);
                        break;
                    case 40:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.lookatthequeen);
                        break;
                    case 41:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.magictricks);
                        break;
                    case 42:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.mariecurie);
                        break;
                    case 43:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.mexicanamericanwar);
                        break;
                    case 44:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.moonorbits);
                        break;
                    case 45:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.mosthandsome);
                        break;
                    case 46:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.mostintelligent);
                        break;
                    case 47:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.nanosecond);
                        break;
                    case 48:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.notdefective);
                        break;
                    case 49:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.orangeruffy);
                        break;
                    case 50:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.ostricheye);
                        break;
                    case 51:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.pantswereinvented);
                        break;
                    case 52:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.pens);
                        break;
                    case 53:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.photocopier);
                        break;
                    case 54:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.polymerase);
                        break;
                    case 55:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.prometheus);
                        break;
                    case 56:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.rasephgod);
                        break;
                    case 57:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.ratscannotthrowup);
                        break;
                    case 58:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.rhinoceroslife);
                        break;
                    case 59:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.romantoothpaste);
                        break;
                    case 60:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.scrambledeggs);
                        break;
                    case 61:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.shakespeare);
                        break;
                    case 62:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.shrondinger);
                        break;
                    case 63:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.spacedoesnotexist);
                        break;
                    case 64:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.spacespherewillnevergotospace);
                        break;
                    case 65:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.spheresthatinsistongoingtospace);
                        break;
                    case 66:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.squarerootofrope);
                        break;
                    case 67:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.submarinesuperiortoboat);
                        break;
                    case 68:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.sunlarger);
                        break;
                    case 69:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.surgeongeneral);
                        break;
                    case 70:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.tapeworms);
                        break;
                    case 71:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.tariffact);
                        break;
                    case 72:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.theseagull);
                        break;
                    case 73:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.thomasedison);
                        break;
                    case 74:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.thorchariot);
                        break;
                    case 75:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.timezones);
                        break;
                    case 76:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.tungsten);
                        break;
                    case 77:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.twelve);
                        break;
                    case 78:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.valueofpi);
                        break;
                    case 79:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.volcanologists);
                        break;
                    case 80:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.whalesintelligent);
                        break;
                    case 81:
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.youwillnevergotospace);
                        break;
                    
                }
                
                // start is called only on a player that was created; a null result plays nothing
                // and leaves the run count unchanged.
                if(mp != null){
                    mp.start();
                    
                    // Each started clip adds one to the shared count that the rating prompt in
                    // onCreate compares with 5.
                    int runs = prefs.getInt("runs", 0);
                    // commit stores the new count synchronously on the UI thread before the click
                    // handler returns.
                    prefs.edit().putInt("runs", runs + 1).commit();
                }
                
                
                }
        });

        // The adapter is set after the button listener; both are ready before the activity is
        // first drawn.
        soundsListView.setAdapter(adapter);
        
        // List-play handler. The position it receives is the adapter row, which equals the clip
        // index because coresValues keeps the array order.
        soundsListView.setOnItemClickListener( new AdapterView.OnItemClickListener(){
            
            // The list's own player, kept across item clicks and separate from the button's mp.
            MediaPlayer mp = null;
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                
           
            // As with the button, the previous player is released before the next clip is
            // created.
            if(mp != null){
                mp.release();
            }
                
                
                // Positions come from an adapter with 82 rows, so they always fall between 0 and
                // 81 and match a case.
                switch(position){
                case 0:
                    // Same creation as in the button's switch; a null return is handled by the
                    // check after the switch.
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.adventuresphereisablowhard);
                    break;
                case 1:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.airplaneinvented);
                    break;
                case 2:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.allegienceofthefactsphere);
                    break;
                case 3:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.alwaysright);
                    break;
                case 4:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.atomicweight);
                    break;
                case 5:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.avocados);
                    break;
                case 6:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.baberuth);
                    break;
                case 7:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.billionthpi);
                    break;
                case 8:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.bodybacteria);
                    break;
                case 9:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.bodysalt);
                    break;
                case 10:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.brakes);
                    break;
                case 11:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.cellphonecancer);
                    break;
                case 12:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.childrenabducted);
                    break;
                case 13:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.chinasoybeans);
                    break;
                case 14:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.cleaningtongue);
                    break;
                case 15:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.commercialairline);
                    break;
                case 16:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.countingmnemonic);
                    break;
                case 17:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.courtjester);
                    break;
                case 18:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.cowsmilk);
                    break;
                case 19:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.craig);
                    break;
                case 20:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.daedalus);
                    break;
                case 21:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.dentalfloss);
                    break;
                case 22:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.diamonds);
                    break;
                case 23:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.dreams);
                    break;
                case 24:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.emancipationproclamation);
                    break;
                case 25:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.errorfactnotfound);
                    break;
                case 26:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.errorfilenotfound);
                    break;
                case 27:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.eskimosnow);
                    break;
                case 28:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.everest);
                    break;
                case 29:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.fruits);
                    break;
                case 30:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.gallonwater);
                    break;
                case 31:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.goodperson);
                    break;
                case 32:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.goodsphere);
                    break;
                case 33:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.greatdepression);
                    break;
                case 34:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.halleyscomet);
                    break;
                case 35:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.honey);
                    break;
                case 36:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.hotwater);
                    break;
                case 37:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.humansunderwater);
                    break;
                case 38:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.igaunasunderwater);
                    break;
                case 39:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.incrediblyhandsome);
                    break;
                case 40:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.lookatthequeen);
                    break;
                case 41:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.magictricks);
                    break;
                case 42:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.mariecurie);
                    break;
                case 43:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.mexicanamericanwar);
                    break;
                case 44:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.moonorbits);
                    break;
                case 45:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.mosthandsome);
                    break;
                case 46:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.mostintelligent);
                    break;
                case 47:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.nanosecond);
                    break;
                case 48:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.notdefective);
                    break;
                case 49:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.orangeruffy);
                    break;
                case 50:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.ostricheye);
                    break;
                case 51:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.pantswereinvented);
                    break;
                case 52:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.pens);
                    break;
                case 53:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.photocopier);
                    break;
                case 54:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.polymerase);
                    break;
                case 55:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.prometheus);
                    break;
                case 56:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.rasephgod);
                    break;
                case 57:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.ratscannotthrowup);
                    break;
                case 58:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.rhinoceroslife);
                    break;
                case 59:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.romantoothpaste);
                    break;
                case 60:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.scrambledeggs);
                    break;
                case 61:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.shakespeare);
                    break;
                case 62:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.shrondinger);
                    break;
                case 63:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.spacedoesnotexist);
                    break;
                case 64:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.spacespherewillnevergotospace);
                    break;
                case 65:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.spheresthatinsistongoingtospace);
                    break;
                case 66:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.squarerootofrope);
                    break;
                case 67:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.submarinesuperiortoboat);
                    break;
                case 68:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.sunlarger);
                    break;
                case 69:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.surgeongeneral);
                    break;
                case 70:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.tapeworms);
                    break;
                case 71:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.tariffact);
                    break;
                case 72:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.theseagull);
                    break;
                case 73:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.thomasedison);
                    break;
                case 74:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.thorchariot);
                    break;
                case 75:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.timezones);
                    break;
                case 76:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.tungsten);
                    break;
                case 77:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.twelve);
                    break;
                case 78:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.valueofpi);
                    break;
                case 79:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.volcanologists);
                    break;
                case 80:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.whalesintelligent);
                    break;
                case 81:
                    mp = MediaPlayer.create(getApplicationContext(), R.raw.youwillnevergotospace);
                    break;
                }
                
            // As with the button, only a player that was created is started and counted.
            if(mp != null){
                mp.start();
                
                // List plays and button plays add to the same runs key, so together they decide
                // when the rating prompt threshold of 5 is reached.
                int runs = prefs.getInt("runs", 0);
                prefs.edit().putInt("runs", runs + 1).commit();
            }
 
            }
            
        });
        
        // Long-press handler that records which row was pressed and moves to DownloadActivity.
        soundsListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> av, View v, int pos, long id) {

                // Both statics are written before startActivity, so they already hold the pressed
                // row when the next activity is launched.
                sentDownload = true;
                downloadPos = pos;
                
                // A 50 millisecond vibration as physical feedback that the long press was
                // registered.
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(50);
                
                // An explicit intent naming DownloadActivity directly, built with the application
                // context.
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), DownloadActivity.class);
                
                startActivity(intent);
                
                // Returning true consumes the long press, so ListView doesn't deliver the release
                // as an ordinary item click.
                return true;
            }
        });
        
    }
    
    /**
     * A public method that takes a View, the form Android requires for a click handler named by a
     * layout onClick attribute. It opens GoPro only for users without the proUser flag.
     */
    public void removeAds(View v){

        // The intent is built before the check, but startActivity runs only when the user is not
        // pro.
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), GoPro.class);
        
        // Needed because the remove-ads image is only made transparent, not removed, so pro users
        // can still tap it and nothing should happen.
        if(!prefs.getBoolean("proUser", false)){
            startActivity(intent);
        }
        
    }
    
    /**
     * Runs each time the activity comes back to the foreground, so a proUser flag set while
     * another screen was open takes effect without recreating this activity.
     */
    @Override
    public void onResume(){
        
        // Reads the flag from the same prefs object that onCreate assigned, which is always done
        // before onResume.
        if(prefs.getBoolean("proUser", false)){
            AdView adv = (AdView) findViewById(R.id.adView);
            // destroy frees the ad view's resources; the view is then also hidden so it takes no
            // space in the layout.
            adv.destroy();
            
            ImageView img = (ImageView) findViewById(R.id.removeAds);
            // Same transparency as in onCreate; the image can still be tapped, and removeAds does
            // nothing for pro users.
            img.setAlpha(0);
            adv.setVisibility(View.GONE);
        }
        // Android requires the superclass onResume to be called; here it runs after the ad check.
        super.onResume();
    }

}
