/*
 * Checks how a start treats a database file already in the app's database folder, and that the
 * loading screen opens details only once. Before calling AppTest.start, leaveCopy puts a copy of
 * the bundled database there, renames species 1 in it and records a version in the "CopyDataBase"
 * preferences. The name shown afterwards tells which file the start opened. A copy recorded as
 * version 3 is replaced and version 4 is recorded, while a copy recorded as version 4 is opened as
 * it is.
 */
package de.cyleto.pokerdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DatabaseVersionTest {

	@Test
	public void aStartReplacesACopyOfAnotherVersionAndRecordsTheVersion() throws Exception {
		// "Stale" differs from the bundled name, so seeing "Bulbasaur" afterwards proves the file
		// was replaced rather than reused.
		leaveCopy("Stale", 3);

		ActInfo info = AppTest.start().get();

		assertEquals("Bulbasaur", AppTest.text(info, R.id.tv_tab_info_name));
		// The start overwrites the recorded 3 with 4, so the next start will keep the copy.
		assertEquals(4, preferences().getInt("databaseUpdateVersion", 0));
	}

	@Test
	public void aStartOpensACopyOfTheCurrentVersionAsItIs() throws Exception {
		leaveCopy("Kept", 4);

		ActInfo info = AppTest.start().get();

		// The renamed species survives, so nothing was copied over the file.
		assertEquals("Kept", AppTest.text(info, R.id.tv_tab_info_name));
	}

	@Test
	public void theTimedLoadingScreenOpensDetailsOnceAndEndsItsTimer() throws Exception {
		// The splash is built by hand here, so the statics are reset the same way AppTest.start
		// would reset them.
		AppTest.newProcess();
		Throwable[] crash = new Throwable[1];
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// An exception on a timer thread would not fail the test by itself, so it is caught into
		// crash and asserted below.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
		try {
			ActCopyDatabase splash = Robolectric.buildActivity(ActCopyDatabase.class).setup().get();
			AppTest.next(splash);
			// Gives a still-running timer time to fire again; the idle then runs whatever it
			// posted to the main thread.
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			// next already took the one started activity, so a second one here would mean the
			// details were opened twice.
			assertNull(shadowOf(splash).getNextStartedActivity());
			assertNull(crash[0]);
		} finally {
			// Restored in finally so that later tests keep the normal handler even when an
			// assertion fails.
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}
	}

	/** A copy left by an earlier start, marked by the name of species 1, and its recorded version. */
	private static void leaveCopy(String name, int version) throws Exception {
		File file = RuntimeEnvironment.getApplication().getDatabasePath("pokerbase.ogg");
		file.getParentFile().mkdirs();
		// Files.copy throws if the target already exists, so a test calls this once, before the
		// start creates the file.
		Files.copy(new File("target/assets/pokerbase.ogg").toPath(), file.toPath());
		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("UPDATE pokemon_species_names SET name=? WHERE pokemon_species_id=1", new Object[] { name });
		db.close();
		// Written to the same preferences that the start reads, so the start sees this version as
		// the one it copied earlier.
		preferences().edit().putInt("databaseUpdateVersion", version).commit();
	}

	/** The start screen's preferences, where Settings keeps its values. */
	private static SharedPreferences preferences() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("CopyDataBase", Context.MODE_PRIVATE);
	}
}
