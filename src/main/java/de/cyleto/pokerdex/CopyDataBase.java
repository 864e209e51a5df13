/*
 * Shows a loading screen while a background thread creates the Settings and DataBase singletons,
 * then opens ActInfo and closes itself. A second thread polls Settings.databaseLoaded every 100
 * ms. Because of the finally block, ActInfo is started even if that polling is interrupted.
 */
package de.cyleto.pokerdex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CopyDataBase extends Activity {

	private ProgressBar pbProgress;
	private TextView tvText;

	private Activity activity;

	private Runnable Update = new Runnable() {

		public void run() {
		}
	};

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tab_loading);
		activity = CopyDataBase.this;

		tvText = (TextView) findViewById(R.id.tv_tab_loading);
		pbProgress = (ProgressBar) findViewById(R.id.pb_tab_loading);

		tvText.setText(getString(R.string.gui_loading_database));

		Thread background = new Thread() {
			public void run() {
				Settings.getInstance(activity);
				DataBase.getInstance(activity);
				// Set only after both getInstance calls have returned, which is what the polling
				// thread waits for.
				Settings.databaseLoaded = true;
			}
		};
		background.start();

		// thread for displaying the SplashScreen
		Thread splashTread = new Thread() {
			@Override
			public void run() {
				try {
					while (!Settings.databaseLoaded) {
						sleep(100);
					}
				} catch (InterruptedException e) {
				} finally {
					gotoInfo();
					finish();
				}
			}
		};
		splashTread.start();
	}

	private void gotoInfo() {
		Intent i = new Intent(this, ActInfo.class);
		startActivity(i);
	}

	private void UpdateMethod() {
		runOnUiThread(Update);
		CopyDataBase.this.finish();
	}
}
