/*
 * Shows the detail screen for one pokemon and keeps it in step with the app-wide Settings.
 * onCreate sets the layout, caches its views in an InfoViewHolder, and calls load(), which starts
 * a 100 ms Timer. Each tick posts checkUpdate to the UI thread. Once Settings.databaseLoaded is
 * true, checkUpdate compares the language, generation, selected pokemon and image source against
 * the last seen values. On any difference it calls loadDatas, which shows a shared static progress
 * dialog and hands the id and the holder to InfoDataLoad. onPause cancels the timer and onResume
 * starts it again; the remaining helpers build view trees for damage, evolutions, moves and
 * locations from DataBase.db queries.
 */
package de.cyleto.pokerdex;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlManager;
import com.adwhirl.AdWhirlTargeting;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Main class that shows detailed information about a pokemon
 *
 */
public class ActInfo extends Activity implements AdWhirlLayout.AdWhirlInterface {
	public String TAG = "Pokedex Info";
	/**
	 * The most recently created instance, assigned in onCreate; the static progress-dialog methods
	 * and the view builders use it as their Context, so it must be set before any of them run.
	 */
	private static Activity activity = null;
	public static DataBase db = null;
	public static Settings settings = null;

	// Update stuff
	public static boolean updateProgress = false;
	/**
	 * True only between onResume and onPause; checkForChanges returns early while it is false, so
	 * Settings changes are not picked up while the screen is paused.
	 */
	private static boolean isActive = false;
	/**
	 * The single shared progress dialog; it is null whenever no dialog is showing through these
	 * methods.
	 */
	static ProgressDialog myDialog = null;
	//Progress
	Dialog loader;

	//Check for changes
	Timer autoUpdate;
	/**
	 * timestampStart is set in load(); checkUpdate stores the milliseconds elapsed since then in
	 * timestamp on every tick.
	 */
	long timestamp, timestampStart;

	AdWhirlLayout adWhirlLayout;
	//menu items
	private final int DETAILEDINFO_MENUID = 0;
	private final int POKEMONLIST_MENUID = 1;
	private final int OPTION_MENUID = 2;
	private final int ABOUT_MENUID = 3;
	private final int EXIT_MENUID = 4;
	//Actflags
	InfoViewHolder holder = new InfoViewHolder();
	/**
	 * Id of the pokemon last loaded, copied from Settings.detailPokemonId in checkForChanges and
	 * passed to loadDatas.
	 */
	int detailPokemonId = 0;
	/**
	 * The last seen values start at 0, so any non-zero Settings value counts as a change on the
	 * first check.
	 */
	int lastLanguageId = 0;
	int lastGenerationId = 0;
	int lastImageSourceId = 0;
	/**
	 * Starts true so the first tick after the database is loaded fills the screen even when no
	 * Settings value differs from the defaults.
	 */
	boolean update = true;

