/*
 * Shows a toast in the center of the screen, with a short or long duration, through two static
 * helpers that accept any Context.
 */
package me.sory.whoisinfo;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class StandartToast {
	
	StandartToast(){
	}

	public static void ShowShort(Context context, String message){
		Toast t = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		// Centers the toast with zero x and y offsets instead of the default bottom position.
		t.setGravity(Gravity.CENTER, 0, 0);
		t.show();
	}
	
	public static void ShowLenght(Context context, String message){
		Toast t = Toast.makeText(context, message, Toast.LENGTH_LONG);
		t.setGravity(Gravity.CENTER, 0, 0);
		t.show();
	}
}
