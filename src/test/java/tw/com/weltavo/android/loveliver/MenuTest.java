/*
 * Opens each of the four menu screens in turn from a single menu. It checks that every button
 * plays m01 and that the about screen's exit plays the back sound and finishes.
 */
package tw.com.weltavo.android.loveliver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;

public class MenuTest extends AppTest {

	@Test
	public void eachMenuButtonOpensItsScreenWithSoundOneAndAboutExitCloses() {
		LoveliverActivity menu = launch();

		click(menu, R.id.qaBtn);
		QuestActivity quest = opened(menu, QuestActivity.class);
		// The default of -1 tells a missing extra apart from the expected position 0.
		assertEquals(0, quest.getIntent().getExtras().getInt("intNowCursorPosRe", -1));
		assertEquals(R.raw.m01, lastSound());

		click(menu, R.id.favoritesBtn);
		opened(menu, FavoritesActivity.class);
		click(menu, R.id.setupBtn);
		opened(menu, SetupActivity.class);
		click(menu, R.id.aboutBtn);
		Activity about = opened(menu, AboutActivity.class);
		// One m01 for each of the four buttons clicked.
		assertEquals(4, sounds().stream().filter(s -> s == R.raw.m01).count());

		click(about, R.id.exitBtn);
		assertTrue(about.isFinishing());
		assertEquals(R.raw.back, lastSound());
	}
}
