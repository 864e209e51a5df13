/*
 * Keeps app-wide preferences in static fields backed by SettingsManager, and locates import
 * folders and creature images on storage. getInstance must run first: it records the Activity,
 * reads each stored value with a default into the static fields, and rewrites the first import
 * path with the external storage directory. Setters of cached values write through SettingsManager
 * and update the matching static field, while boolean flags are read from SettingsManager on every
 * call. Import locations are addressed by their position in supportedImportLocations, which
 * getImage and the existence checks use to build paths.
 */
package de.cyleto.pokerdex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class Settings {
	
	public static final int databaseVersion = 4;
	
	public static SettingsManager sm;
	public static Activity activity;
	
	public static int languageID;
	public static       int generationID;
	public static int sortID;
	public static int detailPokemonId;
	
	//Import id
	public static int importLocation;
	public static int lastDatabaseUpdateVersion;
	
	public static Integer[] supportedLanguages = {
		6, 9
	};

	/**
	 * Each entry pairs a mount path with a key string; getImportListPos matches on the key, and
	 * the paths of entries 0 and 1 are replaced at run time by getInstance and isSdReadable.
	 */
	public static String[][] supportedImportLocations =
	{
		{"/mnt/sdcard","import_internal"},
		{"/mnt/external_sd","import_externalSD"},
		{"/mnt/usb_storage","import_externalUSB"}
	};
	public static Integer[] supportedImportLocationsIds;
	public static String importLocationFolder = "";
	
	public static boolean databaseLoaded = false;
	
    private static Settings instance = null; 

    private Settings ()
    { 
    } 

    /**
     * Only the first call initializes; an Activity passed later is ignored. parseInt throws
     * NumberFormatException if the language_id resource is not a number.
     */
    public static Settings getInstance(Activity activity) 
    { 
        if(instance == null) 
        { 
        	Settings.activity = activity;
            instance = new Settings(); 

    		// The leading slash lets the folder name be appended straight to a mount path.
    		importLocationFolder = "/" + activity.getString(R.string._import_folder);
            sm = new SettingsManager(activity);
            
            languageID = SettingsManager.ReadInt("languageID", Integer.parseInt(activity.getString(R.string.language_id)));
            generationID = SettingsManager.ReadInt("generationID", 5);
            sortID = SettingsManager.ReadInt("sortID", 0);
            detailPokemonId = SettingsManager.ReadInt("detailPokemonID", 1);
            importLocation = SettingsManager.ReadInt("importLocation", 0);
            lastDatabaseUpdateVersion = SettingsManager.ReadInt("databaseUpdateVersion", 0);
            
            supportedImportLocations[0][0] = Environment.getExternalStorageDirectory().toString();
            Log.d("External", "MKDIRS - external: " + supportedImportLocations[0][0]);
        } 
        return instance; 
    }
    
	public static void setImportLocation(int location)
	{
		SettingsManager.Write("importLocation", location);
		importLocation = location;
	}
	
	/**
	 * Reads the stored flag, not the static databaseLoaded field, which setDatabaseLoaded does not
	 * update.
	 */
	public static boolean getDatabaseLoaded()
	{
		return SettingsManager.ReadBoolean("databaseLoaded", false);
	}
	public static void setDatabaseLoaded(boolean bool)
	{
		SettingsManager.Write("databaseLoaded", Boolean.valueOf(bool));
	}
	
	/**
	 * Each position has its own key, such as comparePokemonID3 for position 3.
	 */
	public static boolean getPokemonCompare(int position) {
		return SettingsManager.ReadBoolean("comparePokemonID" + position, false);
	}
	
	public static void setDetailPokemonID(int position)
	{
		SettingsManager.Write("detailPokemonID", position);
		detailPokemonId = position;
	}
	
	public static void setSortID(int id) {
		SettingsManager.Write("sortID", id);
		sortID = id;
	}

	/**
	 * A type counts as included when no flag was stored for it.
	 */
	public static boolean getTypeIncluded(int typ)
	{
		return SettingsManager.ReadBoolean("typeincluded"+typ, true);
	}
	public static void setTypeIncluded(int typ, boolean bool)
	{
		SettingsManager.Write("typeincluded"+typ, Boolean.valueOf(bool));
	}

	public static void setGenerationId(Integer integer) {
		SettingsManager.Write("generationID", integer.intValue());
		generationID = integer;
	}
	public static void setLanguageId(int id) {
		SettingsManager.Write("languageID", id);
		languageID = id;
	}
	public static void setLastDatabaseUpdateVersion(int proofedVersion)
	{
		lastDatabaseUpdateVersion = proofedVersion;
		SettingsManager.Write("databaseUpdateVersion", proofedVersion);
	}
	
	/**
	 * True whenever the stored version differs from databaseVersion, such as 0 (the read default
	 * on a first run) against 4.
	 */
	public static boolean checkRecopyDatabase()
	{
		return lastDatabaseUpdateVersion != databaseVersion;
	}
	
	/**
	 * Keeps the ids from DataBase.db.getTypeIds in their order whose flag is unset or true.
	 */
	public static ArrayList<Integer> getIncludedTypes() {
		ArrayList<Integer> list = DataBase.db.getTypeIds();
		
		ArrayList<Integer> rtrn = new ArrayList<Integer>();
		for(int i = 0; i < list.size(); i ++)
			if(getTypeIncluded(list.get(i)))
				rtrn.add(list.get(i));
		
		return rtrn;
	}
	/**
	 * Returns 0 when no key matches, which looks the same as a match on the first entry.
	 */
	public static int getImportListPos(String location) {
		for(int i = 0; i < supportedImportLocations.length; i ++)
			if(supportedImportLocations[i][1].equals(location))
				return i;
		
		return 0;
	}
	
	/**
	 * Checks only the mount path; getFolderExists adds the import folder.
	 */
	public static boolean getDeviceExists(int pos) {

		String fullPath = supportedImportLocations[pos][0];
		File file = new File(fullPath);
		return file.exists();
	}
	public static boolean getFolderExists(int pos) {

		String fullPath = supportedImportLocations[pos][0] + importLocationFolder;
		File file = new File(fullPath);
		return file.exists();
	}
	
	/**
	 * Collects positions whose import folder exists, in table order; folders on entries 0 and 2
	 * give {0, 2}, and none give an empty array.
	 */
	public static Integer[] getImportListIds() {
		ArrayList<Integer> working = new ArrayList<Integer>();
		
		for(int i = 0; i < supportedImportLocations.length; i ++)
			if(getFolderExists(i))
				working.add(i);
		
		Integer[] rtrn = new Integer[working.size()];
		for(int i = 0; i < working.size(); i ++)
			rtrn[i] = working.get(i);
		
		return rtrn;
	}
	
	/**
	 * importLocation must be 0 to 2 to index the table. For importLocation 1 and id 25, the file
	 * read is the entry 1 path, then the import folder, then /25.png. Exceptions are swallowed, so
	 * any failure returns null.
	 */
	public static Bitmap getImage(int id) {
		String fullPath = supportedImportLocations[importLocation][0] + importLocationFolder;
		
		Bitmap bitmap = null;
		if(!fullPath.equals("")) {
			File file = new File(fullPath);
			if(file.exists()) {
				
				// Locations 1 and 2 decode by path, and location 0 reads through a stream; any
				// other value already threw at the table index above.
				if(importLocation == 2 || importLocation == 1) {
					try {
				        bitmap = BitmapFactory.decodeFile(fullPath + "/"+id+".png");
			        } catch (Exception e) {
			        }
				}else if(importLocation == 0) {
			        try {
			        	File filePath = new File(fullPath + "/" + (id) + ".png");
			            FileInputStream fi = new FileInputStream(filePath);
			            bitmap = BitmapFactory.decodeStream(fi);
			            fi.close();
			        } catch (Exception e) {
			        }
				}
			}
		}
		
        return bitmap;
	}
	
	/**
	 * Treats both mounted states as readable. When readable, it points entry 1 at a Pokedex folder
	 * in external storage, which later getImage calls and folder checks then use.
	 */
	public static boolean isSdReadable() {

	    boolean mExternalStorageAvailable = false;
	    String state = Environment.getExternalStorageState();

	    if (Environment.MEDIA_MOUNTED.equals(state)) {
	        // We can read and write the media
	        mExternalStorageAvailable = true;
	    } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
	        // We can only read the media
	        mExternalStorageAvailable = true;
	    } else {
	        // Something else is wrong. It may be one of many other states, but all we need
	        //  to know is we can neither read nor write
	        mExternalStorageAvailable = false;
	    }
	    if(mExternalStorageAvailable)
	       supportedImportLocations[1][0] = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pokedex";
	    return mExternalStorageAvailable;
	}
}
