/*
 * Plays short sound clips picked by a small integer code, through one shared instance that every
 * activity fetches with getInstance. A shared play flag can mute all clips at once. Each call
 * creates a new MediaPlayer, which releases itself when its clip finishes.
 */
package tw.com.weltavo.android.loveliver;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

public class ClickVoiceManager {
	private static ClickVoiceManager instance;
	private MediaPlayer mp;
	private int resourceId;
	private boolean play = true;

	public ClickVoiceManager() {

	}

	/**
	 * Creates the shared instance on the first call and returns that same object afterwards.
	 */
	public static ClickVoiceManager getInstance() {
		if (instance == null) {
			instance = new ClickVoiceManager();
		}
		return instance;
	}
	
	/**
	 * Reads and writes go to the static instance, so the flag is shared by every caller.
	 */
	public void setPlayBooleanState(boolean in) {
		instance.play = in;
	}
	
	public Boolean getPlayBooleanState() {
		return instance.play;
	}
	
	public void playVoice(Context c, int musicIndex) {
		if (instance.play) {
			mp = null;
			
			// Codes 1 to 8 each map to a raw resource; any other code, such as 0 or 9, falls back
			// to the clip used for code 5.
			switch (musicIndex) {
			case 1:
				resourceId = R.raw.m01;
				break;
			case 2:
				resourceId = R.raw.m02;
				break;
			case 3:
				resourceId = R.raw.back;
				break;
			case 4:
				resourceId = R.raw.bingo;
				break;
			case 5:
				resourceId = R.raw.m05;
				break;
			case 6:
				resourceId = R.raw.m06;
				break;
			case 7:
				resourceId = R.raw.wrong;
				break;
			case 8:
				resourceId = R.raw.m001;
				break;
			default:
				resourceId = R.raw.m05;
				break;
			}

	        mp = MediaPlayer.create(c, resourceId);  
            mp.start(); 
            // This callback is the only place a player is released, because the mp field is
            // overwritten on the next call.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){  
                public void onCompletion(MediaPlayer mp) { 
                	Log.d("hi", "In Release!");
                    mp.release();  
                }  
            }); 
		}
	}
}
