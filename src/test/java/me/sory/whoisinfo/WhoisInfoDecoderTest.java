/*
 * Feeds hand-written WHOIS replies to WhoisInfoDecoder's static methods and checks the value each
 * one returns. Most decoders take the activity from the @Before method as their first argument,
 * while decodeExistSource, decodeExistNserver2 and decodeIsFree take only the reply. The tests pin
 * which labels count for each field and that a later label overrides an earlier one, except for
 * the first name server. They also cover when a second name server is recognised, that a missing
 * field decodes to "none", and what makes a reply free.
 */
package me.sory.whoisinfo;

import static me.sory.whoisinfo.WhoisInfoDecoder.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WhoisInfoDecoderTest {
	/**
	 * Recreated before every test, so no test sees an activity another one used.
	 */
	private WhoisInfoActivity a;

	@Before
	public void launch() {
		a = WhoisInfoStart.launch();
	}

	@Test
	public void eachFieldIsFoundUnderItsOtherLabels() {
		// Uses CRLF line ends and a less common label for each field, such as Registrant for the
		// registrar and Created for the creation date.
		String reply = "Domain name: example.net\r\nRegistrant: Jane Roe\r\nContact Organization: Roe Ltd\r\n"
				+ "Admin E-mail: admin@example.net\r\nTech Phone: +1.5550100\r\nfax-no: +1.5550101\r\n"
				+ "Created: 2001-02-03\r\ntype: CORPORATE\r\nx-freeing: 2027-01-01\r\n";
		assertEquals("example.net", decodeDomainName(a, reply));
		assertEquals("Jane Roe", decodeRegistrar(a, reply));
		assertEquals("Roe Ltd", decodeOrg(a, reply));
		assertEquals("admin@example.net", decodeEMail(a, reply));
		assertEquals("+1.5550100", decodePhone(a, reply));
		assertEquals("+1.5550101", decodeFaxNo(a, reply));
		assertEquals("2001-02-03", decodeCreated(a, reply));
		assertEquals("CORPORATE", decodeType(a, reply));
		assertEquals("2027-01-01", decodeXFreeing(a, reply));
		// With no source label anywhere, the existence check is false and decodeSource falls back
		// to "none".
		assertFalse(decodeExistSource(reply));
		assertEquals("none", decodeSource(a, reply));
	}

	@Test
	public void aLabelAfterAPrefixWordGivesOnlyTheValue() {
		// Each label here has prefix words in front of a label the decoder knows, for example
		// "Registrar Abuse Contact Email". The assertions show that only the value after the colon
		// comes back.
		String reply = "Sponsoring Registrar: Example Registrar\nDomain Status: ok\n"
				+ "Registrar Registration Expiration Date: 2027-08-13\n"
				+ "Registrar Abuse Contact Email: abuse@registrar.test\nRegistrar Abuse Contact Phone: +1.5550199\n";
		assertEquals("Example Registrar", decodeRegistrar(a, reply));
		assertEquals("ok", decodeState(a, reply));
		assertEquals("2027-08-13", decodeFreeDate(a, reply));
		assertEquals("abuse@registrar.test", decodeEMail(a, reply));
		assertEquals("+1.5550199", decodePhone(a, reply));
	}

	@Test
	public void lastLabelWinsExceptForTheFirstNameServer() {
		String reply = "state: REGISTERED\nStatus: ok\nnserver: ns1.example.ru.\nnserver: ns2.example.ru.\n"
				+ "Whois Server: whois.one.test\nwhois: whois.two.test\n";
		// Both "state:" and "Status:" feed the state field, and the later line wins, giving ok
		// rather than REGISTERED. In the same way, "whois:" after "Whois Server:" gives
		// whois.two.test.
		assertEquals("ok", decodeState(a, reply));
		assertEquals("whois.two.test", decodeWhois(a, reply));
		// Unlike other fields, the first nserver line is not overwritten by the second; that one
		// goes to decodeNserver2.
		assertEquals("ns1.example.ru.", decodeNserver1(a, reply));
		assertEquals("ns2.example.ru.", decodeNserver2(a, reply));
	}

	@Test
	public void secondNameServerNeedsTheSameLabelOnTheNextLine() {
		// A second server counts only when the line directly after the first server's line carries
		// the same label; here both lines read "Name server".
		String lowerCase = "Name server: ns1.example.org\nName server: ns2.example.org\n";
		assertTrue(decodeExistNserver2(lowerCase));
		assertEquals("ns2.example.org", decodeNserver2(a, lowerCase));
		// Here a Status line between the two name-server lines breaks that rule. The first server
		// is still found, but the second is reported missing and decodes to "none".
		String apart = "Name Server: ns1.example.org\nStatus: ok\nName Server: ns2.example.org\n";
		assertEquals("ns1.example.org", decodeNserver1(a, apart));
		assertFalse(decodeExistNserver2(apart));
		assertEquals("none", decodeNserver2(a, apart));
	}

	@Test
	public void aReplyWithoutADomainLabelIsFree() {
		// A reply counts as free when it has no domain label. The no-match text and the empty
		// string both give true, and a lower-case "domain:" line is enough to give false.
		assertTrue(decodeIsFree("No match for \"nosuch.com\".\r\n"));
		assertTrue(decodeIsFree(""));
		assertFalse(decodeIsFree("% TCI\ndomain: EXAMPLE.RU\n"));
	}
}
