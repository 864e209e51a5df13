/*
 * Loads every detail shown for one Pokémon entry off the UI thread and then fills an
 * ActInfo.InfoViewHolder with it. onPreExecute raises ActInfo.updateProgress and empties the five
 * list containers. doInBackground reads plain values from DataBase.db into the fields and builds
 * whole view trees for the evolution chain, level and TM/HM moves, type damage and encounter
 * locations. onPostExecute copies the fields into the holder's views, attaches the prebuilt trees,
 * lays out the gender bar, then clears the flag and dismisses the progress dialog. The fields are
 * the only channel between the background step and the UI step.
 */
package de.cyleto.pokerdex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Parameters and progress are unused in practice: execute may be called with no arguments, and the
 * Integer result is never read by onPostExecute.
 */
public class  InfoDataLoad extends AsyncTask<Integer, Integer, Integer> {

	private String name = "";
	private String type1Name = "";
	private String type2Name = "";
	private String nationalDexValue = "";
	private String einallDexValue = "";
	private String idValue = "";
	private String ability = "";
	private String abilityDream = "";
	private String sizeValue = "";
	private String weightValue = "";
	private String speciesValue = "";
	private String colorValue = "";
	private String baseExpValue = "";
	private String captureRateValue = "";
	private String epToHundretValue = "";
	private Integer type1Color = 0;
	private Integer type2Color = 0;
	/**
	 * Defaults below only matter until doInBackground overwrites them; onPostExecute reads them
	 * after that.
	 */
	private Integer imageValue = R.drawable.ic_small;
	private Integer maxBaseStats = 100;
	private Integer genderrate = 4;
	private Bitmap bitmap = null;
	
	/**
	 * Set in doInBackground before generateDamageList runs, which reads index 1 to decide whether
	 * a second type exists.
	 */
	private Integer[] typeIds;
	private String[] types = {"",""};
	private Integer[] baseStats = {0,0,0,0,0,0};
	
	private Integer id;
	private ActInfo.InfoViewHolder holder;
	private Activity activity;
	private ProgressDialog dialog;
	
	private View tmlevel;
	private View tmhm;
	private View evolution;
	private View damagefromenemy;
	private View locations;

	/**
	 * The id selects the entry for every query; holder and activity are kept so views can be
	 * created with the activity as context and later attached to the holder.
	 */
	public InfoDataLoad(Integer id, ActInfo.InfoViewHolder holder, Activity activity){
		this.id = id;
		this.holder = holder;
		this.activity = activity;
	}
	
