/*
 * Exercises the list screen: loading rows, searching, marking the selected row, returning to
 * details, and dropping a late row load. It also checks the DataBase filter and sort query and
 * AppRater's launch and day thresholds together with its three choices. The rating tests set the
 * "apprater" preferences through ratingPrefs and find the open rating dialog through rateDialog.
 * Rows appear only after populateItems, and their fields fill asynchronously, so each step waits
 * with AppTest.idleUntil.
 */
package de.cyleto.pokerdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class ListTest {

	@Test
	public void listShowsFiltersAndSelectsSpecies() throws Exception {
		ActivityController<ActInfo> info = AppTest.start();
		// Menu item 1 starts the list screen, which next() then builds.
		shadowOf(info.get()).clickMenuItem(1);
		// Timer.schedule throws IllegalStateException once the timer has been cancelled, which is
		// how the assertion below sees that pausing cancelled autoUpdate.
		info.pause();
		// The paused detail screen has ended its timer; resuming starts a new one.
		assertThrows(IllegalStateException.class, () -> info.get().autoUpdate.schedule(new TimerTask() {
			public void run() {
			}
		}, 0));
		ActListe liste = AppTest.<ActListe>next(info.get()).get();
		ListView list = liste.getListView();

		// The test data gives eight species under the default filters.
		AppTest.idleUntil(() -> ActListe.DATA.size() == 8);
		// The ListView lays out no rows on its own under Robolectric, so populateItems creates
		// them.
		shadowOf(list).populateItems();
		View row = list.getChildAt(0);
		AppTest.idleUntil(() -> AppTest.text(liste, R.id.tv_container_liste_name).length() > 0);
		assertEquals("1", AppTest.text(row, R.id.tv_container_liste_id));
		assertEquals("Bulbasaur", AppTest.text(row, R.id.tv_container_liste_name));
		assertEquals("Poison", AppTest.text(row, R.id.tv_container_liste_typ_2));
		assertEquals("HP", AppTest.text(row, R.id.tv_container_liste_kp_name));
		assertEquals("45", AppTest.text(row, R.id.tv_container_liste_kp_data));
		assertEquals("Chlorophyll", AppTest.text(row, R.id.tv_container_liste_skill_dream_data));

		EditText search = liste.findViewById(R.id.et_tab_liste_search);
		// Typing filters the list directly: "saur" leaves species 1, 2 and 3.
		search.setText("saur");
		AppTest.idleUntil(() -> ActListe.DATA.equals(Arrays.asList(1, 2, 3)));
		// Enter is handled by the screen, so onKey returns true.
		assertTrue(liste.onKey(search, KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
		search.setText("");
		AppTest.idleUntil(() -> ActListe.DATA.size() == 8);

		shadowOf(list).populateItems();
		// Under the default order 1, 2, 3, 29, 30 and so on, child 3 is species 29.
		View second = list.getChildAt(3);
		second.performClick();
		assertEquals(29, Settings.detailPokemonId);
		assertEquals(liste.getResources().getColor(R.color.colorSelected), ((ColorDrawable) second.getBackground()).getColor());
		// Selecting child 4, species 30, returns the previous row to the unselected colour, so
		// only one row is marked.
		list.getChildAt(4).performClick();
		assertEquals(liste.getResources().getColor(R.color.colorNotSelected), ((ColorDrawable) second.getBackground()).getColor());

		shadowOf(liste).clickMenuItem(0);
		assertEquals(ActInfo.class.getName(), shadowOf(liste).getNextStartedActivity().getComponent().getClassName());
		// Resuming reloads the detail screen with the last selection, species 30.
		info.resume();
		AppTest.idleUntil(() -> AppTest.text(info.get(), R.id.tv_tab_info_name).equals("Nidorina"));
	}

	@Test
	public void aLoadEndingAfterItsRowWasBoundAnewLeavesTheRowAlone() throws Exception {
		AppTest.start();
		ActListe liste = Robolectric.buildActivity(ActListe.class).setup().get();
		AppTest.idleUntil(() -> ActListe.DATA.size() == 8);
		shadowOf(liste.getListView()).populateItems();
		View row = liste.getListView().getChildAt(0);
		AppTest.idleUntil(() -> AppTest.text(row, R.id.tv_container_liste_name).equals("Bulbasaur"));
		ViewHolder holder = (ViewHolder) row.getTag();

		// The load is for species 2 but targets the row's holder, which currently shows species 1.
		ListDataLoad load = new ListDataLoad(2, holder, liste, false);
		load.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, 2);
		// get waits only for the background part; the result is posted to the main looper and has
		// not run yet.
		load.get();
		// As getView does when the row is bound to species 1 before this load posts its result.
		holder.id = 1;
		shadowOf(Looper.getMainLooper()).idle();
		// The posted result is dropped because holder.id no longer equals 2, so the row's name
		// ends empty rather than showing Ivysaur.
		assertEquals("", AppTest.text(row, R.id.tv_container_liste_name));
	}

	@Test
	public void speciesInGenerationFollowTypesSortSearchAndGeneration() throws Exception {
		AppTest.start();
		ArrayList<Integer> all = new ArrayList<Integer>();

		// With types 5 and 13 given, only species of those types come back, while an empty type
		// list applies no type filter.
		assertEquals(Arrays.asList(31, 81), DataBase.db.getPokemonInGeneration(5, 0, new ArrayList<Integer>(Arrays.asList(5, 13)), ""));
		// The second argument is the sort, and 3 is the fourth sort option, special attack.
		assertEquals(Arrays.asList(3, 81, 2, 31, 1, 30, 495, 29), DataBase.db.getPokemonInGeneration(5, 3, all, ""));
		assertEquals(Arrays.asList(3, 31, 30, 2, 495, 29, 1, 81), DataBase.db.getPokemonInGeneration(5, 9, all, ""));
		// The search text matches regardless of case, because "nido" finds names that begin with a
		// capital N.
		assertEquals(Arrays.asList(29, 30, 31), DataBase.db.getPokemonInGeneration(5, 0, all, "nido"));
		// Generation 4 leaves out 495, the only species missing from the generation 5 result.
		assertEquals(Arrays.asList(1, 2, 3, 29, 30, 31, 81), DataBase.db.getPokemonInGeneration(4, 0, all, ""));
	}

	@Test
	public void ratingDialogShowsOnTheSeventhListLaunchAfterThreeDays() throws Exception {
		AppTest.start();
		// Five launches counted, with the first launch four days ago.
		SharedPreferences prefs = ratingPrefs(5, 4);

		// app_launched makes the count 6, which is below 7, so no dialog appears even though three
		// days have passed.
		Robolectric.buildActivity(ActListe.class).setup();
		assertNull(rateDialog());
		assertEquals(6, prefs.getLong("launch_count", 0));

		// The seventh launch meets both thresholds, so the dialog shows.
		Robolectric.buildActivity(ActListe.class).setup();
		Dialog dialog = rateDialog();
		assertNotNull(dialog);
		AppTest.find(dialog.getWindow().getDecorView(), "Remind me later");
		AppTest.find(dialog.getWindow().getDecorView(), "No, thanks");
		AppTest.find(dialog.getWindow().getDecorView(), "Already rated");
	}

	@Test
	public void eachRatingChoiceDecidesWhenToAskAgain() throws Exception {
		AppTest.start();
		Activity activity = Robolectric.buildActivity(ActAbout.class).setup().get();

		// Here the seventh launch meets the count, but one day is short of three, so no dialog
		// appears.
		SharedPreferences prefs = ratingPrefs(6, 1);
		AppRater.app_launched(activity);
		assertNull(rateDialog());

		ratingPrefs(6, 4);
		AppRater.app_launched(activity);
		// "Remind me later" sets the count to 0 and the first launch to now, and closes the
		// dialog.
		AppTest.find(rateDialog().getWindow().getDecorView(), "Remind me later").performClick();
		assertEquals(0, prefs.getLong("launch_count", -1));
		assertNull(rateDialog());

		ratingPrefs(6, 4);
		AppRater.app_launched(activity);
		// "Rate it now" sets the never-again flag and opens the store page for the package.
		AppTest.find(rateDialog().getWindow().getDecorView(), "Rate it now").performClick();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=de.cyleto.pokerdex", store.getDataString());
		ratingPrefs(6, 4);
		AppRater.app_launched(activity);
		// The thresholds are met again, but the flag blocks the dialog.
		assertNull(rateDialog());

		// Clearing the preferences removes the flag so that the last choice can be tried.
		prefs.edit().clear().commit();
		ratingPrefs(6, 4);
		AppRater.app_launched(activity);
		// "No, thanks" sets the same flag as rating, so the next qualifying launch shows nothing.
		AppTest.find(rateDialog().getWindow().getDecorView(), "No, thanks").performClick();
		ratingPrefs(6, 4);
		AppRater.app_launched(activity);
		assertNull(rateDialog());
	}

	/** Sets the launches counted so far and how many days ago the first launch was. */
	private static SharedPreferences ratingPrefs(long launches, int daysAgo) {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Activity.MODE_PRIVATE);
		prefs.edit().putLong("launch_count", launches)
				.putLong("date_firstlaunch", System.currentTimeMillis() - daysAgo * 24L * 60 * 60 * 1000).commit();
		return prefs;
	}

	private static Dialog rateDialog() {
		// The shown-dialogs list can still hold dialogs that were dismissed, so isShowing picks
		// the open one, and the "Rate it now" text marks the rating dialog.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog.isShowing() && AppTest.search(dialog.getWindow().getDecorView(), "Rate it now") != null)
				return dialog;
		return null;
	}
}
