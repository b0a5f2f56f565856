/*
 * Drives the setup screen: the sound toggle, sign-in and sign-out with the Facebook stub, sharing
 * from an explanation, the how-to row, and the mapping from each ClickVoiceManager index to its
 * raw sound. Results are read from toasts, dialogs, stored preferences and the stub's log.
 */
package tw.com.weltavo.android.loveliver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.android.Facebook;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9 to 14: settings, sign-in and sharing, how-to and the click sounds. */
public class SettingsTest extends AppTest {

	@Before
	public void backgroundWorkRunsAtOnce() {
		// This runs AsyncTask background work on the calling thread, so a sign-in shows and
		// dismisses its wait dialog within one click.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private SetupActivity setup() {
		LoveliverActivity menu = launch();
		click(menu, R.id.setupBtn);
		return opened(menu, SetupActivity.class);
	}

	/** Signs in and checks that the wait dialog was shown and is gone. */
	private static void signIn(SetupActivity setup) {
		click(setup, R.id.fbSetupBtn);
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait instanceof ProgressDialog);
		assertTrue(shadowOf(wait).hasBeenDismissed());
	}

	@Test
	public void soundToggleSilencesEveryScreenAndTheThirdRowOpensTheHowTo() {
		LoveliverActivity menu = launch();
		click(menu, R.id.setupBtn);
		SetupActivity setup = opened(menu, SetupActivity.class);
		ToggleButton toggle = setup.findViewById(R.id.voice_onoffBtn);
		// It starts on because the base class turned the sound on before the test.
		assertTrue(toggle.isChecked());

		click(setup, R.id.voice_onoffBtn);
		assertFalse(toggle.isChecked());
		int played = sounds().size();
		// The menu still takes clicks while setup is above it.
		click(menu, R.id.qaBtn);
		click(opened(menu, QuestActivity.class), R.id.qaNextBtn);
		// While the sound is off, no player is created at all.
		assertEquals(played, sounds().size());

		click(setup, R.id.voice_onoffBtn);
		assertTrue(toggle.isChecked());
		// Turning the sound back on plays m06.
		assertEquals(R.raw.m06, lastSound());

		ListView list = setup.findViewById(R.id.listview_setup);
		assertEquals(3, list.getAdapter().getCount());
		ViewGroup row = (ViewGroup) list.getAdapter().getView(2, null, list);
		assertEquals("操作說明", ((TextView) row.getChildAt(0)).getText().toString());
		// The third row, at position 2, opens the how-to screen.
		list.performItemClick(row, 2, 2);
		HowtoActivity howto = opened(setup, HowtoActivity.class);
		assertEquals(R.raw.m01, lastSound());
		click(howto, R.id.howtoBtn);
		assertTrue(howto.isFinishing());
	}

	@Test
	public void signInStoresTheStatusAndSignOutClearsIt() {
		SetupActivity setup = setup();
		assertTrue(shown(setup, R.id.fbSetupBtn));
		assertFalse(shown(setup, R.id.fbLogoutBtn));

		signIn(setup);
		assertEquals("Facebook帳號設定完成", ShadowToast.getTextOfLatestToast());
		// The default of 0 makes a missing key fail this check.
		assertEquals(1, prefs().getInt("fbStatus", 0));
		assertFalse(shown(setup, R.id.fbSetupBtn));
		assertTrue(shown(setup, R.id.fbLogoutBtn));

		click(setup, R.id.fbLogoutBtn);
		assertEquals("Facebook帳號登出完成", ShadowToast.getTextOfLatestToast());
		// The default of 1 makes this pass only if sign-out writes 0.
		assertEquals(0, prefs().getInt("fbStatus", 1));
		assertTrue(shown(setup, R.id.fbSetupBtn));
		assertFalse(shown(setup, R.id.fbLogoutBtn));
	}

	@Test
	public void failedSignInLeavesTheStatusAndCancelledStoresZero() {
		SetupActivity setup = setup();
		// The stub then calls onError, and the app writes no fbStatus at all.
		Facebook.answerNextWith(Facebook.Answer.ERROR);
		signIn(setup);
		assertEquals("帳號設定失敗,請確認網路是否開啟", ShadowToast.getTextOfLatestToast());
		assertFalse(prefs().contains("fbStatus"));

		// A cancel, unlike the error, stores 0.
		Facebook.answerNextWith(Facebook.Answer.CANCEL);
		signIn(setup);
		assertEquals("帳號設定失敗,請重新登入", ShadowToast.getTextOfLatestToast());
		assertEquals(0, prefs().getInt("fbStatus", 1));
		assertTrue(shown(setup, R.id.fbSetupBtn));
	}

	@Test
	public void shareSignsInAndPostsTheQuestion() {
		DetailActivity detail = explanation(quest(), R.id.qaAnsa);
		// The stub logs the posted Bundle under the tag "Facebook", and the check reads the
		// caption and the description from that line.
		click(detail, R.id.detailFbBtn);

		List<ShadowLog.LogItem> posts = ShadowLog.getLogsForTag("Facebook");
		assertEquals(1, posts.size());
		assertTrue(posts.get(0).msg.contains("caption=" + text(detail, R.id.detailTitleView)));
		assertTrue(posts.get(0).msg.contains("description=" + text(detail, R.id.detailContentView)));
		// Sharing signed in along the way and stored the status.
		assertEquals(1, prefs().getInt("fbStatus", 0));
	}

	@Test
	public void eachIndexPlaysItsSoundAndNothingPlaysWhileSoundIsOff() {
		ClickVoiceManager voice = ClickVoiceManager.getInstance();
		for (int i = 0; i <= 9; i++) {
			voice.playVoice(context(), i);
		}
		// Indexes 0, 5 and 9 all play m05, and 8 plays m001.
		assertEquals(Arrays.asList(R.raw.m05, R.raw.m01, R.raw.m02, R.raw.back, R.raw.bingo, R.raw.m05,
				R.raw.m06, R.raw.wrong, R.raw.m001, R.raw.m05), sounds());

		voice.setPlayBooleanState(false);
		voice.playVoice(context(), 1);
		// The count stays at the ten players from before.
		assertEquals(10, sounds().size());
	}
}
