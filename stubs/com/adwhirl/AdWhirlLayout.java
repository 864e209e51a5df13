/*
 * Stand-in for the AdWhirl ad SDK's AdWhirlLayout, not the SDK itself: ad services are not
 * rebuilt here. It keeps the members the app calls, fetches nothing and shows no ad.
 */
package com.adwhirl;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdWhirlLayout extends RelativeLayout {

	/** Events a host screen may take from the ad layout; the stand-in sends none. */
	public interface AdWhirlInterface {
		void adWhirlGeneric();
	}

	public AdWhirlLayout(Activity activity, String keyAdWhirl) {
		super(activity);
	}

	public void setAdWhirlInterface(AdWhirlInterface i) {
	}

	public void setMaxWidth(int width) {
	}

	public void setMaxHeight(int height) {
	}
}
