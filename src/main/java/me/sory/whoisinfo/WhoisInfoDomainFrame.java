/*
 * Shows one stored whois lookup as a list row built from the frame_domain layout. The constructor
 * inflates the layout and wires the delete and info buttons before any data arrives.
 * DomainFrameCopy then fills the frame's own Domain and rebuilds every text field and the status
 * icon from its raw whois text through WhoisInfoDecoder. Because the view fields are found in
 * initComponent, updateFieldsByParent relies on the constructor having run first. Both buttons
 * pass only the domain's id back to the activity, one to its database adapter and one to
 * SelectRow.
 */
package me.sory.whoisinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WhoisInfoDomainFrame extends RelativeLayout {

	/**
	 * Kept so decoding can use the activity and the buttons can reach its dbAdapter and SelectRow.
	 */
	private WhoisInfoActivity 	m_activity; 
	private TextView			tv_domain_name;
	private TextView			tv_domain_info;
	private TextView			tv_datetimeinfo;
	private ImageView			img_domain_isfree;
	private ImageButton			btn_delete;
	private ImageButton			btn_info;
	
	private Domain m_domain;	
	
	public WhoisInfoDomainFrame(WhoisInfoActivity activity) {
		// The view is built on the application context, and getContext in initComponent returns
		// that same context for the inflater.
		super(activity.getApplicationContext());
		
		this.m_activity = activity;
		// Each frame owns a separate Domain that DomainFrameCopy fills; the click handlers read
		// its id.
		this.m_domain = new Domain(m_activity);
		initComponent();
		
	}
	
	// Копируем данные переданного домена в текущий фрейм и обновляем поля
	public void DomainFrameCopy(Domain domain){
		
		m_domain.Copy(domain);
		updateFieldsByParent();
				
	}
	
	private void initComponent(){
		LayoutInflater lInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as root attaches the layout's views as children, so the findViewById
		// calls below can find them.
		lInflater.inflate(R.layout.frame_domain, this);
		
		img_domain_isfree = (ImageView)findViewById(R.id.img_isfree);
		
		tv_domain_name = (TextView)findViewById(R.id.tv_domain_name);
		tv_domain_info = (TextView)findViewById(R.id.tv_domain_info);
		tv_datetimeinfo = (TextView)findViewById(R.id.tv_datetimeinfo);
		
		btn_delete = (ImageButton)findViewById(R.id.btn_delete);
		btn_info = (ImageButton)findViewById(R.id.btn_info);
		// The listener fields are initialised before the constructor body runs, so they are
		// already set here.
		btn_delete.setOnClickListener(oclBtnDelete);
		btn_info.setOnClickListener(oclBtnInfo);
		
	}
	
	private void updateFieldsByParent(){
		// Each present field adds a newline and then its line, so a non-empty result starts with a
		// newline; for example, only domain X and state Y give "\ndomain: X\nstate: Y". With no
		// fields present the text stays empty.
		String whois_all="";
		
		tv_domain_name.setText(this.m_domain.getUrl());
		// Each field is decoded only if its decodeExist check passes, so absent fields add no line
		// and keep their fixed order.
		if ( WhoisInfoDecoder.decodeExistDomainName(this.m_domain.getOriginal())!=false )
			whois_all= whois_all + "\ndomain: " + WhoisInfoDecoder.decodeDomainName(this.m_activity,this.m_domain.getOriginal());
		if ( WhoisInfoDecoder.decodeExistState(this.m_domain.getOriginal())!=false )
			whois_all= whois_all + "\nstate: " + WhoisInfoDecoder.decodeState(this.m_activity, this.m_domain.getOriginal());
		if ( WhoisInfoDecoder.decodeExistOrg(this.m_domain.getOriginal())!=false )
			whois_all= whois_all + "\norg: " + WhoisInfoDecoder.decodeOrg(this.m_activity, this.m_domain.getOriginal());
		if ( WhoisInfoDecoder.decodeExistEMail(this.m_domain.getOriginal())!=false )
			whois_all= whois_all + "\ne-mail: " + WhoisInfoDecoder.decodeEMail(this.m_activity, this.m_domain.getOriginal());
		if ( WhoisInfoDecoder.decodeExistFaxNo(this.m_domain.getOriginal())!=false )
			whois_all= whois_all + "\nfax-no:: " + WhoisInfoDecoder.decodeFaxNo(this.m_activity, this.m_domain.getOriginal());
		if ( WhoisInfoDecoder.decodeExistPhone(this.m_domain.getOriginal())!=false )
			whois_all= whois_all + "\nphone: " + WhoisInfoDecoder.decodePhone(this.m_activity, this.m_domain.getOriginal());
		if ( WhoisInfoDecoder.decodeExistRegistrar(this.m_domain.getOriginal())!=false )
			whois_all= whois_all + "\nregistrar: " + WhoisInfoDecoder.decodeRegistrar(this.m_activity, this.m_domain.getOriginal());
		if ( WhoisInfoDecoder.decodeExistNserver1(this.m_domain.getOriginal())!=false )
			whois_all= whois_all + "\nnserver: " + WhoisInfoDecoder.decodeNserver1(this.m_activity, this.m_domain.getOriginal());
		// The second name server uses the same "nserver" label as the first, so both show as
		// separate nserver lines.
		if ( WhoisInfoDecoder.decodeExistNserver2(this.m_domain.getOriginal())!=false )
			whois_all= whois_all + "\nnserver: " + WhoisInfoDecoder.decodeNserver2(this.m_activity, this.m_domain.getOriginal());
		if ( WhoisInfoDecoder.decodeExistType(this.m_domain.getOriginal())!=false )
			whois_all= whois_all + "\ntype: " + WhoisInfoDecoder.decodeType(this.m_activity, this.m_domain.getOriginal());
		if ( WhoisInfoDecoder.decodeExistWhois(this.m_domain.getOriginal())!=false )
			whois_all= whois_all + "\nwhois server: " + WhoisInfoDecoder.decodeWhois(this.m_activity, this.m_domain.getOriginal());
		if ( WhoisInfoDecoder.decodeExistCreated(this.m_domain.getOriginal())!=false )
			whois_all= whois_all + "\ncreated: " + WhoisInfoDecoder.decodeCreated(this.m_activity, this.m_domain.getOriginal());
		if ( WhoisInfoDecoder.decodeExistPaidTill(this.m_domain.getOriginal())!=false )
			whois_all= whois_all + "\npaid-till: " + WhoisInfoDecoder.decodePaidTill(this.m_activity, this.m_domain.getOriginal());
		if ( WhoisInfoDecoder.decodeExistFreeDate(this.m_domain.getOriginal())!=false )
			whois_all= whois_all + "\nfree-date: " + WhoisInfoDecoder.decodeFreeDate(this.m_activity, this.m_domain.getOriginal());
		if ( WhoisInfoDecoder.decodeExistXFreeing(this.m_domain.getOriginal())!=false )
			whois_all= whois_all + "\nx-freeing: " + WhoisInfoDecoder.decodeXFreeing(this.m_activity, this.m_domain.getOriginal());
		if ( WhoisInfoDecoder.decodeExistSource(this.m_domain.getOriginal())!=false )
			whois_all= whois_all + "\nsource: " + WhoisInfoDecoder.decodeSource(this.m_activity, this.m_domain.getOriginal());
		tv_domain_info.setText(whois_all);
		tv_datetimeinfo.setText(this.m_domain.getDatetimeInfo());
		
		// When decodeIsFree is true the domain gets the not-found icon; every other result shows
		// the found icon.
		if ( WhoisInfoDecoder.decodeIsFree(this.m_domain.getOriginal())==true )
			img_domain_isfree.setImageResource(R.drawable.ic_domain_not_found);
		else
			img_domain_isfree.setImageResource(R.drawable.ic_domain_found);
			
	}
	
	// Обработчик для кнопки удаления текущего фрейма
	View.OnClickListener oclBtnDelete = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Deletes the stored row whose id matches this frame's domain.
			m_activity.dbAdapter.DeleteRowFromId(m_domain.getId());
		}
	};
	
	// Обработчик для кнопки действий с текущим фреймом
	View.OnClickListener oclBtnInfo = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Hands this frame's domain id to the activity for the row's actions.
			m_activity.SelectRow(m_domain.getId());
		}
	};
	
}
