/*
 * Runs whole lookups through the UI against the WHOIS servers and the log service that stubs/start
 * runs. It checks the result page, the stored row, the history list and the log file. stored()
 * first asserts that getCursorLastRow gives 1, then reads getData, so it returns the row just
 * written. The last tests call WhoisInfoSocket directly: getServer shows how the server is chosen
 * from the name, and an override of whois_socket counts the attempts whois() makes.
 */
package me.sory.whoisinfo;

import static me.sory.whoisinfo.WhoisInfoStart.history;
import static me.sory.whoisinfo.WhoisInfoStart.launch;
import static me.sory.whoisinfo.WhoisInfoStart.lookup;
import static me.sory.whoisinfo.WhoisInfoStart.showsFound;
import static me.sory.whoisinfo.WhoisInfoStart.shown;
import static me.sory.whoisinfo.WhoisInfoStart.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Lookups against the stand-ins that stubs/start runs (WHOIS servers and log service). */
@RunWith(RobolectricTestRunner.class)
public class WhoisInfoLookupTest {

	private static Domain stored(WhoisInfoActivity a) {
		assertEquals(1, a.dbAdapter.getCursorLastRow());
		return a.dbAdapter.getData();
	}

	private static String log() throws Exception {
		// The path is relative to the working directory. Lines from earlier runs stay in the file,
		// so the tests search it with contains.
		return new String(Files.readAllBytes(Paths.get("stubs/log-service.log")), StandardCharsets.UTF_8);
	}

	@Test
	public void lookupAsksTheRegistryThenTheServerItNames() throws Exception {
		WhoisInfoActivity a = launch();
		lookup(a, "example.com");
		String reply = shown(a);
		assertTrue(reply.contains("Domain Name: EXAMPLE.COM"));
		// The referral header comes after the registry reply, past its expiration line, and before
		// the registrar's own data, so the two replies are joined in the order they were queried.
		int section = reply.indexOf("Info from whois.registrar.test");
		assertTrue(section > reply.indexOf("Expiration Date: 2027-08-13"));
		assertTrue(reply.indexOf("Registrant Organization: Example Holdings LLC") > section);
		assertEquals("Finish", ShadowToast.getTextOfLatestToast());
		assertEquals(0, a.viewPager.getCurrentItem());
		Domain row = stored(a);
		assertEquals("example.com", row.getUrl());
		assertEquals(reply, row.getOriginal());
		assertEquals("example.com", text(history(a).getChildAt(0), R.id.tv_domain_name));
	}

	@Test
	public void idnLookupAsksTheIdnServerAndKeepsCyrillicText() throws Exception {
		WhoisInfoActivity a = launch();
		// The reply carries the name in its xn-- form, yet the Cyrillic organisation text comes
		// through intact, and the row keeps the name as typed.
		lookup(a, "пример.рф");
		assertTrue(shown(a).contains("XN--E1AFMKFD.XN--P1AI"));
		assertTrue(shown(a).contains("ООО «Пример»"));
		assertEquals("пример.рф", stored(a).getUrl());
	}

	@Test
	public void unknownNameShowsFreeAndUnreachableServerStoresNone() throws Exception {
		WhoisInfoActivity a = launch();
		lookup(a, "nosuch.com");
		// nosuch.com has no record, so the reply opens with the server's no-match line and the
		// history row shows the free icon.
		assertTrue(shown(a).startsWith("No match for \"nosuch.com\"."));
		assertFalse(showsFound(history(a).getChildAt(0)));

		// The .de server can't be reached. The lookup still stores and shows "none", still adds a
		// second history row, and logs an error naming whois.denic.de.
		lookup(a, "example.de");
		assertEquals("none", stored(a).getOriginal());
		assertEquals("none", shown(a));
		assertEquals(2, history(a).getChildCount());
		assertTrue(log().contains("class=WhoisInfoSocket function=whois() error=catch_error=whois.denic.de"));
		// A referral server that can't be reached leaves the first reply and a successful lookup.
		WhoisInfoSocket socket = new WhoisInfoSocket(a, "example.net");
		assertTrue(socket.whois());
		assertTrue(socket.GetDomain().getOriginal().contains("Whois Server: whois.gone.test"));
	}

	@Test
	public void logServiceRecordsLookupsAndErrors() throws Exception {
		WhoisInfoActivity a = launch();
		lookup(a, "example.ru");
		// Each lookup logs one line from run() with the typed text and the trimmed url.
		assertTrue(log().contains("function=run() error=&text=example.ru&url=example.ru&desc=whois"));
		// The nanoTime marker keeps this check from matching a line left by an earlier run.
		String marker = "test " + System.nanoTime();
		assertTrue(WhoisInfoHttpLog.SendLog("T", "f", marker));
		assertTrue(log().contains("class=T function=f error=" + marker));
		// SendLogRequest takes a query that is already URL-encoded and returns the service's
		// answer, which is the same decoded line that went into the log.
		assertEquals("class=T function=f error=" + marker + System.getProperty("line.separator"),
				WhoisInfoHttpLog.SendLogRequest("class=T&function=f&error=" + URLEncoder.encode(marker, "UTF-8")));
	}

	@Test
	public void inputIsTrimmedToTheRegisteredName() throws Exception {
		WhoisInfoActivity a = launch();
		// The scheme, the www and sub labels and the path are dropped, leaving the last two labels
		// for .ru.
		lookup(a, "http://www.sub.example.ru/page");
		assertEquals("example.ru", stored(a).getUrl());
		assertTrue(shown(a).contains("EXAMPLE.RU"));
		// A reply that names no WHOIS server gets no second section.
		assertFalse(shown(a).contains("Info from"));
		// For .co.uk three labels are kept, because the last two together form the suffix.
		lookup(a, "https://www.example.co.uk/page");
		assertEquals("example.co.uk", stored(a).getUrl());
		assertTrue(shown(a).contains("Domain name: example.co.uk"));
	}

	@Test
	public void serverIsChosenByTldElseTheDefault() {
		WhoisInfoActivity a = launch();
		// .ru and .рф both go to whois.tcinet.ru, and .com goes to whois.internic.net even with
		// spaces around the name. A TLD with no entry, such as .xyz, falls back to whois.ripn.net.
		assertEquals("whois.tcinet.ru", new WhoisInfoSocket(a, "example.ru").getServer());
		assertEquals("whois.tcinet.ru", new WhoisInfoSocket(a, "пример.рф").getServer());
		assertEquals("whois.internic.net", new WhoisInfoSocket(a, " example.com ").getServer());
		assertEquals("whois.ripn.net", new WhoisInfoSocket(a, "example.xyz").getServer());
	}

	@Test
	public void failedReadIsRetriedMaxRetryTimes() {
		final int[] attempts = {0};
		// An anonymous subclass replaces the network read with one that always fails and counts
		// how often it is called.
		WhoisInfoSocket socket = new WhoisInfoSocket(launch(), "example.com") {
			@Override
			public boolean whois_socket() {
				attempts[0]++;
				return false;
			}
		};
		assertFalse(socket.whois());
		// whois() calls whois_socket four times, the retry count the test name refers to, and then
		// returns false.
		assertEquals(4, attempts[0]);
	}
}
