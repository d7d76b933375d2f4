/*
 * Every message, whatever its content, makes the activity show the finished whois request results.
 */
package me.sory.whoisinfo;

import android.os.Handler;
import android.os.Message;

public class WhoisInfoHandler extends Handler {
	WhoisInfoActivity m_activity;
	
	WhoisInfoHandler( WhoisInfoActivity activity ){
		this.m_activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		m_activity.FinishWhois(); // Вывод результатов запроса
	}

}
