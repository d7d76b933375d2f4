/*
 * Pulls individual fields out of raw WHOIS response text by matching labels line by line. Each
 * field has a static array of label strings and usually a pair of methods. The value method splits
 * the text on "\n", looks for each label in each line with a case-sensitive indexOf, and returns
 * the trimmed text after the label. If nothing matches, it returns the activity's string_none
 * resource. The matching boolean method reports whether any label occurs at all. decodeWord and
 * decodeExt instead split a domain name on dots. The label arrays are the only shared state, and
 * each one drives both methods of its pair.
 */
package me.sory.whoisinfo;

public class WhoisInfoDecoder {
	/**
	 * Labels shared by decodeDomainName, decodeExistDomainName and decodeIsFree. Matching is a
	 * case-sensitive substring test anywhere in a line, so "Domain name:" and "Domain Name:" must
	 * both be listed.
	 */
	public static String domain_arr[] = {
		"domain:",
		"Domain name:",
		"Domain Name:"
	};
	/**
	 * Labels for decodeWhois and decodeExistWhois.
	 */
	public static String whois_arr[] = {
		"whois:",
		"Whois Server:"
	};
	/**
	 * Because matching is by substring, a line matches even when one of these labels comes after
	 * other text, not only at the start of the line.
	 */
	public static String state_arr[] = {
		"state:",
		"State:",
		"Status:"
	};
	public static String type_arr[] = {
		"type:",
	};
	/**
	 * Same labels as nserver2_arr, but a separate array; decodeNserver1 and decodeExistNserver1
	 * read only this one, so editing it leaves the second-server methods unchanged.
	 */
	public static String nserver1_arr[] = {
		"Name Server:",
		"nserver:",
		"Name server:"
	};
	/**
	 * Read only by decodeNserver2 and decodeExistNserver2.
	 */
	public static String nserver2_arr[] = {
		"Name Server:",
		"nserver:",
		"Name server:"
	};
	public static String org_arr[] = {
		"org:",
		"Contact Organization:",
		"Registrant Organization:"
	};
	/**
	 * Order matters only inside one line: if a line holds two of these labels, the later one in
	 * this array decides where the value starts, because each match overwrites the result.
	 */
	public static String phone_arr[] = {
		"Contact Phone:",
		"phone:",
		"Admin Phone:",
		"Tech Phone:"
	};
	public static String faxno_arr[] = {
		"fax-no:",
		"Contact Fax:"
	};
	public static String email_arr[] = {
		"Contact Email:",
		"e-mail:",
		"Admin E-mail:",
		"Tech E-mail:"
	};
	/**
	 * The registrant labels feed the same value as the registrar labels, so whichever of them sits
	 * on the last matching line is returned.
	 */
	public static String registrar_arr[] = {
		"registrar:",
		"Registrar:",
		"Registrant Name:",
		"Registrant:"
	};
	public static String created_arr[] = {
		"Creation Date:",
		"created:",
		"Created:"
	};
	public static String paidtill_arr[] = {
		"paid-till:",
	};
	/**
	 * The expiration-date labels and "free-date:" are treated as one field.
	 */
	public static String freedate_arr[] = {
		"Expiration Date:",
		"free-date:",
		"Expiration date:"
	};
	public static String xfreeing_arr[] = {
		"x-freeing:"
	};
	public static String source_arr[] = {
		"source:"
	};
	
	/**
	 * Holds no instance state; every member is static and callers use the methods directly.
	 */
	WhoisInfoDecoder() {}
	
	public static String decodeWord(WhoisInfoActivity _act, String str0) {
		String result = "";
		// "[.]" is a regex character class matching a literal dot. split drops trailing empty
		// strings, so "example." yields one part and falls back to string_none.
		String [] divstr0 = str0.split("[.]");
		if(divstr0.length > 1)
			result = divstr0[divstr0.length - 2];
		else
			result = _act.getResources().getString(R.string.string_none);
		return result;
	}
	
	/**
	 * Returns the last dot-separated part. "example.com" gives "com", and a name with no dot, such
	 * as "localhost", is returned whole.
	 */
	public static String decodeExt(WhoisInfoActivity _act, String str0) {
		String result = "";
		String [] divstr0 = str0.split("[.]");
		// Input made only of dots splits into an empty array, which is the only way to reach the
		// fallback branch.
		if(divstr0.length > 0)
			result = divstr0[divstr0.length - 1];
		else
			result = _act.getResources().getString(R.string.string_none);
		return result;
	}
	
