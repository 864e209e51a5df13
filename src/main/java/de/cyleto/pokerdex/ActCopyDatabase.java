package de.cyleto.pokerdex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Loading screen: shows a message while Settings and DataBase are set up, then hands over to
 * ActInfo and closes itself.
 */
public class ActCopyDatabase extends Activity {
  private TextView tvText;
  private ProgressBar pbProgress;
  
  private Activity activity;
  
  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState) {
  	
    super.onCreate(savedInstanceState);
    setContentView(R.layout.tab_loading);
    
    activity = this;
    
    tvText = (TextView)findViewById(R.id.tv_tab_loading);
    pbProgress = (ProgressBar)findViewById(R.id.pb_tab_loading);
    tvText.setText(getString(R.string.gui_loading_database)); 
    
    
    
    // The one run is immediate and then ends the timer, so ActInfo is started once. The work is
    // posted to the UI thread because it starts an activity.
    final Timer autoUpdate= new Timer();
    autoUpdate.schedule(new TimerTask() {
      @Override
        public void run() {
      	Looper.prepare();
        UpdateMethod();
        autoUpdate.cancel();
        }
      }, 0, 100);
  }
  
  private void UpdateMethod(){
    runOnUiThread(Update);
  }

  /**
   * finish() after starting ActInfo keeps this screen out of the back stack.
   */
  private Runnable Update = new Runnable() {
      @Override
      public void run() {
        Settings.getInstance(activity); //init Einstellungen
        DataBase.getInstance(activity); //init Datenbank
        
        gotoActInfo();

        finish();
      }
  };
  
  public void gotoActInfo(){
    Intent myIntent = new Intent(ActCopyDatabase.this, ActInfo.class);
    myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    startActivity(myIntent);
  }
}
