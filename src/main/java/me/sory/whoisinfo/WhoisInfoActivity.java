/*
 * Main screen. onCreate starts the ad SDK, loads a banner, creates the database adapter, handler
 * and click listeners, opens the database and then builds a two-page ViewPager. Page 0 holds the
 * whois text and page 1 the history. The database is opened in onCreate and onResume and closed in
 * onPause, so adapter calls belong between resume and pause. The whois button starts a
 * WhoisInfoThread, while FinishWhois and UpdateLayouts reload both pages from the database.
 */
package me.sory.whoisinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class WhoisInfoActivity extends Activity {
	private ProgressDialog mProgressDialog;

	//var for menu
	private final static int ID_DIALOG_ABOUT= 2;
	/**
	 * Dialog ids passed to showDialog and switched on in onCreateDialog; each must be distinct.
	 */
	private final static int ID_DIALOG_HELP= 3;
	
	//var
	public final static int	ID_VIEW_BUTTON_WHOIS		= 1;
	/**
	 * View ids handed to each WhoisInfoListener in Init, so one listener class can tell which view
	 * was clicked.
	 */
	public final static int	ID_VIEW_BUTTON_MAIN			= 2;
	public final static int	ID_VIEW_BUTTON_HISTORY		= 4;
	public final static int	ID_VIEW_EDITTEXT_DOMAIN		= 5;
	
	//object var
	public WhoisInfoMenu m_menu;
	public WhoisInfoHandler handler;
	
	//root view var
	public ViewPager viewPager;
	private WhoisInfoCenterLayout m_layoutCenter;
	private WhoisInfoRightLayout m_layoutRight;
	
	//view var
	public EditText edit_domain;
	public TextView text_left;
	public Button button_whois;
	public Button button_main;
	public Button button_history;
	
	//db var
	public WhoisInfoDBTableAdapter dbAdapter;
	
	//socket var
	static WhoisInfoThread m_WhoisThread;
	public WhoisInfoSocket socketWhois;
	
	//AdMob.
	public AdView mAdView;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("WhoisInfoActivity", "OnCreate");
        setContentView(R.layout.main);
		// The completion callback is empty, and the banner request below is built without waiting
		// for it.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {

			}
		});



        // AdMob
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

        //init new var
        Init();
                  
        
        //open db
        try {
        	// Init must already have run, since it creates dbAdapter. On failure the message goes
        	// to WhoisInfoHttpLog and InitView still runs. InitView comes after open because the
        	// center layout's constructor queries the database.
        	dbAdapter.open();
        } catch (SQLException e) {
            WhoisInfoHttpLog.SendLog("WhoisInfoActivity", "onCreate()", e.getMessage());
        }
        
        //view 
        InitView();
        
    }
    
    @Override
    public void onStart(){
    	super.onStart();
    	Log.d("WhoisInfoActivity", "OnStart");
    }
    
    @Override
    public void onRestart(){
    	super.onRestart();
    	Log.d("WhoisInfoActivity", "OnRestart");
    }
    
    @Override
    public void onResume(){
    	super.onResume();
    	Log.d("WhoisInfoActivity", "OnResume");
    	// Reopens the database that onPause closed; each open builds a new helper.
    	try {
        	//open db
        	dbAdapter.open();
        } catch (SQLException e) {
            WhoisInfoHttpLog.SendLog("WhoisInfoActivity", "onCreate()", e.getMessage());
        }
    }
    
    @Override
    public void onPause(){
    	super.onPause();
    	Log.d("WhoisInfoActivity", "OnPause");
    	// Pairs with the open in onResume, and closes the last query's cursor as well.
    	dbAdapter.close();
    }
    
    @Override
    public void onStop(){
    	super.onStop();
    	Log.d("WhoisInfoActivity", "OnStop");
    }
    
    @Override
	public void onDestroy() {
    	super.onDestroy();
    	Log.d("WhoisInfoActivity", "OnDestroy");
    }
    
    //Menu override
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	//connect menu from xml      
        return super.onCreateOptionsMenu((m_menu = new WhoisInfoMenu(this, menu)).GetMenu());
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
    	// Any item other than the menu's four returns false so the framework can handle it.
    	switch (item.getItemId()){
    	case WhoisInfoMenu.IDM_SETTINGS:
    		// Explicit intent that starts the preferences screen inside this app.
    		Intent intent = new Intent();
             intent.setClass(this, WhoisInfoPreferenceActivity.class);
            startActivity(intent);
    		return true;
    	case WhoisInfoMenu.IDM_ABOUT:
    		// Managed dialog: onCreateDialog builds it for this id, and the activity reuses it on
    		// later calls.
    		showDialog(ID_DIALOG_ABOUT);
    		return true;
    	case WhoisInfoMenu.IDM_HELP:
    		showDialog(ID_DIALOG_HELP);
    		return true;
    	case WhoisInfoMenu.IDM_EXIT:
    		this.finish();
    		return true;
    		
    	default: return false;
    	}
    }
    
    //create Dialog override
    @Override
    protected Dialog onCreateDialog(int id){
    	Dialog dialog;
    	switch(id) {
    	case ID_DIALOG_ABOUT:
    		LayoutInflater inflater_about = getLayoutInflater();
            // The root is looked up in the current content view. If no view there has that id, the
            // root is null and inflate returns the about layout unattached, ready for setView.
            View layout_about = inflater_about.inflate(R.layout.layout_about,
                    (ViewGroup) findViewById(R.id.id_layout_about));
            AlertDialog.Builder builder_about = new AlertDialog.Builder(this);            
            builder_about.setView(layout_about);
            dialog = builder_about.create();
            return dialog;
    	case ID_DIALOG_HELP:
    		LayoutInflater inflater_help = getLayoutInflater();
            View layout_help = inflater_help.inflate(R.layout.layout_help,
                    (ViewGroup) findViewById(R.id.id_layout_help));
            AlertDialog.Builder builder_help = new AlertDialog.Builder(this);            
            builder_help.setView(layout_help);
            dialog = builder_help.create();
            return dialog;
    	default:
    		// Unknown ids yield null, so showDialog shows nothing for them.
    		return null;
    	}
    }
    
    //init func
    public void Init(){
    	// The adapter is created here but only opened later, in onCreate and onResume.
    	dbAdapter = new WhoisInfoDBTableAdapter(this);
    	handler = new WhoisInfoHandler(this);

        edit_domain = (EditText) findViewById(R.id.et_domain);
        // Each listener carries its view-id constant, which it presumably uses to pick the
        // matching OnClick method.
        edit_domain.setOnClickListener(new WhoisInfoListener(this, ID_VIEW_EDITTEXT_DOMAIN));
        
        button_whois = (Button) findViewById(R.id.btn_whois);
        button_whois.setOnClickListener(new WhoisInfoListener(this, ID_VIEW_BUTTON_WHOIS));
        
        button_main = (Button) findViewById(R.id.btn_main);
        button_main.setOnClickListener(new WhoisInfoListener(this, ID_VIEW_BUTTON_MAIN));
        
        button_history = (Button) findViewById(R.id.btn_history);
        button_history.setOnClickListener(new WhoisInfoListener(this, ID_VIEW_BUTTON_HISTORY));
    }
    
    //init view func
    public void InitView(){
    	List<View> views = new ArrayList<View>();

		m_layoutCenter = new WhoisInfoCenterLayout(this);
		// Moves the initial focus to the result text view.
		m_layoutCenter.textWhois.requestFocus();
		views.add(m_layoutCenter);
		
		m_layoutRight = new WhoisInfoRightLayout(this);
		views.add(m_layoutRight);
		
		// List order fixes the pager indices: 0 is the center page and 1 the right page.
		// OnClickMainBtn, OnClickHistoryBtn, FinishWhois and SelectRow all depend on this order.
		SamplePagerAdapter pagerAdapter = new SamplePagerAdapter(views);

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        
    }
    
    //Text Domain Click func
    public boolean OnClickDomainEditText(){
    	
    	// Returns true and does nothing else.
    	return true;
    }
    
    public boolean OnClickWhoisBtn(){
    	// Every press starts a new thread and overwrites the static reference; an earlier thread
    	// is not stopped here.
    	m_WhoisThread = new WhoisInfoThread(this);
    	m_WhoisThread.start();
    	return true;
    }
    
    public boolean OnClickMainBtn(){
    	viewPager.setCurrentItem(0);
    	return true;
    }
    
    public boolean OnClickHistoryBtn(){
    	viewPager.setCurrentItem(1);
    	return true;
    }
    
    public void FinishWhois(){
    	// Touches views, so it must run on the UI thread. It reloads both pages, returns to page 0
    	// and shows a short toast.
    	m_layoutCenter.UpdateLayout();
		m_layoutRight.UpdateLayout();
    	viewPager.setCurrentItem(0);
		StandartToast.ShowShort(this, "Finish");
    }
    
    public void UpdateLayouts(){
    	m_layoutCenter.UpdateLayout();
		m_layoutRight.UpdateLayout();
    }
    
    public void SelectRow( int selectId ){
    	// The id must exist, because getData reads the cursor without checking the count; the
    	// cursor is closed right after the text is copied.
    	dbAdapter.getCursorSelectRow(selectId);
		m_layoutCenter.textWhois.setText(dbAdapter.getData().getOriginal());
		dbAdapter.CloseCursor();
		viewPager.setCurrentItem(0);
    }

	public void HideKeyBoard() {
    	InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    	// Uses the result text's window token to hide the soft keyboard for this window.
    	imm.hideSoftInputFromWindow(m_layoutCenter.textWhois.getWindowToken(), 0);
	}

	public ProgressDialog getWhoisProgressdialog() {
		return mProgressDialog;
	}

}
