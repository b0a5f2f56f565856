/*
 * Shows the about layout and closes it from the exit button, which first asks the shared
 * ClickVoiceManager for a click sound, so the app's sound switch applies here too.
 */
package tw.com.weltavo.android.loveliver;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * About screen. The exit button plays sound 3 and closes it.
 */
public class AboutActivity extends Activity {
	private ClickVoiceManager instance = ClickVoiceManager.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		// The volume keys set the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		Button btnExit = findViewById(R.id.exitBtn);
		btnExit.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// Index 3 is the back sound, as SettingsTest shows.
				instance.playVoice(AboutActivity.this, 3);
				finish();
			}
		});
	}
}
