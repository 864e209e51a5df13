package de.cyleto.pokerdex;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

//Klasse, um alle Filter standartisiert zusammen zu fuehren (Name, Button)
public class Filter {
	
    String name;
    ToggleButton tb;
    TextView tv;
    LinearLayout ll;
	
	//Konstruktor
	Filter (Activity activity, String text){
		//Namen setzen
		name = text;
		
		//Container konfigurieren
		ll = new LinearLayout(activity);
		// Toggle and label sit side by side.
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setWeightSum(6);
		
		//Toggle konfigurieren
		tb = new ToggleButton(activity);
		tb.setChecked(false);
		tb.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		//Label konfigurieren
		tv = new TextView(activity);
		tv.setText(text);
		// Fixed 200 pixels, not dp, so the label's room changes with screen density.
		tv.setLayoutParams(new LinearLayout.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		//Komponenten hinzufuegen
		ll.addView(tb);
		ll.addView(tv);
	}
}
