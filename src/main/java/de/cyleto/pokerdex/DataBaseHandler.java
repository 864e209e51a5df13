/*
 * Serves read-only lookups from an SQLite file that ships in the app's assets. On construction the
 * class makes sure a copy sits in the app's database directory, copying it from assets when it is
 * missing or when Settings asks for a fresh copy. Most query methods get the handle that
 * SQLiteOpenHelper caches, run one query built by string concatenation, read the first row or
 * every row from the Cursor, close it, and return a fixed fallback (-1, "", "-" or a placeholder)
 * when nothing matched. Several lookups build on others: type names come from type ids, ability
 * text from ability ids, and move and encounter queries from the version-group or version ids of a
 * generation. Settings supplies the display language id and the check that decides whether to copy
 * the file again.
 */
package de.cyleto.pokerdex;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * onCreate and onUpgrade are empty, so the helper never builds or migrates a schema. Every table
 * comes from the copied asset file.
 */
public class DataBaseHandler extends SQLiteOpenHelper{
	/**
	 * Collects markers such as "|db Deleting" and "|db Copied", appended by deleteDatabaseFile and
	 * copyDataBase in the order those steps run.
	 */
	private String error="";
	public static String DB_PATH = "/data/data/de.cyleto.pokerdex/databases/";
	/**
	 * Serves both as the asset name read by copyDataBase and as the file name that
	 * SQLiteOpenHelper and getDataBasePath resolve. The asset and the on-device file must
	 * therefore share this name.
	 */
	public static String DB_NAME = "pokerbase.ogg";
	/**
	 * Set only by openDataBase, as a read-only handle separate from the one SQLiteOpenHelper
	 * caches. The query methods below use getReadableDatabase rather than this field.
	 */
	private SQLiteDatabase myDataBase;
	private final Context myContext;
	
	//FUNKTIONEN ZUM OEFFNEN, ERSTELLEN, ETC DER DATENBANK
    public DataBaseHandler(Context context) {
        // Version 1 is fixed and onUpgrade does nothing, so refreshing the data depends on the
        // Settings check in the constructor, not on this number.
        super(context, DB_NAME, null, 1);
        this.myContext = context;
        // If the file is present and of the current version, an extra read-only handle is opened;
        // otherwise the file is copied, after deleting a copy of another version, and the version
        // is recorded. In the copy branch myDataBase stays null, which close() allows for.
        boolean dbexist = checkDataBase();
 
        // Opening read-only is enough here because no method in this class writes to the database.
        if (dbexist && !Settings.checkRecopyDatabase()) { 
        	//ALLES OK! DANN DATENBANK AUF OFFEN FIXIEREN
            openDataBase();
        } else {
        	//NICHT VORHANDEN? DANN ERSTELLEN/KOPIEREN
            System.out.println("Database doesn't exist");
            try {
				// When the file already existed, the first call deletes it (the recopy flag is set
				// on this branch) and the second call finds it gone and copies the asset. When the
				// file was missing, the first call already copies it and the second call is
				// skipped.
				createDataBase();
				if (dbexist)
					createDataBase();
				// Reached only after the copy steps finished without an IOException, so the
				// recorded version matches a file that was actually written.
				Settings.setLastDatabaseUpdateVersion(Settings.databaseVersion);
			} catch (IOException e) {
				// Only IOException is caught here. A failed copy inside createDataBase is rethrown
				// as an Error, which still propagates out of the constructor.
				e.printStackTrace();
			}
        }
    }
     
 	/**
 	 * Does nothing when the file exists and Settings does not ask for a recopy. When a recopy is
 	 * asked for, it only deletes the file, leaving the copy to a later call.
 	 */
 	public void createDataBase() throws IOException{
         boolean dbexist = checkDataBase();
         if(dbexist){
        	 //DIE DATEI IST DA, ABER ZWEIFELT AN OB DIESE AKTUELL IST
        	 if (Settings.checkRecopyDatabase())
        	 {
        		 // The handle returned here is the helper's cached one. Closing it before deleting
        		 // the file makes the next getReadableDatabase call open the fresh copy instead of
        		 // reusing a handle to the removed file.
        		 SQLiteDatabase db_Read = getReadableDatabase();
        		 	 db_Read.close();
                 deleteDatabaseFile();
        	 }
         }else{
        	 //DIE DATEI IST GAR NICHT IM PHONE... KOPIEREN
             this.getReadableDatabase();
             try {
            	 copyDataBase();
                 } catch (IOException e) {
                         // The IOException is turned into an Error, which the constructor's catch
                         // block does not handle.
                         throw new Error("Error copying database");
                 }
         }
 	}
 
 	/**
 	 * Removes only the main file at the database path. The boolean result of File.delete is not
 	 * checked.
 	 */
 	public void deleteDatabaseFile(){
 		File dir = new File(getDataBasePath());
 		error+="|db Deleting";
 		Log.d("Database","Deleting");
 		dir.delete();
 	}
 	
 	/**
 	 * Tests only whether a file exists at the path. It does not check that the file is a valid or
 	 * current database.
 	 */
 	public boolean checkDataBase(){
         boolean checkdb = false;
         try{
            String myPath = getDataBasePath();
            File dbfile = new File(myPath);
        	checkdb = dbfile.exists();
         }catch(SQLiteException e){
        	 System.out.println("Database doesn't exist");
         }
         return checkdb;
 	}
  
 	private void copyDataBase() throws IOException{
        
        // Reads the asset whose name equals the on-device file name and writes it over whatever
        // getReadableDatabase created at the target path.
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        String outFileName = getDataBasePath();
        
        
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        // InputStream.read returns -1 at end of stream, which stops the loop. Each pass writes
        // only the first length bytes, so a final partial chunk of, say, 300 bytes is written as
        // 300 bytes, not 1024.
        while ((length = myInput.read(buffer))>0){
                myOutput.write(buffer, 0, length);
        }
        // The output is flushed and closed before the input, and the marker is appended only after
        // both closes succeed.
        myOutput.flush();
        myOutput.close();
        myInput.close();
        error+="|db Copied";
 	}
 	
 	/**
 	 * The path comes from Context.getDatabasePath, which is the same location SQLiteOpenHelper
 	 * uses for DB_NAME, so the copy and the helper always refer to one file.
 	 */
 	private String getDataBasePath(){
 		ContextWrapper cw = new ContextWrapper(myContext);
 		File dbFile = cw.getDatabasePath(DB_NAME); 
 		
 		
 		return dbFile.getAbsolutePath();
 	}
 	
    public void openDataBase() throws SQLException{
        
    String myPath = getDataBasePath();
    File file = new File(myPath);
    Log.d("Database","File exists: "+file.exists());
        // Fails with SQLException if the file cannot be opened as a database. The constructor
        // calls this only after checkDataBase has found the file.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

    }
 
    @Override
	public synchronized void close() {
	        if(myDataBase != null)
	        	myDataBase.close();
	        super.close();
	}
	@Override
	public void onCreate(SQLiteDatabase db) {}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

	//FUNKTIONEN ZUM LADEN VON INFORMATIONEN
	
