/*
 * Binds the edition, location name and level views of one location row from the given layout; the
 * level field takes the low-level view.
 */
package de.cyleto.pokerdex;

import android.widget.LinearLayout;
import android.widget.TextView;

public class ContainerLocation {
	LinearLayout llRow;
	TextView tvEdition;
	TextView tvLocationname;
	TextView tvLevel;

	public ContainerLocation(LinearLayout llRow) {
		this.llRow = llRow;
		this.init();
	}

	private void init() {
		this.tvEdition = (TextView) llRow
				.findViewById(R.id.tv_container_location_edition);

		this.tvLocationname = (TextView) llRow
				.findViewById(R.id.tv_container_location_locationname);

		this.tvLevel = (TextView) llRow
				.findViewById(R.id.tv_container_location_level_low);
	}
}
