/*
 * Lists Pokémon filtered by the generation, sort order and included types from Settings, plus the
 * text typed into the search field. Typing sets the static search string and forceReload, and
 * loadDataList then runs LoadDataClass: it shows a modal progress dialog, queries DataBase off the
 * UI thread, swaps the static DATA list and tells ViewAdapter to redraw. ViewAdapter turns DATA
 * positions into ids and starts a ListDataLoad per row to fill it, while a row click stores its id
 * as the detail Pokémon and moves the highlight. The static activity and viewAdapter must be set
 * in onCreate before any load runs, because the task and dialog read them.
 */
package de.cyleto.pokerdex;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlManager;
import com.adwhirl.AdWhirlTargeting;

import java.util.ArrayList;
import java.util.concurrent.RejectedExecutionException;

public class ActListe extends ListActivity implements AdWhirlLayout.AdWhirlInterface, View.OnKeyListener {
  /**
   * Set in onCreate and used as the context for the progress dialog and the row loaders; it is
   * static so the static dialog helpers and LoadDataClass can reach it.
   */
  public static ListActivity activity;
  
  public static ViewAdapter viewAdapter;
  /**
   * Ids of the Pokémon currently listed, in display order; LoadDataClass replaces the whole list
   * rather than editing it, and being static it outlives a recreated activity.
   */
  public static ArrayList<Integer> DATA = new ArrayList<Integer>();
  private static String search = "";

  /**
   * Starts true so the first loadDataList queries; each load clears it, and only a search edit or
   * code setting this public flag triggers the next query.
   */
  public static boolean forceReload = true;
  static ProgressDialog myDialog = null;

  private EditText etSearch;
 
  private final int 	DETAILEDINFO_MENUID 			= 0;
  private final int 	POKEMONLIST_MENUID 				= 1;
  private final int 	OPTION_MENUID 					= 2;
  private final int 	ABOUT_MENUID 					= 3;
  private final int 	EXIT_MENUID 					= 4;

  
  /**
   * Uses the translated loading message for the current language.
   */
  public static void showProgressDialog() {
    showProgressDialog(DataBase.db.getTranslation("loading", Settings.languageID));
  }

  public static void showProgressDialog(String message) {
    ActInfo.updateProgress = true;
    
    // Closes any dialog still showing so overlapping loads never stack dialogs; the old reference
    // is then overwritten.
    dismissProgressDialog();

    myDialog = new ProgressDialog(activity);
    myDialog.setMessage(message);
    myDialog.setIndeterminate(true);
    // Not cancelable, so the user cannot leave the dialog before onPostExecute dismisses it.
    myDialog.setCancelable(false);
    myDialog.show();
  }

  public static void dismissProgressDialog() {
    // Null until the first dialog has been shown.
    if (myDialog != null) {
      myDialog.dismiss();
    }
  }
  
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    Settings.getInstance(this); //init Einstellungen
    DataBase.getInstance(this); //init Datenbank
    
    setContentView(R.layout.tab_liste);

    viewAdapter = new ViewAdapter(this);
    setListAdapter(viewAdapter);
    activity = this;

    getIntent().addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    
    etSearch = (EditText)findViewById(R.id.et_tab_liste_search);
    etSearch.setBackgroundColor(Color.parseColor("#CCCCCC"));
    etSearch.addTextChangedListener(new TextWatcher() {

            @Override public void onTextChanged(CharSequence s, int start,
                            int before, int count) { }

            @Override public void beforeTextChanged(CharSequence s, int start,
                            int count, int after) { }

            @Override public void afterTextChanged(Editable s) {
            	// Every keystroke stores the text and forces a fresh query, so each change starts
            	// a new LoadDataClass.
            	search = String.valueOf(s);

            	forceReload = true;
            	loadDataList();
            }
    });
    etSearch.setOnKeyListener(this);
    
    // app rater
    AppRater.app_launched(activity);
    
