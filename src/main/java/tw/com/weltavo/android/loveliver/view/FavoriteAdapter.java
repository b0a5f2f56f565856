/*
 * Adapts a caller's list of LoveLiverVo to a ListView, with each row holding one colored title
 * TextView. getView ignores convertView and builds a new RelativeLayout on every call. It stores
 * that layout in the shared layout field, which addLeft writes into, so setRelativeLayout must run
 * before addLeft.
 */
package tw.com.weltavo.android.loveliver.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import java.util.ArrayList;

import tw.com.weltavo.android.loveliver.data.LoveLiverVo;

public class FavoriteAdapter extends BaseAdapter{
	private Context context;
	// 列表資料
	private ArrayList <LoveLiverVo> arrResult=new ArrayList<LoveLiverVo>();
	
	protected ViewGroup layout;
	protected final int WC=LayoutParams.WRAP_CONTENT;
	/**
	 * Incremented for every view added and never reset, so view ids keep rising across all rows.
	 */
	int layoutid=1;

	public FavoriteAdapter(Context c, ArrayList <LoveLiverVo> arrList){
		this.context = c;
		// The caller's list is kept by reference, and size and item lookups read it directly.
		this.arrResult = arrList;
	}
	
	public int getCount() {
		return arrResult.size();
	}

	public Object getItem(int position) {
		return arrResult.get(position);
	}

	public long getItemId(int position) {
		// The row position doubles as the id.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		setRelativeLayout();
		
		layout.setPadding(10, 10, 5, 10);
		
		TextView title=new TextView(context); 
		title.setText(arrResult.get(position).getTitle());
		title.setTextSize(20);
		title.setTextColor(Color.parseColor("#00547E"));
		addLeft(title);
		
		return layout;
	}
	
	public LayoutParams addLeft(View view) {
		LayoutParams param=new LayoutParams(WC,WC);
		view.setId(layoutid++);
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layout.addView(view, param);
		return param;
	}
	
	public void setRelativeLayout() {
		this.layout=new RelativeLayout(context);
	}
}
