/*
 * Supplies the settings list rows. Each row is a new RelativeLayout with a black title from
 * arrResult and a gray subtitle from str at the same position, placed below the title. The list
 * may hold at most three items; a fourth position would index past str and throw. Like
 * FavoriteAdapter, the helper methods write into the layout field, so setRelativeLayout must run
 * first.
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

public class SetupAdapter extends BaseAdapter{
	private Context context;
	// 列表資料
	private ArrayList <String> arrResult=new ArrayList<String>();
	
	protected ViewGroup layout;
	protected final int WC=LayoutParams.WRAP_CONTENT;
	/**
	 * A running id counter shared by all add methods and never reset; the ids let RelativeLayout
	 * rules point to sibling views.
	 */
	int layoutid=1;
	/**
	 * One subtitle per row index, in the same order as the titles SetupActivity passes in.
	 */
	private String str[] = {"音效開啟與關閉", "Facebook帳號設定", "操作說明"};
	
	/**
	 * Set by the constructor and by setBoolean.
	 */
	private boolean state;
	
	public SetupAdapter(Context c, ArrayList <String> arrList, boolean b){
		this.context = c;
		this.arrResult = arrList;
		
		this.state = b;
	}
	
	public int getCount() {
		return arrResult.size();
	}

	public Object getItem(int position) {
		return arrResult.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		setRelativeLayout();
		
		layout.setPadding(10, 5, 5, 5);
		
		TextView title=new TextView(context); 
		title.setText(arrResult.get(position).toString());
		title.setTextSize(20);
		title.setTextColor(Color.BLACK);
		addLeft(title);
		
		TextView content = new TextView(context);
		content.setText(str[position]);
		content.setTextSize(14);
		content.setTextColor(Color.GRAY);
		// addBelow needs the title's id, which addLeft has just set. On the first getView, for
		// example, the title gets id 1 and the content gets id 2 with a BELOW rule pointing to 1.
		addBelow(title, content);
		
		return layout;
	}
	
	public LayoutParams addLeft(View view) {
		LayoutParams param=new LayoutParams(WC,WC);
		view.setId(layoutid++);
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layout.addView(view, param);
		return param;
	}
	
	public LayoutParams addRight(View view) {
		LayoutParams param=new LayoutParams(WC,WC);
		view.setId(layoutid++);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layout.addView(view, param);
		return param;
	}
	
	public LayoutParams addRightOf(View source,View view) {
		LayoutParams param=new LayoutParams(WC,WC);
		view.setId(layoutid++);
		// Places the view right of the source view and lines up their bottom edges.
		param.addRule(RelativeLayout.ALIGN_BOTTOM, source.getId());
		param.addRule(RelativeLayout.RIGHT_OF, source.getId());
		layout.addView(view, param);
		return param;
	}
	
	public LayoutParams addBelow(View source,View view) {
		LayoutParams param=new LayoutParams(WC,WC);
		view.setId(layoutid++);
		param.addRule(RelativeLayout.BELOW, source.getId());
		layout.addView(view, param);
		return param;
	}
	
	public void setRelativeLayout() {
		this.layout=new RelativeLayout(context);
	}
	
	/**
	 * Replaces the stored state.
	 */
	public void setBoolean(boolean bo){
		this.state = bo;
	}
}
