/*
 * Shows the filter screen, where the user picks a generation, a sort order and an import location
 * from spinners and moves type tags between an include column and an exclude column. onCreate
 * binds the layout and builds the edition and sort labels once. onResume rebuilds the sort,
 * edition, type and import controls so that they match the current Settings values. Each spinner
 * listener writes its choice straight back through Settings, and edition, sort and type changes
 * also set ActListe.forceReload. The type tags and both columns sit in static fields, so the
 * static toggleType and displayTypes can reach them without an instance.
 */
package de.cyleto.pokerdex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class ActOptions extends Activity {

	/**
	 * Static so that the static displayTypes can refill them; they hold the layouts bound by the
	 * most recent onCreate.
	 */
	private static LinearLayout llInclude;
	private static LinearLayout llExclude;

	private static Spinner spEdition;
	private static Spinner spSort;
	private static Spinner spImport;
	private static Spinner spLanguage;

	/**
	 * Parallel to importValue: aImport[i] is the translated label for the location id
	 * importValue[i].
	 */
	String[] aImport;
	Integer[] importValue;
	String[] aLanguage;
	String[] aEdition;
	String[] aSort;

	private final int DETAILEDINFO_MENUID = 0;
	private final int POKEMONLIST_MENUID = 1;
	private final int OPTION_MENUID = 2;
	private final int ABOUT_MENUID = 3;
	private final int EXIT_MENUID = 4;

	private TextView tvImport;
	private TextView tvEdition;
	private TextView tvSort;
	private TextView tvExclude;
	private TextView tvInclude;
	private TextView tvImportInfo;
	private TextView tvType;
	private Resources res;

	private Boolean isLoaded = false;

	/**
	 * Each row pairs a position with a translation key. Only the key in column 1 is read, by
	 * getSortNames, and the spinner position itself is stored as the sort id.
	 */
	private String[][] sort = new String[][] { { "0", "nationaldex" },
			{ "1", "attack" }, { "2", "defence" }, { "3", "spattack" },
			{ "4", "spdefence" }, { "5", "hp" }, { "6", "speed" },
			{ "7", "color" }, { "8", "size" }, { "9", "weight" } };

	static ProgressDialog myDialog = null;

	/**
	 * One FilterType per listed type, rebuilt on every resume by loadTypes.
	 */
	private static ArrayList<FilterType> tvTypeList = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Both singletons must exist before getEditionNames and getSortNames below read
		// DataBase.db and Settings.languageID.
		Settings.getInstance(this);
		DataBase.getInstance(this);

		setContentView(R.layout.tab_filter);

		res = getResources();

		// Built only here, so these labels use the language that was set when the activity was
		// created.
		aEdition = getEditionNames();
		aSort = getSortNames();

		llInclude = (LinearLayout) findViewById(R.id.ll_filter_type_include);
		llExclude = (LinearLayout) findViewById(R.id.ll_filter_type_exclude);

		tvEdition = (TextView) findViewById(R.id.tv_filter_Edition);
		tvSort = (TextView) findViewById(R.id.tv_filter_sort);
		tvExclude = (TextView) findViewById(R.id.tv_filter_type_left);
		tvInclude = (TextView) findViewById(R.id.tv_filter_type_right);
		tvType = (TextView) findViewById(R.id.tv_filter_type);
		tvImport = (TextView) findViewById(R.id.tv_filter_import);
		tvImportInfo = (TextView) findViewById(R.id.tv_filter_import_info);

		isLoaded = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// getInstance creates a singleton only while it is still null; otherwise it returns the
		// existing one unchanged.
		Settings.getInstance(this);
		DataBase.getInstance(this);

		loadSort();
		loadEdition();
		loadTypes();
		loadImport();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		Settings.getInstance(this);
		DataBase.getInstance(this);
	}

	/* Creates the menu items */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, DETAILEDINFO_MENUID, Menu.NONE, getString(R.string.menu_detail));
		menu.add(Menu.NONE, POKEMONLIST_MENUID, Menu.NONE, getString(R.string.menu_list));
		menu.add(Menu.NONE, OPTION_MENUID, Menu.NONE, getString(R.string.menu_options));
		menu.add(Menu.NONE, ABOUT_MENUID, Menu.NONE, getString(R.string.menu_about));
		return super.onCreateOptionsMenu(menu);
	}

	/* Handles item selections */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case DETAILEDINFO_MENUID:
			details();
			break;
		case POKEMONLIST_MENUID:
			list();
			break;
		case OPTION_MENUID:
			options();
			break;
		case ABOUT_MENUID:
			about();
			break;
		case EXIT_MENUID:
			finish();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	private void details() {
		Intent myIntent = new Intent(this, ActInfo.class);
		// With this flag an activity already in the task is brought to the front instead of being
		// started again on top.
		myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(myIntent);
	}

	private void list() {
		Intent myIntent = new Intent(this, ActListe.class);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(myIntent);
	}

	private void options() {
		Intent myIntent = new Intent(this, ActOptions.class);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(myIntent);
	}

	private void about() {
		Intent myIntent = new Intent(this, ActAbout.class);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(myIntent);
	}

	private void loadImport() {
		// Each stored id is a row index into Settings.supportedImportLocations, and column 1 of
		// that row is the translation key for its label.
		importValue = Settings.getImportListIds();
		aImport = new String[importValue.length];
		for (int i = 0; i < importValue.length; i++) {
			int id = importValue[i];
			aImport[i] = DataBase.db.getTranslation(
					Settings.supportedImportLocations[id][1],
					Settings.languageID);
		}

		spImport = (Spinner) findViewById(R.id.sp_filter_import);

		ArrayAdapter<String> importAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, aImport);
		importAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spImport.setAdapter(importAdapter);
		spImport.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				int index = spImport.getSelectedItemPosition();
				onImportChange(index);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// With no import locations there is nothing to select. Otherwise getImportPosition falls
		// back to position 0 when the stored location is not among the ids.
		if (aImport.length > 0) {
			spImport.setSelection(getImportPosition());
		}
	}

	/**
	 * Returns the position that stands for the stored import location, or 0 when none does.
	 */
	private int getImportPosition() {
		int i;
		for (i = 0; i < aImport.length; i++) {
			if (importValue[i] == Settings.importLocation) {
				return i;
			}
		}
		return 0;
	}

	private void loadLanguages() {
		// Each language name is looked up in that same language, because its id is passed as both
		// arguments.
		aLanguage = new String[Settings.supportedLanguages.length];
		for (int i = 0; i < Settings.supportedLanguages.length; i++) {
			aLanguage[i] = DataBase.db.getLanguageName(
					Settings.supportedLanguages[i],
					Settings.supportedLanguages[i]);
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, aLanguage);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spLanguage.setAdapter(adapter);
		spLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				int index = spLanguage.getSelectedItemPosition();

				onLanguageChange(index);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		spLanguage.setSelection(getLanguageIdPosition(Settings.languageID));
	}

	/**
	 * Linear search over the supported language ids; an unknown id maps to position 0.
	 */
	private int getLanguageIdPosition(int id) {
		int i;
		for (i = 0; i < Settings.supportedLanguages.length; i++) {
			if (Settings.supportedLanguages[i] == id) {
				return i;
			}
		}
		return 0;
	}

	public void onLanguageChange(int index) {
		Settings.setLanguageId(Settings.supportedLanguages[index]);
	}

	/**
	 * index is a spinner position, so it indexes the parallel importValue array to get the
	 * location id that is stored.
	 */
	public void onImportChange(int index) {
		Log.d("Import Location", "Import Location: " + importValue[index]);
		Settings.setImportLocation(importValue[index]);
	}

	private String[] getSortNames() {
		// Positions match the rows of sort, so the spinner position i is also the sort id i.
		String[] rtrn = new String[sort.length];

		for (int i = 0; i < sort.length; i++) {
			rtrn[i] = DataBase.db.getTranslation(sort[i][1],
					Settings.languageID);
		}

		return rtrn;
	}

	/**
	 * Joins version names by generation into one label per generation. Example: versions A and B
	 * in generation 1 and C in generation 2 give the list "", "1.: A, B", "2.: C" and a max of 2,
	 * so the result is "1.: A, B", "2.: C".
	 */
	private String[] getEditionNames() {
		ArrayList<Integer> versionIDs = DataBase.db.getVersionIds();
		int versionGroupId;
		int groupGenerationId;
		String versionName;
		ArrayList<String> versionGroupList = new ArrayList<String>();
		// This placeholder fills slot 0, so generation n can sit at list index n.
		versionGroupList.add("");
		int max = 0;

		for (int i = 0; i < versionIDs.size(); i++) {
			versionGroupId = DataBase.db.getVersionGroupId(versionIDs.get(i));
			versionName = DataBase.db.getVersionName(versionIDs.get(i),
					Settings.languageID);
			groupGenerationId = DataBase
					.db.getVersionGroupGenerationId(versionGroupId);
			Log.d("Version Name: " + i, versionName);
			// The first version of a generation adds its slot; any later version of that
			// generation is appended with a comma.
			if (versionGroupList.size() <= groupGenerationId) {
				versionGroupList.add(
						groupGenerationId,
						groupGenerationId + ".: " + versionName);
			} else {
				versionGroupList.set(
						groupGenerationId,
						versionGroupList.get(groupGenerationId) + ", "
								+ versionName);
			}
			max = Math.max(max, groupGenerationId);
		}

		// Slot 0 is dropped, so array index i holds generation i + 1.
		String[] rtrn = new String[max];
		for (int i = 0; i < versionGroupList.size() - 1; i++) {
			Log.d("Version: " + i, versionGroupList.get(i + 1));
			rtrn[i] = versionGroupList.get(i + 1);
		}
		return rtrn;
	}

	private void loadEdition() {
		spEdition = (Spinner) findViewById(R.id.sp_filter_Edition);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, aEdition);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spEdition.setAdapter(null);
		spEdition.setAdapter(adapter);
		spEdition.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				int index = spEdition.getSelectedItemPosition();
				// Adds 1 to turn the zero-based position into a generation id, the inverse of the
				// sel - 1 used for the initial selection below.
				onEditionChange(index + 1);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		Integer sel = Settings.generationID;
		spEdition.setSelection(sel - 1);
	}

	private void loadSort() {
		spSort = (Spinner) findViewById(R.id.sp_filter_sort);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, aSort);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spSort.setAdapter(null);
		spSort.setAdapter(adapter);
		spSort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				int index = spSort.getSelectedItemPosition();
				onSortChange(index);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// The sort id is used directly as the position, because the rows of sort are in id order.
		spSort.setSelection(Settings.sortID);
	}

	private void onEditionChange(int edition) {
		Settings.setGenerationId(edition);
		try {
			ActListe.forceReload = true;
		} catch (NullPointerException npe) {
		}
	}

	private void onSortChange(int sort) {
		Settings.setSortID(sort);
		try {
			ActListe.forceReload = true;
		} catch (NullPointerException npe) {
		}
	}

	private void loadTypes() {
		tvTypeList = new ArrayList<FilterType>();

		ArrayList<Integer> typeList = DataBase.db.getTypeIds();
		// Only ids below 1000 are shown. They are counted first so the array can be sized.
		int size = 0;

		for (int i = 0; i < typeList.size(); i++) {
			if (typeList.get(i) < 1000)
				size++;
		}

		Integer[] type = new Integer[size];
		for (int i = 0; i < typeList.size(); i++) {
			if (typeList.get(i) < 1000) {
				type[i] = typeList.get(i);
			}
		}

		for (int i = 0; i < type.length; i++) {
			FilterType ft = new FilterType(this, type[i]);
			tvTypeList.add(ft);
			// The stored setting decides which column the tag starts in.
			ft.isIncluded = Settings.getTypeIncluded(type[i]);
		}

		displayTypes();
	}

	/**
	 * Finds the first tag with this id, flips its included state in memory and in Settings, then
	 * flags the list for reload and redraws both columns.
	 */
	public static void toggleType(Integer id) {

		for (int i = 0; i < tvTypeList.size(); i++) {
			if (tvTypeList.get(i).typeId == id) {
				if (tvTypeList.get(i).isIncluded) {
					tvTypeList.get(i).isIncluded = false;
					Settings.setTypeIncluded(id, false);
				} else {
					tvTypeList.get(i).isIncluded = true;
					Settings.setTypeIncluded(id, true);
				}
				break;
			}
		}
		try {
			ActListe.forceReload = true;
		} catch (NullPointerException npe) {
		}
		displayTypes();
	}

	public static void displayTypes() {
		// Both columns are emptied and every tag is added again, so each redraw mirrors the
		// isIncluded flags exactly.
		llInclude.removeAllViews();
		llExclude.removeAllViews();

		for (int i = 0; i < tvTypeList.size(); i++) {
			// remove view from its old parent if necessary
			LinearLayout parent = (LinearLayout) tvTypeList.get(i).tv
					.getParent();
			if (parent != null)
				parent.removeView(tvTypeList.get(i).tv);

			if (tvTypeList.get(i).isIncluded) {
				llInclude.addView(tvTypeList.get(i).tv);
			} else {
				llExclude.addView(tvTypeList.get(i).tv);
			}
		}

	}
}
