/*
 * Shows short toasts from text or a string resource, reusing one Toast so that a new message
 * replaces the visible one instead of queuing behind it.
 */
package com.lordenor.ewm.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {
	/**
	 * Created lazily on first show; its duration stays fixed from that first call, since later
	 * calls only change the text.
	 */
	Toast toast = null;
	private Context context;
	
	public ToastUtil(Context context){
		this.context = context; 
	}

	/**
	 * A resId of -1 stands for no resource. An empty msg with a real resId shows the resource
	 * text, and when both are missing nothing is shown.
	 */
	private void showToastInternal(String msg, int resId,int duration) {
		if (TextUtils.isEmpty(msg) && resId == -1) {
			/*
			 * 这两个参数都是空的，不需要显示
			 */
			return;
		}
		if (TextUtils.isEmpty(msg)) {
			msg = context.getResources().getString(resId);
		}
		if (toast == null) {
			toast = Toast.makeText(context, msg, duration);
		} else {
			toast.setText(msg);
		}
		toast.show();
	}
	public  void showResourceToast(int resId){
		showToastInternal(null, resId, Toast.LENGTH_SHORT);
	}
	public void showToast(String msg) {
		showToastInternal(msg, -1, Toast.LENGTH_SHORT);
	}
}
