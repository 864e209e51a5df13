/*
 * Builds a colored, clickable label for one type from an inflated layout and sends each click's
 * type id to ActOptions.toggleType.
 */
package de.cyleto.pokerdex;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

//Klasse, um alle Filter fuer die Typen standartisiert zusammen zu fuehren
public class FilterType {
	public Boolean isIncluded = true;
	private Activity activity = null;
    public TextView tv;
	public Integer typeId;
	
	//Konstruktor
	FilterType(Activity a, final Integer id){
		//Felder setzen
		activity = a;
		typeId = id;
		
		//Container konfigurieren
		LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final LinearLayout contain = (LinearLayout) vi.inflate(R.layout.container_type, null);
		
		//Label konfigurieren
        tv = (TextView) contain.findViewById(R.id.tv_container_type);
    	// The name is read with the language selected at construction, so a later language change
    	// does not update this label.
    	tv.setText(DataBase.db.getTypeName(id, Settings.languageID));
    	tv.setBackgroundColor(DataBase.db.getTypeColor(id));
    	
    	tv.setOnClickListener(new View.OnClickListener()
    	{
    		@Override
    		public void onClick(View v){
    	        // The listener captures the final constructor id, not the typeId field.
    	        ActOptions.toggleType(id);
    	    }
    	});
	}
}
