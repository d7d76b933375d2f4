/*
 * Page 0 of the pager. It inflates page_center and shows the newest stored whois text, or a
 * centered empty-data message, with buttons to copy the text to the clipboard or share it by
 * email. The constructor calls UpdateLayout, so the activity's database adapter must already be
 * open.
 */
package me.sory.whoisinfo;

import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WhoisInfoCenterLayout extends LinearLayout{
	WhoisInfoActivity m_activity;
	
	public TextView textWhois;
	private ImageButton btn_copy;
	private ImageButton btn_mail;
	
	public WhoisInfoCenterLayout(Context context) {
		super(context);
		// The context must be the WhoisInfoActivity; any other Context throws ClassCastException.
		this.m_activity = (WhoisInfoActivity) context;
		inflate(m_activity.getApplicationContext(), R.layout.page_center, this);
		textWhois = (TextView) findViewById(R.id.text);
		btn_copy = (ImageButton) findViewById(R.id.btn_copy_clipboard);
		btn_mail = (ImageButton) findViewById(R.id.btn_send_to_mail_clipboard);
    	

    	btn_copy.setOnClickListener(oclBtnCopy);
    	btn_mail.setOnClickListener(oclBtnMail);
    	UpdateLayout();
	}
	
	public boolean UpdateLayout(){
		// getCursorLastRow returns 0 or 1. With one row the newest original text is shown
		// top-left; otherwise a centered placeholder is shown. The cursor is closed in both cases.
		if(m_activity.dbAdapter.getCursorLastRow() > 0){
			textWhois.setGravity(Gravity.TOP | Gravity.LEFT);
			textWhois.setText(m_activity.dbAdapter.getData().getOriginal());
		}else{
			textWhois.setGravity(Gravity.CENTER);
			textWhois.setText(R.string.page_center_data_is_empty);
		}    	
		m_activity.dbAdapter.CloseCursor();
		
		return true;
	}
	
    View.OnClickListener oclBtnCopy = new View.OnClickListener() {
         public void onClick(View v) {
             CopyTextToClipboard();
         }
    };
    
    View.OnClickListener oclBtnMail = new View.OnClickListener() {
        public void onClick(View v) {
            SendMail();
        }
   };
    
    public void CopyTextToClipboard(){
    	ClipboardManager clipboard = (ClipboardManager) m_activity.getSystemService(m_activity.CLIPBOARD_SERVICE);
		// Copies whatever is displayed, which may be the placeholder message.
		clipboard.setText(textWhois.getText().toString());
    	StandartToast.ShowShort(m_activity.getApplicationContext(), m_activity.getResources().getString(R.string.toast_data_is_copyed));
    }
    
    public void SendMail(){
    	final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
    	emailIntent.setType("plain/text");
    	emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "" });
    	// The subject is a resource string followed by the domain name that WhoisInfoDecoder
    	// extracts from the displayed text.
    	emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, m_activity.getResources().getString(R.string.send_email_subject) + WhoisInfoDecoder.decodeDomainName(m_activity, textWhois.getText().toString()));
    	emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, textWhois.getText().toString());
    	// This second setType replaces the earlier value, so the intent carries text/plain.
    	emailIntent.setType("text/plain"); 
    	m_activity.startActivity(Intent.createChooser(emailIntent, m_activity.getResources().getString(R.string.title_intent_email_send)));
    }
}
