/*
 * Launches the app through AppTest.start, gathers the texts of all visible TextViews on the detail
 * screen in layout order and prints them. It then checks species 1's name, its types, its HP value
 * and a location.
 */
package de.cyleto.pokerdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start: launches the app from its manifest, follows it to the detail screen and
 * prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startShowsTheDetailsOfSpeciesOne() throws Exception {
		ActInfo info = AppTest.start().get();

		List<String> texts = new ArrayList<String>();
		collect(info.getWindow().getDecorView(), texts);
		for (String text : texts)
			System.out.println(text);

		assertEquals("Bulbasaur", AppTest.text(info, R.id.tv_tab_info_name));
		assertEquals("Grass", AppTest.text(info, R.id.tv_tab_info_typ1));
		assertEquals("Poison", AppTest.text(info, R.id.tv_tab_info_typ2));
		assertEquals("45", AppTest.text(info, R.id.tv_tab_info_kp_data));
		assertTrue(texts.contains("Pinwheel Forest"));
	}

	private static void collect(View v, List<String> texts) {
		// An invisible view is skipped together with all of its children, so hidden sections add
		// nothing to the list.
		if (v.getVisibility() != View.VISIBLE)
			return;
		// Empty texts are left out, so views that were not filled do not appear in the output.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			texts.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), texts);
	}
}
