/*
 * Main menu. Four buttons each play click sound 1 and open the question, favorites, about or setup
 * screen. Only the question screen gets an extra: a starting position of 0 under the key
 * intNowCursorPosRe. The opened screens stack on top of this one, so finishing any of them returns
 * here.
 */
package tw.com.weltavo.android.loveliver;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class LoveliverActivity extends Activity {

	/**
	 * The same shared sound manager as the other screens, so the mute flag applies here too.
	 */
	private ClickVoiceManager instance = ClickVoiceManager.getInstance();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		Button btnQa = findViewById(R.id.qaBtn);
		btnQa.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				instance.playVoice(LoveliverActivity.this, 1);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				intent.setClass(LoveliverActivity.this, QuestActivity.class);
				// The key here differs from the intNowCursorPos key that DetailActivity reads.
				bundle.putInt("intNowCursorPosRe", 0);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
		Button btnFavorites = findViewById(R.id.favoritesBtn);
		btnFavorites.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				instance.playVoice(LoveliverActivity.this, 1);
				Intent intent = new Intent();
				intent.setClass(LoveliverActivity.this, FavoritesActivity.class);
				startActivity(intent);
			}
		});
		
		Button btnAbout = findViewById(R.id.aboutBtn);
		btnAbout.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				instance.playVoice(LoveliverActivity.this, 1);
				Intent intent = new Intent();
				intent.setClass(LoveliverActivity.this, AboutActivity.class);
				startActivity(intent);
			}
		});
		
		Button btnSetup = findViewById(R.id.setupBtn);
		btnSetup.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				instance.playVoice(LoveliverActivity.this, 1);
				
				Intent intent = new Intent();
				intent.setClass(LoveliverActivity.this, SetupActivity.class);
				startActivity(intent);

			}
		});
     }
}
