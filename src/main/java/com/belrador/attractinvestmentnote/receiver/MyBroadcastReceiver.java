/*
 * Passes a refresh broadcast on to a listener and then resends it once. When an intent with action
 * com.belrador.ISREFRESH arrives, the listener set through setBRInteractionListener gets
 * isrefresh(true). The first copy is then rebroadcast with ISREFRESH_AGAIN set, so the listener
 * fires twice for each original broadcast.
 */
package com.belrador.attractinvestmentnote.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 刷新广播接收者
 * 
 */
public class MyBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Must be set before a matching broadcast arrives, since onReceive calls it on every one.
	 */
	private BRInteraction mBRInteraction;

	public interface BRInteraction {
		void isrefresh(final boolean isnet);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.belrador.ISREFRESH".equals(action)) {
			mBRInteraction.isrefresh(true);
			// 再次发送刷新广播
			if (!intent.getBooleanExtra("ISREFRESH_AGAIN", false)) {
				Intent myIntent = new Intent("com.belrador.ISREFRESH");
				myIntent.putExtra("ISREFRESH", true);
				myIntent.putExtra("ISREFRESH_AGAIN", true);
				context.sendBroadcast(myIntent);
			}
		}
	}

	public void setBRInteractionListener(BRInteraction mBRInteraction) {
		this.mBRInteraction = mBRInteraction;
	}
}