	/**
	 * Scans every line against every label without stopping, so the last matching line wins. For
	 * "domain: A.RU\nDomain Name: B.COM" the result is "B.COM".
	 */
	public static String decodeDomainName(WhoisInfoActivity _act, String str0) {
		String result = _act.getResources().getString(R.string.string_none);
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<domain_arr.length ; j++) {
					// The value begins right after the label, wherever it sits in the line. Any
					// text before the label is discarded, and trim removes surrounding spaces and
					// a trailing "\r" from CRLF input.
					if(sArr0[i].indexOf(domain_arr[j]) != -1)
						result = sArr0[i].substring(sArr0[i].indexOf(domain_arr[j]) + domain_arr[j].length()).trim();
				}
			}
		}
		return result;
	}
	
	/**
	 * Stops at the first line containing any domain label.
	 */
	public static boolean decodeExistDomainName(String str0) {
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<domain_arr.length ; j++) {
					if(sArr0[i].indexOf(domain_arr[j]) != -1)
						return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Same last-match-wins scan as decodeDomainName, over whois_arr.
	 */
	public static String decodeWhois(WhoisInfoActivity _act, String str0) {
		String result = _act.getResources().getString(R.string.string_none);
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<whois_arr.length ; j++) {
					if(sArr0[i].indexOf(whois_arr[j]) != -1)
						result = sArr0[i].substring(sArr0[i].indexOf(whois_arr[j]) + whois_arr[j].length()).trim();
				}
			}
		}
		return result;
	}
	
	/**
	 * True as soon as any line contains a whois label.
	 */
	public static boolean decodeExistWhois(String str0) {
		boolean result = false;
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<whois_arr.length ; j++) {
					if(sArr0[i].indexOf(whois_arr[j]) != -1)
						return true;
				}
			}
		}
		return result;
	}
	
	/**
	 * Exact negation of decodeExistDomainName: text with no domain label counts as free, and that
	 * includes empty text.
	 */
	public static boolean decodeIsFree(String str0) {
		boolean result = true;
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<domain_arr.length ; j++) {
					if(sArr0[i].indexOf(domain_arr[j]) != -1)
						return false;
				}
			}
		}
		return result;
	}
	
	/**
	 * Last line containing "type:" wins; any line with that substring counts.
	 */
	public static String decodeType(WhoisInfoActivity _act, String str0) {
		String result = _act.getResources().getString(R.string.string_none);
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<type_arr.length ; j++) {
					if(sArr0[i].indexOf(type_arr[j]) != -1)
						result = sArr0[i].substring(sArr0[i].indexOf(type_arr[j]) + type_arr[j].length()).trim();
				}
			}
		}
		return result;
	}
	
	/**
	 * True as soon as any line contains "type:".
	 */
	public static boolean decodeExistType(String str0) {
		boolean result = false;
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<type_arr.length ; j++) {
					if(sArr0[i].indexOf(type_arr[j]) != -1)
						return true;
				}
			}
		}
		return result;
	}
	
	/**
	 * Unlike the other value methods, this one returns inside the loop. For "nserver:
	 * ns1.x.ru\nnserver: ns2.x.ru" it gives "ns1.x.ru".
	 */
	public static String decodeNserver1(WhoisInfoActivity _act, String str0) {
		String result = _act.getResources().getString(R.string.string_none);
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<nserver1_arr.length ; j++) {
					if(sArr0[i].indexOf(nserver1_arr[j]) != -1)
						return sArr0[i].substring(sArr0[i].indexOf(nserver1_arr[j]) + nserver1_arr[j].length()).trim();
				}
			}
		}
		return result;
	}
	
	/**
	 * Checks the same labels as decodeNserver1, so it is true exactly when that method finds a
	 * value.
	 */
	public static boolean decodeExistNserver1(String str0) {
		boolean result = false;
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<nserver1_arr.length ; j++) {
					if(sArr0[i].indexOf(nserver1_arr[j]) != -1)
						return true;
				}
			}
		}
		return result;
	}
	
	// The second name server is taken from the line right after the first one.
	public static String decodeNserver2(WhoisInfoActivity _act, String str0) {
		// The fallback is also returned when the first name-server line is the last line of the
		// text.
		String result = _act.getResources().getString(R.string.string_none);
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<nserver2_arr.length ; j++) {
					// The first line holding any label, together with the first label found on it,
					// fixes both the line and the label that are checked next.
					if(sArr0[i].indexOf(nserver2_arr[j]) != -1) {
						// Advancing i here is safe only because the method returns below without
						// looping again.
						i++;
						if(i >= sArr0.length)
							return result;
						// Only the label that matched on the previous line is tried here. So "Name
						// Server: a." followed by "nserver: b." gives string_none, and later lines
						// are never examined.
						return (sArr0[i].indexOf(nserver2_arr[j]) != -1) ? sArr0[i].substring(sArr0[i].indexOf(nserver2_arr[j]) + nserver2_arr[j].length()).trim() : result;
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Walks the same first-line and first-label path as decodeNserver2, so it is true exactly when
	 * that method extracts a value rather than returning the fallback.
	 */
	public static boolean decodeExistNserver2(String str0) {
		boolean result = false;
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<nserver2_arr.length ; j++) {
					// As in decodeNserver2, only the line after the first label line is tried.
					if(sArr0[i].indexOf(nserver2_arr[j]) != -1)
						return i+1 < sArr0.length && sArr0[i+1].indexOf(nserver2_arr[j]) != -1;
				}
			}
		}
		return result;
	}
	
	/**
	 * The last line containing "state:", "State:" or "Status:" supplies the value.
	 */
	public static String decodeState(WhoisInfoActivity _act, String str0) {
		String result = _act.getResources().getString(R.string.string_none);
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<state_arr.length ; j++) {
					if(sArr0[i].indexOf(state_arr[j]) != -1)
						result = sArr0[i].substring(sArr0[i].indexOf(state_arr[j]) + state_arr[j].length()).trim();
				}
			}
		}
		return result;
	}
	
	/**
	 * True as soon as any state label appears.
	 */
	public static boolean decodeExistState(String str0) {
		boolean result = false;
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<state_arr.length ; j++) {
					if(sArr0[i].indexOf(state_arr[j]) != -1)
						return true;
				}
			}
		}
		return result;
	}
	
	/**
	 * Last matching organisation line wins.
	 */
	public static String decodeOrg(WhoisInfoActivity _act, String str0) {
		String result = _act.getResources().getString(R.string.string_none);
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<org_arr.length ; j++) {
					if(sArr0[i].indexOf(org_arr[j]) != -1)
						result = sArr0[i].substring(sArr0[i].indexOf(org_arr[j]) + org_arr[j].length()).trim();
				}
			}
		}
		return result;
	}
	
	public static boolean decodeExistOrg(String str0) {
		boolean result = false;
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<org_arr.length ; j++) {
					if(sArr0[i].indexOf(org_arr[j]) != -1)
						return true;
				}
			}
		}
		return result;
	}
	
	/**
	 * If the text has "Admin Phone: +1.1" and later "Tech Phone: +1.2", the result is "+1.2",
	 * because every later match overwrites the earlier one.
	 */
	public static String decodePhone(WhoisInfoActivity _act, String str0) {
		String result = _act.getResources().getString(R.string.string_none);
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<phone_arr.length ; j++) {
					if(sArr0[i].indexOf(phone_arr[j]) != -1)
						result = sArr0[i].substring(sArr0[i].indexOf(phone_arr[j]) + phone_arr[j].length()).trim();
				}
			}
		}
		return result;
	}
	
	public static boolean decodeExistPhone(String str0) {
		boolean result = false;
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<phone_arr.length ; j++) {
					if(sArr0[i].indexOf(phone_arr[j]) != -1)
						return true;
				}
			}
		}
		return result;
	}
	
	/**
	 * Last line containing "fax-no:" or "Contact Fax:" wins.
	 */
	public static String decodeFaxNo(WhoisInfoActivity _act, String str0) {
		String result = _act.getResources().getString(R.string.string_none);
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<faxno_arr.length ; j++) {
					if(sArr0[i].indexOf(faxno_arr[j]) != -1)
						result = sArr0[i].substring(sArr0[i].indexOf(faxno_arr[j]) + faxno_arr[j].length()).trim();
				}
			}
		}
		return result;
	}
	
	public static boolean decodeExistFaxNo(String str0) {
		boolean result = false;
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<faxno_arr.length ; j++) {
					if(sArr0[i].indexOf(faxno_arr[j]) != -1)
						return true;
				}
			}
		}
		return result;
	}
	
	/**
	 * Like decodePhone, a tech e-mail appearing after the admin e-mail replaces it.
	 */
	public static String decodeEMail(WhoisInfoActivity _act, String str0) {
		String result = _act.getResources().getString(R.string.string_none);
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<email_arr.length ; j++) {
					if(sArr0[i].indexOf(email_arr[j]) != -1)
						result = sArr0[i].substring(sArr0[i].indexOf(email_arr[j]) + email_arr[j].length()).trim();
				}
			}
		}
		return result;
	}
	
	public static boolean decodeExistEMail(String str0) {
		boolean result = false;
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<email_arr.length ; j++) {
					if(sArr0[i].indexOf(email_arr[j]) != -1)
						return true;
				}
			}
		}
		return result;
	}
	
	/**
	 * Last matching line wins across the registrar and registrant labels.
	 */
	public static String decodeRegistrar(WhoisInfoActivity _act, String str0) {
		String result = _act.getResources().getString(R.string.string_none);
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<registrar_arr.length ; j++) {
					if(sArr0[i].indexOf(registrar_arr[j]) != -1)
						result = sArr0[i].substring(sArr0[i].indexOf(registrar_arr[j]) + registrar_arr[j].length()).trim();
				}
			}
		}
		return result;
	}
	
	public static boolean decodeExistRegistrar(String str0) {
		boolean result = false;
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<registrar_arr.length ; j++) {
					if(sArr0[i].indexOf(registrar_arr[j]) != -1)
						return true;
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns the trimmed text after the last creation label found; the date format is left as the
	 * server wrote it.
	 */
	public static String decodeCreated(WhoisInfoActivity _act, String str0) {
		String result = _act.getResources().getString(R.string.string_none);
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<created_arr.length ; j++) {
					if(sArr0[i].indexOf(created_arr[j]) != -1)
						result = sArr0[i].substring(sArr0[i].indexOf(created_arr[j]) + created_arr[j].length()).trim();
				}
			}
		}
		return result;
	}
	
	public static boolean decodeExistCreated(String str0) {
		boolean result = false;
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<created_arr.length ; j++) {
					if(sArr0[i].indexOf(created_arr[j]) != -1)
						return true;
				}
			}
		}
		return result;
	}
	
	/**
	 * Single-label field; last "paid-till:" line wins.
	 */
	public static String decodePaidTill(WhoisInfoActivity _act, String str0) {
		String result = _act.getResources().getString(R.string.string_none);
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<paidtill_arr.length ; j++) {
					if(sArr0[i].indexOf(paidtill_arr[j]) != -1)
						result = sArr0[i].substring(sArr0[i].indexOf(paidtill_arr[j]) + paidtill_arr[j].length()).trim();
				}
			}
		}
		return result;
	}
	
	public static boolean decodeExistPaidTill(String str0) {
		boolean result = false;
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<paidtill_arr.length ; j++) {
					if(sArr0[i].indexOf(paidtill_arr[j]) != -1)
						return true;
				}
			}
		}
		return result;
	}
	
	/**
	 * Last expiration or free-date line wins, with the text returned unparsed.
	 */
	public static String decodeFreeDate(WhoisInfoActivity _act, String str0) {
		String result = _act.getResources().getString(R.string.string_none);
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<freedate_arr.length ; j++) {
					if(sArr0[i].indexOf(freedate_arr[j]) != -1)
						result = sArr0[i].substring(sArr0[i].indexOf(freedate_arr[j]) + freedate_arr[j].length()).trim();
				}
			}
		}
		return result;
	}
	
	public static boolean decodeExistFreeDate(String str0) {
		boolean result = false;
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<freedate_arr.length ; j++) {
					if(sArr0[i].indexOf(freedate_arr[j]) != -1)
						return true;
				}
			}
		}
		return result;
	}
	
	/**
	 * Last "x-freeing:" line wins.
	 */
	public static String decodeXFreeing(WhoisInfoActivity _act, String str0) {
		String result = _act.getResources().getString(R.string.string_none);
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<xfreeing_arr.length ; j++) {
					if(sArr0[i].indexOf(xfreeing_arr[j]) != -1)
						result = sArr0[i].substring(sArr0[i].indexOf(xfreeing_arr[j]) + xfreeing_arr[j].length()).trim();
				}
			}
		}
		return result;
	}
	
	public static boolean decodeExistXFreeing(String str0) {
		boolean result = false;
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<xfreeing_arr.length ; j++) {
					if(sArr0[i].indexOf(xfreeing_arr[j]) != -1)
						return true;
				}
			}
		}
		return result;
	}
	
	/**
	 * Last "source:" line wins.
	 */
	public static String decodeSource(WhoisInfoActivity _act, String str0) {
		String result = _act.getResources().getString(R.string.string_none);
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<source_arr.length ; j++) {
					if(sArr0[i].indexOf(source_arr[j]) != -1)
						result = sArr0[i].substring(sArr0[i].indexOf(source_arr[j]) + source_arr[j].length()).trim();
				}
			}
		}
		return result;
	}
	
	/**
	 * True as soon as any line contains "source:".
	 */
	public static boolean decodeExistSource(String str0) {
		boolean result = false;
		String [] sArr0 = str0.split("\n");
		if(sArr0.length > 0) {
			for(int i=0 ; i<sArr0.length ; i++) {
				for(int j=0 ; j<source_arr.length ; j++) {
					if(sArr0[i].indexOf(source_arr[j]) != -1)
						return true;
				}
			}
		}
		return result;
	}
}
