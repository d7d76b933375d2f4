/*
 * Formats the current time as day/month/year hour:minute:second with zero padding and a trailing
 * space. It uses the default time zone when tz is null and the given zone otherwise.
 */
package me.sory.whoisinfo;

import java.util.Calendar;
import java.util.TimeZone;

public class WhoisInfoDateTime {

	WhoisInfoDateTime(){
	}

	public static	String getDatetime(TimeZone tz){
		Calendar calen;
		if(tz == null){
			calen = Calendar.getInstance();
			// Calendar.MONTH is zero-based, so January reads 0 and is printed as "01". Hours use
			// the 24-hour field, so 2 PM prints "14".
			return 
					String.format("%02d", calen.get(Calendar.DAY_OF_MONTH)) + "/" +
					String.format("%02d", calen.get(Calendar.MONTH) + 1) + "/" +
					String.format("%04d", calen.get(Calendar.YEAR)) + " " +
					String.format("%02d", calen.get(Calendar.HOUR_OF_DAY)) + ":" +
					String.format("%02d", calen.get(Calendar.MINUTE)) + ":" +
					String.format("%02d", calen.get(Calendar.SECOND)) + " ";
		}else{
			calen = Calendar.getInstance(tz);
			return 
					String.format("%02d", calen.get(Calendar.DAY_OF_MONTH)) + "/" +
					String.format("%02d", calen.get(Calendar.MONTH) + 1) + "/" +
					String.format("%04d", calen.get(Calendar.YEAR)) + " " +
					String.format("%02d", calen.get(Calendar.HOUR_OF_DAY)) + ":" +
					String.format("%02d", calen.get(Calendar.MINUTE)) + ":" +
					String.format("%02d", calen.get(Calendar.SECOND)) + " ";
		}

	}

}
