/*
 * Lists the questions whose isFavorite flag is 1 and opens DetailActivity for a tapped one,
 * passing its id, title and content. The list is loaded in onCreate. It is reloaded in onResume
 * whenever LoveLiverResume reports a favorites change, so edits made in DetailActivity show up on
 * return.
 */
package tw.com.weltavo.android.loveliver;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

import tw.com.weltavo.android.loveliver.data.LoveLiverResume;
import tw.com.weltavo.android.loveliver.data.LoveLiverVo;
import tw.com.weltavo.android.loveliver.view.FavoriteAdapter;

public class FavoritesActivity extends Activity {

	private static final String WHERECONDITION = "isFavorite = 1";
	private ClickVoiceManager instance = ClickVoiceManager.getInstance();
	private ArrayList<LoveLiverVo> arrLoveLiverVo = new ArrayList<LoveLiverVo>();
	/**
	 * Filled by setNowLoveLiverVoWithIndex just before each launch of DetailActivity.
	 */
	private int iId = 0;
	private String sTitle = "";
	private String sContent = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorites);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// A new handler is created for each query, so this list is not shared with any later
		// query.
		arrLoveLiverVo = new DBQueryHandler(this).queryCommand(WHERECONDITION);
        ListView favoriteListView = findViewById(R.id.favorite_list_view);
        FavoriteAdapter adapter = new FavoriteAdapter(this, arrLoveLiverVo);
        favoriteListView.setAdapter(adapter);
        favoriteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

        	public void onItemClick(AdapterView<?> parent, View view,
        			int index, long id) {
        		// The tapped row index is used directly as an index into arrLoveLiverVo.
        		setNowLoveLiverVoWithIndex(index);
        		instance.playVoice(FavoritesActivity.this, 5);
        		Bundle bundle = new Bundle();
        		// A nonzero iId makes DetailActivity show the remove button. The cursor position
        		// and isFavorite extras are not passed, so DetailActivity reads them as 0.
        		bundle.putInt("iId", iId);
        		bundle.putString("sTitle", sTitle);
        		bundle.putString("sContent", sContent);
        		Intent intent = new Intent();
        		intent.setClass(FavoritesActivity.this, DetailActivity.class);
        		intent.putExtras(bundle);
        		startActivity(intent);
			}
		});
        Button btnExit = findViewById(R.id.exitBtn);
    	btnExit.setOnClickListener(new Button.OnClickListener() {
  			public void onClick(View v) {
  				instance.playVoice(FavoritesActivity.this, 3);
  				finish();
  			}
  		});
    	}
	
	public void setNowLoveLiverVoWithIndex(int index) {
		iId = arrLoveLiverVo.get(index).getId();
		sTitle = arrLoveLiverVo.get(index).getTitle();
		sContent = arrLoveLiverVo.get(index).getContent();
	}
	
	@Override
	protected void onResume() {
		// Builds a fresh query and a new adapter rather than updating the existing adapter.
		if (LoveLiverResume.getIsFavoritesPage()) {
			instance.playVoice(FavoritesActivity.this, 5);
			arrLoveLiverVo = new DBQueryHandler(this).queryCommand(WHERECONDITION);
			ListView favoriteListView = findViewById(R.id.favorite_list_view);
	        FavoriteAdapter adapter = new FavoriteAdapter(this, arrLoveLiverVo);
	        favoriteListView.setAdapter(adapter);
		}
		
        super.onResume();
    }
}
