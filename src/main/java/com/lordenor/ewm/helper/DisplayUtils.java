/*
 * Static pixel measurements of the screen and system bars, read from the context's resources and
 * theme. Each lookup that finds nothing returns 0.
 */
package com.lordenor.ewm.helper;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class DisplayUtils {

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getActionBarHeight(Context context) {
		TypedValue value = new TypedValue();
		// Returns false when the theme defines no actionBarSize, which gives 0.
		if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
			return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
		}
		return 0;
	}

	public static int getNavigationBarHeight(Context context) {
		return getSystemDimension(context, "navigation_bar_height");
	}

	public static int getStatusBarHeight(Context context) {
		return getSystemDimension(context, "status_bar_height");
	}

	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before the int cast rounds to nearest. For example, 3 dp at density 2.5 is
		// 7.5 + 0.5 = 8.0, giving 8 px, not 7.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	private static int getSystemDimension(Context context, String name) {
		Resources resources = context.getResources();
		// getIdentifier returns 0 when the framework has no dimen of that name. The id check
		// avoids a Resources.NotFoundException from getDimensionPixelSize.
		int id = resources.getIdentifier(name, "dimen", "android");
		return id > 0 ? resources.getDimensionPixelSize(id) : 0;
	}
}
