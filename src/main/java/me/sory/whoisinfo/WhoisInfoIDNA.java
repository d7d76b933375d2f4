/*
 * Converts domain names between Unicode and ASCII form using GNU IDNA; a failed ASCII conversion
 * is reported through WhoisInfoHttpLog and the input returned unchanged.
 */
package me.sory.whoisinfo;

import gnu.inet.encoding.IDNA;
import gnu.inet.encoding.IDNAException;

public class WhoisInfoIDNA {
    public static String toAscii(String inString) {
      	try {
			return IDNA.toASCII(inString);
		} catch (IDNAException e) {
			WhoisInfoHttpLog.SendLog("WhoisInfoIDNA", "toAscii", e.getMessage());
			return inString;
		} 
    }

    public static String toUnicode(String inString) {
    	return IDNA.toUnicode(inString);
    }
}
