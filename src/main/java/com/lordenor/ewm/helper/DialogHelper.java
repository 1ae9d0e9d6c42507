/*
 * Builds yes/no confirmation dialogs and sends each button press to a ConfirmListener.
 * showConfirmDialog fills in the title and button labels from string resources, and buildDialog
 * wires each button to one listener method. The returned dialog is created but not shown, so the
 * caller must call show().
 */
package com.lordenor.ewm.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lordenor.ewm.R;

public class DialogHelper {

	/**
	 * The title is always the app_clipboard_hint string, whatever content is passed in.
	 */
	public AlertDialog showConfirmDialog(Context context, String content,
			final ConfirmListener listener) {
		return buildDialog(context,
				context.getString(R.string.app_clipboard_hint), content,
				context.getString(R.string.app_base_no),
				context.getString(R.string.app_base_yes), listener);

	}

	/**
	 * The listener is called with no null check, so it must not be null or a button press will
	 * throw.
	 */
	private AlertDialog buildDialog(Context context, String title,
			String content, String negative, String positive,
			final ConfirmListener listener) {
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title)
				.setMessage(content)
				.setNegativeButton(negative, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onNegative(dialog);

					}
				})
				.setPositiveButton(positive, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onPositive(dialog);
					}
				}).create();
		return dialog;
	}

	/**
	 * Each button press calls exactly one of the two methods and passes the clicked dialog along.
	 */
	public interface ConfirmListener {
		public void onPositive(DialogInterface dialog);

		public void onNegative(DialogInterface dialog);
	}
}
