package de.cyleto.pokerdex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks for a rating in the app store once the app has been launched often enough over enough
 * days. Launches, the first launch date and the "never again" flag are kept in their own
 * preferences.
 */
public class AppRater {
	private final static int DAYS_UNTIL_PROMPT = 3;
	private final static int LAUNCHES_UNTIL_PROMPT = 7;

	/**
	 * Counts one launch and shows the rating dialog when both thresholds are reached, unless the
	 * user chose never to be asked again.
	 */
	public static void app_launched(Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences("apprater", Activity.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false))
			return;

		long launchCount = prefs.getLong("launch_count", 0) + 1;
		long firstLaunch = prefs.getLong("date_firstlaunch", 0);
		if (firstLaunch == 0)
			firstLaunch = System.currentTimeMillis();

		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("launch_count", launchCount);
		editor.putLong("date_firstlaunch", firstLaunch);
		editor.commit();

		if (launchCount >= LAUNCHES_UNTIL_PROMPT
				&& System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000)
			showRateDialog(activity, prefs);
	}

	private static void showRateDialog(final Activity activity, final SharedPreferences prefs) {
		final Dialog dialog = new Dialog(activity);
		dialog.setTitle(activity.getString(R.string.app_name));

		LinearLayout ll = new LinearLayout(activity);
		ll.setOrientation(LinearLayout.VERTICAL);

		TextView tv = new TextView(activity);
		tv.setText(activity.getString(R.string._rate_text));
		ll.addView(tv);

		// Opens the app's page in the store; the user is not asked again.
		Button btnRate = new Button(activity);
		btnRate.setText(activity.getString(R.string._rate_itnow));
		btnRate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				prefs.edit().putBoolean("dontshowagain", true).commit();
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
				dialog.dismiss();
			}
		});
		ll.addView(btnRate);

		// Starts the count of launches and days anew, so the dialog comes back later.
		Button btnLater = new Button(activity);
		btnLater.setText(activity.getString(R.string._rate_later));
		btnLater.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				prefs.edit().putLong("launch_count", 0).putLong("date_firstlaunch", System.currentTimeMillis()).commit();
				dialog.dismiss();
			}
		});
		ll.addView(btnLater);

		View.OnClickListener neverAgain = new View.OnClickListener() {
			public void onClick(View v) {
				prefs.edit().putBoolean("dontshowagain", true).commit();
				dialog.dismiss();
			}
		};

		Button btnNo = new Button(activity);
		btnNo.setText(activity.getString(R.string._rate_no));
		btnNo.setOnClickListener(neverAgain);
		ll.addView(btnNo);

		Button btnDone = new Button(activity);
		btnDone.setText(activity.getString(R.string._rate_alreadydone));
		btnDone.setOnClickListener(neverAgain);
		ll.addView(btnDone);

		dialog.setContentView(ll);
		dialog.show();
	}
}
