/*
 * Loads one list row's stats, name, abilities, types and image off the UI thread. onPreExecute
 * claims the shared ViewHolder by writing this task's id into holder.id and blanks its views.
 * doInBackground queries DataBase.db and Settings, and onPostExecute writes the results into the
 * views. Rows are recycled, so holder.id is compared with this task's id first, and a task whose
 * row now shows another id leaves that row alone.
 */
package de.cyleto.pokerdex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;

public class ListDataLoad extends AsyncTask<Integer,Void,Integer>{
	
	/**
	 * Compared with holder.id to tell whether the row still belongs to this task.
	 */
	private Integer id;
	private ViewHolder holder;
	private Activity activity;
	private Bitmap bitmap;
	private boolean isSelected = false;
	
	private Integer[] baseStats = {0,0,0,0,0,0};
	
	private String pokemonName = "";
	private String pokemonSkill = "";
	private String pokemonSkillDream = "";
	
	private Integer[] pokemonTypeIDs = {0,0};
	private Integer pokemonType1Color = -1;
	private Integer pokemonType2Color = -1;
	private String[] pokemonTypes = {"",""};
	
	private Integer imageRes=R.drawable.ic_small;
	
	public ListDataLoad(Integer id, ViewHolder holder, Activity activity, boolean isSelected)
	{
		this.id=id;
		this.holder = holder;
		this.activity = activity;
		this.isSelected = isSelected;
	}
	
	@Override
	protected Integer doInBackground(Integer... params) {
		this.id = params[0];
		// getIdentifier returns 0 when no drawable named sprite_<id>, such as sprite_25, exists.
		imageRes = activity.getResources().getIdentifier("sprite_"+id, "drawable", activity.getPackageName());
		
		baseStats = DataBase.db.getPokemonStatsBase(id);
		pokemonName = DataBase.db.getPokemonName(id, Settings.languageID);
		pokemonSkill = DataBase.db.getPokemonAbilityList(id, Settings.languageID, false);
		pokemonSkillDream = DataBase.db.getPokemonAbilityList(id, Settings.languageID, true);
		
		pokemonTypeIDs = DataBase.db.getPokemonTypeIds(id);
		// A type id of -1 marks an empty slot, so its color is not looked up and stays -1.
		if(pokemonTypeIDs[0]!=-1)
			pokemonType1Color = DataBase.db.getTypeColor(pokemonTypeIDs[0]);
		if(pokemonTypeIDs[1]!=-1)
			pokemonType2Color = DataBase.db.getTypeColor(pokemonTypeIDs[1]);
		
		// the holder was recycled for another row in the meantime
		if(holder.id!=id)
			cancel(true);

		// cancel(true) only flags the task, so these queries still run; AsyncTask then calls
		// onCancelled instead of onPostExecute.
		pokemonTypes = DataBase.db.getPokemonTypes(id, Settings.languageID);
		
		// A null image leaves the placeholder that onPreExecute set.
		bitmap = Settings.getImage(holder.id);
		
		
		return 1;
	}

	@SuppressWarnings("unused")
	private void loadImage() {
	}
	
	protected void onPostExecute(Integer result)
	{
		// The row was recycled for another id meanwhile, so its views are left to that task.
		if(holder.id!=id) {
			cancel(true);
			return;
		}
		
		if(bitmap!=null)
			holder.ivImage.setImageBitmap(bitmap);
		
		// Positions one to six of the stats array fill the six stat views.
		holder.tvKp.setText(String.valueOf(baseStats[1]));
		holder.tvAtt.setText(String.valueOf(baseStats[2]));
		holder.tvDef.setText(String.valueOf(baseStats[3]));
		holder.tvSpatt.setText(String.valueOf(baseStats[4]));
		holder.tvSpdef.setText(String.valueOf(baseStats[5]));
		holder.tvInit.setText(String.valueOf(baseStats[6]));
		
		holder.tvName.setText(pokemonName);
		holder.tvSkill.setText(pokemonSkill);
		holder.tvSkillDream.setText(pokemonSkillDream);

		holder.tvId.setText(String.valueOf(id));
		
		// Type views are only made visible here; an empty slot keeps the row's earlier visibility,
		// with its text and color already cleared in onPreExecute.
		if(pokemonTypeIDs[0]!=-1)
		{
			holder.tvType1.setVisibility(View.VISIBLE);
			holder.tvType1.setBackgroundColor(pokemonType1Color);
		}
		if(pokemonTypeIDs[1]!=-1)
		{
			holder.tvType2.setVisibility(View.VISIBLE);
			holder.tvType2.setBackgroundColor(pokemonType2Color);
		}
		holder.tvType1.setText(pokemonTypes[0]);
		holder.tvType2.setText(pokemonTypes[1]);
	}
	
	/**
	 * Runs on the UI thread before doInBackground; claiming holder.id here lets an older task
	 * still bound to this row see that the row was recycled.
	 */
	@SuppressWarnings("deprecation")
	protected void onPreExecute()
	{
		updateLanguage();

		holder.id = id;
		holder.ivImage.setImageResource(R.drawable.ic_small);
		
		int color = activity.getResources().getColor(R.color.colorNotSelected);
		if(isSelected)
			color = activity.getResources().getColor(R.color.colorSelected);
		holder.vRow.setBackgroundColor(color);
		
		holder.tvKp.setText("");
		holder.tvAtt.setText("");
		holder.tvDef.setText("");
		holder.tvSpatt.setText("");
		holder.tvSpdef.setText("");
		holder.tvInit.setText("");
		
		holder.tvName.setText("");
		holder.tvSkill.setText("");
		holder.tvSkillDream.setText("");
		
		holder.tvId.setText("");
		holder.tvType1.setBackgroundColor(Color.TRANSPARENT);
		holder.tvType2.setBackgroundColor(Color.TRANSPARENT);
		holder.tvType1.setText("");
		holder.tvType2.setText("");
	}
	
	private void updateLanguage()
	{
		updateLanguage(holder);
	}
	private void updateLanguage(ViewHolder holder)
	{
		
	}

}