	@Override
	protected Integer doInBackground(Integer... params) {
		name = DataBase.db.getPokemonName(id, Settings.languageID);
		Integer[] typeIDs = DataBase.db.getPokemonTypeIds(id);
		// A type id of -1 means no type in that slot; that slot then gets the fixed dark gray
		// instead of a looked-up color.
		if(typeIDs[0] != -1){
			type1Color = DataBase.db.getTypeColor(typeIDs[0]);
		}else{
			type1Color = Color.parseColor("#333333");
		}
		
		if(typeIDs[1] != -1){
			type2Color = DataBase.db.getTypeColor(typeIDs[1]);
		}else{
			type2Color = Color.parseColor("#333333");
		}
		
		types = DataBase.db.getPokemonTypes(id, Settings.languageID);
		nationalDexValue = DataBase.db.getPokedexId(id, DataBaseHandler.Pokerdex.National);
		einallDexValue = DataBase.db.getPokedexId(id, DataBaseHandler.Pokerdex.Einall);
		// The ID label shows the same national dex number as nationalDexValue.
		idValue = DataBase.db.getPokedexId(id, DataBaseHandler.Pokerdex.National);
		bitmap = Settings.getImage(id);
		ability = DataBase.db.getPokemonAbility(id, Settings.languageID, false);
		abilityDream = DataBase.db.getPokemonAbility(id, Settings.languageID, true);
		// Height and weight come as integers in tenths; 7 becomes "0.7 m" and 69 becomes "6.9 kg".
		sizeValue = String.valueOf((DataBase.db.getPokemonHeight(id)/10.0)) + " m";
		weightValue = String.valueOf(DataBase.db.getPokemonWeight(id)/10.0) + " kg";
		speciesValue = DataBase.db.getPokemonGenus(id, Settings.languageID);
		colorValue = DataBase.db.getPokemonColor(id, Settings.languageID);
		
		Log.d("COLOR VAL", "COL VAL " + colorValue);
		
		//get values
		baseStats = DataBase.db.getPokemonStatsBase(id);
		// The result becomes the shared maximum of all six stat bars in onPostExecute, so they are
		// drawn on one scale.
		maxBaseStats = getMaxBaseStats(baseStats, 100);
		genderrate = DataBase.db.getPokemonGender(id);
		// This assignment must stay ahead of generateDamageList, which reads typeIds[1] from the
		// field rather than a parameter.
		typeIds = DataBase.db.getPokemonTypeIds(id);
		baseExpValue = String.valueOf(DataBase.db.getPokemonBaseExp(id));
		captureRateValue = String.valueOf(DataBase.db.getPokemonCaptureRate(id));
		// Experience needed at level 100 for this entry's growth rate.
		epToHundretValue = String.valueOf(DataBase.db.getGrowthRateExpForLevel(100, DataBase.db.getPokemonGrowthRateId(id)));
		
		//generate lists
		evolution = generateEvolutionList(id);
		
		// Both move lists use the same builder and differ only in the MoveType passed, so they
		// share one row layout.
		tmlevel = getSkillList(id, Settings.generationID, ActInfo.MoveType.LEVEL);

		tmhm = getSkillList(id, Settings.generationID, ActInfo.MoveType.TMHM);
		
		// Damage rates are computed against the first type and, in generateDamageList, the second.
		damagefromenemy = generateDamageList(typeIds[0]);
		
		locations = generateLocationList(id);
		
		return 1;
	}
	
