/*
 * Makes real lookups with WhoisInfoStart.lookup. That helper types the name, clicks Whois, joins
 * the lookup thread and idles the main looper, so the UI updates the thread posted have run before
 * any assertion. The tests check the database through the activity's dbAdapter and the views
 * rebuilt from it: newest row first, decoded fields and a found or free icon. They also cover the
 * delete, info, copy and mail buttons, and show that history survives pause and resume and is read
 * again by a new launch.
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
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** History and result page actions on lookups made against the stand-ins of stubs/start. */
@RunWith(RobolectricTestRunner.class)
public class WhoisInfoHistoryTest {

	/**
	 * Leaves two rows: example.com, which has a record, and then nosuch.com, which gets the
	 * no-match reply. Newest first puts nosuch.com at index 0 of the history list.
	 */
	private static WhoisInfoActivity twoLookups() throws Exception {
		WhoisInfoActivity a = launch();
		lookup(a, "example.com");
		lookup(a, "nosuch.com");
		return a;
	}

	@Test
	public void historyListsNewestFirstWithDecodedFieldsAndIcons() throws Exception {
		WhoisInfoActivity a = twoLookups();
		View free = history(a).getChildAt(0), found = history(a).getChildAt(1);
		assertEquals("nosuch.com", text(free, R.id.tv_domain_name));
		assertFalse(showsFound(free));
		// A free domain has nothing decoded, so its info text is empty.
		assertEquals("", text(free, R.id.tv_domain_info));
		assertEquals("example.com", text(found, R.id.tv_domain_name));
		assertTrue(showsFound(found));
		// Two digits, two digits, four digits, a time and one trailing space; WhoisInfoStart.print
		// appends the info text straight after it, so that space is the separator.
		assertTrue(text(found, R.id.tv_datetimeinfo).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d "));
		String info = text(found, R.id.tv_domain_info);
		// The info text starts with a newline and lists "label: value" lines in a fixed order,
		// from domain through nserver and whois server, and ends with free-date with no newline
		// after it.
		assertTrue(info.startsWith("\ndomain: EXAMPLE.COM\nstate: clientTransferProhibited\norg: Example Holdings LLC\n"));
		assertTrue(info.contains("\nnserver: NS1.EXAMPLE.NET\nnserver: NS2.EXAMPLE.NET\nwhois server: whois.registrar.test\n"));
		assertTrue(info.endsWith("\nfree-date: 2027-08-13"));
	}

	@Test
	public void deleteRemovesTheRowAndRefreshesBothPages() throws Exception {
		WhoisInfoActivity a = launch();
		lookup(a, "example.com");
		// Kept to show that, once the newer row is deleted, the result page falls back to this
		// reply.
		String comReply = shown(a);
		lookup(a, "nosuch.com");
		// Index 0 is the newest row, nosuch.com.
		history(a).getChildAt(0).findViewById(R.id.btn_delete).performClick();
		// getCursorAll is compared as the number of stored rows.
		assertEquals(1, a.dbAdapter.getCursorAll());
		assertEquals(1, history(a).getChildCount());
		assertEquals("example.com", text(history(a).getChildAt(0), R.id.tv_domain_name));
		assertEquals(comReply, shown(a));

		history(a).getChildAt(0).findViewById(R.id.btn_delete).performClick();
		// Deleting the last row brings back both placeholders, the same state a fresh launch
		// shows.
		assertEquals(0, a.dbAdapter.getCursorAll());
		assertEquals(a.getString(R.string.page_center_data_is_empty), shown(a));
		assertEquals(a.getString(R.string.page_right_data_is_empty), ((TextView) history(a).getChildAt(0)).getText().toString());
	}

	@Test
	public void infoShowsThatRowsReplyOnTheResultPage() throws Exception {
		WhoisInfoActivity a = twoLookups();
		// Switching to the history page first makes the later page check meaningful: Info has to
		// turn the pager back to page 0.
		a.button_history.performClick();
		// Index 1 is the older example.com row, whose stored reply includes the section taken from
		// the referred server.
		history(a).getChildAt(1).findViewById(R.id.btn_info).performClick();
		assertTrue(shown(a).contains("Info from whois.registrar.test"));
		assertEquals(0, a.viewPager.getCurrentItem());
	}

	@Test
	public void copyPutsTheShownTextOnTheClipboard() throws Exception {
		WhoisInfoActivity a = launch();
		lookup(a, "example.ru");
		a.findViewById(R.id.btn_copy_clipboard).performClick();
		ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
		// The first item of the clip is exactly the text on the result page.
		assertEquals(shown(a), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals(a.getString(R.string.toast_data_is_copyed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mailSendsTheShownTextWithTheDomainInTheSubject() throws Exception {
		WhoisInfoActivity a = launch();
		lookup(a, "example.com");
		a.findViewById(R.id.btn_send_to_mail_clipboard).performClick();
		// The mail button starts a chooser; the actual send intent travels inside it as
		// EXTRA_INTENT.
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(a.getString(R.string.title_intent_email_send), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The subject ends with EXAMPLE.COM in upper case, although the name was typed as
		// example.com.
		assertEquals(a.getString(R.string.send_email_subject) + "EXAMPLE.COM", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(shown(a), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void historyIsKeptAcrossPauseResumeAndANewLaunch() throws Exception {
		// Built through a controller instead of launch() so that pause and resume act on this same
		// activity.
		ActivityController<WhoisInfoActivity> controller = Robolectric.buildActivity(WhoisInfoActivity.class).setup();
		WhoisInfoActivity a = controller.get();
		lookup(a, "example.com");
		lookup(a, "example.ru");
		controller.pause();
		// After pause the table is closed, so a query throws IllegalStateException. Reaching the
		// throw means the table stayed open, and that fails the test.
		try {
			a.dbAdapter.getCursorAll();
			throw new AssertionError("the table stays open on pause");
		} catch (IllegalStateException closed) {
		}
		controller.resume();
		// Resume reopens the table, and both rows are still stored.
		assertEquals(2, a.dbAdapter.getCursorAll());
		String newest = shown(a);

		// A second activity reads the same database, shows the newest reply and lists both rows
		// with example.ru first.
		WhoisInfoActivity again = launch();
		assertEquals(newest, shown(again));
		assertEquals(2, history(again).getChildCount());
		assertEquals("example.ru", text(history(again).getChildAt(0), R.id.tv_domain_name));
		// An adapter that only inserts closes without a query having run.
		WhoisInfoDBTableAdapter adapter = new WhoisInfoDBTableAdapter(again).open();
		adapter.insert("example.net", "none");
		adapter.close();
		// The row inserted through the separate adapter shows up in this activity's count: 2 + 1 =
		// 3.
		assertEquals(3, again.dbAdapter.getCursorAll());
	}
}
