/*
 * Shows the how-to layout with the volume keys bound to media volume; its single button closes the
 * screen.
 */
package tw.com.weltavo.android.loveliver;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class HowtoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.howto);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// finish returns the user to whichever activity opened this one.
		Button btnHowto = findViewById(R.id.howtoBtn);
		btnHowto.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
