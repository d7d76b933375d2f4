package me.sory.whoisinfo;

import android.preference.PreferenceActivity;

/**
 * The settings screen opened by menu item 101. The app reads no preference, so it lists none.
 */
public class WhoisInfoPreferenceActivity extends PreferenceActivity {
}
