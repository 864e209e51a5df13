package de.cyleto.pokerdex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as Android does, from the manifest's launcher, and runs what its threads post to
 * the main looper. The app keeps its state in statics, which outlive a test, so each start drops
 * them as a new process would.
 */
class AppTest {
	private static final ArrayList<ActInfo> started = new ArrayList<ActInfo>();

	static void newProcess() throws Exception {
		for (ActInfo info : started)
			if (info.autoUpdate != null)
				info.autoUpdate.cancel();
		started.clear();
		Field instance = Settings.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		DataBase.instance = null;
		Settings.databaseLoaded = false;
		ActListe.DATA = new ArrayList<Integer>();
		ActListe.forceReload = true;
	}

	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Robolectric's clock stands still, so the wait is counted in rounds of about 10 ms.
		for (int round = 0; round < 3000; round++) {
			if (done.getAsBoolean())
				return;
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		fail("timed out");
	}

	/** The activity that `from` started last, created and resumed. */
	static <T extends Activity> ActivityController<T> next(Activity from) throws Exception {
		Intent[] intent = new Intent[1];
		idleUntil(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
		ActivityController<T> controller = Robolectric.buildActivity(AppTest.<T>activityClass(intent[0]), intent[0]).setup();
		if (controller.get() instanceof ActInfo)
			started.add((ActInfo) controller.get());
		return controller;
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> Class<T> activityClass(Intent intent) throws ClassNotFoundException {
		return (Class<T>) Class.forName(intent.getComponent().getClassName());
	}

	/** Launches the app and waits until the detail screen it opens has loaded its species. */
	static ActivityController<ActInfo> start() throws Exception {
		newProcess();
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = Robolectric.buildActivity(AppTest.<Activity>activityClass(launch), launch).setup().get();
		ActivityController<ActInfo> info = next(splash);
		awaitSpecies(info.get());
		return info;
	}

	static void awaitSpecies(ActInfo info) throws InterruptedException {
		idleUntil(() -> !ActInfo.updateProgress && text(info, R.id.tv_tab_info_name).length() > 0
				&& ((ViewGroup) info.findViewById(R.id.ll_tab_info_evolution)).getChildCount() > 0);
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The first view under root that is a TextView showing exactly this text. */
	static TextView find(View root, String text) {
		TextView found = search(root, text);
		assertNotNull("no view shows " + text, found);
		return found;
	}

	static TextView search(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			return (TextView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView found = search(((ViewGroup) v).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}
}