	@Override
	 protected void onPostExecute(Integer result) {
		
		// Runs on the UI thread, after every field and view tree was filled in doInBackground.
		holder.tvName.setText(name);
		
		holder.tvType1.setBackgroundColor(type1Color);
		holder.tvType2.setBackgroundColor(type2Color);
		holder.tvType1.setText(types[0]);
		holder.tvType2.setText(types[1]);
		holder.tvNationalDexData.setText(nationalDexValue);
		holder.tvEinallDexData.setText(einallDexValue);
		holder.tvID.setText(idValue);
		holder.ivImage.setImageBitmap(bitmap);
		holder.tvAbilityData.setText(ability);
		holder.tvAbilityDreamData.setText(abilityDream);
		holder.tvSizeData.setText(sizeValue);
		holder.tvWeightData.setText(weightValue);
		holder.tvSpeciesData.setText(speciesValue);
		holder.tvColorData.setText(colorValue);
		
		//Base stats
		holder.pbKPData.setMax(maxBaseStats);
		holder.pbAttackData.setMax(maxBaseStats);
		holder.pbDefenceData.setMax(maxBaseStats);
		holder.pbSPAttackData.setMax(maxBaseStats);
		holder.pbSPDefenceData.setMax(maxBaseStats);
		holder.pbSpeedData.setMax(maxBaseStats);
		
		// Stats are read from indices 1 through 6, so the array from getPokemonStatsBase must hold
		// at least seven entries.
		holder.tvKPData.setText(String.valueOf(baseStats[1]));
		holder.tvAttackData.setText(String.valueOf(baseStats[2]));
		holder.tvDefenceData.setText(String.valueOf(baseStats[3]));
		holder.tvSPAttackData.setText(String.valueOf(baseStats[4]));
		holder.tvSPDefenceData.setText(String.valueOf(baseStats[5]));
		holder.tvAgilityData.setText(String.valueOf(baseStats[6]));
		
		holder.pbKPData.setProgress(baseStats[1]);
		holder.pbAttackData.setProgress(baseStats[2]);
		holder.pbDefenceData.setProgress(baseStats[3]);
		holder.pbSPAttackData.setProgress(baseStats[4]);
		holder.pbSPDefenceData.setProgress(baseStats[5]);
		holder.pbSpeedData.setProgress(baseStats[6]);
		
		//machine and evolution list
		holder.llEvolution.addView(evolution);
		holder.llTMLevel.addView(tmlevel);
		holder.llTMHM.addView(tmhm);
		
		//damage from enemy list
		holder.llDamageFromEnemy.addView(damagefromenemy);
		
		//location list
		holder.llLocation.addView(locations);
		
		// A negative rate hides the female and male labels and shows only tvGenderBi, stretched
		// with weight 1.
		if(genderrate < 0){
			holder.tvGenderFemale.setVisibility(View.GONE);
			holder.tvGenderMale.setVisibility(View.GONE);
			holder.tvGenderBi.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,1));
			holder.tvGenderBi.setVisibility(View.VISIBLE);
		}else{
			// genderrate counts eighths female: 1 gives female weight 1 and "12.5 %", male weight
			// 7 and "87.5 %"; the multiply by 10, floor, divide by 10 keeps one decimal.
			holder.tvGenderFemale.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,genderrate));
			holder.tvGenderFemale.setText(String.valueOf(Math.floor(genderrate*12.5*10)/10) + " %");
			holder.tvGenderFemale.setVisibility(View.VISIBLE);
			holder.tvGenderMale.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,8-genderrate));
			holder.tvGenderMale.setText(String.valueOf((Math.floor((8-genderrate)*12.5*10)/10) + " %"));
			holder.tvGenderMale.setVisibility(View.VISIBLE);
			holder.tvGenderBi.setVisibility(View.GONE);
		}
		
		//encounter values
		holder.tvBaseExpData.setText(baseExpValue);
		holder.tvCapturerateData.setText(captureRateValue);
		holder.tvEPtoHundretData.setText(epToHundretValue);
		
		// Clearing the flag before dismissing lets ActInfo see the load as finished when the
		// dialog closes.
		ActInfo.updateProgress = false;
		ActInfo.dismissProgressDialog();
	}
		
	@Override
	protected void onPreExecute() {
		// Set before the background work starts, so ActInfo sees a load in progress from the very
		// beginning.
		ActInfo.updateProgress = true;
		this.updateLanguage();
		
		// Removes the views added by a previous run of this task on the same holder.
		holder.llDamageFromEnemy.removeAllViews();
		holder.llEvolution.removeAllViews();
		holder.llTMHM.removeAllViews();
		holder.llTMLevel.removeAllViews();
		holder.llLocation.removeAllViews();
	}
		
	/**
	 * Finds the chain this entry belongs to and draws it from the chain's base, so the whole
	 * family shows whatever stage was opened.
	 */
	private LinearLayout generateEvolutionList(int id){
		//create Evolution Chain
		LinearLayout ll = new LinearLayout(activity);
		ll.setOrientation(LinearLayout.VERTICAL);
		Integer evolutionChain = DataBase.db.getPokemonEvolutionChain(id);
		Integer evolutionChainBase = DataBase.db.getPokemonEvolutionChainBase(evolutionChain);
		
		//Evolution list from base evolutionpoint
		ll.addView(getEvolvesIntoLayout(evolutionChainBase, false));
		
		return ll;
	}
	
	/**
	 * Builds one horizontal row: the source entry (left out when isRecursive, since the parent row
	 * already drew it) beside a vertical list of branches. Each branch line holds the trigger
	 * text, the target, and, when the target evolves further, a nested call for that target with
	 * isRecursive true. Recursion ends at entries with no further evolutions.
	 */
	private LinearLayout getEvolvesIntoLayout(int id, boolean isRecursive){
		LinearLayout llReturn = new LinearLayout(activity);
		llReturn.setOrientation(LinearLayout.HORIZONTAL);
		//Generate info for current pokemon if recursive is true name has already been written in parent layout
		if(isRecursive == false){
			LinearLayout llFrom = generateEvolutionPokemon(id);
			llFrom.setGravity(Gravity.CENTER_VERTICAL);
			llReturn.addView(llFrom);
		}
		
		LinearLayout llList = new LinearLayout(activity);
		llList.setOrientation(LinearLayout.VERTICAL);
		llReturn.addView(llList);

		//get all pokemon into which this pokemon can evolve
		ArrayList<Integer> evolvesInto = DataBase.db.getPokemonEvolvesInto(id);
		
		if(evolvesInto.size() > 0){
			for(int i=0; i<evolvesInto.size(); i++){
				LinearLayout line=  new LinearLayout(activity);
				line.setOrientation(LinearLayout.HORIZONTAL);
				
				
				//generate Evolution Info from the current pokemon into the current target
				LinearLayout llInformation = generateEvolutionInfo(evolvesInto.get(i));
				llInformation.setGravity(Gravity.CENTER_VERTICAL);
				line.addView(llInformation);
				
				//generate target info
				LinearLayout llTo = generateEvolutionPokemon(evolvesInto.get(i));
				llTo.setGravity(Gravity.CENTER_VERTICAL);
				line.addView(llTo);
				
				//If the current pokemon can evolve into other pokemon
				ArrayList<Integer> evolvesIntoRecursive = DataBase.db.getPokemonEvolvesInto(evolvesInto.get(i));
				if(evolvesIntoRecursive.size() > 0){
					line.addView(getEvolvesIntoLayout(evolvesInto.get(i), true));
				}
				
				llList.addView(line);
				
			}
		}
		llReturn.setGravity(Gravity.CENTER_HORIZONTAL);
		return llReturn;
	}
	
	/**
	 * Collects one text line per evolution condition, each prefixed with a newline, strips the
	 * first newline and appends an arrow line. With no conditions the text is just a newline
	 * followed by the arrow, because stripping happens before the arrow is added.
	 */
	private LinearLayout generateEvolutionInfo(int target){
		LinearLayout ll = new LinearLayout(activity);
		ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1));
		ll.setOrientation(LinearLayout.VERTICAL);
		
		TextView tv = new TextView(activity);
		tv.setGravity(Gravity.CENTER);
		String text = "";
		int id = 0;
		int level = 0;
		String s = "";

		boolean isItemused = false;
		
		// An id of 0 means no trigger; only ids 1, 2 and 3 add text, and any other id adds
		// nothing.
		id = DataBase.db.getPokemonEvolutionTriggerID(target);
		if(id != 0){
			if(id == 1){	//level up
				level = DataBase.db.getEvolutionTriggerLevel(target);
				// A level of 0 is shown as the translated "any" instead of a number.
				if(level == 0){
					text = text + "\n" + DataBase.db.getTranslation("level-up",Settings.languageID) + ": " + DataBase.db.getTranslation("any", Settings.languageID);
				}else{
					text = text + "\n" + DataBase.db.getTranslation("level-up", Settings.languageID) + ": " + level;
				}
			}else if(id == 2){ //trade
				text = text + "\n" + DataBase.db.getTranslation("trade",Settings.languageID);
			}else if(id == 3){ //use-item
				// Remembered so the held-item line further down is left out when the trigger
				// already names an item.
				isItemused = true;
				int itemid = DataBase.db.getEvolutionTriggerItemId(target);
				text = text + "\n" + DataBase.db.getTranslation("useitem",Settings.languageID) + ": " + DataBase.db.getItemName(itemid, Settings.languageID);
			}
		}

		// id is reused for each condition below; for beauty and happiness the value itself is
		// printed, for the others it is looked up as a name.
		id = DataBase.db.getEvolutionTriggerLocation(target);
		if(id != 0){
			text = text + "\n" + DataBase.db.getTranslation("location",Settings.languageID) + ": " + DataBase.db.getLocationName(id, Settings.languageID);
		}
		
		id = DataBase.db.getEvolutionTriggerBeauty(target);
		if(id != 0){
			text = text + "\n" + DataBase.db.getTranslation("beauty",Settings.languageID) + ": " + id;
		}
		
		id = DataBase.db.getEvolutionTriggerHappiness(target);
		if(id != 0){
			text = text + "\n" + DataBase.db.getTranslation("happiness",Settings.languageID) + ": " + id;
		}
		
		id = DataBase.db.getEvolutionTriggerHeldItemId(target);
		if(id != 0 && isItemused == false){
			text = text + "\n" + DataBase.db.getTranslation("holdingitem", Settings.languageID) + ": " + DataBase.db.getItemName(id, Settings.languageID);
		}
		
		s = DataBase.db.getEvolutionTriggerTimeOfDay(target);
		// An empty string means no time-of-day condition; otherwise the stored value is used as a
		// translation key.
		if(!s.equals("")){
			text = text + "\n" + DataBase.db.getTranslation("timeofday",Settings.languageID) + ": " + DataBase.db.getTranslation(s, Settings.languageID);
		}
		
		s = DataBase.db.getEvolutionTriggerPhysicalStats(target);
		if(!s.equals("")){
			// Only the sign matters: positive gives "attack > defence", zero "=", negative "<". A
			// non-numeric string would throw NumberFormatException here.
			int physicalstats = Integer.parseInt(s);
			if(physicalstats > 0){
				text = text + "\n" + DataBase.db.getTranslation("attack", Settings.languageID) + " > " + DataBase.db.getTranslation("defence", Settings.languageID);
			}
			if(physicalstats == 0){
				text = text + "\n" + DataBase.db.getTranslation("attack", Settings.languageID) + " = " + DataBase.db.getTranslation("defence", Settings.languageID);
			}
			if(physicalstats < 0){
				text = text + "\n" + DataBase.db.getTranslation("attack", Settings.languageID) + " < " + DataBase.db.getTranslation("defence", Settings.languageID);
			}
		}
		
		id = DataBase.db.getEvolutionTriggerPartySpeciesId(target);
		if(id != 0){
			text = text + "\n" + DataBase.db.getTranslation("partyspecies", Settings.languageID) + ": " + DataBase.db.getPokemonName(id, Settings.languageID);
		}
		
		id = DataBase.db.getEvolutionTriggerTradeSpeciesId(target);
		if(id != 0){
			text = text + "\n" + DataBase.db.getTranslation("tradewithspecies", Settings.languageID) + ": " + DataBase.db.getPokemonName(id, Settings.languageID);
		}
		
		// replaceFirst treats "\n" as a regex, which matches the first newline, removing the
		// leading break left by the first condition.
		text = text.replaceFirst("\n", "");

		text = text + "\n==>";
		tv.setText(text);
		tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		ll.addView(tv);
		
		return ll;
	}
	
	/**
	 * Stacks the entry's image over a "#id - name" label; a null image leaves the placeholder and
	 * the tv_import label visible, while a real bitmap hides that label.
	 */
	private LinearLayout generateEvolutionPokemon(int id){
		LinearLayout ll = new LinearLayout(activity);
		ll.setOrientation(LinearLayout.VERTICAL);
		LinearLayout llImage = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.container_image, null);
        ImageView ivImage = (ImageView) llImage.findViewById(R.id.iv_image);
        TextView tvImport = (TextView) llImage.findViewById(R.id.tv_import);
		Bitmap bm = Settings.getImage(id);
	   	if(bm == null){
	   		ivImage.setImageResource(R.drawable.ic_small);
	   	}else{
	   		ivImage.setImageBitmap(bm);
	   		tvImport.setVisibility(View.GONE);
	   	}

		ll.addView(llImage);
		// Tapping the image hands this id to Settings.setDetailPokemonID.
		ivImage.setOnClickListener(new View.OnClickListener() { 
		  @Override
		  public void onClick(View v) {
			  Settings.setDetailPokemonID(id);
		  } 
		});
		
		
		TextView tv = new TextView(activity);
		tv.setText("#" + id + " - " + DataBase.db.getPokemonName(id, Settings.languageID));
		ll.addView(tv);
		return ll;
	}
	
	/**
	 * Builds one inflated row per move that getPokemonMoves returns for this entry, generation and
	 * move type; an empty result yields an empty container.
	 */
	private LinearLayout getSkillList(int id, int generationId, ActInfo.MoveType movetype){
		LinearLayout llReturn = new LinearLayout(activity);
		llReturn.setOrientation(LinearLayout.VERTICAL);
		
		ArrayList<TM> moveList = DataBase.db.getPokemonMoves(id, generationId, movetype);
		for(int i=0; i<moveList.size(); i++){
			//inflate machine container
			ContainerMachine cont = inflateContainerMachine();
			
			// Moves with level 0 get an empty, zero-width level label so the row collapses that
			// column.
			if(moveList.get(i).level > 0){
				cont.tvLevel.setText("Lv. " + moveList.get(i).level);
			}else{
				cont.tvLevel.setText("");
				cont.tvLevel.setWidth(0);
			}
			
			// The machine's item name is looked up through the move id and generation, so the
			// short name comes from the item table and the long name from the move table.
			cont.tvNameShort.setText(DataBase.db.getItemName(DataBase.db.getMachineItemId(moveList.get(i).moveId, generationId), Settings.languageID));

			cont.tvNameLong.setText(DataBase.db.getMoveName(moveList.get(i).moveId, Settings.languageID));
			
			cont.tvType.setText(DataBase.db.getTypeName(DataBase.db.getMoveTypeId(moveList.get(i).moveId),Settings.languageID));
			cont.tvType.setBackgroundColor(DataBase.db.getTypeColor(DataBase.db.getMoveTypeId(moveList.get(i).moveId)));
			
			cont.tvCatData.setText(String.valueOf(DataBase.db.getMoveDamageClass(moveList.get(i).moveId)));
			cont.tvPowerName.setText(DataBase.db.getTranslation("power", Settings.languageID));
			// A power of 0 is shown as "-" rather than "0".
			if(DataBase.db.getMovePower(moveList.get(i).moveId) == 0)
				cont.tvPowerData.setText("-");
			else
				cont.tvPowerData.setText(String.valueOf(DataBase.db.getMovePower(moveList.get(i).moveId)));
			cont.tvAccuracyName.setText(DataBase.db.getTranslation("accuracy", Settings.languageID));
			cont.tvAccuracyData.setText(DataBase.db.getMoveAccuracy(moveList.get(i).moveId));
			cont.tvPPName.setText(DataBase.db.getTranslation("pp", Settings.languageID));
			cont.tvPPData.setText(String.valueOf(DataBase.db.getMovePP(moveList.get(i).moveId)));
			cont.tvPriorityName.setText(DataBase.db.getTranslation("priority", Settings.languageID));
			cont.tvPriorityData.setText(String.valueOf(DataBase.db.getMovePriority(moveList.get(i).moveId)));

			llReturn.addView(cont.llRow);
		}
		
		return llReturn;
		
	}
	
	/**
	 * Forwards to the overload with this task's holder.
	 */
	private void updateLanguage(){
		this.updateLanguage(this.holder);
	}
	
	private void updateLanguage(ActInfo.InfoViewHolder holder){
	}
	
	/**
	 * Takes the largest of stats 1 to 6 and raises it to at least 100: stats topping out at 65
	 * give 100, a top stat of 150 gives 150. The min argument is not read; the floor is the
	 * literal 100.
	 */
	private int getMaxBaseStats(Integer[] baseStats, int min){
		Log.d("ERR", "ERR" + baseStats.length);
		Log.d("ERR", "ERR - " + baseStats[1]);
		int i = Math.max(baseStats[1], baseStats[2]);
		i = Math.max(i, baseStats[3]);
		i = Math.max(i, baseStats[4]);
		i = Math.max(i, baseStats[5]);
		i = Math.max(i, baseStats[6]);
		

		if(i < 100){
			i = 100;
		}
		return i;
	}
	
	
	/**
	 * Builds one fixed-width column per type id 1 to 17, each showing the type name in its color
	 * above the damage percentage taken from it. Colors: above 100 red, exactly 100 gray, below
	 * 100 (including 0) green.
	 */
	public LinearLayout generateDamageList(int target){
		LinearLayout llReturn = new LinearLayout(activity);
		llReturn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		llReturn.setOrientation(LinearLayout.HORIZONTAL);

		//Generate the layout for all types
		for(int i=1; i<=17; i++){
			LinearLayout llColumn = new LinearLayout(activity);
			llColumn.setOrientation(LinearLayout.VERTICAL);
			llColumn.setLayoutParams(new LinearLayout.LayoutParams(80, LinearLayout.LayoutParams.WRAP_CONTENT));
			
			//type
			TextView tvType = new TextView(activity);
			tvType.setText(DataBase.db.getTypeName(i, Settings.languageID));
			tvType.setBackgroundColor(DataBase.db.getTypeColor(i));
			tvType.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			tvType.setTextColor(Color.BLACK);
			tvType.setGravity(Gravity.CENTER_HORIZONTAL);
			
			//data
			int efficiency = DataBase.db.getTypeEfficacy(i, target);
			// A second type multiplies in its own factor: 200 % and 50 % give 100 %.
			if(typeIds[1] != -1)
				efficiency = efficiency * DataBase.db.getTypeEfficacy(i, typeIds[1]) / 100;

			TextView tvData = new TextView(activity);
			tvData.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			tvData.setText(String.valueOf(efficiency) + " %");
			tvData.setTextColor(Color.BLACK);
			tvData.setGravity(Gravity.CENTER_HORIZONTAL);
			
			if(efficiency > 100){
				tvData.setBackgroundColor(Color.RED);
			}else if(efficiency == 100){
				tvData.setBackgroundColor(Color.GRAY);
			}else{
				tvData.setBackgroundColor(Color.GREEN);
			}
			
			llColumn.addView(tvType);
			llColumn.addView(tvData);
			llReturn.addView(llColumn);
		}
		
		return llReturn;
	}
	
	/**
	 * One inflated row per encounter returned for the entry and current generation; the area id is
	 * first mapped to its location to get the name.
	 */
	private LinearLayout generateLocationList(int id){
		LinearLayout llData = new LinearLayout(activity);
		llData.setOrientation(LinearLayout.VERTICAL);
		
		ArrayList<Location> locationList = DataBase.db.getPokemonLocationIDs(id, Settings.generationID);
		for(int i =0; i<locationList.size(); i++){
			ContainerLocation cont = inflateContainerLocation();
			cont.tvLocationname.setText(DataBase.db.getLocationName(DataBase.db.getLocationIdByLocationArea(locationList.get(i).iLocation), Settings.languageID));
			cont.tvEdition.setText(DataBase.db.getVersionName(locationList.get(i).iVersion, Settings.languageID));
			// Equal minimum and maximum show a single level; otherwise "min - max" is shown.
			if(locationList.get(i).iMinLevel == locationList.get(i).iMaxLevel){
				cont.tvLevel.setText(DataBase.db.getTranslation("level", Settings.languageID) + ": " + locationList.get(i).iMinLevel);
			}else{
				cont.tvLevel.setText(DataBase.db.getTranslation("level", Settings.languageID) + ": " + locationList.get(i).iMinLevel + " - " + locationList.get(i).iMaxLevel);
			}
			
			cont.tvEdition.setBackgroundColor(DataBase.db.getVersionColor(locationList.get(i).iVersion));
			// Version id 17 gets white text on its version color; every other version gets black
			// text.
			if(locationList.get(i).iVersion == 17){
				cont.tvEdition.setTextColor(Color.WHITE);
			}else{
				cont.tvEdition.setTextColor(Color.BLACK);
			}
			
			llData.addView(cont.llRow);
		}
		
		return llData;
	}
	
	/**
	 * Inflates container_machine without a parent, so its layout params take effect only when
	 * getSkillList adds the row, and wraps it so the row's child views are reachable through the
	 * container's fields.
	 */
	private ContainerMachine inflateContainerMachine(){
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout llEntry = (LinearLayout)inflater.inflate(R.layout.container_machine, null);
		ContainerMachine cont = new ContainerMachine(llEntry);
		
		return cont;
	}
	
	/**
	 * Same pattern as inflateContainerMachine, for container_location rows used by
	 * generateLocationList.
	 */
	private ContainerLocation inflateContainerLocation(){
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout llEntry = (LinearLayout)inflater.inflate(R.layout.container_location, null);
		ContainerLocation cont = new ContainerLocation(llEntry);
		
		return cont;
	}
}
