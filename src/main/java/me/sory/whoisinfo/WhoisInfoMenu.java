/*
 * Adds four items, settings, about, help and exit, to the given options menu in group 0 with order
 * 0. Each item gets a title from string resources, an icon and a letter shortcut, and the menu is
 * kept for GetMenu.
 */
package me.sory.whoisinfo;

import android.view.Menu;

public class WhoisInfoMenu {
	public Menu menu;
	
    /**
     * These ids are what the chosen menu item reports, so each must stay distinct.
     */
    public final static int IDM_SETTINGS=101;
    public final static int IDM_ABOUT=102;
    public final static int IDM_HELP=103;
    public final static int IDM_EXIT=104;

    WhoisInfoMenu(WhoisInfoActivity activity,Menu menu){
		this.menu = menu;
		
		this.menu.add(0, IDM_SETTINGS, 0, activity.getResources().getString(R.string.menu_settings)).setIcon(R.drawable.ic_menu_preferences).setAlphabeticShortcut('s');
    	this.menu.add(0, IDM_ABOUT, 0, activity.getResources().getString(R.string.menu_about)).setIcon(R.drawable.ic_menu_about).setAlphabeticShortcut('a');
    	this.menu.add(0, IDM_HELP, 0, activity.getResources().getString(R.string.menu_help)).setIcon(R.drawable.ic_menu_help).setAlphabeticShortcut('h');
        this.menu.add(0, IDM_EXIT, 0,activity.getResources().getString(R.string.menu_exit)).setIcon(R.drawable.ic_menu_exit).setAlphabeticShortcut('x');
    }
    
	public Menu GetMenu(){
		return menu;
	}
}
