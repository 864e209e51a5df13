/*
 * Starts the app on species 1 and checks the contents of the detail screen: every section, taps on
 * evolution-chain members, gender views, imported images, and the DataBase queries for locations
 * and effort values. Each test begins with AppTest.start, which resets the statics and waits until
 * the species has loaded. A test that changes the species calls Settings.setDetailPokemonID and
 * then waits until the shown name changes, because the reload runs asynchronously.
 */
package de.cyleto.pokerdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

	@Test
	public void detailScreenShowsEverySectionAndFollowsTheEvolutionChain() throws Exception {
		ActInfo info = AppTest.start().get();

		assertEquals("1", AppTest.text(info, R.id.tv_tab_info_nationaldex_data));
		assertEquals("-", AppTest.text(info, R.id.tv_tab_info_einalldex_data));
		// The first type's background is a ColorDrawable, and its colour is compared as a full
		// ARGB int.
		assertEquals(0xFF78C850, ((ColorDrawable) info.findViewById(R.id.tv_tab_info_typ1).getBackground()).getColor());
		assertEquals("Overgrow", AppTest.text(info, R.id.tv_tab_info_ability_data));
		assertEquals("Chlorophyll", AppTest.text(info, R.id.tv_tab_info_ability_dream_data));
		assertEquals("0.7 m", AppTest.text(info, R.id.tv_tab_info_size_data));
		assertEquals("6.9 kg", AppTest.text(info, R.id.tv_tab_info_weight_data));
		assertEquals("Seed", AppTest.text(info, R.id.tv_tab_info_species_data));
		assertEquals("Green", AppTest.text(info, R.id.tv_tab_info_color_data));
		// The bar's maximum and its progress are both checked, so the displayed value depends on
		// the scale as well as on the stat.
		assertEquals(100, ((ProgressBar) info.findViewById(R.id.pb_tab_info_spattack_data)).getMax());
		assertEquals(65, ((ProgressBar) info.findViewById(R.id.pb_tab_info_spattack_data)).getProgress());
		// The female and male shares, 12.5 % and 87.5 %, add up to 100 %.
		assertEquals("12.5 %", AppTest.text(info, R.id.tv_tab_info_gender_female));
		assertEquals("87.5 %", AppTest.text(info, R.id.tv_tab_info_gender_male));
		assertEquals("64", AppTest.text(info, R.id.tv_tab_info_baseexp_data));
		assertEquals("45", AppTest.text(info, R.id.tv_tab_info_capturerate_data));
		assertEquals("1059860", AppTest.text(info, R.id.tv_tab_info_eptohundret_data));

		// find searches the whole subtree depth-first, so a level and a move name are each matched
		// wherever they sit in a row.
		View moves = info.findViewById(R.id.ll_tab_info_tmlevel);
		AppTest.find(moves, "Lv. 13");
		AppTest.find(moves, "Poison Powder");
		View machines = info.findViewById(R.id.ll_tab_info_tmhm);
		AppTest.find(machines, "TM22");
		AppTest.find(machines, "Solar Beam");
		AppTest.find(machines, "120");
		// Grass and poison: ground's 50 % and 200 % give 100 %, grass's 50 % twice gives 25 %.
		View damage = info.findViewById(R.id.ll_tab_info_damage_fromEnemy);
		assertEquals("100 %", rate(damage, "Ground"));
		assertEquals("25 %", rate(damage, "Grass"));
		AppTest.find(info.findViewById(R.id.ll_tab_info_location), "Pinwheel Forest");

		// Tapping a member's image in the chain makes it the detail species.
		View member = (View) AppTest.find(info.findViewById(R.id.ll_tab_info_evolution), "#2 - Ivysaur").getParent();
		// The click goes to the member's image view, not to its row.
		member.findViewById(R.id.iv_image).performClick();
		// The species reload is asynchronous, so the test waits for the new name before reading
		// the stored id.
		AppTest.idleUntil(() -> AppTest.text(info, R.id.tv_tab_info_name).equals("Ivysaur"));
		assertEquals(2, Settings.detailPokemonId);
	}

	@Test
	public void areasOfOneLocationMergeIntoOneRowPerVersion() throws Exception {
		AppTest.start();
		// Species 1 with the second argument 5 gives three rows. Areas of the same location are
		// merged, so each version's row carries a single level range, for example 10 to 14 for
		// version 17.
		ArrayList<Location> locations = DataBase.db.getPokemonLocationIDs(1, 5);

		assertEquals(3, locations.size());
		assertEquals(17, locations.get(0).iVersion.intValue());
		assertEquals(10, locations.get(0).iMinLevel.intValue());
		assertEquals(14, locations.get(0).iMaxLevel.intValue());
		assertEquals(18, locations.get(1).iVersion.intValue());
		assertEquals(12, locations.get(1).iMaxLevel.intValue());
		// iLocation in a row holds a location-area id, which getLocationIdByLocationArea maps back
		// to location 101.
		assertEquals(101, DataBase.db.getLocationIdByLocationArea(locations.get(2).iLocation).intValue());
		// The same species with the second argument 4 gives no rows at all.
		assertTrue(DataBase.db.getPokemonLocationIDs(1, 4).isEmpty());
	}

	@Test
	public void effortValuesComeBackByStat() throws Exception {
		AppTest.start();

		// The array is indexed by stat id, and index 0 is unused and null. Species 3 gives 2 at
		// index 4 and 1 at index 5.
		assertEquals(Arrays.asList(null, 0, 0, 0, 2, 1, 0), Arrays.asList(DataBase.db.getPokemonStatsEffort(3)));
	}

	@Test
	public void anEvolutionStepNamesItsLevelOrItsItem() throws Exception {
		ActInfo info = AppTest.start().get();
		// The species is switched through Settings rather than by a tap, and the wait below covers
		// the asynchronous reload.
		Settings.setDetailPokemonID(31);
		AppTest.idleUntil(() -> AppTest.text(info, R.id.tv_tab_info_name).equals("Nidoqueen"));

		View chain = info.findViewById(R.id.ll_tab_info_evolution);
		// Each evolution step shows its trigger on one line and an arrow on the next.
		AppTest.find(chain, "Level up: 16\n==>");
		AppTest.find(chain, "Use item: Moon Stone\n==>");
		AppTest.find(chain, "#29 - Nidoran♀");
	}

	@Test
	public void aGenderlessSpeciesShowsOnlyTheNeutralView() throws Exception {
		ActInfo info = AppTest.start().get();
		Settings.setDetailPokemonID(81);
		AppTest.idleUntil(() -> AppTest.text(info, R.id.tv_tab_info_name).equals("Magnemite"));

		// For a species without gender, both gendered views are hidden and only the neutral one is
		// shown.
		assertEquals(View.GONE, info.findViewById(R.id.tv_tab_info_gender_female).getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.tv_tab_info_gender_male).getVisibility());
		assertEquals(View.VISIBLE, info.findViewById(R.id.tv_tab_info_gender_bi).getVisibility());
	}

	@Test
	public void anImportedImageShowsOnTheScreenAndInTheChain() throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "pokedex_import");
		folder.mkdirs();
		// The file is named after species id 1 and placed in the import folder on external
		// storage.
		Files.copy(new File("src/main/res/drawable/ic_small.png").toPath(), new File(folder, "1.png").toPath());

		ActInfo info = AppTest.start().get();

		assertTrue(((ImageView) info.findViewById(R.id.iv_tab_info_image)).getDrawable() instanceof BitmapDrawable);
		ViewGroup chain = info.findViewById(R.id.ll_tab_info_evolution);
		View base = (View) AppTest.find(chain, "#1 - Bulbasaur").getParent();
		// A member that has an imported file hides its tv_import view, while Ivysaur, which has no
		// file, shows it.
		assertEquals(View.GONE, base.findViewById(R.id.tv_import).getVisibility());
		View next = (View) AppTest.find(chain, "#2 - Ivysaur").getParent();
		assertEquals(View.VISIBLE, next.findViewById(R.id.tv_import).getVisibility());
	}

	/** The damage rate shown under a type's name. */
	private static String rate(View damage, String type) {
		// A type's name and its rate share a parent column, and the rate is the column's second
		// child, at index 1.
		ViewGroup column = (ViewGroup) AppTest.find(damage, type).getParent();
		return ((TextView) column.getChildAt(1)).getText().toString();
	}
}
