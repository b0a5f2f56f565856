/*
 * Builds the settings screen with an exit button, a click-sound toggle and a three-row list, and
 * manages Facebook login state. The sound on/off state lives in the shared ClickVoiceManager
 * singleton, and the login flag is stored as the int "fbStatus" in the default SharedPreferences.
 * Each onResume reads that flag to show either the login or the logout button and attach its
 * listener. Login shows a progress dialog, then runs an AsyncTask whose onPostExecute calls
 * facebook.authorize. The result comes back through onActivityResult, and the login, logout and
 * cancel paths call onResume directly to redraw the buttons.
 */
package tw.com.weltavo.android.loveliver;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

import tw.com.weltavo.android.loveliver.view.SetupAdapter;

public class SetupActivity extends Activity
{
	/**
	 * Shared singleton that holds the sound on/off state; the same object is read here and by
	 * other activities.
	 */
	private ClickVoiceManager instance = ClickVoiceManager.getInstance();

	private SharedPreferences prefs;
	
	/**
	 * Permissions requested from Facebook in authorize during login.
	 */
	private String[] permissions = { "publish_stream" };
	
	/**
	 * Row titles for SetupAdapter; their order must match the adapter's subtitle array and the
	 * index switch in onItemClick.
	 */
	private ArrayList <String> arr = new ArrayList<String>();
	
	private String fbAppId = "YOUR_FACEBOOK_APP_ID";
	/**
	 * The same Facebook object must handle both authorize and authorizeCallback, so that the login
	 * result reaches the listener set in onPostExecute.
	 */
	private Facebook facebook = new Facebook(fbAppId);
	private Button btnFbLogin;
	private Button btnFbLogout;
	
