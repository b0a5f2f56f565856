/*
 * Shows one question's title and answer text, taken from intent extras. From here the user can go
 * to the next question, add the question to favorites or remove it, or share it to Facebook. At
 * position 29 the user can instead open a website or place a phone call. Favorite changes are
 * written through DBQueryHandler, and flags set on LoveLiverResume tell the screen underneath what
 * to do when it resumes. Sharing first authorizes and then opens the feed dialog from the
 * authorization callback. onActivityResult must pass results to the Facebook object for
 * authorization to complete.
 */
package tw.com.weltavo.android.loveliver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import tw.com.weltavo.android.loveliver.data.LoveLiverResume;

public class DetailActivity extends Activity {

	private SharedPreferences prefs;
	private ClickVoiceManager instance = ClickVoiceManager.getInstance();
	/**
	 * Built during field initialization with this activity as its context; the database is only
	 * touched when a method is called.
	 */
	private final DBQueryHandler dbQuery = new DBQueryHandler(this);
	
	//fb post
	private String[] permissions = { "publish_stream" };
	private String fbAppId = "YOUR_FACEBOOK_APP_ID";
	private Facebook facebook = new Facebook(fbAppId);
	private String fbName = "愛肝你我他";
	private String uriLiver = "http://www.health-foundation.example";
	private String fbImage = "http://www.health-foundation.example/images/2011APP/app3.jpg";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);
		/**
		 * Intent Value
		 * int iId : favorites list with qestion id
		 * int iIsFavorite : 0 or 1  
		 * int nowCursorPos : for Next use
		 * String sTitle : question's title
		 * String sContent : answer's content
		 */
		final String sTitle = getIntent().getExtras().getString("sTitle");
		final String sContent = getIntent().getExtras().getString("sContent");
		final int iIsFavorite = getIntent().getExtras().getInt("iIsFavorite");
		final int intNowCursorPos = getIntent().getExtras().getInt("intNowCursorPos");
		// Bundle.getInt returns 0 for a missing key, so iId stays 0 unless the caller set it.
		// FavoritesActivity sets it, which switches on the remove-from-favorites layout below.
		final int iId = getIntent().getExtras().getInt("iId");
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		// Makes the hardware volume keys adjust media volume while this screen is showing.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	    
		Button btnExit = findViewById(R.id.exitBtn);
		btnExit.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				instance.playVoice(DetailActivity.this, 3);
				finish(); 
			}
		});
		TextView detailTitle = findViewById(R.id.detailTitleView);
		detailTitle.setText(sTitle);
		TextView detailContent = findViewById(R.id.detailContentView);
		detailContent.setText(sContent);
		
	    final Button btnNext = findViewById(R.id.detailNextBtn);
	    final Button btnLiver = findViewById(R.id.detailLiverBtn);
		final Button btnFavorites = findViewById(R.id.detailFavoritesBtn);
		final Button btnRmFavorites = findViewById(R.id.detailRemoveFavoritesBtn);
	    final Button btnCall = findViewById(R.id.detailCallBtn);
		
	    // At position 29 the Next and add-to-favorites buttons are hidden, and the website and
	    // call buttons are shown in their place.
	    if (intNowCursorPos == 29) {
		    btnNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_linkliver));
		    btnNext.setVisibility(View.INVISIBLE);
		    btnLiver.setVisibility(View.VISIBLE);
		    btnFavorites.setVisibility(View.INVISIBLE);
		    btnCall.setVisibility(View.VISIBLE);
		    
		    btnLiver.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					Uri uri = Uri.parse("http://www.health-foundation.example");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
			});
		    
		    btnCall.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					// The positive button only closes the dialog; the negative button places the
					// call.
					new AlertDialog.Builder(DetailActivity.this)
					.setTitle(
							getResources().getString(R.string.app_call_title))
					.setMessage(
							getResources().getString(R.string.app_call_content))
					.setPositiveButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							})
					.setNegativeButton("我要撥號",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									Intent intent = new Intent();
									// ACTION_CALL dials without a confirmation step and needs the
									// CALL_PHONE permission.
									intent.setAction(Intent.ACTION_CALL);
									intent.setData(Uri
											.parse("tel:"
													+ getResources()
															.getString(
																	R.string.app_telphone_num)));
									startActivity(intent);
								}
							}).show();
				}
			});
	    }
	    else {
	    	btnNext.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
	    			// Records in LoveLiverResume that Next was pressed, then closes this screen.
	    			LoveLiverResume.setIsNext(true);
	    			finish(); 
				}
			});
	    	
	    	// A question that is already a favorite gets no add button and no listener.
	    	if (iIsFavorite == 1) {
	    		btnFavorites.setVisibility(View.INVISIBLE);
	    	}
	    	else {
				btnFavorites.setOnClickListener(new Button.OnClickListener() {
							public void onClick(View v) {
								// The row id is taken as position plus one, so position 4 updates
								// id 5; this depends on ids starting at 1 in question order.
								dbQuery.updateIsFavoriteCommand(1, intNowCursorPos + 1);
								instance.playVoice(DetailActivity.this, 2);
				    			btnFavorites.setVisibility(View.INVISIBLE);
				    			// FavoritesActivity checks the favorites-page flag in onResume and
				    			// reloads its list when the flag is set.
				    			LoveLiverResume.setIsFavorites(true);
				    			LoveLiverResume.setIsFavoritesPage(true);
				    			new AlertDialog.Builder(DetailActivity.this)
									.setMessage(getResources().getString(R.string.app_add_favorites))
									.setPositiveButton("OK",
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int whichButton) {
												}
											}).show();
								
							}
						});
	    	}
	    }
	    
	    // This runs after the branch above, so for any nonzero iId it overrides that branch's
	    // visibility choices and shows only the remove button.
	    if (iId != 0) {
	    	btnNext.setVisibility(View.INVISIBLE);
	    	btnFavorites.setVisibility(View.INVISIBLE);
	    	btnRmFavorites.setVisibility(View.VISIBLE);
	    	btnRmFavorites.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					// Uses the real row id passed from the favorites list rather than a position.
					dbQuery.updateIsFavoriteCommand(0, iId);
					// Lets the favorites list reload when it resumes after this screen finishes.
					LoveLiverResume.setIsFavoritesPage(true);
	    			btnRmFavorites.setVisibility(View.INVISIBLE);
	    			finish(); 
				}
			});
	    }
	    
	    Button btnFb = findViewById(R.id.detailFbBtn);
	    btnFb.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				DetailActivity.this.authFacebook(sTitle, sContent);
			}
		});
	}
	
	/**
	 * On successful authorization the feed dialog opens with the same title and content; errors
	 * and cancellation are only logged.
	 */
	public void authFacebook(final String title, final String content) {
		facebook.authorize(this, permissions, new Facebook.DialogListener() {

			@Override
			public void onComplete(Bundle values) {
				postToFacebook(title, content);
			}

			@Override
			public void onFacebookError(FacebookError e) {
				Log.d("bb", "bb");
			}

			@Override
			public void onError(DialogError e) {
				Log.d("cc", "cc");
			}

			@Override
			public void onCancel() {
				Log.d("dd", "dd");
			}
		});
	}
	
	public void postToFacebook(final String title, final String content) {
		Bundle parameters = new Bundle();
		parameters.putString("link", uriLiver);
		parameters.putString("picture", fbImage);
		parameters.putString("name", fbName);
		parameters.putString("caption", title);
		parameters.putString("description", content);

		// The title and content become the post's caption and description beside a fixed link,
		// picture and name.
		facebook.dialog(this, "feed", parameters, new Facebook.DialogListener() {
			@Override
			public void onComplete(Bundle values) {
				 // Completion and cancellation both store fbStatus = 1 in the default
				 // SharedPreferences; errors store nothing.
				 prefs.edit().putInt("fbStatus", 1).commit();
			}

			@Override
			public void onFacebookError(FacebookError error) {
			}

			@Override
			public void onError(DialogError e) {
			}

			@Override
			public void onCancel() {
				prefs.edit().putInt("fbStatus", 1).commit();
			}
		});
	}
	
	/**
	 * For facebook
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Without this forwarding the authorize flow started above never receives its result.
		super.onActivityResult(requestCode, resultCode, data);
		facebook.authorizeCallback(requestCode, resultCode, data);
	}
}
