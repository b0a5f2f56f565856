/*
 * Base class for the Robolectric tests. Each test drives the real activities: it clicks views,
 * runs the main looper, then builds the next screen from the intent the last screen started. Media
 * players are recorded as they are created, so tests can assert which raw sound played. The
 * statics that outlive a test are reset before each one.
 */
package tw.com.weltavo.android.loveliver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import tw.com.weltavo.android.loveliver.data.LoveLiverResume;

/**
 * Runs the app as a user goes through it: started from the manifest's launcher, each screen
 * opened from the intent the one before it started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Filled by the create listener in creation order; each sound played adds one player.
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
	/**
	 * Keyed by the activity instance, so that returnTo can drive the lifecycle of a screen that
	 * start built.
	 */
	private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

	@Before
	public void host() {
		// The host's part: the media player is told what the media is, as a device's would know.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// The listener is static on the shadow, so it is set again for each test with this test's
		// list.
		ShadowMediaPlayer.setCreateListener((MediaPlayer mp, ShadowMediaPlayer shadow) -> players.add(shadow));
		// The app keeps these in statics, which outlive one test in the same process.
		ClickVoiceManager.getInstance().setPlayBooleanState(true);
		LoveLiverResume.setIsNext(false);
		LoveLiverResume.setIsFavorites(false);
		LoveLiverResume.setIsFavoritesPage(false);
	}

	/** The raw sound of each player created, in order. */
	protected List<Integer> sounds() {
		List<Integer> sounds = new ArrayList<Integer>();
		for (ShadowMediaPlayer player : players) {
			sounds.add(player.getSourceResId());
		}
		return sounds;
	}

	/**
	 * Returns 0 when no sound has played, which no R.raw id equals, so an assertion on a sound
	 * fails.
	 */
	protected int lastSound() {
		List<Integer> all = sounds();
		return all.isEmpty() ? 0 : all.get(all.size() - 1);
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	protected static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(context());
	}

	protected LoveliverActivity launch() {
		Context context = context();
		// This reads the launcher activity from the manifest; the cast in the next line fails if
		// that activity is not LoveliverActivity.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return (LoveliverActivity) start(intent);
	}

	protected Activity start(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			// setup() takes the activity through create, start, resume and visible. Each call
			// builds a new instance, so two launches give two menus.
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
			controllers.put(controller.get(), controller);
			return controller.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Clicks the view and runs what it posted. */
	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen that the activity started last, which must be of the given class. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T opened(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent it returns, so the next call sees the next
		// started screen. With none, it returns null and the next line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return (T) start(intent);
	}

	/** The questions, opened from the menu. */
	protected QuestActivity quest() {
		LoveliverActivity menu = launch();
		click(menu, R.id.qaBtn);
		return opened(menu, QuestActivity.class);
	}

	/** Answers the question shown with the given answer view, which must be the right one. */
	protected DetailActivity explanation(QuestActivity quest, int rightAnswer) {
		click(quest, rightAnswer);
		RightActivity right = opened(quest, RightActivity.class);
		click(right, R.id.rightDetailBtn);
		// The right screen finishes itself when it hands over to the explanation.
		assertTrue(right.isFinishing());
		return opened(right, DetailActivity.class);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The screen comes back to the front after the one above it closed. */
	protected void returnTo(Activity activity) {
		// Only onPause and onResume run here. The activity must have come from start, or get
		// returns null and this throws.
		controllers.get(activity).pause().resume();
	}

	protected static boolean shown(Activity activity, int id) {
		// GONE and INVISIBLE both count as not shown.
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
