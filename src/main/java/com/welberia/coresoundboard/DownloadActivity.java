/*
 * Shows the name of one selected clip and, for pro users, copies its raw resource to external
 * storage and makes it the default notification or ringtone sound. onCreate learns which clip
 * through static fields on the soundboard activities, the way CuriosityCore sets them on a long
 * press, and clears each flag it uses. A save first passes a two-step check, storage access and
 * then write-settings access, and returns early so the user can grant access and tap again.
 * savenot and savering write the file, register it with the media provider and point the system
 * default at the new entry. Non-pro users are sent to GoPro instead.
 */
package com.welberia.coresoundboard;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DownloadActivity extends Activity {
    String fileName;
    int fileResource;
    /**
     * Static, so its value outlives an instance; each matching branch in onCreate overwrites it,
     * and both the saved file name and the MIME type depend on it.
     */
    static String extension = "";
    String TAG = "CoresSoundboard";
    SharedPreferences sp;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_download);
		
        sp = PreferenceManager.getDefaultSharedPreferences(this);
		
		// Flags are checked in a fixed order and each match overwrites fileName, fileResource and
		// extension, so if several were set the last one checked, Wheatley, wins; each flag is
		// reset so a later launch does not reuse it.
		if(SpaceCore.sentDownload){
			fileName = SpaceCore.fileNames[SpaceCore.downloadPos];
			fileResource = SpaceCore.fileResources[SpaceCore.downloadPos];
			 SpaceCore.sentDownload = false;
			 extension = ".wav";
		}
		if(AdventureCore.sentDownload){
			 fileName = AdventureCore.fileNames[AdventureCore.downloadPos];
			 fileResource = AdventureCore.fileResources[AdventureCore.downloadPos];
			 AdventureCore.sentDownload = false;
			 extension = ".wav";
		}
		if(CuriosityCore.sentDownload){
			 fileName = CuriosityCore.fileNames[CuriosityCore.downloadPos];
			 fileResource = CuriosityCore.fileResources[CuriosityCore.downloadPos];
			 CuriosityCore.sentDownload = false;
			 extension = ".wav";
		}
		if(FactCore.sentDownload){
			 fileName = FactCore.fileNames[FactCore.downloadPos];
			 fileResource = FactCore.fileResources[FactCore.downloadPos];
			 FactCore.sentDownload = false;
			 extension = ".wav";
		}
		if(Turret.sentDownload){
			 fileName = Turret.fileNames[Turret.downloadPos];
			 fileResource = Turret.fileResources[Turret.downloadPos];
			 Turret.sentDownload = false;
			 extension = ".wav";
		}
        // Music clips are saved as .mp3 and every other source as .wav, which also selects
        // audio/mpeg or audio/x-wav in the save methods.
        if(Music.sentDownload){
            fileName = Music.fileNames[Music.downloadPos];
            fileResource = Music.fileResources[Music.downloadPos];
            Music.sentDownload = false;
            extension = ".mp3";
        }
        if(Wheatley.sentDownload){
            fileName = Wheatley.fileNames[Wheatley.downloadPos];
            fileResource = Wheatley.fileResources[Wheatley.downloadPos];
            Wheatley.sentDownload = false;
            extension = ".wav";
        }


		final TextView fileNameTV = (TextView) findViewById(R.id.fileName);
		// Shown quoted with its extension, for example 'whoareyou.wav' for CuriosityCore position
		// 0.
		fileNameTV.setText("'" + fileName + extension + "'");
	}

	public void cancel(View v){
		finish();
	}
	
	
	/**
	 * The early return skips finish and keeps this screen open during the permission flow; every
	 * other path ends with finish, including a failed save, which only the toast reports.
	 */
	public void setNotification(View v) {
		if(sp.getBoolean("proUser", false)){
			if(isStoragePermissionGranted() == false){
				return;
			}
			if (savenot()){
				Toast.makeText(getApplicationContext(), "Notification successfully set!", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(getApplicationContext(), "There was an error setting the notification sound.", Toast.LENGTH_LONG).show();
			}
			
		}else{
			Intent intent = new Intent(this, GoPro.class);
		    startActivity(intent);
		}
        finish();
    }
	
	
	/**
	 * Same flow as setNotification, but it saves into the ringtone folder and sets the default
	 * ringtone.
	 */
	public void setRingtone(View v) {
		if(sp.getBoolean("proUser", false)){
			if(isStoragePermissionGranted() == false){
				return;
			}
			if (savering()){
				Toast.makeText(getApplicationContext(), "Ringtone successfully set!", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(getApplicationContext(), "There was an error setting the Ringtone.", Toast.LENGTH_LONG).show();
			}
		}else{
			Intent intent = new Intent(this, GoPro.class);
		    startActivity(intent);
		}
        finish();
    }
	
	/**
	 * On API 23 and up it needs both WRITE_EXTERNAL_STORAGE and write-settings access; if storage
	 * is missing it asks with request code 1 and returns false, and the answer arrives in
	 * onRequestPermissionsResult. On older versions it returns true without the settings check.
	 */
	public  boolean isStoragePermissionGranted() {
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
	                == PackageManager.PERMISSION_GRANTED) {
	            Log.v(TAG,"Storage Permission is granted");
	            if (!isSettingsPermissionGranted()){
	            	return false;
	            }else{
	            	return true;
	            }
	        } else {

	            Log.v(TAG,"Storage Permission is revoked");
	            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
	            return false;
	        }
	    }
	    else { //permission is automatically granted on sdk<23 upon installation
	        Log.v(TAG,"Storage Permission is granted");
	        return true;
	    }
	}
	
	
	/**
	 * When access is missing it opens the system write-settings screen and returns false at once;
	 * nothing observes that screen's outcome, so the user must repeat the action.
	 */
	public  boolean isSettingsPermissionGranted() {
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	        if (Settings.System.canWrite(getApplicationContext())) {
	            Log.v(TAG,"Settings Permission is granted");
	            return true;
	        } else {
	            Log.v(TAG,"Settings Permission is revoked");
	            
	            Toast.makeText(getApplicationContext(), "Please grant permission to the Core Soundboard.", Toast.LENGTH_LONG).show();
	            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
	            startActivity(intent);
	            
	            return false;
	        }
	    }
	    else { //permission is automatically granted on sdk<23 upon installation
	        Log.v(TAG,"Settings Permission is granted");
	        return true;
	    }
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode,
	        String permissions[], int[] grantResults) {
	    // requestCode is not checked; the only request made here uses code 1.
	    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	 
	        // an interrupted request delivers empty results
	        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	            Log.v(TAG,"Permission: " + permissions[0] + "was " + grantResults[0]);
	            // If write-settings access is still missing, isSettingsPermissionGranted opens its
	            // screen instead, and this toast is not shown.
	            if (isSettingsPermissionGranted()){
	                Toast.makeText(getApplicationContext(), "Please make your selection again.", Toast.LENGTH_SHORT).show();
	            }
	        }
	}
	
	/**
	 * Returns false only when reading the resource or writing the file throws; after the file is
	 * written, the media scan, provider update and default change run without checks on their
	 * results.
	 */
	public boolean savenot() {
	 
	    int size = 0;
	    byte[] buffer;
	
	    try (InputStream fIn = getBaseContext().getResources().openRawResource(fileResource)) {
	        // The buffer is sized from available() and filled by a single read call.
	        size = fIn.available();
	        buffer = new byte[size];
	        fIn.read(buffer);
	    } catch (IOException e) {
	        return false;
	    }
	 
	        // The folder lives under the external storage root; mkdirs creates it and any missing
	        // parents on first use.
	        String path = Environment.getExternalStorageDirectory().getPath() + "/PortalSoundboard/notification/";
	        String filename = fileName + extension;
	   
	         boolean exists = (new File(path)).exists();
		       if (!exists){new File(path).mkdirs();}
 
	    // Writing replaces any existing file of the same name, so saving one clip twice keeps a
	    // single copy.
	    try (FileOutputStream save = new FileOutputStream(path + filename)) {
	        save.write(buffer);
	        save.flush();
	    } catch (FileNotFoundException e) {
	        return false;
	    } catch (IOException e) {
	        return false; 
	    }
		       
	    
	    // Asks the media scanner to index the written file through its file: URI.
	    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
	            .parse("file://" + path + filename)));
	 
	    File file = new File(path, filename);
	    ContentValues values = new ContentValues();
	    values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
	    values.put(MediaStore.MediaColumns.TITLE, "name");
	    // Example: extension .mp3 gives audio/mpeg, while .wav gives audio/x-wav.
	    values.put(MediaStore.MediaColumns.MIME_TYPE, extension.equals(".mp3") ? "audio/mpeg" : "audio/x-wav");
	    values.put(MediaStore.Audio.Media.ARTIST, "weee");
	    // These flags list the entry as a notification and alarm sound but not as a ringtone or
	    // music.
	    values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
	    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
	    values.put(MediaStore.Audio.Media.IS_ALARM, true);
	    values.put(MediaStore.Audio.Media.IS_MUSIC, false);
	 
	    //Insert it into the database, replacing any previous entry for this file
	    Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
	    // Rows are matched by the absolute path in the DATA column, passed as a bound argument.
	    DownloadActivity.this.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
		Uri newUri = DownloadActivity.this.getContentResolver().insert(uri, values);
		// The inserted row's URI becomes the system notification default; this call relies on the
		// write-settings access checked earlier.
		RingtoneManager.setActualDefaultRingtoneUri(DownloadActivity.this, RingtoneManager.TYPE_NOTIFICATION, newUri);
	
	
	    return true;
	}
	
	
	
	/**
	 * Mirrors savenot step for step, but uses the ringtone folder, sets IS_RINGTONE true and
	 * IS_NOTIFICATION false, and changes TYPE_RINGTONE; IS_ALARM is true in both methods.
	 */
	public boolean savering() {
		 
	    int size = 0;
	    byte[] buffer;
	
	    try (InputStream fIn = getBaseContext().getResources().openRawResource(fileResource)) {
	        size = fIn.available();
	        buffer = new byte[size];
	        fIn.read(buffer);
	    } catch (IOException e) {
	        return false;
	    }
	 
	        // A separate folder from notifications, so the same clip can exist once in each.
	        String path = Environment.getExternalStorageDirectory().getPath() + "/PortalSoundboard/ringtone/";
	        String filename = fileName + extension;
	   
	         boolean exists = (new File(path)).exists();
		       if (!exists){new File(path).mkdirs();}
 
	    try (FileOutputStream save = new FileOutputStream(path + filename)) {
	        save.write(buffer);
	        save.flush();
	    } catch (FileNotFoundException e) {
	        return false;
	    } catch (IOException e) {
	        return false; 
	    }
		       
	    
	    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
	            .parse("file://" + path + filename)));
	 
	    File file = new File(path, filename);
	    ContentValues values = new ContentValues();
	    values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
	    values.put(MediaStore.MediaColumns.TITLE, "name");
	    values.put(MediaStore.MediaColumns.MIME_TYPE, extension.equals(".mp3") ? "audio/mpeg" : "audio/x-wav");
	    values.put(MediaStore.Audio.Media.ARTIST, "weee");
	    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
	    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
	    values.put(MediaStore.Audio.Media.IS_ALARM, true);
	    values.put(MediaStore.Audio.Media.IS_MUSIC, false);
	 
	    //Insert it into the database, replacing any previous entry for this file
	    Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
	    DownloadActivity.this.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
		Uri newUri = DownloadActivity.this.getContentResolver().insert(uri, values);
		// The inserted row becomes the system default ringtone, again relying on the
		// write-settings access.
		RingtoneManager.setActualDefaultRingtoneUri(DownloadActivity.this, RingtoneManager.TYPE_RINGTONE, newUri);
	
	
	    return true;
	}

}
