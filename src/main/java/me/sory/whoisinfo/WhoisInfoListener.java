/*
 * Click listener that chooses its action from the view id given at construction, not from the
 * clicked view. The default 0 only hides the keyboard. The whois, main and history ids hide the
 * keyboard and then call the matching activity handler. The domain edit-text id calls its handler
 * without hiding the keyboard.
 */
package me.sory.whoisinfo;

import android.util.Log;
import android.view.View;

public class WhoisInfoListener implements View.OnClickListener{
	private WhoisInfoActivity m_activity;
	/**
	 * Starts at 0, the case that only hides the keyboard.
	 */
	private int ID_VIEW = 0;
	
	public WhoisInfoListener( WhoisInfoActivity activity, int id_view ){
		this.setIdView(id_view);
		this.setActivity(activity);
	}
	
	public void setIdView( int id_view ){
		this.ID_VIEW = id_view;
	}
	
	public void setActivity( WhoisInfoActivity activity ){
		this.m_activity = activity;		
	}
	
	@Override
	public void onClick(View v) {
		
		// Only 0 and the activity's four view ids do anything; any other id is ignored.
		switch (this.ID_VIEW) {
		case 0:
				m_activity.HideKeyBoard();
				Log.d("WhoisInfoListener","ID_VIEW=0(default)");
				break;

		case WhoisInfoActivity.ID_VIEW_BUTTON_WHOIS:
				m_activity.HideKeyBoard();
				m_activity.OnClickWhoisBtn();
				Log.d("WhoisInfoListener","ID_VIEW=WhoisInfoActivity.ID_VIEW_BUTTON_WHOIS");
				break;
				
		case WhoisInfoActivity.ID_VIEW_BUTTON_MAIN:
				m_activity.HideKeyBoard();
				m_activity.OnClickMainBtn();
				Log.d("WhoisInfoListener","ID_VIEW=WhoisInfoActivity.ID_VIEW_BUTTON_MAIN");
				break;		
				
		case WhoisInfoActivity.ID_VIEW_BUTTON_HISTORY:
				m_activity.HideKeyBoard();
				m_activity.OnClickHistoryBtn();
				Log.d("WhoisInfoListener","ID_VIEW=WhoisInfoActivity.ID_VIEW_BUTTON_HISTORY");
				break;	
				
		// The only case that leaves the keyboard open, since the user is about to type.
		case WhoisInfoActivity.ID_VIEW_EDITTEXT_DOMAIN:
				m_activity.OnClickDomainEditText();
				Log.d("WhoisInfoListener","ID_VIEW=WhoisInfoActivity.ID_VIEW_BUTTON_HISTORY");
				break;	
		}
		
	}

}