	public ArrayList<Integer> getPokemonInGeneration(int generation, int sorting, ArrayList<Integer> typ_gewaehlt, String search_word) {

		//Tabellen festlegen
        String tabellen = "pokemon_species";
        // Builds one query that joins species to their types and form generations and keeps rows
        // whose generation is at most the given one. It optionally filters by type, joins one
        // extra table for the chosen sort, and optionally matches localized names. Because a
        // species with two types joins to two rows, the projection uses DISTINCT so each id
        // appears once.
        String innerjoin = " INNER JOIN pokemon_types ON pokemon_species._id=pokemon_types.pokemon_id";
               innerjoin += " INNER JOIN pokemon_form_generations ON pokemon_species._id=pokemon_form_generations.pokemon_form_id";      
        //Konstanten Bedingungen bestimmen, welche grundlegend vorhanden sind
        String bedingung = "pokemon_form_generations.generation_id<=\"" + generation + "\"";

        // For typ_gewaehlt = [3, 10], the loop builds ,"3","10". The leading comma is then
        // removed, and the clause appended is AND pokemon_types.type_id IN ("3","10"). An empty
        // list adds no type filter.
        if (typ_gewaehlt.size()>0)
        {
            String s="";
        	bedingung += " AND pokemon_types.type_id IN (";
	        for (int i=0;i<typ_gewaehlt.size();i++)
	        {
	        	s += ",\"" + typ_gewaehlt.get(i) + "\"";
	        }
	        s = s.replaceFirst(",","");
	        bedingung += s;
        	bedingung += ")";
        }
        
        String sort="";
        // -1 leaves the order unspecified and 0 sorts by species id. Cases 1 to 6 each pick one
        // stat row and sort its base_stat descending, and 7 sorts by color_id. Any other value
        // leaves sort as "", which, like null, adds no ORDER BY.
        switch(sorting)
        {
        case(-1):
        	bedingung += "";
        	sort = null;
        	break;
        //IDNummer
        case(0):
        	bedingung += "";
        	sort = "pokemon_species._id";
        	break;
        case(1):
        	// The comma lists pokemon_stats as a plain cross join, and the WHERE condition on
        	// pokemon_id plus one fixed stat_id turns it into one row per species. Cases 1 to 5
        	// use stat ids 2, 3, 4, 5 and 1, and case 6 uses stat id 6.
        	tabellen += ", pokemon_stats";
        	bedingung += " AND pokemon_stats.pokemon_id=pokemon_species._id AND pokemon_stats.stat_id=2";
        	sort = "pokemon_stats.base_stat DESC";
        	break;
        case(2):
        	tabellen += ", pokemon_stats";
        	bedingung += " AND pokemon_stats.pokemon_id=pokemon_species._id AND pokemon_stats.stat_id=3";
        	sort = "pokemon_stats.base_stat DESC";
        	break;
        case(3):
        	tabellen += ", pokemon_stats";
        	bedingung += " AND pokemon_stats.pokemon_id=pokemon_species._id AND pokemon_stats.stat_id=4";
        	sort = "pokemon_stats.base_stat DESC";
        	break;
        case(4):
        	tabellen += ", pokemon_stats";
        	bedingung += " AND pokemon_stats.pokemon_id=pokemon_species._id AND pokemon_stats.stat_id=5";
        	sort = "pokemon_stats.base_stat DESC";
        	break;
        case(5):
        	tabellen += ", pokemon_stats";
        	bedingung += " AND pokemon_stats.pokemon_id=pokemon_species._id AND pokemon_stats.stat_id=1";
        	sort = "pokemon_stats.base_stat DESC";
        	break;
        case(6):
        	tabellen += ", pokemon_stats";
        	bedingung += " AND pokemon_stats.pokemon_id=pokemon_species._id AND pokemon_stats.stat_id=6";
        	sort = "pokemon_stats.base_stat DESC";
        	break;
        case(7):
        	bedingung += "";        	
        	sort = "pokemon_species.color_id";
        	break;
        // Cases 8 and 9 both join pokemon by species_id and sort by height, tallest first, or by
        // weight, heaviest first.
        case(8):
        	tabellen += ", pokemon";
        	bedingung += " AND pokemon.species_id=pokemon_species._id";
        	sort = "pokemon.height DESC";
        	break;
        case(9):
        	tabellen += ", pokemon";
        	bedingung += " AND pokemon.species_id=pokemon_species._id";
        	sort = "pokemon.weight DESC";
        	break;
        }
        
        String[] suchArgs = null;
        
        // An empty string skips the name search. A null search_word would throw at equals.
        if (!search_word.equals(""))
        {
	        innerjoin+=" INNER JOIN pokemon_species_names ON pokemon_species._id=pokemon_species_names.pokemon_species_id";
			// The language comes from Settings.languageID rather than a parameter, so results
			// follow the app-wide language.
			bedingung += " AND pokemon_species_names.local_language_id=" + Settings.languageID +" AND pokemon_species_names.name LIKE (?)";
			//Suchwort als Parameter uebergeben
			suchArgs = new String[]{"%"+search_word+"%"};
        }
		Log.d("TABELLEN", "SQL TAB: "+tabellen);
		Log.d("INNER JOIN", "SQL INN: "+innerjoin);
		Log.d("BEDINGUNG", "SQL BED: "+bedingung);
        SQLiteDatabase db_Read = this.getReadableDatabase();

        // SQLiteDatabase.query places the column text right after SELECT, so "DISTINCT
        // pokemon_species._id" yields SELECT DISTINCT. The sort expression is applied as the ORDER
        // BY.
        Cursor cursor=db_Read.query(tabellen + innerjoin, new String[]{"DISTINCT pokemon_species._id"}, bedingung, suchArgs, null, null, sort);
        
        ArrayList<Integer> abrtn = new ArrayList<Integer>();
        Log.d("Generation","9.0");
  		// Index 0 is the only column in the projection.
  		int column=0;
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
        	do {
        		Integer i = cursor.getInt(column);
				abrtn.add(i);
        	} while (cursor.moveToNext());
        }
        Log.d("Generation","10");
        cursor.close();
        return abrtn;
	}
	
	/**
	 * The two-table form without DISTINCT yields one entry per matching pokemon_form_generations
	 * row whose pokemon_form_id equals a species id. The order is whatever SQLite returns.
	 */
	public ArrayList<Integer> getPokemonInGeneration(int generation) {
		
        SQLiteDatabase db_Read = this.getReadableDatabase();
        Cursor cursor=db_Read.query("pokemon_species, pokemon_form_generations", new String[]{"pokemon_species._id"}, "pokemon_form_generations.generation_id<=\"" + generation + "\" AND pokemon_form_generations.pokemon_form_id=pokemon_species._id", null, null, null, null);
        ArrayList<Integer> abrtn = new ArrayList<Integer>();
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("_id");
        	do {
        		Integer i = cursor.getInt(column);
				abrtn.add(i);
        	} while (cursor.moveToNext());
        }
        cursor.close();
        return abrtn;
	}
	
	/**
	 * Returns a two-element array indexed by slot minus one, with -1 where a slot has no row. Rows
	 * (type 12, slot 1) and (type 4, slot 2) give [12, 4], and a single-type species gives [12,
	 * -1]. A slot value outside 1 to 2 would index out of bounds.
	 */
	public Integer[] getPokemonTypeIds(int id){
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon_types", new String[]{"type_id", "slot" }, "pokemon_id=" + id, null, null, null, null);
        Integer[] aiReturn = new Integer[]{-1, -1};
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
			int columnTypeId = cursor.getColumnIndex("type_id");
			int columnSlot = cursor.getColumnIndex("slot");

        	do {
				Integer i = cursor.getInt(columnTypeId);
				Integer j = cursor.getInt(columnSlot);

				if (i != null && j!=null)
					aiReturn[j-1] = i;
        	} while (cursor.moveToNext());
        }
        cursor.close();
		return aiReturn;
	}
	
	/**
	 * Unfilled slots stay null. For type ids [12, -1] the result is [name of 12, null], and the
	 * name is "" when that language has no row.
	 */
	public String[] getPokemonTypes(int id, int sprache){
		Integer[] typ = getPokemonTypeIds(id);
		String[] asReturn = new String[2];
		
		if (typ[0] != -1)
			asReturn[0] = getTypeName(typ[0], sprache);
		if (typ[1] != -1)
			asReturn[1] = getTypeName(typ[1], sprache);
		
		return asReturn;
	}
	
	/**
	 * Returns the first matching name, or "" when the type has no name in that language.
	 */
	public String getTypeName(int id, int sprache){
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("type_names", new String[]{"name"}, "type_id=" + id + " AND local_language_id="+sprache, null, null, null, null);
        String s="";
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
			int columnName = cursor.getColumnIndex("name");
        	s = cursor.getString(columnName);
        }
        cursor.close();
		return s;
	}

	/**
	 * Newline-separated form of the ability text.
	 */
	public String getPokemonAbility(int id, int languageId, boolean dream) {
		return getPokemonAbility(id, languageId, dream, false);
	}

	/**
	 * Single-line form, with the ability names joined by " / ".
	 */
	public String getPokemonAbilityList(int id, int languageId, boolean dream) {
		return getPokemonAbility(id, languageId, dream, true);
	}

	/**
	 * Selects the species' abilities with is_dream 1 when dream is true and 0 otherwise, in slot
	 * order. Each name is fetched with a nested query while the outer cursor is still open.
	 */
	public String getPokemonAbility(int id, int languageId, boolean dream, boolean inList){
		String rtrn = "";
		int dreamInt = 0;

		if (dream) dreamInt=1;


		SQLiteDatabase db_Read = this.getReadableDatabase();
		Cursor cursor=db_Read.query("pokemon_abilities", new String[]{"ability_id"}, "pokemon_id=" + id + " AND is_dream="+dreamInt, null, null, null, "slot ASC");
		
		if (cursor.moveToFirst()){
			//ERGEBNISS GEFUNDEN
			int column = cursor.getColumnIndex("ability_id");
			do {
				Integer i = cursor.getInt(column);

				if (inList)
					rtrn += " / "+getPokemonAbilityName(i,languageId);
				else
					rtrn += "\n" + getPokemonAbilityName(i,languageId);

			} while (cursor.moveToNext());
		}
		cursor.close();

		// Every name was prefixed with its separator, so only the first one is removed. Abilities
		// A and B give " / A / B", which becomes "A / B". With no abilities the result stays "".
		if (inList)
			rtrn = rtrn.replaceFirst(" / ","");
		else
			rtrn = rtrn.replaceFirst("\\n","");

		return rtrn;
	}
	
	/**
	 * Returns "" when the ability has no name in the requested language.
	 */
	public String getPokemonAbilityName(int id, int languageId){
		String s="";
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("ability_names", new String[]{"name"}, "ability_id=" + id + " AND local_language_id="+languageId, null, null, null, null);
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
			int columnName = cursor.getColumnIndex("name");
        	s = cursor.getString(columnName);
        }
        cursor.close();
		return s;
	}
	
	/**
	 * Falls back to "-UNKNOWN-" when no name row exists. The ids are compared as quoted values
	 * here, unlike most other lookups.
	 */
	public String getPokemonName(int id, int languageId){
		String rtrn = "-UNKNOWN-";
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon_species_names", new String[]{"name"}, "pokemon_species_id=\"" + id + "\" AND local_language_id=\"" + languageId + "\"", null, null, null, null);

        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
			int column = cursor.getColumnIndex("name");
        	rtrn = cursor.getString(column);
        }
        
        cursor.close();
		return rtrn;
	}
	
	/**
	 * The result has seven slots indexed directly by stat_id, so a row with stat_id 1 and
	 * base_stat 45 sets aiReturn[1] = 45. Slots with no row, including 0 unless the data has a
	 * stat_id 0, stay null. A stat_id above 6 would index out of bounds.
	 */
	public Integer[] getPokemonStatsBase(int id){
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon_stats", new String[]{"stat_id", "base_stat"}, "pokemon_id=" + id, null, null, null, null);
        Integer[] aiReturn = new Integer[7];
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
			int columnStatId = cursor.getColumnIndex("stat_id");
			int columnStatValue = cursor.getColumnIndex("base_stat");

        	do {
				Integer i = cursor.getInt(columnStatId);
				Integer j = cursor.getInt(columnStatValue);

				if (i != null && j!=null)
					aiReturn[i] = j;
        	} while (cursor.moveToNext());
        }
        cursor.close();
		return aiReturn;
	}


	/**
	 * Same layout as getPokemonStatsBase, filled from the effort column instead of base_stat.
	 */
	public Integer[] getPokemonStatsEffort(int id){
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon_stats", new String[]{"stat_id", "effort"}, "pokemon_id=" + id, null, null, null, null);
        Integer[] aiReturn = new Integer[7];

        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
			int columnStatId = cursor.getColumnIndex("stat_id");
			int columnStatValue = cursor.getColumnIndex("effort");

        	do {
				Integer i = cursor.getInt(columnStatId);
				Integer j = cursor.getInt(columnStatValue);

				if (i != null && j!=null)
					aiReturn[i] = j;
        	} while (cursor.moveToNext());
        }
        cursor.close();
		return aiReturn;
	}

	/**
	 * The stored color is a hex string without '#', so "#" is prepended for Color.parseColor,
	 * which accepts #RRGGBB and #AARRGGBB. A type with no row falls back to Color.GRAY.
	 */
	public int getTypeColor(int id){
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("type_color", new String[]{"color"}, "type_id=" + id, null, null, null, null);
        
        int parsed_color;
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
			int columnColor = cursor.getColumnIndex("color");
        	String c = cursor.getString(columnColor);
        	// The cursor is closed before parsing, so an IllegalArgumentException from a malformed
        	// color string still leaves it closed.
        	cursor.close();
        	parsed_color = Color.parseColor("#"+c);
        } else {
        	cursor.close();
        	parsed_color= Color.GRAY;
        }

        return parsed_color;
	}
	
	/**
	 * Looks the species up in the dex chosen by the enum's id and returns its number as text.
	 * Returns "-" when the species is not listed in that dex.
	 */
	public String getPokedexId(int id, Pokerdex pokedex){
		String s = "-";
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon_dex_numbers", new String[]{"pokedex_number"}, "species_id="+id+" AND pokedex_id="+pokedex.id, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
			int columnNumber = cursor.getColumnIndex("pokedex_number");
        	s = cursor.getString(columnNumber);
        }
        cursor.close();
		return s;
	}
	
	/**
	 * Reads the first pokemon row for the species, or returns -1 when there is none.
	 * getPokemonWeight below follows the same pattern for weight.
	 */
	public Integer getPokemonHeight(int id){
		Integer i = -1;
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon", new String[]{"height"}, "species_id="+id, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("height");
        	i = cursor.getInt(column);
        }
        cursor.close();
		return i;
	}
	
	public Integer getPokemonWeight(int id){
		Integer i = -1;
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon", new String[]{"weight"}, "species_id="+id, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("weight");
        	i = cursor.getInt(column);
        }
        cursor.close();
		return i;
	}
	
	/**
	 * Returns "-" when the species has no name row in that language.
	 */
	public String getPokemonGenus(int id, int languageID){
		String s = "-";
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon_species_names", new String[]{"genus"}, "pokemon_species_id="+id+" AND local_language_id="+languageID, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int columnGenus = cursor.getColumnIndex("genus");
        	s = cursor.getString(columnGenus);
        }
        cursor.close();
		return s;
	}
	
	/**
	 * Works in two steps: the species' color_id, then its localized name through
	 * getPokemonColorName. The first cursor is closed before the nested query, and "-" comes back
	 * when either step finds nothing.
	 */
	public String getPokemonColor(int id, int languageID){
		String s = "-";
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon_species", new String[]{"color_id"}, "_id="+id, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int columnColorID = cursor.getColumnIndex("color_id");
            int i = cursor.getInt(columnColorID);
        	cursor.close();
        	s = getPokemonColorName(i,languageID);
        } else {
        	cursor.close();
        }
		return s;
	}
	
	public String getPokemonColorName(int id, int languageID){
		String s = "-";
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon_color_names", new String[]{"name"}, "pokemon_color_id="+id+" AND local_language_id="+languageID, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("name");
        	s = cursor.getString(column);
        }
        cursor.close();
		return s;
	}
	
	/**
	 * Returns -1 when the species id has no row.
	 */
	public Integer getPokemonEvolutionChain(int id){
		Integer rtrn = -1;
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon_species", new String[]{"evolution_chain_id"}, "_id=" + id, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("evolution_chain_id");
            rtrn = cursor.getInt(column);
        }
        cursor.close();
		return rtrn;
	}
	
	/**
	 * Lists every species in the given chain without an ORDER BY, so the order is whatever SQLite
	 * returns.
	 */
	public ArrayList<Integer> getPokemonInEvolution(int id){
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon_species", new String[]{"_id"}, "evolution_chain_id=" + id, null, null, null, null);
        ArrayList<Integer> rtrn = new ArrayList<Integer>();
        
        if (cursor.moveToFirst()){
        	do {
				int column = cursor.getColumnIndex("_id");
				Integer i = cursor.getInt(column);
				rtrn.add(i);
        	} while (cursor.moveToNext());
        }
        cursor.close();
		return rtrn;
	}
	
	/**
	 * Takes the first species in the chain whose evolves_from_species_id is stored as an empty
	 * string, or returns -1 when none matches.
	 */
	public Integer getPokemonEvolutionChainBase(int id){
		Integer rtrn = -1;
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon_species", new String[]{"_id"}, "evolution_chain_id=" + id + " AND evolves_from_species_id=\"\"", null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("_id");
            rtrn = cursor.getInt(column);
        }
        cursor.close();
		return rtrn;
	}
	
	/**
	 * Only the first pokemon_evolution row for the evolved species is read, even if there are
	 * several.
	 */
	public Integer getPokemonEvolutionTriggerID(int id){
		Integer rtrn = -1;
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon_evolution", new String[]{"evolution_trigger_id"}, "evolved_species_id=" + id, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("evolution_trigger_id");
            rtrn = cursor.getInt(column);
        }
        cursor.close();
		return rtrn;
	}
	
	public Integer getPokemonEvolvesFrom(int id){
		Integer rtrn = -1;
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon_species", new String[]{"evolves_from_species_id"}, "_id=" + id, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("evolves_from_species_id");
            rtrn = cursor.getInt(column);
        }
        cursor.close();
		return rtrn;
	}
	
	/**
	 * Returns every species that names id as its predecessor, so a species that branches yields
	 * several ids and a final stage yields an empty list.
	 */
	public ArrayList<Integer> getPokemonEvolvesInto(int id){
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon_species", new String[]{"_id"}, "evolves_from_species_id=" + id, null, null, null, null);
        ArrayList<Integer> rtrn = new ArrayList<Integer>();
        
        if (cursor.moveToFirst()){
        	do {
				int column = cursor.getColumnIndex("_id");
				Integer i = cursor.getInt(column);
				rtrn.add(i);
        	} while (cursor.moveToNext());
        }
        cursor.close();
		return rtrn;
	}
	
	/**
	 * Returns an open cursor over every condition column for the evolved species. The
	 * getPokemonEvolutionTrigger* methods below each run this query, read one column from the
	 * first row, and close it.
	 */
	public Cursor getPokemonEvolutionTrigger(int idTarget){
        SQLiteDatabase db_Read = this.getReadableDatabase();
		Cursor cursor = db_Read.query("pokemon_evolution", 
				new String[]{
				"trigger_item_id",
				"minimum_level",
				"location_id",
				"held_item_id",
				"time_of_day",
				"known_move_id",
				"minimum_happiness",
				"minimum_beauty",
				"relative_physical_stats",
				"party_species_id",
				"trade_species_id"
			}, 
			"evolved_species_id="+idTarget, null, null, null, null);
//ABFRAGEN: trigger_item_id(item_names), minimum_level, location_id(location_names), held_item_id(item_names), 
//time_of_day, known_move_id(move_names), minimum_happiness, minimum_beauty, 
//relative_physical_stats, party_species_id(pokemon_species_names), trade_species_id (pokemon_species_names)

		//Der Aufrufer schliesst den Cursor
		return cursor;
	}
	
	/**
	 * Returns -1 when the species has no evolution row. The sibling methods down to
	 * getPokemonEvolutionTriggerTradeSpeciesId follow the same pattern for their own column.
	 */
	public int getPokemonEvolutionTriggerLevel(int idTarget){
        Integer rtrn = -1;
        
        Cursor cursor = getPokemonEvolutionTrigger(idTarget);
        
        if (cursor.moveToFirst()){
        	int column = cursor.getColumnIndex("minimum_level");
        	rtrn = cursor.getInt(column);
        }
        cursor.close();

		return rtrn;
	}

	public int getPokemonEvolutionTriggerLocationId(int idTarget){
        Integer rtrn = -1;

        Cursor cursor = getPokemonEvolutionTrigger(idTarget);

        if (cursor.moveToFirst()){
        	int column = cursor.getColumnIndex("location_id");
        	rtrn = cursor.getInt(column);
        }
        cursor.close();

		return rtrn;
	}
	
	public int getPokemonEvolutionTriggerHeldItemId(int idTarget){
        Integer rtrn = -1;

        Cursor cursor = getPokemonEvolutionTrigger(idTarget);

        if (cursor.moveToFirst()){
        	int column = cursor.getColumnIndex("held_item_id");
        	rtrn = cursor.getInt(column);
        }
        cursor.close();

		return rtrn;
	}

	/**
	 * Unlike the integer siblings, this returns "" when there is no row.
	 */
	public String getPokemonEvolutionTriggerTimeOfDay(int idTarget){
        String rtrn = "";

        Cursor cursor = getPokemonEvolutionTrigger(idTarget);

        if (cursor.moveToFirst()){
        	int column = cursor.getColumnIndex("time_of_day");
        	rtrn = cursor.getString(column);
        }
        cursor.close();

		return rtrn;
	}
	
	public int getPokemonEvolutionTriggerKnownMoveId(int idTarget){
        Integer rtrn = -1;

        Cursor cursor = getPokemonEvolutionTrigger(idTarget);

        if (cursor.moveToFirst()){
        	int column = cursor.getColumnIndex("known_move_id");
        	rtrn = cursor.getInt(column);
        }
        cursor.close();

		return rtrn;
	}
	
	public int getPokemonEvolutionTriggerMinimumHappiness(int idTarget){
        Integer rtrn = -1;

        Cursor cursor = getPokemonEvolutionTrigger(idTarget);

        if (cursor.moveToFirst()){
        	int column = cursor.getColumnIndex("minimum_happiness");
        	rtrn = cursor.getInt(column);
        }
        cursor.close();

		return rtrn;
	}
	
	public int getPokemonEvolutionTriggerMinimumBeauty(int idTarget){
        Integer rtrn = -1;

        Cursor cursor = getPokemonEvolutionTrigger(idTarget);

        if (cursor.moveToFirst()){
        	int column = cursor.getColumnIndex("minimum_beauty");
        	rtrn = cursor.getInt(column);
        }
        cursor.close();

		return rtrn;
	}
	
	/**
	 * Reads relative_physical_stats as an int here. getEvolutionTriggerPhysicalStats reads the
	 * same column as a string.
	 */
	public int getPokemonEvolutionTriggerPhysicalStats(int idTarget){
        Integer rtrn = -1;

        Cursor cursor = getPokemonEvolutionTrigger(idTarget);

        if (cursor.moveToFirst()){
        	int column = cursor.getColumnIndex("relative_physical_stats");
        	rtrn = cursor.getInt(column);
        }
        cursor.close();

		return rtrn;
	}
	
	public int getPokemonEvolutionTriggerPartySpeciesId(int idTarget){
        Integer rtrn = -1;

        Cursor cursor = getPokemonEvolutionTrigger(idTarget);

        if (cursor.moveToFirst()){
        	int column = cursor.getColumnIndex("party_species_id");
        	rtrn = cursor.getInt(column);
        }
        cursor.close();
		return rtrn;
	}
	
	public int getPokemonEvolutionTriggerTradeSpeciesId(int idTarget){
        Integer rtrn = -1;

        Cursor cursor = getPokemonEvolutionTrigger(idTarget);

        if (cursor.moveToFirst()){
        	int column = cursor.getColumnIndex("trade_species_id");
        	rtrn = cursor.getInt(column);
        }
        cursor.close();
		return rtrn;
	}

	/**
	 * The getEvolutionTrigger* family runs its own single-column query rather than the shared
	 * cursor. It uses the same -1 or "" fallbacks and reads only the first row.
	 */
	public int getEvolutionTriggerItemId(int id){
		Integer rtrn = -1;
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon_evolution", new String[]{"trigger_item_id"}, "evolved_species_id=" + id, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int columnItemId = cursor.getColumnIndex("trigger_item_id");
            rtrn = cursor.getInt(columnItemId);
        }
        cursor.close();
		return rtrn;
	}

	/**
	 * Returns "" when the item has no name in that language.
	 */
	public String getItemName(int id, int languageID){
		String s = "";
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("item_names", new String[]{"name"}, "item_id=" + id + " AND local_language_id=" + languageID, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int columnItemName = cursor.getColumnIndex("name");
            s = cursor.getString(columnItemName);
        }
        cursor.close();
		return s;
	}
	
	public int getEvolutionTriggerLevel(int id){
		Integer rtrn = -1;
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon_evolution", new String[]{"minimum_level"}, "evolved_species_id=" + id, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int columnLevel = cursor.getColumnIndex("minimum_level");
            rtrn = cursor.getInt(columnLevel);
        }
        cursor.close();
		return rtrn;
	}
	
	public int getEvolutionTriggerHappiness(int id){
		Integer rtrn = -1;
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon_evolution", new String[]{"minimum_happiness"}, "evolved_species_id=" + id, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int columnHappiness = cursor.getColumnIndex("minimum_happiness");
            rtrn = cursor.getInt(columnHappiness);
        }
        cursor.close();
		return rtrn;
	}
	
	public int getEvolutionTriggerBeauty(int id){
		Integer rtrn = -1;
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon_evolution", new String[]{"minimum_beauty"}, "evolved_species_id=" + id, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int columnBeauty = cursor.getColumnIndex("minimum_beauty");
            rtrn = cursor.getInt(columnBeauty);
        }
        cursor.close();
		return rtrn;
	}
	
	public int getEvolutionTriggerLocation(int id){
		Integer rtrn = -1;
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon_evolution", new String[]{"location_id"}, "evolved_species_id=" + id, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int columnLocation = cursor.getColumnIndex("location_id");
            rtrn = cursor.getInt(columnLocation);
        }
        cursor.close();
		return rtrn;
	}
	
	/**
	 * Returns "" when the location has no name in that language.
	 */
	public String getLocationName(int id, int languageID){
		String s = "";
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("location_names", new String[]{"name"}, "location_id=" + id + " AND local_language_id=" + languageID, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int columnName = cursor.getColumnIndex("name");
            s = cursor.getString(columnName);
        }
        cursor.close();
		return s;
	}

	public int getEvolutionTriggerHeldItemId(int id){
		Integer rtrn = -1;
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon_evolution", new String[]{"held_item_id"}, "evolved_species_id=" + id, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("held_item_id");
            rtrn = cursor.getInt(column);
        }
        cursor.close();

		return rtrn;
	}
	
	/**
	 * Returns "" when there is no evolution row. The stored text is passed through unchanged.
	 */
	public String getEvolutionTriggerTimeOfDay(int id){
		String s = "";
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon_evolution", new String[]{"time_of_day"}, "evolved_species_id=" + id, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("time_of_day");
            s = cursor.getString(column);
        }
        cursor.close();
		return s;
	}
	
	/**
	 * Falls back to the internal key itself when no translation row exists or the query raises
	 * SQLiteException. For example, a missing entry for "hp" returns "hp", so callers always get
	 * displayable text.
	 */
	public String getTranslation(String internal, int languageId){
		String s = "";
		try{
	        SQLiteDatabase db_Read = this.getReadableDatabase();
	
	        Cursor cursor=db_Read.query("translation", new String[]{"external"}, "internal=\"" + internal + "\" AND local_language_id=\"" + languageId + "\"", null, null, null, null);
	        
	        if (cursor.moveToFirst()){
	        	//ERGEBNISS GEFUNDEN
	            int column = cursor.getColumnIndex("external");
	            s = cursor.getString(column);
	            cursor.close();
	        } else {
	        	s = internal;
	        	cursor.close();
	        }
		} catch (SQLiteException e) {s = internal;}
		return s;
	}

	public int getEvolutionTriggerKnownMoveId(int id){
		Integer rtrn = -1;
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon_evolution", new String[]{"known_move_id"}, "evolved_species_id=" + id, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("known_move_id");
            rtrn = cursor.getInt(column);
        }
        cursor.close();
		return rtrn;
	}
	
	/**
	 * Returns the stored text, or "" when there is no row.
	 */
	public String getEvolutionTriggerPhysicalStats(int id){
		String s = "";
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon_evolution", new String[]{"relative_physical_stats"}, "evolved_species_id=" + id, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("relative_physical_stats");
            s = cursor.getString(column);
        }
        cursor.close();
		return s;
	}
	
	/**
	 * Returns -1 when there is no evolution row for the species.
	 */
	public int getEvolutionTriggerPartySpeciesId(int id){
		Integer rtrn = -1;
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon_evolution", new String[]{"party_species_id"}, "evolved_species_id=" + id, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("party_species_id");
            rtrn = cursor.getInt(column);
        }
        cursor.close();
		return rtrn;
	}
	
	public int getEvolutionTriggerTradeSpeciesId(int id){
		Integer rtrn = -1;
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon_evolution", new String[]{"trade_species_id"}, "evolved_species_id=" + id, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("trade_species_id");
            rtrn = cursor.getInt(column);
        }
        cursor.close();
		return rtrn;
	}
	
	/**
	 * The three condition strings differ only in table prefix. The first and third both filter
	 * pokemon_moves, and the second filters machines.
	 */
	public ArrayList<TM> getPokemonMoves(int idSpecies, int generationId, ActInfo.MoveType moveType)
    {
		String bedingungGen = "";
		// Every version group of the generation is expanded into an OR list.
		ArrayList<Integer> versionGroup = getVersionGroupIdFromGenerationId(generationId);
		
		for (int i=0;i<versionGroup.size();i++)
			bedingungGen += " OR pokemon_moves.version_group_id="+versionGroup.get(i);
		
		// For version groups [8, 9] the loop builds " OR pokemon_moves.version_group_id=8 OR
		// pokemon_moves.version_group_id=9", and removing the first " OR " leaves a valid
		// disjunction. The generation must have at least one version group, or the WHERE clause
		// gets an empty pair of parentheses.
		bedingungGen = bedingungGen.replaceFirst(" OR ", "");
		
		String bedingungGenII = "";
		
		for (int i=0;i<versionGroup.size();i++)
			bedingungGenII += " OR machines.version_group_id="+versionGroup.get(i);
		
		bedingungGenII = bedingungGenII.replaceFirst(" OR ", "");
		
		String bedingungGenIII = "";
		
		for (int i=0;i<versionGroup.size();i++)
			bedingungGenIII += " OR pokemon_moves.version_group_id="+versionGroup.get(i);
		
		bedingungGenIII = bedingungGenIII.replaceFirst(" OR ", "");
		
		ArrayList<TM> rtrn = new ArrayList<TM>();
		
		// Only LEVEL and TMHM assign a cursor. Callers must pass one of those two, because any
		// other value reaches cursor.moveToFirst with null.
		Cursor cursor = null;

 		if (moveType == ActInfo.MoveType.LEVEL)
 		{
 			Log.d("Move","1");
 	        SQLiteDatabase db_Read = this.getReadableDatabase();

 			// Level moves are rows with level above 0, in ascending level order.
 			cursor=db_Read.query("pokemon_moves", new String[]{"DISTINCT move_id", "pokemon_move_method_id", "level"}, "pokemon_id=" + idSpecies +" AND ("+bedingungGen+") AND level>0", null, null, null,"level ASC");
 		}

 		else if (moveType == ActInfo.MoveType.TMHM)
 		{
 			Log.d("Move","2");
 	        SQLiteDatabase db_Read = this.getReadableDatabase();
 	        
			// Machine moves are rows with level 0 that join through machines to item names in
			// Settings.languageID. In SQLite, SUBSTR(name, 0, 2) yields just the first character,
			// so for "AB12" the sort keys are "A" descending, then "12" ascending.
			cursor=db_Read.query("pokemon_moves, machines, item_names", new String[]{"DISTINCT item_names.name", "pokemon_moves.move_id", "pokemon_moves.pokemon_move_method_id", "pokemon_moves.level"}, 
					"pokemon_moves.pokemon_id=" + idSpecies +" AND ("+bedingungGenIII+") AND pokemon_moves.level=0 AND pokemon_moves.move_id=machines.move_id AND ("+bedingungGenII+")"
					+ " AND machines.item_id=item_names.item_id AND item_names.local_language_id="+Settings.languageID + " AND ("+bedingungGen+")",
					null, null, null,"SUBSTR(item_names.name, 0, 2) DESC, SUBSTR(item_names.name, 3, 2) ASC");
 		}

 		// These defaults match the TMHM projection, where column 0 is the item name and the move
 		// fields follow at 1 to 3.
 		int cl_move_id = 1;
 		int cl_pokemon_move_method_id = 2;
 		int cl_level = 3;

		if (cursor.moveToFirst()){
			//ERGEBNISS GEFUNDEN
			if (moveType == ActInfo.MoveType.LEVEL)
			{
				// Android's cursor lookup ignores everything up to the last dot in the requested
				// name. These therefore resolve to the unqualified result columns 0, 1 and 2 of
				// the LEVEL projection.
				cl_move_id = cursor.getColumnIndex("pokemon_moves.move_id");
				cl_pokemon_move_method_id = cursor.getColumnIndex("pokemon_moves.pokemon_move_method_id");
				cl_level = cursor.getColumnIndex("pokemon_moves.level");
			}
			else if (moveType == ActInfo.MoveType.TMHM)
			{
				cl_move_id = 1;
				cl_pokemon_move_method_id = 2;
				cl_level = 3;
			}
			
			do {
				// Each row becomes one TM holding the move id, the learn method id and the level,
				// which is 0 for machine moves.
				TM tm = new TM();
				tm.moveId = cursor.getInt(cl_move_id);
				tm.moveMethodId = cursor.getInt(cl_pokemon_move_method_id);
				tm.level = cursor.getInt(cl_level);

				rtrn.add(tm);
				
			} while (cursor.isLast() == false && cursor.moveToNext());
		}
		cursor.close();
        return rtrn;
    }
	
	/**
	 * Note that the fallback here is "-UNKNOWN", without the trailing dash that getPokemonName
	 * uses.
	 */
	public String getMoveName(int id, int languageId)
	{
		String rtrn = "-UNKNOWN";
		
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor = db_Read.query("move_names", new String[]{"name"}, "move_id="+id+" AND local_language_id="+languageId, null, null, null, null);

		if (cursor.moveToFirst()){
			//ERGEBNISS GEFUNDEN
			int column = cursor.getColumnIndex("name");
			rtrn = cursor.getString(column);
		}
		cursor.close();
		
		return rtrn;
	}

	/**
	 * Returns the item id of the first machine row for the move in any version group of the
	 * generation, or -1. Like getPokemonMoves, it needs at least one version group for the
	 * condition to parse.
	 */
	public int getMachineItemId(int moveId, int generationId)
	{
		int rtrn = -1;
		String bedingung="";
		
		ArrayList<Integer> versionGroup = getVersionGroupIdFromGenerationId(generationId);
		
		for (int i=0;i<versionGroup.size();i++)
			bedingung += " OR version_group_id="+versionGroup.get(i);
		
		bedingung = bedingung.replaceFirst(" OR ", "");
		
		SQLiteDatabase db_Read = this.getReadableDatabase();

		Cursor cursor = db_Read.query("machines", new String[]{"item_id"}, "move_id="+moveId+" AND ("+bedingung+")", null, null, null, null);

		if (cursor.moveToFirst()){
			//ERGEBNISS GEFUNDEN
			int column = cursor.getColumnIndex("item_id");
			rtrn = cursor.getInt(column);
		}
		cursor.close();
		
		return rtrn;
	}
	
	/**
	 * The move lookups down to getMoveDamageClass each read one column of the moves row with that
	 * id. They return -1 when the move is missing, except getMovePriority, which returns 0.
	 */
	public int getMoveTypeId(int move)
	{
		Integer rtrn = -1;
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("moves", new String[]{"type_id"}, "_id="+move, null, null, null, null);

        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("type_id");
            rtrn = cursor.getInt(column);
        }
        cursor.close();
        
        return rtrn;
	}
	
	public int getMovePower(int move)
	{
		Integer rtrn = -1;
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("moves", new String[]{"power"}, "_id="+move, null, null, null, null);

        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("power");
            rtrn = cursor.getInt(column);
        }
        cursor.close();
        
        return rtrn;
	}	
	
	public int getMovePP(int move)
	{
		Integer rtrn = -1;
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor = db_Read.query("moves", new String[]{"pp"}, "_id="+move, null, null, null,null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("pp");
            rtrn = cursor.getInt(column);
        }
        cursor.close();
        
        return rtrn;
	}
	
	public int getMovePriority(int move)
	{
		Integer rtrn = 0;
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("moves", new String[]{"priority"}, "_id="+move, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("priority");
            rtrn = cursor.getInt(column);
        }
        cursor.close();
        
        return rtrn;
	}
	
	/**
	 * Returns "-" both when the move has no row and when the stored accuracy text is empty.
	 */
	public String getMoveAccuracy(int move)
	{
		String rtrn = "-";

        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("moves", new String[]{"accuracy"}, "_id=" + move, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("accuracy");
            if (!cursor.getString(column).equals(""))
            	rtrn = cursor.getString(column);
        }
        cursor.close();
        
        return rtrn;
	}

	public int getMoveDamageClass(int move) {
		Integer rtrn = -1;

		SQLiteDatabase db_Read = this.getReadableDatabase();

		Cursor cursor = db_Read.query("moves", new String[]{"damage_class_id"}, "_id=" + move, null, null, null, null);

		if (cursor.moveToFirst()) {
			//ERGEBNISS GEFUNDEN
			int column = cursor.getColumnIndex("damage_class_id");
			rtrn = cursor.getInt(column);
		}
		cursor.close();

		return rtrn;
	}
	
	/**
	 * Returns the stored gender_rate as is, or -1 when the species has no row.
	 */
	public int getPokemonGender(int id){
		Integer rtrn = -1;
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon_species", new String[]{"gender_rate"}, "_id="+id, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("gender_rate");
            rtrn = cursor.getInt(column);
        }
        cursor.close();
        
        return rtrn;
	}
	
	/**
	 * Returns the stored damage_factor for the attacking and target type pair, or -1 when that
	 * pair has no row.
	 */
	public Integer getTypeEfficacy(int damageType, int target){
		Integer rtrn = -1;
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("type_efficacy", new String[]{"damage_factor"}, "damage_type_id="+damageType+" AND target_type_id="+target, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("damage_factor");
            rtrn = cursor.getInt(column);
        }
        cursor.close();
        
        return rtrn;
	}
	
	/**
	 * Maps a version id to its version group id, or -1.
	 */
	public Integer getVersionGroupId(int id){
		Integer rtrn = -1;
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("versions", new String[]{"version_group_id"}, "_id="+id, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("version_group_id");
            rtrn = cursor.getInt(column);
        }
        
        cursor.close();
        
        return rtrn;
	}

	/**
	 * DISTINCT is needed because version_names holds one row per language for each version.
	 */
	public ArrayList<Integer> getVersionIds(){
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("version_names", new String[]{"DISTINCT version_id"}, null, null, null, null, null);
        ArrayList<Integer> rtrn = new ArrayList<Integer>();
        
        if (cursor.moveToFirst()){
        	do {
				int column = cursor.getColumnIndex("version_id");
				Integer i = cursor.getInt(column);
				rtrn.add(i);
        	} while (cursor.moveToNext());
        }
        cursor.close();
		return rtrn;
	}
	
	public ArrayList<Integer> getTypeIds(){
		ArrayList<Integer> rtrn = new ArrayList<Integer>();
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("types", new String[]{"_id"}, null, null, null, null, null);

        if (cursor.moveToFirst()){
			do {
				int column = cursor.getColumnIndex("_id");
   	            Integer i = cursor.getInt(column);
				rtrn.add(i);
        	} while (cursor.moveToNext());
        }
        cursor.close();
        
        return rtrn;
	}
	
	/**
	 * Maps a version group to its generation, or -1.
	 */
	public Integer getVersionGroupGenerationId(int id){
		Integer rtrn = -1;
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("version_groups", new String[]{"generation_id"}, "_id="+id, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("generation_id");
            rtrn = cursor.getInt(column);
        }
        cursor.close();
        
        return rtrn;
	}
	
	/**
	 * Returns "" when no name exists in that language.
	 */
	public String getVersionName(int id, int languageId){
		String s = "";
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("version_names", new String[]{"name"}, "version_id=" + id + " AND local_language_id="+languageId, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("name");
            s = cursor.getString(column);
        }
        cursor.close();
		return s;
	}
	
	/**
	 * Returns the name of language id as written in languageId, or "".
	 */
	public String getLanguageName(int id, int languageId){
		String s = "";
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("language_names", new String[]{"name"}, "language_id=" + id + " AND local_language_id="+languageId, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("name");
            s = cursor.getString(column);
        }
        cursor.close();
		return s;
	}
    
	/**
	 * Supplies the version-group lists that getPokemonMoves and getMachineItemId expand into OR
	 * conditions. An unknown generation yields an empty list.
	 */
	public ArrayList<Integer> getVersionGroupIdFromGenerationId(int id){
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("version_groups", new String[]{"_id"}, "generation_id=" + id, null, null, null, null);
        ArrayList<Integer> rtrn = new ArrayList<Integer>();
        
        if (cursor.moveToFirst()){
        	do {
        		int column = cursor.getColumnIndex("_id");
        		Integer i = cursor.getInt(column);
				rtrn.add(i);
        	} while (cursor.moveToNext());
        }
        cursor.close();
		return rtrn;
	}
	
	/**
	 * Goes through version_groups in a subquery, so the result lists every version of every group
	 * in the generation.
	 */
	public ArrayList<Integer> getVersionIdFromGenerationId(int id){
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("versions", new String[]{"_id"}, "version_group_id IN (SELECT _id FROM version_groups WHERE generation_id=" + id +")", null, null, null, null);
        ArrayList<Integer> rtrn = new ArrayList<Integer>();
        
        if (cursor.moveToFirst()){
        	do {
        		int column = cursor.getColumnIndex("_id");
        		Integer i = cursor.getInt(column);
				rtrn.add(i);
        	} while (cursor.moveToNext());
        }
        cursor.close();
		return rtrn;
	}
	
	/**
	 * Looks in the versions of the given generation. Encounter rows of one version whose areas
	 * belong to the same location are merged into a single entry.
	 */
	public ArrayList<Location> getPokemonLocationIDs(int pokemonId, int generationId){
		Log.d("Generation"," "+generationId);

		String bedingung="";
		ArrayList<Integer> versions = getVersionIdFromGenerationId(generationId);
		
		for (int i=0;i<versions.size();i++)
			Log.d("Version",""+versions.get(i));
		
		for (int i=0;i<versions.size();i++)
			bedingung += " OR version_id="+versions.get(i);
		// Same construction as in getPokemonMoves. An empty version list would leave empty
		// parentheses in the query, so the generation needs at least one version.
		bedingung = bedingung.replaceFirst(" OR ", "");
		
        SQLiteDatabase db_Read = this.getReadableDatabase();

        // Sorting by area and then levels means the first row kept for a location has its lowest
        // area id.
        Cursor cursor=db_Read.query("encounters", new String[]{"DISTINCT version_id", "location_area_id", "min_level", "max_level"}, "pokemon_id=" + pokemonId + " AND ("+bedingung+")", null, null, null, "location_area_id ASC, min_level ASC, max_level ASC");
        ArrayList<Location> rtrn = new ArrayList<Location>();
        
        if (cursor.moveToFirst()){
        	
        	do {
        		int columnVersion = cursor.getColumnIndex("version_id");

        		int columnLocation = cursor.getColumnIndex("location_area_id");
        		int columnMinLevel = cursor.getColumnIndex("min_level");
        		int columnMaxLevel = cursor.getColumnIndex("max_level");
				
        		Integer iVersion = cursor.getInt(columnVersion);
        		Integer iLocation = cursor.getInt(columnLocation);
				Integer iMinLevel = cursor.getInt(columnMinLevel);
				Integer iMaxLevel = cursor.getInt(columnMaxLevel);
				
				Log.d("Location",""+iLocation);
				
				//1. ORT IST IN DERSELBEN VERSION SCHON VORHANDEN UND STIMMT MIT DER LOCATION ID ÜBEREIN
				//1.1 DAS KLEINERE MINIMUM LEVEL UND DAS GRÖSSERE MAXIMUM LEVEL BEHALTEN
				//2. WENN JENE ID NOCH NICHT DA IST, ALSO NEUER ORT, NEUES ELEMENT MACHEN
				
        		boolean add = true;
        		// Each new row is compared with every kept entry, and each comparison resolves
        		// both area ids to location ids with two extra queries. The work therefore grows
        		// with the square of the row count.
        		for (int i=0;i<rtrn.size();i++)
        		{
        			if (rtrn.get(i).iVersion == iVersion)
        			{
		        		Integer locationId_s = getLocationIdByLocationArea(rtrn.get(i).iLocation);
	        			Integer locationId_n = getLocationIdByLocationArea(iLocation);
	        			
	        			// With version 10, areas 5 and 6 in location 3, and levels 2-4 then 3-7,
	        			// the second row widens the kept entry to levels 2-7 and is not added.
	        			if (locationId_s.equals(locationId_n))
	        			{	
	        				//1. Location ist identisch
	        				//1.1 min und max level anpassen
	        				
	        				if (rtrn.get(i).iMinLevel > iMinLevel)
	        					rtrn.get(i).iMinLevel = iMinLevel;
	        				
	        				if (rtrn.get(i).iMaxLevel < iMaxLevel)
	        					rtrn.get(i).iMaxLevel = iMaxLevel;
	        				
	        				add=false;
	        				
	        				break;
	        			}
        			}
        		}
 
        		// Rows from another version, or from a location not yet seen in this version,
        		// start a new entry.
        		if (add)
        		{
        			Location loc = new Location();
        			loc.iVersion = iVersion;
        			loc.iLocation = iLocation;
        			loc.iMinLevel = iMinLevel;
        			loc.iMaxLevel = iMaxLevel;
        			
        			rtrn.add(loc);
        		}
        	} while (cursor.moveToNext());
        }
        cursor.close();
        
        return rtrn;
	}

	/**
	 * Returns -1 for an unknown area id. getPokemonLocationIDs treats two areas as equal when this
	 * returns equal values.
	 */
	public Integer getLocationIdByLocationArea(int locationAreaId)
	{
		Integer rtrn = -1;

        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("location_areas", new String[]{"location_id"}, "_id=" + locationAreaId, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
			int column = cursor.getColumnIndex("location_id");
			rtrn = cursor.getInt(column);
        }
        cursor.close();
        
        return rtrn;
	}
	
	/**
	 * Same parsing and Color.GRAY fallback as getTypeColor. The cursor is closed before
	 * Color.parseColor can throw.
	 */
	public int getVersionColor(int id) {
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("versions", new String[]{"color"}, "_id=" + id, null, null, null, null);

        int parsed_color;
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
			int column = cursor.getColumnIndex("color");
        	String c = cursor.getString(column);
        	cursor.close();
        	parsed_color = Color.parseColor("#"+c);
        } else {
        	cursor.close();
        	parsed_color= Color.GRAY;
        }
		return parsed_color;
	}
  
	//FUNKTIONEN VON POKEMON
	
	public Integer getPokemonBaseExp(int id) {
		// Reads the first pokemon row for the species, or returns -1. The following species
		// lookups follow the same -1 pattern.
		Integer rtrn = -1;
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon", new String[]{"base_experience"}, "species_id="+id, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("base_experience");
            rtrn = cursor.getInt(column);
        }
        cursor.close();
        
        return rtrn;
	}
	
	public Integer getPokemonCaptureRate(int id) {
		Integer rtrn = -1;
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon_species", new String[]{"capture_rate"}, "_id="+id, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("capture_rate");
            rtrn = cursor.getInt(column);
        }
        cursor.close();
        
        return rtrn;
	}

	public Integer getPokemonBaseHappiness(int id) {
		Integer rtrn = -1;
        SQLiteDatabase db_Read = this.getReadableDatabase();

        // The column name is used exactly as written, both in the projection and in
        // getColumnIndex.
        Cursor cursor=db_Read.query("pokemon_species", new String[]{"base_happinesss"}, "_id="+id, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("base_happinesss");
            rtrn = cursor.getInt(column);
        }
        cursor.close();
        
        return rtrn;
	}	
	
	public Integer getPokemonGrowthRateId(int id) {
		Integer rtrn = -1;
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon_species", new String[]{"growth_rate_id"}, "_id="+id, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("growth_rate_id");
            rtrn = cursor.getInt(column);
        }
        cursor.close();
        
        return rtrn;
	}
	
	/**
	 * Returns the experience listed for that level and growth rate, or -1 when the pair has no
	 * row.
	 */
	public Integer getGrowthRateExpForLevel(int level, int growthrate) {
		Integer rtrn = -1;
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("experience", new String[]{"experience"}, "growth_rate_id="+growthrate+" AND level="+level, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("experience");
            rtrn = cursor.getInt(column);
        }
        cursor.close();
        
        return rtrn;
	}

	public Boolean getPokemonInGeneration(int id, int generation) {
		// True only when the species exists and its generation_id is at most the given one. For
		// example, a species of generation 3 checked against 5 gives true, and an unknown id gives
		// false.
		Boolean rtrn = false;
        SQLiteDatabase db_Read = this.getReadableDatabase();

        Cursor cursor=db_Read.query("pokemon_species", new String[]{"generation_id"}, "_id="+id, null, null, null, null);
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column = cursor.getColumnIndex("generation_id");
            Integer i = cursor.getInt(column);
            
            if (i<=generation)
            {
            	rtrn=true;
            }
        }
        cursor.close();
        
        return rtrn;
	}

	public HashMap<String, String> getPokemonListTranslationDatas(int languageId) {
		HashMap<String, String> rtrn = new HashMap<String,String>();

        SQLiteDatabase db_Read = this.getReadableDatabase();

        // Fetches the eight list labels in one query instead of eight getTranslation calls. Keys
        // without a row in that language are simply absent, so get returns null for them rather
        // than the key.
        Cursor cursor=db_Read.query("translation", new String[]{"internal", "external"}, "(internal=\"hp\" OR internal=\"attackshort\" OR internal=\"defenceshort\" OR internal=\"spattackshort\" OR internal=\"spdefenceshort\" OR internal=\"speed\" OR internal=\"ability\" OR internal=\"abilitydream\") AND local_language_id=\"" + languageId + "\"", null, null, null, "internal");
        
        if (cursor.moveToFirst()){
        	//ERGEBNISS GEFUNDEN
            int column_1 = cursor.getColumnIndex("internal");
            int column_2 = cursor.getColumnIndex("external");
            do {
            	String internal = cursor.getString(column_1);
            	String external = cursor.getString(column_2);
            	
            	// Only these eight keys are stored, exactly the set the WHERE clause selects.
            	if (internal.equals("ability")) { rtrn.put("ability", external); }
            	if (internal.equals("attackshort")) { rtrn.put("attackshort", external); }
            	if (internal.equals("defenceshort")) { rtrn.put("defenceshort", external); }
            	if (internal.equals("hp")) { rtrn.put("hp", external); }
            	if (internal.equals("spattackshort")) { rtrn.put("spattackshort", external); }
            	if (internal.equals("spdefenceshort")) { rtrn.put("spdefenceshort", external); }
            	if (internal.equals("speed")) { rtrn.put("speed", external); }
            	if (internal.equals("abilitydream")) { rtrn.put("abilitydream", external); }

            } while (cursor.moveToNext());
        }
        cursor.close();

        return rtrn;
	}
	
	
		public enum Pokerdex
		{
			National(1),
			Kanto(2),
			Johto(3),
			Hoehn(4),
			Einall(8);
			
			int id;
			
			Pokerdex(int id) {
				this.id = id;
			}
		};
	
		public enum EvolutionTrigger
		{
			UNKNOWN,
			Item,
			Level,
			Location,
			HeldItem,
			TimeOfDay,
			KnownMove,
			MinimumHappiness,
			MinimumBeauty,
			realtivePhysicalStats,
			PartySpecies,
			TradeSpecies
		}
}
