/*
 * Walks the question screen as a user would. Each test starts a new menu and question screen and
 * checks titles, sounds, extras and notices. For steps that only take effect when the screen comes
 * back, such as moving on from an explanation, it calls returnTo before it reads the title again.
 * The favourite marks are checked both in the database and through the favourites list.
 */
package tw.com.weltavo.android.loveliver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import tw.com.weltavo.android.loveliver.data.LoveLiverResume;

/** Jobs 2 to 8: the questions, their right and wrong screens, explanations and favourites. */
public class QuestionsTest extends AppTest {
	/**
	 * Q1 is at position 0 and Q30 at position 29, the first and last of the 30 questions.
	 */
	private static final String Q1 = "肝臟位於人體的哪一側？";
	private static final String Q2 = "肝臟是人體最大的哪一種器官？";
	private static final String Q3 = "為什麼肝病常被稱為沉默的疾病？";
	private static final String Q30 = "想知道更多護肝知識與肝病篩檢，可以怎麼做？";

	/**
	 * Resetting after each read makes every call see only the dialogs shown since the previous
	 * call; it returns null when there were none.
	 */
	private static String notice() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog.reset();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	/**
	 * Sends down, move and up events 40 ms apart at a fixed y of 300. A swipe to the left, where
	 * fromX is greater than toX, moves forward; a swipe to the right moves back.
	 */
	private static void fling(QuestActivity quest, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		quest.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		quest.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
		quest.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 300, 0));
	}

	@Test
	public void answeringOpensTheRightOrWrongScreenWithTheQuestion() {
		QuestActivity quest = quest();
		assertEquals(Q1, text(quest, R.id.qaTitle));
		assertEquals("右上腹", text(quest, R.id.qaAnsa));
		assertEquals("左上腹", text(quest, R.id.qaAnsb));
		assertEquals("下腹部", text(quest, R.id.qaAnsc));

		// Option b is wrong for Q1.
		click(quest, R.id.qaAnsb);
		WrongActivity wrong = opened(quest, WrongActivity.class);
		assertEquals(R.raw.wrong, lastSound());
		Bundle extras = wrong.getIntent().getExtras();
		assertEquals(Q1, extras.getString("sTitle"));
		assertTrue(extras.getString("sContent").startsWith("肝臟位於右上腹"));
		assertEquals(0, extras.getInt("iIsFavorite"));
		assertEquals(0, extras.getInt("intNowCursorPos"));
		// Closing the wrong screen leaves the same question in front for another try.
		click(wrong, R.id.reBtn);
		assertTrue(wrong.isFinishing());

		click(quest, R.id.qaAnsc);
		opened(quest, WrongActivity.class);
		click(quest, R.id.qaAnsa);
		RightActivity right = opened(quest, RightActivity.class);
		assertEquals(R.raw.bingo, lastSound());
		assertEquals(Q1, right.getIntent().getExtras().getString("sTitle"));
	}

	@Test
	public void wrongScreenDetailOpensTheExplanationInItsPlace() {
		QuestActivity quest = quest();
		click(quest, R.id.qaAnsb);
		WrongActivity wrong = opened(quest, WrongActivity.class);

		click(wrong, R.id.wrongDetailBtn);
		assertTrue(wrong.isFinishing());
		DetailActivity detail = opened(wrong, DetailActivity.class);
		assertEquals(Q1, text(detail, R.id.detailTitleView));
		assertTrue(text(detail, R.id.detailContentView).startsWith("肝臟位於右上腹"));
	}

	@Test
	public void buttonsAndFlingsMoveOneQuestionAndANewStartResumes() {
		QuestActivity quest = quest();
		// On the first question, Previous and a swipe back both show a notice and leave Q1 in
		// place.
		click(quest, R.id.qaPrevBtn);
		assertEquals(quest.getString(R.string.app_first_question), notice());
		fling(quest, 100, 300);
		assertEquals(quest.getString(R.string.app_first_question), notice());
		assertEquals(Q1, text(quest, R.id.qaTitle));

		click(quest, R.id.qaNextBtn);
		assertEquals(Q2, text(quest, R.id.qaTitle));
		assertEquals(R.raw.m05, lastSound());
		fling(quest, 300, 100);
		assertEquals(Q3, text(quest, R.id.qaTitle));
		fling(quest, 100, 300);
		assertEquals(Q2, text(quest, R.id.qaTitle));

		click(quest, R.id.exitBtn);
		assertTrue(quest.isFinishing());
		assertEquals(R.raw.back, lastSound());

		// A new start shows Q2, the question in front when the last one closed.
		quest = quest();
		assertEquals(Q2, text(quest, R.id.qaTitle));
		// 28 clicks from Q2, the second question, reach Q30.
		for (int i = 1; i < 29; i++) {
			click(quest, R.id.qaNextBtn);
		}
		assertEquals(Q30, text(quest, R.id.qaTitle));
		// Reaching the last question shows no notice; only trying to go past it does.
		assertNull(notice());
		click(quest, R.id.qaNextBtn);
		assertEquals(quest.getString(R.string.app_last_question), notice());
		fling(quest, 300, 100);
		assertEquals(quest.getString(R.string.app_last_question), notice());
		assertEquals(Q30, text(quest, R.id.qaTitle));
		// Even with the next flag set, resuming on the last question keeps Q30 in place.
		LoveLiverResume.setIsNext(true);
		returnTo(quest);
		assertEquals(Q30, text(quest, R.id.qaTitle));

		// Saved when there were more questions.
		prefs().edit().putInt("indexofleave", 30).commit();
		quest = quest();
		assertEquals(Q1, text(quest, R.id.qaTitle));
		click(quest, R.id.qaAnsa);
		opened(quest, RightActivity.class);
	}

	@Test
	public void explanationNextShowsTheNextQuestionAndAddMarksAFavourite() {
		QuestActivity quest = quest();
		// The Detail button on the right screen plays m01.
		DetailActivity detail = explanation(quest, R.id.qaAnsa);
		assertEquals(R.raw.m01, lastSound());
		assertEquals(Q1, text(detail, R.id.detailTitleView));

		click(detail, R.id.detailFavoritesBtn);
		assertEquals(R.raw.m02, lastSound());
		assertFalse(shown(detail, R.id.detailFavoritesBtn));
		assertEquals(detail.getString(R.string.app_add_favorites), notice());
		// The mark is stored in the database: the only row with isFavorite = 1 has id 1, which is
		// Q1.
		assertEquals(1, new DBQueryHandler(detail).queryCommand("isFavorite = 1").get(0).getId());

		click(detail, R.id.detailNextBtn);
		assertTrue(detail.isFinishing());
		// The move to the next question shows only after the screen comes back.
		returnTo(quest);
		assertEquals(Q2, text(quest, R.id.qaTitle));
		assertEquals(R.raw.m05, lastSound());

		// Question 1 is a favourite now: its explanation offers no Add button.
		click(quest, R.id.qaPrevBtn);
		detail = explanation(quest, R.id.qaAnsa);
		assertFalse(shown(detail, R.id.detailFavoritesBtn));
		click(detail, R.id.exitBtn);
		assertTrue(detail.isFinishing());
		assertEquals(R.raw.back, lastSound());
	}

	@Test
	public void lastExplanationLinksToTheFoundationAndCallsAfterAsking() {
		QuestActivity quest = quest();
		// 29 clicks move from Q1 to Q30, whose right answer is c.
		for (int i = 0; i < 29; i++) {
			click(quest, R.id.qaNextBtn);
		}
		DetailActivity detail = explanation(quest, R.id.qaAnsc);
		assertFalse(shown(detail, R.id.detailNextBtn));
		assertFalse(shown(detail, R.id.detailFavoritesBtn));

		click(detail, R.id.detailLiverBtn);
		Intent link = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://www.health-foundation.example", link.getDataString());

		click(detail, R.id.detailCallBtn);
		// The call button starts nothing at first; it only shows the dialog checked next.
		assertNull(shadowOf(detail).getNextStartedActivity());
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(detail.getString(R.string.app_call_title), shadowOf(ask).getTitle().toString());
		// The negative button is the one that makes the call.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + detail.getString(R.string.app_telphone_num), call.getDataString());
	}

	@Test
	public void favouritesListOpensItsExplanationWhereRemoveTakesItOff() {
		// Marks Q1 as a favourite before the list is opened.
		click(explanation(quest(), R.id.qaAnsa), R.id.detailFavoritesBtn);

		LoveliverActivity menu = launch();
		click(menu, R.id.favoritesBtn);
		FavoritesActivity favorites = opened(menu, FavoritesActivity.class);
		ListView list = favorites.findViewById(R.id.favorite_list_view);
		assertEquals(1, list.getAdapter().getCount());
		ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
		assertEquals(Q1, ((TextView) row.getChildAt(0)).getText().toString());

		// The row at position 0, with id 0.
		list.performItemClick(row, 0, 0);
		assertEquals(R.raw.m05, lastSound());
		DetailActivity detail = opened(favorites, DetailActivity.class);
		assertEquals(Q1, text(detail, R.id.detailTitleView));
		// Opened from favourites, the explanation offers neither Next nor Add.
		assertFalse(shown(detail, R.id.detailNextBtn));
		assertFalse(shown(detail, R.id.detailFavoritesBtn));

		click(detail, R.id.detailRemoveFavoritesBtn);
		assertTrue(detail.isFinishing());
		returnTo(favorites);
		// The same list shows no rows once the favourites screen has resumed.
		assertEquals(0, list.getAdapter().getCount());
		click(favorites, R.id.exitBtn);
		assertTrue(favorites.isFinishing());
		assertEquals(R.raw.back, lastSound());
	}
}
