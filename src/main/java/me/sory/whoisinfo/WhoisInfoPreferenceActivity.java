package me.sory.whoisinfo;

import android.preference.PreferenceActivity;

/**
 * The settings screen opened by the menu's IDM_SETTINGS item. The app reads no preference, so it lists none.
 */
public class WhoisInfoPreferenceActivity extends PreferenceActivity {
}
