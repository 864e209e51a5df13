/*
 * Shows the about screen: a permission notice and a trademark disclaimer are put into fixed text
 * views when the activity is created. The resource heading is fetched as a translation each time
 * the screen comes to the foreground, so it follows the current language setting. The options menu
 * offers four screens, and each menu action starts its target with FLAG_ACTIVITY_REORDER_TO_FRONT,
 * so an existing instance is brought forward instead of a new one being stacked. Settings and
 * DataBase are obtained in every entry callback before either is read.
 */
package de.cyleto.pokerdex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class ActAbout extends Activity {
  /**
   * Menu item ids shared by onCreateOptionsMenu and onOptionsItemSelected, so adding or
   * renumbering an entry means changing both places.
   */
  private final int 	DETAILEDINFO_MENUID 			= 0;
  private final int 	POKEMONLIST_MENUID 				= 1;
  private final int 	OPTION_MENUID 					= 2;
  private final int 	ABOUT_MENUID 					= 3;
  private final int 	EXIT_MENUID 					= 4;
  
  
  TextView tvRessourceName, tvRessourceData, tvPokemonName, tvPokemonData;
  TextView tvAppData, tvAppName;
  
  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    // Both singletons are set up here, before the layout is built and before onResume reads
    // DataBase.db and Settings.languageID.
    Settings.getInstance(this); //init Einstellungen
    DataBase.getInstance(this); //init Datenbank
    
    setContentView(R.layout.tab_about);
    
    // The notice is built from paragraphs separated by double line breaks, so the TextView shows
    // them as separate blocks.
    String mit = "";
    mit = mit + "Copyright © 2009 Jane Doe (Pebble)\n\n";
    mit = mit + "Permission is hereby granted, free of charge, to any person obtaining a copy of this software and associated documentation files (the \"Software\"), to deal in the Software without restriction, including without limitation the rights to use, copy, modify, merge, publish, distribute, sublicense, and/or sell copies of the Software, and to permit persons to whom the Software is furnished to do so, subject to the following conditions:\n\n";
    mit = mit + "The above copyright notice and this permission notice shall be included in all copies or substantial portions of the Software.\n\n";
    mit = mit + "THE SOFTWARE IS PROVIDED \"AS IS\", WITHOUT WARRANTY OF ANY KIND, EXPRESS OR IMPLIED, INCLUDING BUT NOT LIMITED TO THE WARRANTIES OF MERCHANTABILITY, FITNESS FOR A PARTICULAR PURPOSE AND NONINFRINGEMENT. IN NO EVENT SHALL THE AUTHORS OR COPYRIGHT HOLDERS BE LIABLE FOR ANY CLAIM, DAMAGES OR OTHER LIABILITY, WHETHER IN AN ACTION OF CONTRACT, TORT OR OTHERWISE, ARISING FROM, OUT OF OR IN CONNECTION WITH THE SOFTWARE OR THE USE OR OTHER DEALINGS IN THE SOFTWARE.";
    
    String disclaimer = "";
    disclaimer = disclaimer + "Pokémon © 2002-2012 Pokémon. © 1995-2012 Nintendo/Creatures Inc./GAME FREAK inc. TM, ® and Pokémon character names are trademarks of Nintendo.";
    
    // tvRessourceName is looked up here but only filled in onResume, because its text depends on
    // the language chosen in Settings.
    tvRessourceData =  (TextView)findViewById(R.id.tv_tab_about_ressource_data);
    tvRessourceName =  (TextView)findViewById(R.id.tv_tab_about_ressource_name);
    tvPokemonData =  (TextView)findViewById(R.id.tv_tab_about_pokemon_data);
    tvPokemonName =  (TextView)findViewById(R.id.tv_tab_about_pokemon_name);
    
    tvRessourceData.setText(mit);
    tvPokemonData.setText(disclaimer);
    tvPokemonName.setText("Pokémon-Copyright");
  }
  
  @Override
  public void onRestart(){
  	super.onRestart();
  	
  	Settings.getInstance(this); //init Einstellungen
    DataBase.getInstance(this); //init Datenbank
  }

  @Override
  public void onResume(){
    super.onResume();
    
    Settings.getInstance(this); //init Einstellungen
    DataBase.getInstance(this); //init Datenbank
    
    // Runs on every resume rather than once in onCreate, so a language changed in the options
    // screen shows here when the user returns.
    tvRessourceName.setText(DataBase.db.getTranslation("about_onlytheressource", Settings.languageID));
  }
  
  
  /** Menuaufbau und Funktionen */
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Only four entries are added, and each id matches a case in onOptionsItemSelected.
    menu.add(Menu.NONE, DETAILEDINFO_MENUID, Menu.NONE, getString(R.string.menu_detail));
    menu.add(Menu.NONE, POKEMONLIST_MENUID, Menu.NONE, getString(R.string.menu_list));
    menu.add(Menu.NONE, OPTION_MENUID, Menu.NONE, getString(R.string.menu_options));
    menu.add(Menu.NONE, ABOUT_MENUID, Menu.NONE, getString(R.string.menu_about));
    
    return super.onCreateOptionsMenu(menu);
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Known ids are consumed by returning true; any other id goes to the superclass.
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

  private void details(){
    Intent myIntent = new Intent(ActAbout.this, ActInfo.class);
    // REORDER_TO_FRONT reuses a running ActInfo if there is one, keeping its state.
    myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    startActivity(myIntent); 
  }

  private void list(){
    Intent myIntent = new Intent(ActAbout.this, ActListe.class);
    myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    startActivity(myIntent); 
  }
  
  private void options(){
    Intent myIntent = new Intent(ActAbout.this, ActOptions.class);
    myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    startActivity(myIntent); 
  }
  
  private void about(){
    // Targets this same class; with REORDER_TO_FRONT the current instance is brought forward
    // rather than a second copy created.
    Intent myIntent = new Intent(ActAbout.this, ActAbout.class);
    myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    startActivity(myIntent);
  }
}
