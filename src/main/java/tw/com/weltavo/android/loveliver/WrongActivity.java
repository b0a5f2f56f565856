/*
 * Reads four extras from its launching intent: a title, content, a favorite flag and a cursor
 * position. One button just closes the screen. The other passes the same four values to
 * DetailActivity, plays a sound and closes this screen, so Back does not return here.
 */
package tw.com.weltavo.android.loveliver;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class WrongActivity extends Activity {

	private ClickVoiceManager instance = ClickVoiceManager.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wrong);
		
		// The caller must supply extras; if the intent carried none, getExtras returns null and
		// the next line throws.
		Bundle extras = this.getIntent().getExtras();
		final String sTitle = extras.getString("sTitle");
		final String sContent = extras.getString("sContent");
		// getInt yields 0 for a missing key, for both int values.
		final int iIsFavorite = extras.getInt("iIsFavorite");
		final int intNowCursorPos = extras.getInt("intNowCursorPos");
		
		// 在此 Activity 中按下音量調整鍵時, 調整的是媒體音效(STREAM_MUSIC)的音量
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		Button btnRe = findViewById(R.id.reBtn);
		btnRe.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				WrongActivity.this.finish();
			}
		});
		
		Button btnDetail = findViewById(R.id.wrongDetailBtn);
		btnDetail.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				
				// The Bundle is rebuilt with the same keys DetailActivity receives, so the values
				// arrive unchanged.
				intent.setClass(WrongActivity.this, DetailActivity.class);
				bundle.putString("sTitle", sTitle);
				bundle.putString("sContent", sContent);
				bundle.putInt("iIsFavorite", iIsFavorite);
				bundle.putInt("intNowCursorPos", intNowCursorPos);
				intent.putExtras(bundle);
				
				WrongActivity.this.startActivity(intent);
				instance.playVoice(WrongActivity.this, 1);
				// Finishing after startActivity takes this screen off the back stack.
				WrongActivity.this.finish();				
			}
		});
	}
}
