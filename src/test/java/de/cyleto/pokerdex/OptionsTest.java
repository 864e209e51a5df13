/*
 * Checks the options screen: sort, generation and type filters are written to Settings and survive
 * a restart through AppTest.start. It also checks that the import-folder spinner keeps its
 * selection, and that the About screen shows its texts and every screen has the same four-item
 * menu. select idles the main looper after setSelection, because the spinner's selection callback
 * arrives posted.
 */
package de.cyleto.pokerdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	@Test
	public void optionsAreStoredAndStayAfterARestart() throws Exception {
		// With only the internal import folder present, the import spinner lists a single entry.
		new File(Environment.getExternalStorageDirectory(), "pokedex_import").mkdirs();
		ActivityController<ActInfo> info = AppTest.start();
		// Menu item 2 starts the options screen.
		shadowOf(info.get()).clickMenuItem(2);
		ActOptions options = AppTest.<ActOptions>next(info.get()).get();

		Spinner sort = options.findViewById(R.id.sp_filter_sort);
		assertEquals(10, sort.getCount());
		assertEquals("Special Attack", sort.getItemAtPosition(3));
		select(sort, 3);
		assertEquals(3, Settings.sortID);
		// Changing the sort marks the list for reloading.
		assertTrue(ActListe.forceReload);

		Spinner edition = options.findViewById(R.id.sp_filter_Edition);
		assertEquals("1.: Red, Blue", edition.getItemAtPosition(0));
		assertEquals("5.: Black, White", edition.getItemAtPosition(4));
		// Position 4, "5.: Black, White", is selected by default.
		assertEquals(4, edition.getSelectedItemPosition());
		select(edition, 3);
		// Spinner position 3 stores generation 4, so the stored value is the position plus 1.
		assertEquals(4, Settings.generationID);

		LinearLayout include = options.findViewById(R.id.ll_filter_type_include);
		LinearLayout exclude = options.findViewById(R.id.ll_filter_type_exclude);
		assertEquals(17, include.getChildCount());
		AppTest.find(include, "Ground").performClick();
		// Tapping a type moves it from the include row to the exclude row: 17 become 16.
		assertEquals(16, include.getChildCount());
		AppTest.find(exclude, "Ground");
		assertFalse(Settings.getTypeIncluded(5));

		Spinner imports = options.findViewById(R.id.sp_filter_import);
		assertEquals(1, imports.getCount());
		assertEquals("Internal storage", imports.getItemAtPosition(0));

		// start resets the statics as a new process would, so the values seen afterwards come back
		// from storage.
		ActivityController<ActInfo> restarted = AppTest.start();
		assertEquals(3, Settings.sortID);
		assertEquals(4, Settings.generationID);
		shadowOf(restarted.get()).clickMenuItem(2);
		options = AppTest.<ActOptions>next(restarted.get()).get();
		assertEquals(3, ((Spinner) options.findViewById(R.id.sp_filter_sort)).getSelectedItemPosition());
		AppTest.find(options.findViewById(R.id.ll_filter_type_exclude), "Ground");
	}

	@Test
	public void theChosenImportFolderStaysSelected() throws Exception {
		File external = new File(RuntimeEnvironment.getApplication().getFilesDir(), "external_sd");
		new File(Environment.getExternalStorageDirectory(), "pokedex_import").mkdirs();
		new File(external, "pokedex_import").mkdirs();
		AppTest.start();
		// Location 1's path is pointed at a folder that exists, so the spinner lists it as "SD
		// card".
		Settings.supportedImportLocations[1][0] = external.getPath();
		Settings.setImportLocation(1);

		ActOptions options = Robolectric.buildActivity(ActOptions.class).setup().get();
		// Runs the posted selection callback, which is the point where a reset to 0 would show.
		shadowOf(Looper.getMainLooper()).idle();

		Spinner imports = options.findViewById(R.id.sp_filter_import);
		assertEquals("SD card", imports.getItemAtPosition(1));
		assertEquals(1, imports.getSelectedItemPosition());
		assertEquals(1, Settings.importLocation);
	}

	@Test
	public void aboutShowsItsTextsAndEveryMenuOpensItsScreen() throws Exception {
		AppTest.start();
		ActAbout about = Robolectric.buildActivity(ActAbout.class).setup().get();
		assertEquals("This licence covers only the resources:", AppTest.text(about, R.id.tv_tab_about_ressource_name));
		assertTrue(AppTest.text(about, R.id.tv_tab_about_ressource_data).startsWith("Copyright"));
		assertTrue(AppTest.text(about, R.id.tv_tab_about_pokemon_data).contains("trademarks"));

		// The screens are listed in menu order, so item i should start screens[i], even from that
		// screen itself.
		Class<?>[] screens = { ActInfo.class, ActListe.class, ActOptions.class, ActAbout.class };
		for (Class<?> screen : screens) {
			Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
			Menu menu = new RoboMenu(activity);
			activity.onCreateOptionsMenu(menu);
			assertEquals(4, menu.size());
			assertEquals("Details", menu.getItem(0).getTitle());
			assertEquals("About", menu.getItem(3).getTitle());
			for (int item = 0; item < screens.length; item++) {
				shadowOf(activity).clickMenuItem(menu.getItem(item).getItemId());
				assertEquals(screens[item].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
			}
		}
	}

	private static void select(Spinner spinner, int position) {
		spinner.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
