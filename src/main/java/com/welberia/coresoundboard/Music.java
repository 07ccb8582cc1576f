package com.welberia.coresoundboard;

/**
 * Music clips for DownloadActivity, which saves them as .mp3. No screen lists music clips, so the
 * arrays are empty and sentDownload stays false.
 */
public class Music {
	static boolean sentDownload = false;
	static int downloadPos;
	static String[] fileNames = {};
	static int[] fileResources = {};
}
