/*
 * Holds one row of the whoisinfo_word table: its id, url text, datetime string and raw whois text.
 * The full constructor is used for rows read from the database. The two shorter ones set the id to
 * -1 and fill unset text from the string_none resource, which they read through the activity. For
 * that reason setActivity runs before any resource lookup.
 */
package me.sory.whoisinfo;

//this class used in db
public class Domain {
	private WhoisInfoActivity m_activity;
	
	private int COL_id;
	private String COL_url;
	private String COL_datetime_info;
	private String COL_original;
	
	//constructor 
	Domain(WhoisInfoActivity activity, int id, String word, String datetime_info, String original){
		setActivity(activity);
		setId(id);
		setUrl(word);
		setDatetimeInfo(datetime_info);
		setOriginal(original);
	}
	
	//constructor 
	Domain(WhoisInfoActivity activity, String word){
		setActivity(activity);
		setId(-1);
		setUrl(word);
		// m_activity was assigned by setActivity just above, so a null activity throws here.
		setDatetimeInfo(m_activity.getResources().getString(R.string.string_none));
		setOriginal(m_activity.getResources().getString(R.string.string_none));
	}
	
	//constructor 
	Domain(WhoisInfoActivity activity){
		setActivity(activity);
		setId(-1);
		setUrl(m_activity.getResources().getString(R.string.string_none));
		setDatetimeInfo(m_activity.getResources().getString(R.string.string_none));
		setOriginal(m_activity.getResources().getString(R.string.string_none));
	}
	
	//Copy method
	public void Copy(Domain domain){
		// Copies the four row values but keeps this object's own activity.
		setId(domain.getId());
		setUrl(domain.getUrl());
		setDatetimeInfo(domain.getDatetimeInfo());
		setOriginal(domain.getOriginal());
	}
	
	//get method
	public int getId(){
		return COL_id;
	}
	
	public String getUrl(){
		return COL_url;
	}
	
	/**
	 * getWord and getExt return the same url field as getUrl.
	 */
	public String getWord(){
		return COL_url;
	}
	
	public String getExt(){
		return COL_url;
	}
	
	public String getDatetimeInfo(){
		return COL_datetime_info;
	}
	
	public String getOriginal(){
		return COL_original;
	}
	
	//set method
	public void setId(int id){
		this.COL_id = id;
	}
	
	public void setUrl(String url){
		this.COL_url = url;
	}
	
	public void setDatetimeInfo(String datetime_info){
		this.COL_datetime_info = datetime_info;
	}
	
	public void setOriginal(String original){
		this.COL_original = original;
	}

	public void setActivity(WhoisInfoActivity activity) {
		this.m_activity = activity;
	}
}
