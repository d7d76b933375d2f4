package me.sory.whoisinfo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part for the README's start command: launches WhoisInfoActivity in Robolectric,
 * looks up each name of -Ddomains (comma-separated) as a user would, and prints the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WhoisInfoStart {
	@Test
	public void start() throws Exception {
		WhoisInfoActivity activity = launch();
		print(activity, "started");
		for (String domain : System.getProperty("domains", "").split(",")) {
			if (!domain.trim().isEmpty()) {
				lookup(activity, domain.trim());
				print(activity, "Whois " + domain.trim());
			}
		}
	}

	static WhoisInfoActivity launch() {
		return Robolectric.buildActivity(WhoisInfoActivity.class).setup().get();
	}

	/** The result page's text. */
	static String shown(WhoisInfoActivity activity) {
		return ((TextView) activity.findViewById(R.id.text)).getText().toString();
	}

	/** The history page's list. */
	static LinearLayout history(WhoisInfoActivity activity) {
		return (LinearLayout) activity.findViewById(R.id.linearlayout_container_right);
	}

	/** The text of the view with this id inside a history frame. */
	static String text(View frame, int id) {
		return ((TextView) frame.findViewById(id)).getText().toString();
	}

	/** Types the name, presses Whois, waits for the lookup thread and runs what it posted. */
	static void lookup(WhoisInfoActivity activity, String domain) throws InterruptedException {
		activity.edit_domain.setText(domain);
		activity.button_whois.performClick();
		WhoisInfoActivity.m_WhoisThread.join();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Whether a history frame shows the found icon (else the free one). */
	static boolean showsFound(View frame) {
		ImageView icon = (ImageView) frame.findViewById(R.id.img_isfree);
		return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_domain_found;
	}

	static void print(WhoisInfoActivity activity, String title) {
		StringBuilder out = new StringBuilder("==== " + title + " (page " + activity.viewPager.getCurrentItem() + ")\n");
		out.append("--- result page:\n").append(shown(activity)).append('\n');
		out.append("--- history page:\n");
		LinearLayout list = history(activity);
		for (int i = 0; i < list.getChildCount(); i++) {
			View child = list.getChildAt(i);
			if (child instanceof WhoisInfoDomainFrame) {
				out.append("[").append(showsFound(child) ? "found" : "free").append("] ")
						.append(text(child, R.id.tv_domain_name)).append("  ")
						.append(text(child, R.id.tv_datetimeinfo))
						.append(text(child, R.id.tv_domain_info)).append('\n');
			} else {
				out.append(((TextView) child).getText()).append('\n');
			}
		}
		System.out.print(out);
	}
}