	// Set to true when the database is copied correctly. this indicator is for the autoupdate
	boolean isCopied = false;
	private Thread updateThread = null;
	/**
	 * Posted to the UI thread by UpdateMethod, so checkUpdate and every view change it causes run
	 * on the thread that owns the views.
	 */
	private Runnable Update = new Runnable() {
		public void run() {
			checkUpdate();
		}
	};

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);

		setContentView(R.layout.tab_info);
		Settings.getInstance(this);
		activity = this;
		load();

		firstStartup();

		manageAdwhirl();
	}

	/**
	 * Main Method to start the progress-Dialog
	 */
	public static void showProgressDialog() {
		// Reads the "loading" text in the current language, so DataBase.getInstance must already
		// have set DataBase.db.
		showProgressDialog(DataBase.db.getTranslation("loading", Settings.languageID));
	}
	/**
	 * Main method to show the progress-dialog
	 */
	public static void showProgressDialog(String message) {
		// While this flag is true, checkUpdate skips its dismiss calls, so timer ticks do not
		// close the dialog opened here.
		updateProgress = true;
		// Closes any dialog still showing, so the reference to it is not lost when a new one is
		// created.
		dismissProgressDialog();
		// Built on the static activity and made non-cancelable, so the back key cannot close it.
		myDialog = new ProgressDialog(activity);
		myDialog.setMessage(message);
		myDialog.setIndeterminate(true);
		myDialog.setCancelable(false);
		myDialog.show();
	}

	/**
	 * Main method to hide the progressdialog
	 */
	public static void dismissProgressDialog() {
		// If dismiss throws, the exception is ignored and myDialog keeps its reference.
		if (myDialog != null) {
			try {
				myDialog.dismiss();
				myDialog = null;
			} catch (Exception e) {

			}

		}
	}

	/**
	 * Loads settings and database and starts the update timer
	 */
	public void load() {
		// Settings and DataBase are initialised before the timer starts, because each tick reads
		// Settings fields and DataBase.db.
		Settings.getInstance(activity);
		DataBase.getInstance(activity);
		// checks all 100ms for an update
		isCopied = true;
		timestampStart = System.currentTimeMillis();

		// load runs from both onCreate and onResume; cancelling the old Timer first keeps a single
		// timer ticking instead of two.
		if (autoUpdate != null) {
			autoUpdate.cancel();
		}
		autoUpdate = new Timer();
		// No delay, then a 100 ms period; run() executes on the Timer's own background thread.
		autoUpdate.schedule(new TimerTask() {
			private boolean prepared = false;
			public void run()  {
				// Looper.prepare throws when called twice on the same thread, so the flag limits
				// it to the first tick on this timer thread.
				if (!prepared) {
					Looper.prepare();
					prepared = true;
				}
				UpdateMethod();
			}
		}, 0, 100);
	}


	/**
	 * Copies the database
	 */
	public void copyDatabase() {
		// Polls Settings.databaseLoaded every 100 ms on a new thread. Because of the finally
		// block, finish and the CopyDataBase start also run when the sleep is interrupted.
		Thread splashTread = new Thread() {
			@Override
			public void run() {
				try {
					while (!Settings.databaseLoaded) {
						sleep(100);
					}

				} catch (InterruptedException e) {
				} finally {
					// Intent: CopyDataBase
					finish();
					// The activity is resolved by this action string, not by class.
					startActivity(new Intent("de.cyleto.pokerdex.CopyDataBase"));
				}
			}
		};
		splashTread.start();
	}

	/**
	 * Initialises layout elements
	 */
	public void firstStartup() {
		// Caches every view that InfoDataLoad fills into holder; findViewById returns null for ids
		// not found in the current content view.
		holder.tvAbilityData = (TextView) activity.findViewById(R.id.tv_tab_info_ability_data);
		holder.tvAbilityDreamData = (TextView) activity.findViewById(R.id.tv_tab_info_ability_dream_data);
		holder.tvAgilityData = (TextView) activity.findViewById(R.id.tv_tab_info_agility_data);
		holder.tvAttackData = (TextView) activity.findViewById(R.id.tv_tab_info_attack_data);
		holder.tvColorData = (TextView) activity.findViewById(R.id.tv_tab_info_color_data);
		holder.tvDefenceData = (TextView) activity.findViewById(R.id.tv_tab_info_defence_data);
		holder.tvEinallDexData = (TextView) activity.findViewById(R.id.tv_tab_info_einalldex_data);
		holder.tvGenderBi = (TextView) activity.findViewById(R.id.tv_tab_info_gender_bi);
		holder.tvGenderFemale = (TextView) activity.findViewById(R.id.tv_tab_info_gender_female);
		holder.tvGenderMale = (TextView) activity.findViewById(R.id.tv_tab_info_gender_male);
		holder.tvID = (TextView) activity.findViewById(R.id.tv_tab_info_id);
		holder.tvKPData = (TextView) activity.findViewById(R.id.tv_tab_info_kp_data);
		holder.tvName = (TextView) activity.findViewById(R.id.tv_tab_info_name);
		holder.tvNationalDexData = (TextView) activity.findViewById(R.id.tv_tab_info_nationaldex_data);
		holder.tvSizeData = (TextView) activity.findViewById(R.id.tv_tab_info_size_data);
		holder.tvSPAttackData = (TextView) activity.findViewById(R.id.tv_tab_info_spattack_data);
		holder.tvSPDefenceData = (TextView) activity.findViewById(R.id.tv_tab_info_spdefence_data);
		holder.tvSpeciesData = (TextView) activity.findViewById(R.id.tv_tab_info_species_data);
		holder.tvType1 = (TextView) activity.findViewById(R.id.tv_tab_info_typ1);
		holder.tvType2 = (TextView) activity.findViewById(R.id.tv_tab_info_typ2);
		holder.tvWeightData = (TextView) activity.findViewById(R.id.tv_tab_info_weight_data);
		holder.tvEPtoHundretData = (TextView) activity.findViewById(R.id.tv_tab_info_eptohundret_data);
		holder.tvBaseExpData = (TextView) activity.findViewById(R.id.tv_tab_info_baseexp_data);
		holder.tvCapturerateData = (TextView) activity.findViewById(R.id.tv_tab_info_capturerate_data);

		holder.llDamageFromEnemy = (LinearLayout) activity.findViewById(R.id.ll_tab_info_damage_fromEnemy);
		holder.llEvolution = (LinearLayout) activity.findViewById(R.id.ll_tab_info_evolution);
		holder.llTMLevel = (LinearLayout) activity.findViewById(R.id.ll_tab_info_tmlevel);
		holder.llTMHM = (LinearLayout) activity.findViewById(R.id.ll_tab_info_tmhm);
		holder.llLocation = (LinearLayout) activity.findViewById(R.id.ll_tab_info_location);

		// basestats
		holder.pbKPData = (ProgressBar) activity.findViewById(R.id.pb_tab_info_kp_data);
		holder.pbAttackData = (ProgressBar) activity.findViewById(R.id.pb_tab_info_attack_data);
		holder.pbDefenceData = (ProgressBar) activity.findViewById(R.id.pb_tab_info_defence_data);
		holder.pbSPAttackData = (ProgressBar) activity.findViewById(R.id.pb_tab_info_spattack_data);
		holder.pbSPDefenceData = (ProgressBar) activity.findViewById(R.id.pb_tab_info_spdefence_data);
		holder.pbSpeedData = (ProgressBar) activity.findViewById(R.id.pb_tab_info_agility_data);

		holder.ivImage = (ImageView) activity.findViewById(R.id.iv_tab_info_image);
	}

	private void manageAdwhirl() {

		// 5 * 60 * 1000 = 300000 ms, which is five minutes.
		AdWhirlManager.setConfigExpireTimeout(5 * 60 * 1000);


		//Set keywords etc to help with ad targeting:
		AdWhirlTargeting.setAge(16);
		AdWhirlTargeting.setGender(AdWhirlTargeting.Gender.MALE);
		AdWhirlTargeting.setKeywords("pokemon online games gaming");
		AdWhirlTargeting.setTestMode(false);

		//Get the main page of the layout and add an AdWhirlLayout
		LinearLayout llAdd = (LinearLayout) findViewById(R.id.ll_tab_info_adwhirl);
		// The banner size is given in dp and converted below with the screen density. For example,
		// density 1.5 gives 480 x 78 pixels; the int cast truncates any fraction.
		int diWidth = 320; //in dp (density independent pixels)
		int diHeight = 52; //in dp (density independent pixels)

		//Get screen density to calculate correct size in pixels
		final float density = getResources().getDisplayMetrics().density;
		//Create the adwhirl layout
		AdWhirlLayout adWhirlLayout = new AdWhirlLayout(this, getString(R.string.adwhirlSDKKey));
		adWhirlLayout.setAdWhirlInterface(this);  //optional, only if you need adwhirl events 
		adWhirlLayout.setMaxWidth((int) (diWidth * density));
		adWhirlLayout.setMaxHeight((int) (diHeight * density));

		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		//would be nice to make this update dynamically...
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		llAdd.addView(adWhirlLayout, layoutParams);
	}

	/**
	 * Callback required by AdWhirlInterface; it has nothing to do here.
	 */
	public void adWhirlGeneric() {

	}

	/**
	 * Called from checkForChanges when the language changes. The visible text is refreshed by the
	 * update flag set alongside it, which reloads all data.
	 */
	private void updateLanguage() {

	}

	/**
	 * Creates the menu-items
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, DETAILEDINFO_MENUID, Menu.NONE, getString(R.string.menu_detail));
		menu.add(Menu.NONE, POKEMONLIST_MENUID, Menu.NONE, getString(R.string.menu_list));
		menu.add(Menu.NONE, OPTION_MENUID, Menu.NONE, getString(R.string.menu_options));
		menu.add(Menu.NONE, ABOUT_MENUID, Menu.NONE, getString(R.string.menu_about));
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Handles clicks on menu items
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handled IDs return true; any other ID is passed to the superclass.
		switch (item.getItemId()) {
		case DETAILEDINFO_MENUID: {
			details();
			break;
		}
		case POKEMONLIST_MENUID: {
			list();
			break;
		}
		case OPTION_MENUID: {
			options();
			break;
		}
		case ABOUT_MENUID: {
			about();
			break;
		}
		case EXIT_MENUID: {
			finish();
			break;
		}
		default: {
			return super.onOptionsItemSelected(item);
		}
		}
		return true;
	}

	/**
	 * Opens the activity that shows detailed information -> this
	 */
	private void details() {
		// FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of the target activity
		// forward instead of stacking a new one; list, options and about below work the same way.
		Intent myIntent = new Intent(this, ActInfo.class);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(myIntent);
	}
	/**
	 * Opens the activity that shows a list of all pokemon -> Liste
	 */
	private void list() {
		Intent myIntent = new Intent(this, ActListe.class);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(myIntent);
	}
	/**
	 * Opens the activity that shows the options for this app -> Options
	 */
	private void options() {
		Intent myIntent = new Intent(this, ActOptions.class);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(myIntent);
	}
	/**
	 * Opens information about the app -> About
	 */
	private void about() {
		Intent myIntent = new Intent(this, ActAbout.class);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(myIntent);
	}



	@Override
	public void onRestart() {
		super.onRestart();

	}


	/**
	 * Checks the settings for changes that require an update
	 */
	private void checkForChanges() {

		// Returns early while paused, or before load has set isCopied, so nothing is marked for
		// reload in those states.
		if (!isActive || !isCopied) {
			return;
		}
		// Aktualisiert die Sprache wenn es einen Sprachwechsel gegeben hat
		if (Settings.languageID != lastLanguageId) {
			lastLanguageId = Settings.languageID;
			updateLanguage();
			update = true;
		}

		// A generation change only sets the flag, since loadDatas reads the generation itself
		// through Settings.
		if (Settings.generationID != lastGenerationId) {
			lastGenerationId = Settings.generationID;
			update = true;
		}

		// Aktualisiert die Details wenn es eine neue ID gibt
		if (Settings.detailPokemonId != detailPokemonId) {
			update = true;
			detailPokemonId = Settings.detailPokemonId;

		}

		// A change of Settings.importLocation also forces a full reload.
		if (Settings.importLocation != lastImageSourceId) {
			update = true;
			lastImageSourceId = Settings.importLocation;
		}


	}

	@Override
	public void onPause() {
		isActive = false;
		// onResume starts the timer again through load().
		autoUpdate.cancel();
		super.onPause();
	}

	@Override
	public void onResume() {
		// Ticks only post work to this UI thread, so the first checkUpdate after the restart runs
		// after onResume returns, when isActive is already true.
		super.onResume();
		// Settings from the disk
		Settings.getInstance(this);
		DataBase.getInstance(this);
		load();
		isActive = true;
	}

	/**
	 * Wird bei autoupdate aufgerufen -> führt das Update auf dem UI-Thread aus
	 */
	private void UpdateMethod() {
		// Called on the timer thread; views may only be touched on the UI thread, so the work is
		// posted there.
		runOnUiThread(Update);
	}

	/**
	 * Checks if a full update is necessary or not
	 */
	public void checkUpdate() {
		timestamp = System.currentTimeMillis() - timestampStart;
		// Until the database reports loaded, a tick does nothing and the next tick polls again.
		if (Settings.databaseLoaded) {
			if (!updateProgress) {
				dismissProgressDialog();
			}
			checkForChanges();
			if (!updateProgress) {
				dismissProgressDialog();
			}
			// The flag is cleared before loading starts, so the tick 100 ms later does not start a
			// second load for the same id.
			if (update) {
				update = false;
				loadDatas(detailPokemonId);
			}
		}
	}

	/**
	 * Lade Informationen (Texte / Listen etc.) für einen Pokemon
	 */
	private void loadDatas(int id) {
		// showProgressDialog sets updateProgress, so later ticks leave this dialog open while
		// InfoDataLoad works on the holder's views.
		showProgressDialog();
		InfoDataLoad idl = new InfoDataLoad(id,holder,this);
		idl.execute(id);
	}

	/**
	 * Returns the largest of data[1] through data[6], but never less than 100; data[0] is not
	 * read. For example, {0,45,49,49,65,65,45} gives 65, so the result is 100, while a 130 in any
	 * of those slots gives 130. The array needs at least 7 entries, and a null entry throws on
	 * unboxing.
	 */
	private int getMaxBaseStats(Integer[] data, int min) {
		int i = Math.max(data[1], data[2]);
		i = Math.max(i, data[3]);
		i = Math.max(i, data[4]);
		i = Math.max(i, data[5]);
		i = Math.max(i, data[6]);
		if(i < 100) {
			return 100;
		}
		return i;
	}

	/**
	 * Builds one horizontal row of 17 columns, for type ids 1 through 17. Each column is 80 pixels
	 * wide, not dp, and shows a type name over the efficacy of that type against target. The
	 * colour is chosen from the percentage: 200 shows "200 %" in red, 100 in gray, and 50 or 0 in
	 * green.
	 */
	public LinearLayout generateDamageList(int target) {
		LinearLayout llReturn = new LinearLayout(activity);
		llReturn.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		llReturn.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 1; i <= 17; i++) {
			LinearLayout llColumn = new LinearLayout(activity);
			llColumn.setOrientation(LinearLayout.VERTICAL);
			llColumn.setLayoutParams(new LinearLayout.LayoutParams(80, LayoutParams.WRAP_CONTENT));
			//Typname
			TextView tvType = new TextView(activity);
			tvType.setText(DataBase.db.getTypeName(i, Settings.languageID));
			tvType.setBackgroundColor(DataBase.db.getTypeColor(i));
			tvType.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			tvType.setTextColor(Color.BLACK);
			tvType.setGravity(Gravity.CENTER_HORIZONTAL);
			//Effektivität
			int efficiency = DataBase.db.getTypeEfficacy(i, target);
			TextView tvData = new TextView(activity);
			tvData.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			tvData.setText(String.valueOf(efficiency) + " %");
			tvData.setTextColor(Color.BLACK);
			tvData.setGravity(Gravity.CENTER_HORIZONTAL);
			if(efficiency > 100) {
				tvData.setBackgroundColor(Color.RED);
			} else if(efficiency == 100) {
				tvData.setBackgroundColor(Color.GRAY);
			} else {
				tvData.setBackgroundColor(Color.GREEN);
			}
			llColumn.addView(tvType);
			llColumn.addView(tvData);
			llReturn.addView(llColumn);
		}
		return llReturn;
	}

	/**
	 * The tree starts from the base pokemon of id's evolution chain, so the whole family is drawn
	 * no matter which member is shown.
	 */
	private LinearLayout generateEvolutionList(int id) {

		LinearLayout ll = new LinearLayout(activity);

		ll.setOrientation(LinearLayout.VERTICAL);

		Integer evolutionChain = DataBase.db.getPokemonEvolutionChain(id);

		Integer evolutionChainBase = DataBase.db.getPokemonEvolutionChainBase(evolutionChain);

		ll.addView(getEvolvesIntoLayout(evolutionChainBase, false));

		return ll;
	}

	/**
	 * Draws id on the left only at top level. Every pokemon it evolves into gets a row of
	 * condition text and target, followed by that target's own evolutions. The recursive call
	 * passes true so the target, already drawn in the row, is not drawn again.
	 */
	private LinearLayout getEvolvesIntoLayout(int id, boolean isRecursive) {

		LinearLayout llReturn = new LinearLayout(activity);

		llReturn.setOrientation(LinearLayout.HORIZONTAL);

		if (!isRecursive) {
			LinearLayout llFrom = generateEvolutionPokemon(id);
			llFrom.setGravity(Gravity.CENTER_VERTICAL);
			llReturn.addView(llFrom);
		}

		LinearLayout llList = new LinearLayout(activity);
		llList.setOrientation(LinearLayout.VERTICAL);
		llReturn.addView(llList);

		ArrayList<Integer> evolvesInto = DataBase.db.getPokemonEvolvesInto(id);

		if (evolvesInto.size() > 0) {
			for (int i = 0; i < evolvesInto.size(); i++) {

				LinearLayout line = new LinearLayout(activity);
				line.setOrientation(LinearLayout.HORIZONTAL);

				LinearLayout llInformation = generateEvolutionInfo(evolvesInto.get(i));

				llInformation.setGravity(Gravity.CENTER_VERTICAL);

				line.addView(llInformation);

				LinearLayout llTo = generateEvolutionPokemon(evolvesInto.get(i));

				llTo.setGravity(Gravity.CENTER_VERTICAL);

				line.addView(llTo);

				// The targets of this evolution are queried only to decide whether to recurse; the
				// recursive call queries them again.
				ArrayList<Integer> evolvesIntoRecursive = DataBase.db.getPokemonEvolvesInto(evolvesInto.get(i));

				if (evolvesIntoRecursive.size() > 0) {
					Log.d("Evolves into", " " + String.valueOf(evolvesInto.get(i)));
					line.addView(getEvolvesIntoLayout(evolvesInto.get(i), true));
				}
				llList.addView(line);
			}
		}

		llReturn.setGravity(Gravity.CENTER_HORIZONTAL);

		return llReturn;
	}

	/**
	 * Looks up the drawable named "sprite_" plus the id, for example "sprite_25" for id 25.
	 * Clicking the sprite only updates Settings; the next timer tick sees the new detail id and
	 * reloads the screen for it.
	 */
	private LinearLayout generateEvolutionPokemon(int id) {
		LinearLayout ll = new LinearLayout(activity);

		ll.setOrientation(LinearLayout.VERTICAL);

		ImageView iv = new ImageView(activity);
		String icon = "sprite_" + id;
		int resID = getResources().getIdentifier(icon, "drawable", getPackageName());
		iv.setImageResource(resID);

		ll.addView(iv);

		iv.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Settings.setDetailPokemonID(id);
			}
		});

		TextView tv = new TextView(activity);

		// For example, "#25 - " followed by the translated name.
		tv.setText("#" + id + " - " + DataBase.db.getPokemonName(id, Settings.languageID));

		ll.addView(tv);

		return ll;
	}

	/**
	 * Builds one line per condition that is present, each starting with "\n". Trigger 1 shows
	 * level-up with the level, or "any" when the level is 0; trigger 2 shows trade; trigger 3
	 * shows the item used. isItemused hides the held-item line when the trigger is an item. For
	 * example, a level-16 trigger alone produces the level-up text plus ": 16", followed by
	 * "\n==>".
	 */
	private LinearLayout generateEvolutionInfo(int target) {
		LinearLayout ll = new LinearLayout(activity);
		ll.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
		ll.setOrientation(LinearLayout.VERTICAL);
		boolean isItemused = false;
		TextView tv = new TextView(activity);
		tv.setGravity(Gravity.CENTER);
		String text = "";
		int id = DataBase.db.getPokemonEvolutionTriggerID(target);
		if (id != 0) {
			if (id == 1) {
				int level = DataBase.db.getEvolutionTriggerLevel(target);
				if (level == 0) {
					text += "\n" + DataBase.db.getTranslation("level-up", Settings.languageID) + ": " + DataBase.db.getTranslation("any", Settings.languageID);
				} else {
					text += "\n" + DataBase.db.getTranslation("level-up", Settings.languageID) + ": " + level;
				}
			} else if (id == 2) {
				text += "\n" + DataBase.db.getTranslation("trade", Settings.languageID);
			} else if (id == 3) {
				isItemused = true;
				int itemid = DataBase.db.getEvolutionTriggerItemId(target);
				text += "\n" + DataBase.db.getTranslation("useitem", Settings.languageID) + ": " + DataBase.db.getItemName(itemid, Settings.languageID);
			}
		}

		id = DataBase.db.getEvolutionTriggerLocation(target);
		if (id != 0) {
			text += "\n" + DataBase.db.getTranslation("location", Settings.languageID) + ": " + DataBase.db.getLocationName(id, Settings.languageID);
		}

		id = DataBase.db.getEvolutionTriggerBeauty(target);
		if (id != 0) {
			text += "\n" + DataBase.db.getTranslation("beauty", Settings.languageID) + ": " + id;
		}

		id = DataBase.db.getEvolutionTriggerHappiness(target);
		if (id != 0) {
			text += "\n" + DataBase.db.getTranslation("happiness", Settings.languageID) + ": " + id;
		}

		id = DataBase.db.getEvolutionTriggerHeldItemId(target);
		if (id != 0 && !isItemused) {
			text += "\n" + DataBase.db.getTranslation("holdingitem", Settings.languageID) + ": " + DataBase.db.getItemName(id, Settings.languageID);
		}
		// An empty string means there is no time condition; otherwise the value is used as a
		// translation key.
		String s = DataBase.db.getEvolutionTriggerTimeOfDay(target);
		if (!s.equals("")) {
			text += "\n" + DataBase.db.getTranslation("timeofday", Settings.languageID) + ": " + DataBase.db.getTranslation(s, Settings.languageID);
		}

		// A non-empty value must parse as an int, or parseInt throws NumberFormatException. Its
		// sign chooses the relation: 3 gives attack > defence, 0 gives =, and -1 gives <.
		s = DataBase.db.getEvolutionTriggerPhysicalStats(target);
		if (!s.equals("")) {
			id = Integer.parseInt(s);
			if (id > 0) {
				text += "\n" + DataBase.db.getTranslation("attack", Settings.languageID) + " > " + DataBase.db.getTranslation("defence", Settings.languageID);
			}
			if (id == 0) {
				text += "\n" + DataBase.db.getTranslation("attack", Settings.languageID) + " = " + DataBase.db.getTranslation("defence", Settings.languageID);
			}
			if (id < 0) {
				text += "\n" + DataBase.db.getTranslation("attack", Settings.languageID) + " < " + DataBase.db.getTranslation("defence", Settings.languageID);
			}
		}

		id = DataBase.db.getEvolutionTriggerPartySpeciesId(target);
		if (id != 0) {
			text += "\n" + DataBase.db.getTranslation("partyspecies", Settings.languageID) + ": " + DataBase.db.getPokemonName(id, Settings.languageID);
		}

		id = DataBase.db.getEvolutionTriggerTradeSpeciesId(target);
		if (id != 0) {
			text += "\n" + DataBase.db.getTranslation("tradewithspecies", Settings.languageID) + ": " + DataBase.db.getPokemonName(id, Settings.languageID);
		}
		// Removes only the leading newline, so the text does not start with a blank line; with no
		// conditions the text stays empty and becomes "\n==>".
		text = text.replaceFirst("\n", "");

		text += "\n==>";

		tv.setText(text);
		tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		ll.addView(tv);

		return ll;
	}

	/**
	 * Creates a list of moves
	 * @param id of the pokemon
	 * @param generationId generation of the moves
	 * @param movetype TMHM / Level
	 * @return LinearLayout with data
	 */
	private LinearLayout getSkillList(int id, int generationId, MoveType movetype) {

		// Inflates one container_machine row per move returned for the pokemon, generation and
		// move type. A level above 0 shows as, for example, "Lv. 12"; otherwise the level text is
		// cleared and its width set to 0, so the column takes no space. The short name is the
		// machine item for the move in that generation.
		LinearLayout llReturn = new LinearLayout(activity);

		llReturn.setOrientation(LinearLayout.VERTICAL);

		//Attacken
		ArrayList<TM> moveList = DataBase.db.getPokemonMoves(id, generationId, movetype);

		for( int i = 0; i < moveList.size(); i++) {

			ContainerMachine cont = inflateContainerMachine();

			if(moveList.get(i).level > 0) {
				cont.tvLevel.setText("Lv. " + moveList.get(i).level);
			} else {
				cont.tvLevel.setText("");
				cont.tvLevel.setWidth(0);
			}

			//Name in Kurz
			cont.tvNameShort.setText(DataBase.db.getItemName(DataBase.db.getMachineItemId(moveList.get(i).moveId, generationId), Settings.languageID));

			//Name in lang

			cont.tvNameLong.setText(DataBase.db.getMoveName(moveList.get(i).moveId, Settings.languageID));

			//Typ
			cont.tvType.setText(DataBase.db.getTypeName(DataBase.db.getMoveTypeId(moveList.get(i).moveId), Settings.languageID));
			cont.tvType.setBackgroundColor(DataBase.db.getTypeColor(DataBase.db.getMoveTypeId(moveList.get(i).moveId)));
			//Kategorie
			cont.tvCatData.setText(String.valueOf(DataBase.db.getMoveDamageClass(moveList.get(i).moveId)));
			//Kraft
			cont.tvPowerName.setText(DataBase.db.getTranslation("power", Settings.languageID));
			// A power of 0 is shown as "-".
			if(DataBase.db.getMovePower(moveList.get(i).moveId) == 0) {
				cont.tvPowerData.setText("-");
			}
			else {
				cont.tvPowerData.setText(String.valueOf(DataBase.db.getMovePower(moveList.get(i).moveId)));
			}

			//Genauigkeit
			cont.tvAccuracyName.setText(DataBase.db.getTranslation("accuracy", Settings.languageID));
			cont.tvAccuracyData.setText(DataBase.db.getMoveAccuracy(moveList.get(i).moveId));
			//PP
			cont.tvPPName.setText(DataBase.db.getTranslation("pp", Settings.languageID));
			cont.tvPPData.setText(String.valueOf(DataBase.db.getMovePP(moveList.get(i).moveId)));
			//Prio
			cont.tvPriorityName.setText(DataBase.db.getTranslation("priority", Settings.languageID));
			cont.tvPriorityData.setText(String.valueOf(DataBase.db.getMovePriority(moveList.get(i).moveId)));

			llReturn.addView(cont.llRow);
		}

		return llReturn;
	}

	/**
	 * Moves are filtered by the generation argument, but locations are filtered by
	 * Settings.generationID. Each location area is mapped to its location for the name. Equal
	 * minimum and maximum levels show one value, for example "Level: 5"; otherwise a range such as
	 * "Level: 3 - 7".
	 */
	private LinearLayout generateLocationList(int id) {
		LinearLayout llData = new LinearLayout(activity);

		llData.setOrientation(LinearLayout.VERTICAL);

		ArrayList<Location> locationList = DataBase.db.getPokemonLocationIDs(id, Settings.generationID);

		for (int i = 0; i < locationList.size(); i++) {
			ContainerLocation cont = inflateContainerLocation();

			cont.tvLocationname.setText(DataBase.db.getLocationName(DataBase.db.getLocationIdByLocationArea(locationList.get(i).iLocation), Settings.languageID));

			//Version
			cont.tvEdition.setText(DataBase.db.getVersionName(locationList.get(i).iVersion, Settings.languageID));

			//Ebene

			if (locationList.get(i).iMinLevel == locationList.get(i).iMaxLevel) {
				cont.tvLevel.setText(DataBase.db.getTranslation("level", Settings.languageID) + ": " + locationList.get(i).iMinLevel);
			} else {
				cont.tvLevel.setText(DataBase.db.getTranslation("level", Settings.languageID) + ": " + locationList.get(i).iMinLevel + " - " + locationList.get(i).iMaxLevel);
			}

			cont.tvEdition.setBackgroundColor(DataBase.db.getVersionColor(locationList.get(i).iVersion));

			// Version id 17 gets white text over its version colour; every other version gets
			// black text.
			if (locationList.get(i).iVersion == 17) {
				cont.tvEdition.setTextColor(Color.WHITE);
			} else {
				cont.tvEdition.setTextColor(Color.BLACK);
			}

			llData.addView(cont.llRow);
		}
		return llData;
	}

	/**
	 * Inflating with a null root means the layout_ attributes on the XML root are not applied
	 * until the row is added to a parent.
	 */
	private ContainerMachine inflateContainerMachine() {

		LayoutInflater inflater = (LayoutInflater)getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		LinearLayout llEntry = (LinearLayout) inflater.inflate(R.layout.container_machine, null );
		ContainerMachine cont = new ContainerMachine(llEntry);
		return cont;
	}

	private ContainerLocation inflateContainerLocation() {

		LayoutInflater inflater = (LayoutInflater)getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		LinearLayout llEntry = (LinearLayout) inflater.inflate(R.layout.container_location, null );
		ContainerLocation cont = new ContainerLocation(llEntry);
		return cont;
	}

	/**
	 * Passed to getPokemonMoves to pick either machine (TM/HM) moves or level-up moves.
	 */
	public enum MoveType {
		TMHM /*TM, HM*/, LEVEL
	}
	@Override
	public void finish() {
		DataBase.db.close();
		super.finish();
	}
	/**
	 * Filled by firstStartup and passed to InfoDataLoad, which writes the pokemon data into these
	 * views.
	 */
	public class InfoViewHolder {
		public TextView tvAbilityData, tvAbilityDreamData, tvAgilityData, tvAttackData, tvBasis, tvColorData, tvDefenceData, tvEinallDexData, tvGenderBi, tvGenderFemale, tvGenderMale, tvID, tvKPData, tvName, tvNationalDexData, tvSizeData, tvSpeciesData, tvWeightData, tvSPAttackData, tvSPDefenceData, tvType1, tvType2, tvEPtoHundretData, tvBaseExpData, tvCapturerateData, tvDamageFromEnemy;
		public ImageView ivImage;
		public ProgressBar pbKPData, pbAttackData, pbDefenceData, pbSPAttackData, pbSPDefenceData, pbSpeedData;
		public LinearLayout llDamageFromEnemy, llEvolution, llTMLevel, llTMHM, llLocation;
	}
}
