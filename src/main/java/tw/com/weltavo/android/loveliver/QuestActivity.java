/*
 * Shows one quiz question at a time with three answer options, read from a list loaded through
 * DBQueryHandler, and lets the user move between questions with the previous and next buttons or a
 * horizontal fling. The current position lives in intNowCursorPos and is written to the shared
 * preference "indexofleave" on every move, so onCreate reopens at the last question viewed. Every
 * move calls setNowLoveLiverVoWithIndex to copy the item into the per-question fields, then pushes
 * those fields into the four text views. Tapping an option opens WrongActivity or RightActivity
 * with the question's title, content, favourite flag and position. On return, onResume applies the
 * LoveLiverResume flags to mark a favourite or to advance.
 */
package tw.com.weltavo.android.loveliver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;

import tw.com.weltavo.android.loveliver.data.LoveLiverResume;
import tw.com.weltavo.android.loveliver.data.LoveLiverVo;

public class QuestActivity extends Activity implements
		GestureDetector.OnGestureListener {
	/**
	 * Shared sound player; each playVoice call here passes a numeric clip id: 5 on moving to
	 * another question, 4 after a right answer, 7 after a wrong one and 3 on exit.
	 */
	private ClickVoiceManager instance = ClickVoiceManager.getInstance();
	private final DBQueryHandler dbQuery = new DBQueryHandler(this);
	/**
	 * Loaded once in onCreate. Every index passed to get must lie in 0..size()-1, which the first
	 * and last question checks keep during navigation.
	 */
	private ArrayList<LoveLiverVo> arrLoveLiverVo;
	/**
	 * Index of the shown question in arrLoveLiverVo. Each change is saved under "indexofleave"
	 * before the views are refreshed.
	 */
	private Integer intNowCursorPos = 0;
	private TextView titleView;
	private TextView ansaView;
	private TextView ansbView;
	private TextView anscView;
	private SharedPreferences prefs;
	private int iId = 0;
	/**
	 * These hold the current item's fields and are refreshed by setNowLoveLiverVoWithIndex. The
	 * views and the answer handlers read these copies, not the list.
	 */
	private String sTitle = "";
	private String sOption1 = "";
	private String sOption2 = "";
	private String sOption3 = "";
	/**
	 * Compared with 1, 2 or 3 by the three option handlers to choose the result screen; any other
	 * value makes every option count as wrong.
	 */
	private int iAnswer = 0;
	private String sContent = "";
	/**
	 * Each option handler reads this again from the list, not only when the question changes, so a
	 * favourite mark that onResume set on the list item is what gets passed on.
	 */
	private int iIsFavorite = 0;

	/**
	 * Only onFling animates and flips this view; the buttons animate the qaRelative layout
	 * instead.
	 */
	private ViewFlipper flipper;
	/**
	 * Receives the activity's touch events through onTouchEvent and calls back the gesture methods
	 * below.
	 */
	private GestureDetector detector;

	private int readPage = 0;

	/**
	 * Runs after onCreate and each time the user comes back from a result screen. The favourite
	 * mark is applied first, to the question still shown, and only then can the cursor advance.
	 * Both flags are cleared afterward, so each one acts once per return.
	 */
	@Override
	protected void onResume() {
		if (LoveLiverResume.getIsFavorites()) {
			arrLoveLiverVo.get(intNowCursorPos).setIsFavorite(1);
		}
		// At the last question there is no next one to move to.
		if (LoveLiverResume.getIsNext() && intNowCursorPos < arrLoveLiverVo.size() - 1) {
			intNowCursorPos = intNowCursorPos + 1;
			// commit writes synchronously, so the new position is stored before the screen
			// changes.
			prefs.edit().putInt("indexofleave", intNowCursorPos).commit();
			setNowLoveLiverVoWithIndex(intNowCursorPos);
			titleView.setText(sTitle);
			ansaView.setText(sOption1);
			ansbView.setText(sOption2);
			anscView.setText(sOption3);
			instance.playVoice(this, 5);
		}
		LoveLiverResume.setIsNext(false);
		LoveLiverResume.setIsFavorites(false);
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quest);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		Bundle b = getIntent().getExtras();
		// Missing extras give 0, which later means no jump to a requested position.
		int intNowCursorPosRe = b != null ? b.getInt("intNowCursorPosRe") : 0;
		if (getIntent().getExtras() != null) {
			readPage = getIntent().getExtras().getInt("end");
		}
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Position from the last session. For example, if 12 was saved but only 10 questions load,
		// the check below resets it to 0.
		intNowCursorPos = prefs.getInt("indexofleave", 0);

		// On a new instance the field is still null, so the list is loaded here.
		if (arrLoveLiverVo == null) {
			arrLoveLiverVo = dbQuery.queryCommand(null);
		}
		// A saved index past the end of the loaded list starts over at the first question.
		if (intNowCursorPos >= arrLoveLiverVo.size()) {
			intNowCursorPos = 0;
		}
		// If the list is empty, the exception is caught. The fields then keep their empty
		// defaults, so the views show blank text.
		try {
			setNowLoveLiverVoWithIndex(intNowCursorPos);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Button btnExit = findViewById(R.id.exitBtn);
		btnExit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				instance.playVoice(QuestActivity.this, 3);
				finish();
			}
		});

		flipper = findViewById(R.id.qaFlipper);
		detector = new GestureDetector(this);

		titleView = findViewById(R.id.qaTitle);
		titleView.setText(sTitle);

		ansaView = findViewById(R.id.qaAnsa);
		ansaView.setText(sOption1);
		// Option A is right only when iAnswer is 1. Both branches send the same four extras; only
		// the target screen and the clip differ.
		ansaView.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				Bundle b = new Bundle();
				iIsFavorite = arrLoveLiverVo.get(intNowCursorPos)
						.getIsFavorite();

				if (iAnswer != 1) {
					i.setClass(QuestActivity.this, WrongActivity.class);
					b.putString("sTitle", sTitle);
					b.putString("sContent", sContent);
					b.putInt("iIsFavorite", iIsFavorite);
					b.putInt("intNowCursorPos", intNowCursorPos);
					i.putExtras(b);
					startActivity(i);
					instance.playVoice(QuestActivity.this, 7);
				} else {
					i.setClass(QuestActivity.this, RightActivity.class);
					b.putString("sTitle", sTitle);
					b.putString("sContent", sContent);
					b.putInt("iIsFavorite", iIsFavorite);
					b.putInt("intNowCursorPos", intNowCursorPos);
					i.putExtras(b);
					startActivity(i);
					instance.playVoice(QuestActivity.this, 4);
				}
			}
		});

		ansbView = findViewById(R.id.qaAnsb);
		ansbView.setText(sOption2);
		// Same flow as option A, with 2 as the right number.
		ansbView.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				Bundle b = new Bundle();
				iIsFavorite = arrLoveLiverVo.get(intNowCursorPos)
						.getIsFavorite();
				if (iAnswer != 2) {
					i.setClass(QuestActivity.this, WrongActivity.class);
					b.putString("sTitle", sTitle);
					b.putString("sContent", sContent);
					b.putInt("iIsFavorite", iIsFavorite);
					b.putInt("intNowCursorPos", intNowCursorPos);
					i.putExtras(b);
					startActivity(i);
					instance.playVoice(QuestActivity.this, 7);
				} else {
					i.setClass(QuestActivity.this, RightActivity.class);
					b.putString("sTitle", sTitle);
					b.putString("sContent", sContent);
					b.putInt("iIsFavorite", iIsFavorite);
					b.putInt("intNowCursorPos", intNowCursorPos);
					i.putExtras(b);
					startActivity(i);
					instance.playVoice(QuestActivity.this, 4);
				}
			}
		});

		anscView = findViewById(R.id.qaAnsc);
		anscView.setText(sOption3);
		// Same flow as option A, with 3 as the right number.
		anscView.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				Bundle b = new Bundle();
				iIsFavorite = arrLoveLiverVo.get(intNowCursorPos)
						.getIsFavorite();
				if (iAnswer != 3) {
					i.setClass(QuestActivity.this, WrongActivity.class);
					b.putString("sTitle", sTitle);
					b.putString("sContent", sContent);
					b.putInt("iIsFavorite", iIsFavorite);
					b.putInt("intNowCursorPos", intNowCursorPos);
					i.putExtras(b);
					startActivity(i);
					instance.playVoice(QuestActivity.this, 7);
				} else {
					i.setClass(QuestActivity.this, RightActivity.class);
					b.putString("sTitle", sTitle);
					b.putString("sContent", sContent);
					b.putInt("iIsFavorite", iIsFavorite);
					b.putInt("intNowCursorPos", intNowCursorPos);
					i.putExtras(b);
					startActivity(i);
					instance.playVoice(QuestActivity.this, 4);
				}
			}
		});
		// A non-zero position from the launching intent overrides the saved one and is saved in
		// turn. Because 0 is also the default, a request for the first question leaves the saved
		// position in place. This step comes after the views are found because it writes straight
		// into them.
		if (intNowCursorPosRe != 0) {
			intNowCursorPos = intNowCursorPosRe;
			prefs.edit().putInt("indexofleave", intNowCursorPos).commit();
			setNowLoveLiverVoWithIndex(intNowCursorPos);
			titleView.setText(sTitle);
			ansaView.setText(sOption1);
			ansbView.setText(sOption2);
			anscView.setText(sOption3);
			instance.playVoice(this, 5);
		}

		Button btnPrev = findViewById(R.id.qaPrevBtn);
		btnPrev.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// At the first question the cursor stays put; the dialog's OK handler is empty and
				// only closes it.
				if (intNowCursorPos == 0) {
					new AlertDialog.Builder(QuestActivity.this)
							.setMessage(
									QuestActivity.this.getResources().getString(
											R.string.app_first_question))
							.setPositiveButton("OK",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									}).show();
				} else {
					intNowCursorPos = intNowCursorPos - 1;
					prefs.edit().putInt("indexofleave", intNowCursorPos)
							.commit();

					setNowLoveLiverVoWithIndex(intNowCursorPos);
					RelativeLayout r = findViewById(R.id.qaRelative);
					r.startAnimation(AnimationUtils.loadAnimation(
							QuestActivity.this, R.anim.push_right_out));
					r.startAnimation(AnimationUtils.loadAnimation(
							QuestActivity.this, R.anim.push_right_in));
					titleView.setText(sTitle);
					ansaView.setText(sOption1);
					ansbView.setText(sOption2);
					anscView.setText(sOption3);
					instance.playVoice(QuestActivity.this, 5);
				}
			}
		});

		Button btnNext = findViewById(R.id.qaNextBtn);
		btnNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// For a list of 10 the last index is 9, so the cursor never passes 9 here.
				if (intNowCursorPos == arrLoveLiverVo.size() - 1) {
					new AlertDialog.Builder(QuestActivity.this)
							.setMessage(
									QuestActivity.this.getResources().getString(
											R.string.app_last_question))
							.setPositiveButton("OK",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									}).show();
				} else {
					intNowCursorPos = intNowCursorPos + 1;
					prefs.edit().putInt("indexofleave", intNowCursorPos)
							.commit();
					setNowLoveLiverVoWithIndex(intNowCursorPos);
					RelativeLayout r = findViewById(R.id.qaRelative);
					r.startAnimation(AnimationUtils.loadAnimation(
							QuestActivity.this, R.anim.push_left_out));
					r.startAnimation(AnimationUtils.loadAnimation(
							QuestActivity.this, R.anim.push_left_in));
					titleView.setText(sTitle);
					ansaView.setText(sOption1);
					ansbView.setText(sOption2);
					anscView.setText(sOption3);
					instance.playVoice(QuestActivity.this, 5);
				}
			}
		});
	}

	/**
	 * Copies the item at index into the per-question fields. It leaves the views alone, so each
	 * caller sets the texts afterward. An index outside the list throws from ArrayList.get, which
	 * onCreate catches on first load.
	 */
	public void setNowLoveLiverVoWithIndex(int index) {
		iId = arrLoveLiverVo.get(index).getId();
		sTitle = arrLoveLiverVo.get(index).getTitle();
		sOption1 = arrLoveLiverVo.get(index).getOption1();
		sOption2 = arrLoveLiverVo.get(index).getOption2();
		sOption3 = arrLoveLiverVo.get(index).getOption3();
		iAnswer = arrLoveLiverVo.get(index).getAnswer();
		sContent = arrLoveLiverVo.get(index).getContent();
		iIsFavorite = arrLoveLiverVo.get(index).getIsFavorite();
	}

	public boolean onDown(MotionEvent e) {
		return false;
	}

	/**
	 * Compares only the horizontal start and end positions, not the velocity. A leftward move of
	 * more than 60 pixels, for example from x 300 to x 200 (difference 100), goes to the next
	 * question. A rightward move of more than 60 goes back. Smaller moves change nothing, and true
	 * is returned in every case.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		Log.i("Fling", "Fling Happened!");
		if (e1.getX() - e2.getX() > 60) {
			if (intNowCursorPos == arrLoveLiverVo.size() - 1) {
				new AlertDialog.Builder(QuestActivity.this)
						.setMessage(
								QuestActivity.this.getResources().getString(
										R.string.app_last_question))
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
									}
								}).show();
			} else {
				intNowCursorPos = intNowCursorPos + 1;
				prefs.edit().putInt("indexofleave", intNowCursorPos).commit();
				setNowLoveLiverVoWithIndex(intNowCursorPos);
				// Unlike the buttons, a fling also swaps the flipper's child with showNext or
				// showPrevious, using the animations set just before.
				flipper.setInAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_left_in));
				flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_left_out));

				titleView.setText(sTitle);
				ansaView.setText(sOption1);
				ansbView.setText(sOption2);
				anscView.setText(sOption3);
				instance.playVoice(this, 5);
				flipper.showNext();
			}
		} else if (e1.getX() - e2.getX() < -60) {
			if (intNowCursorPos == 0) {
				new AlertDialog.Builder(QuestActivity.this)
						.setMessage(
								QuestActivity.this.getResources().getString(
										R.string.app_first_question))
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
									}
								}).show();
			} else {
				intNowCursorPos = intNowCursorPos - 1;
				prefs.edit().putInt("indexofleave", intNowCursorPos).commit();

				setNowLoveLiverVoWithIndex(intNowCursorPos);
				flipper.setInAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_right_in));
				flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_right_out));

				titleView.setText(sTitle);
				ansaView.setText(sOption1);
				ansbView.setText(sOption2);
				anscView.setText(sOption3);
				instance.playVoice(this, 5);
				flipper.showPrevious();
			}
		}
		return true;
	}

	public void onLongPress(MotionEvent e) {
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		Log.i("Scroll", "Scroll Happened!");
		return false;
	}

	public void onShowPress(MotionEvent e) {
	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * Touches that no child view consumes reach this method and are handed to the detector, which
	 * is what triggers onFling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		Log.i("Fling", "Activity onTouchEvent!");
		return detector.onTouchEvent(me);
	}

}
