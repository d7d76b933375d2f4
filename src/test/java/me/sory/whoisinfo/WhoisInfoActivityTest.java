/*
 * Checks the main screen in Robolectric. Each test gets a freshly built and set-up
 * WhoisInfoActivity from WhoisInfoStart.launch, drives it by clicks or direct menu calls, and
 * reads views back. The first test pins the state before any lookup: a two-page pager on page 0,
 * and a placeholder text on both the result page and the history page. The others cover the Main
 * and History buttons, the four options-menu items and the web view client. No test here makes a
 * lookup, so none of them needs the WHOIS servers.
 */
package me.sory.whoisinfo;

import static me.sory.whoisinfo.WhoisInfoStart.history;
import static me.sory.whoisinfo.WhoisInfoStart.launch;
import static me.sory.whoisinfo.WhoisInfoStart.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.Menu;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WhoisInfoActivityTest {

	@Test
	public void startShowsMainScreenWithEmptyPages() {
		WhoisInfoActivity a = launch();
		assertEquals("Whois", ((Button) a.findViewById(R.id.btn_whois)).getText().toString());
		assertEquals("History", a.button_history.getText().toString());
		assertTrue(a.findViewById(R.id.adView) instanceof AdView);
		// The adapter holds the result page at index 0 and the history page at index 1; the button
		// test below relies on these indices.
		assertEquals(2, a.viewPager.getAdapter().getCount());
		assertEquals(0, a.viewPager.getCurrentItem());
		assertEquals(a.getString(R.string.page_center_data_is_empty), shown(a));
		LinearLayout history = history(a);
		// With no rows stored, the history container holds a single TextView with the placeholder
		// rather than being empty; the history test expects the same after its last row is
		// deleted.
		assertEquals(1, history.getChildCount());
		assertEquals(a.getString(R.string.page_right_data_is_empty), ((TextView) history.getChildAt(0)).getText().toString());
	}

	@Test
	public void mainAndHistoryButtonsTurnThePagerAndHideTheKeyboard() {
		WhoisInfoActivity a = launch();
		InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is shown first, so the check after the click proves that the History button
		// hid it rather than that it was never up.
		imm.showSoftInput(a.edit_domain, 0);
		a.button_history.performClick();
		assertEquals(1, a.viewPager.getCurrentItem());
		assertFalse(shadowOf(imm).isSoftInputVisible());
		a.button_main.performClick();
		assertEquals(0, a.viewPager.getCurrentItem());
	}

	@Test
	public void menuItemsOpenSettingsAboutHelpAndExit() {
		WhoisInfoActivity a = launch();
		// RoboMenu is Robolectric's in-memory Menu; calling onCreateOptionsMenu on it fills in the
		// items, so findItem works by the WhoisInfoMenu ids.
		Menu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		assertEquals("Settings", menu.findItem(WhoisInfoMenu.IDM_SETTINGS).getTitle().toString());

		a.onOptionsItemSelected(menu.findItem(WhoisInfoMenu.IDM_SETTINGS));
		assertEquals(WhoisInfoPreferenceActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Built on its own because getNextStartedActivity only records the intent and does not
		// start the settings screen; this checks that the screen sets up and has its list view.
		assertNotNull(Robolectric.buildActivity(WhoisInfoPreferenceActivity.class).setup().get().getListView());

		a.onOptionsItemSelected(menu.findItem(WhoisInfoMenu.IDM_ABOUT));
		// getLatestDialog returns only the most recent dialog, so each dialog check has to come
		// straight after its own menu call.
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		assertNotNull(about.findViewById(R.id.id_layout_about));

		a.onOptionsItemSelected(menu.findItem(WhoisInfoMenu.IDM_HELP));
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.id_layout_help));

		// Exit finishes the activity, so it goes last; nothing after it could use the activity.
		a.onOptionsItemSelected(menu.findItem(WhoisInfoMenu.IDM_EXIT));
		assertTrue(a.isFinishing());
	}

	@Test
	public void webViewClientLoadsLinksInItsOwnView() {
		WebView view = new WebView(launch());
		// True means the client handled the URL itself, and the shadow shows the URL was loaded
		// into this same view.
		assertTrue(new WhoisInfoWebViewClient().shouldOverrideUrlLoading(view, "http://www.example.com/"));
		assertEquals("http://www.example.com/", shadowOf(view).getLastLoadedUrl());
	}
}