	/**
	 * Created in the login click handler and dismissed in onPostExecute, before authorize opens.
	 */
	public ProgressDialog myDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setup);
		
		// Must be assigned here, because onResume reads prefs and Android always runs onCreate
		// before onResume.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// 在此 Activity 中按下音量調整鍵時, 調整的是媒體音效(STREAM_MUSIC)的音量
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		Button btnExit = findViewById(R.id.exitBtn);
		btnExit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				instance.playVoice(SetupActivity.this, 3);
				SetupActivity.this.finish();
			}
		});
		
		final ToggleButton btnVoice = findViewById(R.id.voice_onoffBtn);
		// Starts the toggle in the state the singleton currently holds.
		if(instance.getPlayBooleanState()){
			btnVoice.setChecked(true);
		}else{
			btnVoice.setChecked(false);
		}
		btnVoice.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Flips the singleton's state and keeps the toggle's checked state in step with
				// it.
				if(instance.getPlayBooleanState()){
					instance.setPlayBooleanState(false);
					btnVoice.setChecked(false);
				}else{
					instance.setPlayBooleanState(true);
					btnVoice.setChecked(true);
				}
				instance.playVoice(SetupActivity.this, 6);
			}
		});
		
		arr.add("音效");
		arr.add("分享設定");
		arr.add("操作說明");
		
		ListView listview_setup = findViewById(R.id.listview_setup);
		// The adapter receives the sound state only at creation; the toggle listener above does
		// not call setBoolean on it.
		SetupAdapter adapter = new SetupAdapter(SetupActivity.this, arr, instance.getPlayBooleanState());
		listview_setup.setAdapter(adapter);
		
		listview_setup.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id) {
				// Only the third row (index 2) reacts; taps on rows 0 and 1 fall through the
				// switch and do nothing.
				switch (index) {
				case 2:
					instance.playVoice(SetupActivity.this, 1);
					Intent intent = new Intent();
					intent.setClass(SetupActivity.this, HowtoActivity.class);
					startActivity(intent);
					break;
				}

			}
		});
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the login activity's result to the Facebook client so the DialogListener
		// callbacks fire.
		facebook.authorizeCallback(requestCode, resultCode, data);
	}
	
	@Override
	protected void onResume() {
		Log.i("resume", "resumeresumeresumeresumeresumeresumeresumeresumeresume");
		// Logging only; a missing key reads as 0.
		if(prefs.getInt("fbStatus", 0) == 0){
			Log.i("facebook", "fbStatus = 0");
		}else{
			Log.i("facebook", "fbStatus = 1");
		}
		
		btnFbLogin = findViewById(R.id.fbSetupBtn);
		btnFbLogout = findViewById(R.id.fbLogoutBtn);
		
		// Only the value 1 means logged in; 0 or a missing key takes the else branch and shows the
		// login button. Each pass replaces the previous click listener.
		if(prefs.getInt("fbStatus", 0) == 1) {
			//隐藏登录按钮，显示退出按钮
			btnFbLogin.setVisibility(View.INVISIBLE);
			btnFbLogout.setVisibility(View.VISIBLE);
			btnFbLogout.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					Log.i("!!!!!!!!!!!!", "??????????????????");
					// logout runs before the flag is cleared, so if it throws, fbStatus stays 1
					// and the logout button stays visible after the redraw.
					try {
						//facebook注销并返回提示
						facebook.logout(SetupActivity.this);
						//设置登录标志
						prefs.edit().putInt("fbStatus", 0).commit();
						Toast toast = Toast.makeText(SetupActivity.this, "Facebook帳號登出完成", Toast.LENGTH_SHORT);
						// 显示 toast
						toast.show();
					} catch (MalformedURLException e) {
						e.printStackTrace();
						Toast.makeText(SetupActivity.this, "帳號登出失敗,請確認網路是否開啟", Toast.LENGTH_SHORT).show();
					} catch (IOException e) {
						e.printStackTrace();
						Toast.makeText(SetupActivity.this, "帳號登出失敗,請確認網路是否開啟", Toast.LENGTH_SHORT).show();
					}
					//刷新页面
					onResume();
				}
			});
		}
		
		else {
			btnFbLogout.setVisibility(View.INVISIBLE);
			btnFbLogin.setVisibility(View.VISIBLE);
			btnFbLogin.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Indeterminate dialog, shown before the task starts and closed in
					// onPostExecute.
					myDialog = ProgressDialog.show(SetupActivity.this, "請稍候", "開啟頁面中...", true);
					new SettingAsyncTask().execute();
				}
			});
		}
		super.onResume();
	}
	
	/**
	 * doInBackground does no work, so onPostExecute runs on the UI thread almost at once and
	 * starts authorize from there.
	 */
	private class SettingAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}
		
		protected void onPostExecute(Void v) {
			myDialog.dismiss();
			// Opens the Facebook login for the requested permissions; the outcome arrives in
			// exactly one of the four callbacks below.
			facebook.authorize(SetupActivity.this, permissions, new DialogListener() {

				public void onComplete(Bundle values) {
					Toast toast = Toast.makeText(SetupActivity.this, "Facebook帳號設定完成", Toast.LENGTH_SHORT);
					// 显示 toast
					toast.show();
					// 设定 Facebook 状态
					prefs.edit().putInt("fbStatus", 1).commit();
					// fbStatus is now 1, so the redraw swaps in the logout button.
					onResume();
				}

				// On an error, fbStatus is left unchanged and no redraw happens.
				public void onFacebookError(FacebookError e) {
					Toast toast = Toast.makeText(SetupActivity.this, "Facebook Error", Toast.LENGTH_SHORT);
					// 显示 toast
					toast.show();
					Log.d("!!!!!", e.toString());
				}

				public void onError(DialogError e) {
					Toast toast = Toast.makeText(SetupActivity.this, "帳號設定失敗,請確認網路是否開啟", Toast.LENGTH_SHORT);
					// 显示 toast
					toast.show();
				}

				public void onCancel() {
					Toast toast = Toast.makeText(SetupActivity.this, "帳號設定失敗,請重新登入", Toast.LENGTH_SHORT);
					// 显示 toast
					toast.show();
					// 回退登录状态
					prefs.edit().putInt("fbStatus", 0).commit();
					// Cancel resets fbStatus to 0 and redraws, so the login button shows again.
					onResume();
				}
			});
		}
	}
}
