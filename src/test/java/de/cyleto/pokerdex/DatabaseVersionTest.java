package de.cyleto.pokerdex;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DatabaseVersionTest {

	@Test
	public void aStartReplacesACopyOfAnotherVersionAndRecordsTheVersion() throws Exception {
		leaveCopy("Stale", 3);

		ActInfo info = AppTest.start().get();

		assertEquals("Bulbasaur", AppTest.text(info, R.id.tv_tab_info_name));
		assertEquals(4, preferences().getInt("databaseUpdateVersion", 0));
	}

	@Test
	public void aStartOpensACopyOfTheCurrentVersionAsItIs() throws Exception {
		leaveCopy("Kept", 4);

		ActInfo info = AppTest.start().get();

		assertEquals("Kept", AppTest.text(info, R.id.tv_tab_info_name));
	}

	/** A copy left by an earlier start, marked by the name of species 1, and its recorded version. */
	private static void leaveCopy(String name, int version) throws Exception {
		File file = RuntimeEnvironment.getApplication().getDatabasePath("pokerbase.ogg");
		file.getParentFile().mkdirs();
		Files.copy(new File("target/assets/pokerbase.ogg").toPath(), file.toPath());
		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("UPDATE pokemon_species_names SET name=? WHERE pokemon_species_id=1", new Object[] { name });
		db.close();
		preferences().edit().putInt("databaseUpdateVersion", version).commit();
	}

	/** The start screen's preferences, where Settings keeps its values. */
	private static SharedPreferences preferences() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("CopyDataBase", Context.MODE_PRIVATE);
	}
}