    // adwhirl
    manageAdwhirl();
    
    // Loads here only when nothing is cached; when DATA survives from an earlier instance the list
    // is shown as it is, and onResume reloads only if forceReload is set.
    if((DATA.size() == 0)){
    	loadDataList(); // initial load
    }
  }
  
  private void manageAdwhirl(){
    // Ad configuration is cached for 1000 * 60 * 5 = 300000 ms, that is five minutes.
    AdWhirlManager.setConfigExpireTimeout(1000 * 60 * 5);
    AdWhirlTargeting.setAge(16);
    AdWhirlTargeting.setGender(AdWhirlTargeting.Gender.MALE);
    AdWhirlTargeting.setKeywords("pokemon online games gaming");
    AdWhirlTargeting.setTestMode(false);
    
    LinearLayout llAdd = (LinearLayout) findViewById(R.id.ll_tab_liste_adwhirl);
    
    // Calculate adsize
    int diWidth = 320;
    int diHeight = 52;
    // The 320x52 ad slot is given in density-independent units and converted to pixels; for
    // example, density 1.5 gives 480x78.
    float density = getResources().getDisplayMetrics().density;
    AdWhirlLayout adWhirlLayout = new AdWhirlLayout(this, getString(R.string.adwhirlSDKKey));
    adWhirlLayout.setAdWhirlInterface(this);
    adWhirlLayout.setMaxWidth((int)(diWidth * density));
    adWhirlLayout.setMaxHeight((int)(diHeight * density));
  
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    
    llAdd.addView(adWhirlLayout, layoutParams); 
  }
  
  @Override
  public void onResume(){
    super.onResume();
    
    Settings.getInstance(this); //init Einstellungen
    DataBase.getInstance(this); //init Datenbank
    etSearch.clearFocus();
    // Redraws the visible rows so the highlight follows Settings.detailPokemonId if it changed
    // while this screen was away.
    viewAdapter.notifyDataSetChanged();

    // Does nothing unless forceReload is set, so resuming usually keeps the current list.
    loadDataList();
  }
  
  @Override
  public void onRestart(){
  	super.onRestart();
  	
  	Settings.getInstance(this); //init Einstellungen
    DataBase.getInstance(this); //init Datenbank
  }
  
  
  private void loadDataList(){
  	// Clearing the flag first means a second call before the task finishes does not start another
  	// query.
  	if(forceReload){
  		forceReload = false;

  	  	// Filters and search are copied into the task now, so later changes to Settings do not
  	  	// alter a query already running.
  	  	ArrayList<Integer> included = getIncludedList();
  	  	
  	  	LoadDataClass ldc = new LoadDataClass(Settings.generationID, Settings.sortID, included, search);
  	  	ldc.execute(0);
  	}
  }
  
  /**
   * Keeps, in the database's order, only the type ids that Settings marks as included; if none are
   * included the list is empty and is still passed to the query.
   */
  private static ArrayList<Integer> getIncludedList(){
  	ArrayList<Integer> included = new ArrayList<Integer>();
	ArrayList<Integer> typeid = DataBase.db.getTypeIds();
	
	for(int i = 0; i < typeid.size(); i++){
		if(Settings.getTypeIncluded(typeid.get(i))){
			included.add(typeid.get(i));
		}
	}
  	
  	return included;
  }

  /**
   * Static, so it holds no reference to an activity instance; it reaches the UI through the static
   * activity, viewAdapter and DATA.
   */
  public static class LoadDataClass extends AsyncTask<Integer, Integer, Integer> {
  	int generation = 0;
  	int sortID = 0;
  	String search = "";
  	ArrayList<Integer> output = new ArrayList<Integer>();
  	ArrayList<Integer> included;
      
  	public LoadDataClass(int generation, int sortID, ArrayList<Integer> included, String search) {
  		this.generation = generation;
  		this.sortID = sortID;
  		this.included = included;
  		this.search = search;
      } 
  	
      protected void onPreExecute() {
    	  showProgressDialog();
      } 
      
      /**
       * Runs on a worker thread; output is read only in onPostExecute, which AsyncTask runs on the
       * UI thread after this returns. The null return value is not used.
       */
      protected Integer doInBackground(Integer... params) {
    	  output = DataBase.db.getPokemonInGeneration(generation, sortID, included, search);
    	  return null;
      }
      
      protected void onPostExecute(Integer result) { //result ist der RückgabeWert von doInBackground
    	  // DATA is swapped before notifying, because getCount and getView read it directly.
    	  DATA = output;
    	  
		  viewAdapter.notifyDataSetChanged();
		  
		  // The dialog is closed only after the adapter has the new data.
		  dismissProgressDialog();
      }
  }
  
  
  public class ViewAdapter extends BaseAdapter {
    private LayoutInflater layoutinflater;
    private Context context;
    /**
     * Row view that is currently highlighted, so the next click can reset its background.
     */
    private View selection = null;

    public ViewAdapter(Context context) {
      this.layoutinflater = LayoutInflater.from(context);
      this.context = context;
    }

    @Override
    public int getCount() {
      return DATA.size();
    }

    @Override
    public Object getItem(int position) {
      // Returns the position, not the Pokémon id; getID gives the id.
      return position;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }
    
    private int getID(int position){
      int id = 0;
      
      // Positions at or past DATA.size() yield id 0 instead of throwing.
      if((DATA.size() > position)){
        id = DATA.get(position).intValue();
      }
      
      return id;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
      // Rows are bound only while position does not exceed the count; otherwise the given view is
      // returned unchanged.
      if(getCount() >= position){
      	
      	ViewHolder holder;
        // New rows are inflated and their child lookups cached in a ViewHolder; recycled rows
        // reuse the holder from the tag.
        if (view == null) {
          view = layoutinflater.inflate(R.layout.container_liste_neu, null);
  
          holder = new ViewHolder();
          
          holder.vRow = view;
  
          holder.ivImage = (ImageView) view.findViewById(R.id.iv_container_liste_pkmn);
          holder.tvId = (TextView) view.findViewById(R.id.tv_container_liste_id);
          holder.tvName = (TextView) view.findViewById(R.id.tv_container_liste_name);
          holder.tvSkill = (TextView) view.findViewById(R.id.tv_container_liste_skill_data);
          holder.tvSkillDream = (TextView) view.findViewById(R.id.tv_container_liste_skill_dream_data);
          
          holder.tvType1 = (TextView) view.findViewById(R.id.tv_container_liste_typ_1);
          holder.tvType2 = (TextView) view.findViewById(R.id.tv_container_liste_typ_2);
          
          holder.tvKp = (TextView) view.findViewById(R.id.tv_container_liste_kp_data);
          holder.tvAtt = (TextView) view.findViewById(R.id.tv_container_liste_att_data);
          holder.tvDef = (TextView) view.findViewById(R.id.tv_container_liste_defence_data);
  
          holder.tvSpatt= (TextView) view.findViewById(R.id.tv_container_liste_spatt_data);
          holder.tvSpdef = (TextView) view.findViewById(R.id.tv_container_liste_spdef_data);
          holder.tvInit = (TextView) view.findViewById(R.id.tv_container_liste_init_data);
          
          holder.tvKPName = (TextView) view.findViewById(R.id.tv_container_liste_kp_name);
          holder.tvAttName = (TextView) view.findViewById(R.id.tv_container_liste_att_name);
          holder.tvDefName = (TextView) view.findViewById(R.id.tv_container_liste_defence_name);
  
          holder.tvSPAttName = (TextView) view.findViewById(R.id.tv_container_liste_spatt_name);
          holder.tvSPDefName = (TextView) view.findViewById(R.id.tv_container_liste_spdef_name);
          holder.tvInitName = (TextView) view.findViewById(R.id.tv_container_liste_init_name);
          
          holder.tvSkillName = (TextView) view.findViewById(R.id.tv_container_liste_skill_name);
          holder.tvSkillDreamName = (TextView) view.findViewById(R.id.tv_container_liste_skill_dream_name);
          
          view.requestFocus();
          
          view.setTag(holder);
        } 
        else {
          holder = (ViewHolder) view.getTag();
        }
        int id = getID(position);
        holder.id = id;
        
        // A new listener is set on each bind because a recycled row may now show a different id.
        holder.vRow.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
            Settings.setDetailPokemonID(id);
            // Only one row stays highlighted: the previous selection is reset before the clicked
            // row is marked and remembered.
            if(selection != null){
              selection.setBackgroundColor(getResources().getColor(R.color.colorNotSelected));
            }
            v.setBackgroundColor(getResources().getColor(R.color.colorSelected));
            selection = v;
          }
        });

        boolean isSelected = false;
        // The row for the stored detail Pokémon is drawn selected and becomes the selection, so a
        // later click can unhighlight it.
        if(id == Settings.detailPokemonId){
        	isSelected = true;
        	selection = view;
        }
        
        // A recycled row may still be loading data for its previous id; cancelling that task keeps
        // stale data from being written into the row.
        if(holder.asynk != null){
			holder.asynk.cancel(true);
			holder.asynk = null;
		}
		holder.asynk = new ListDataLoad(id, holder, activity, isSelected);

		// From Honeycomb on, the serial executor is named explicitly; on older versions execute
		// may throw RejectedExecutionException when the task pool is full, and the row is then
		// left without its loaded data.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			holder.asynk.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, id);
		} else {
			try{
				holder.asynk.execute(id);
			} 
			catch(RejectedExecutionException e){ }
		}
      }
      return view;
    }
  }

 
  
  
  
  
  
  
  
  
  
  
  
  
  
  
  

  /** Menuaufbau und Funktionen */
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Four entries, whose ids match the cases in onOptionsItemSelected.
    menu.add(Menu.NONE, DETAILEDINFO_MENUID, Menu.NONE, getString(R.string.menu_detail));
    menu.add(Menu.NONE, POKEMONLIST_MENUID, Menu.NONE, getString(R.string.menu_list));
    menu.add(Menu.NONE, OPTION_MENUID, Menu.NONE, getString(R.string.menu_options));
    menu.add(Menu.NONE, ABOUT_MENUID, Menu.NONE, getString(R.string.menu_about));
    
    return super.onCreateOptionsMenu(menu);
  }

  
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case ABOUT_MENUID:
        about();
        break;
      case POKEMONLIST_MENUID:
        list();
        break;
      case OPTION_MENUID:
        options();
        break;
      case DETAILEDINFO_MENUID:
        details();
        break;
      case EXIT_MENUID:
        finish();
        break;
      default:
       return super.onOptionsItemSelected(item);
    }
    return true;
  }

  public void details(){
    Intent myIntent = new Intent(ActListe.this, ActInfo.class);
    myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    startActivity(myIntent); 
  }

  private void list(){
    // Targets this class; with REORDER_TO_FRONT the running list is brought forward, not
    // duplicated.
    Intent myIntent = new Intent(ActListe.this, ActListe.class);
    myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    startActivity(myIntent); 
  }
  
  private void options(){
    Intent myIntent = new Intent(ActListe.this, ActOptions.class);
    myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    startActivity(myIntent); 
  }
  
  private void about(){
    Intent myIntent = new Intent(ActListe.this, ActAbout.class);
    myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    startActivity(myIntent);
  }

  /* adwhirl interface */
  
  @Override
  public void adWhirlGeneric() {
  }
  
  
  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    boolean handled = false;
    
    // Only Enter on key down is consumed, and it just hides the soft keyboard, since the search
    // already runs on each text change; other keys return false so the EditText handles them.
    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
      final InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

      imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
      handled = true;
    }

    return handled;
  }
}
