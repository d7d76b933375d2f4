/*
 * Right-hand page listing every stored domain. The constructor inflates page_right and fills its
 * container once. UpdateLayout clears the container and opens a fresh cursor over the activity's
 * dbAdapter. It adds one WhoisInfoDomainFrame per row, or a centred empty-data message when there
 * are none, and then closes the cursor.
 */
package me.sory.whoisinfo;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WhoisInfoRightLayout extends RelativeLayout {

	WhoisInfoActivity m_activity;
	LinearLayout linearLayout;

	// В конструкторе раздуваем правую страницу и заполняем её
	public WhoisInfoRightLayout( WhoisInfoActivity activity ){
		super(activity.getApplicationContext());
		this.m_activity = activity;
		
	    inflate(activity.getApplicationContext(), R.layout.page_right, this);
	    
	    linearLayout=(LinearLayout)findViewById(R.id.linearlayout_container_right);
	    this.UpdateLayout();
	}

	public boolean UpdateLayout(){
		linearLayout.removeAllViews();
		// Each pass copies the current row with getData before advancing, so three rows give three
		// frames in cursor order.
		m_activity.dbAdapter.getCursorAll();
		if ( m_activity.dbAdapter.getCursorCount()>0 ){
			for( int i=0; i < m_activity.dbAdapter.getCursorCount(); i++ ){
				WhoisInfoDomainFrame domainFrame = new WhoisInfoDomainFrame(m_activity);	
				domainFrame.DomainFrameCopy(m_activity.dbAdapter.getData());
				linearLayout.addView(domainFrame);
				m_activity.dbAdapter.getCursorNext();
			}
		} else {
			TextView tv_data_is_empty = new TextView(m_activity.getApplicationContext());
			tv_data_is_empty.setGravity(Gravity.CENTER);
			tv_data_is_empty.setTextColor(getResources().getColor(R.color.text_view_domain));
    		tv_data_is_empty.setText(R.string.page_right_data_is_empty);
    		tv_data_is_empty.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_medium_size));

    		// Match-parent size with weight 1 lets the message fill the container so its centred
    		// gravity places it mid-page.
    		LinearLayout.LayoutParams mult = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,1.0f);

    		linearLayout.addView(tv_data_is_empty,mult);
		}
		// The cursor is closed on both branches.
		m_activity.dbAdapter.CloseCursor();
		return true;
	}
	
}
