/*
 * Shows the right-answer screen for the question passed in by QuestActivity. Its detail button
 * forwards the same title, content, favourite flag and position to DetailActivity, then closes
 * this screen.
 */
package tw.com.weltavo.android.loveliver;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class RightActivity extends Activity {
	private ClickVoiceManager instance = ClickVoiceManager.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.right);

		// Extras are read once and captured as finals by the click handler; the screen expects
		// QuestActivity's four keys.
		final String sTitle = getIntent().getExtras().getString("sTitle");
		final String sContent = getIntent().getExtras().getString("sContent");
		final int iIsFavorite = getIntent().getExtras().getInt("iIsFavorite");
		final int intNowCursorPos = getIntent().getExtras().getInt(
				"intNowCursorPos");
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		Button btnDetail = findViewById(R.id.rightDetailBtn);
		btnDetail.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				Bundle b = new Bundle();
				i.setClass(RightActivity.this, DetailActivity.class);
				b.putString("sTitle", sTitle);
				b.putString("sContent", sContent);
				b.putInt("iIsFavorite", iIsFavorite);
				b.putInt("intNowCursorPos", intNowCursorPos);
				i.putExtras(b);
				startActivity(i);
				instance.playVoice(RightActivity.this, 1);
				// finish removes this screen, so backing out of the detail screen skips it.
				finish();
			}
		});
	}
}
