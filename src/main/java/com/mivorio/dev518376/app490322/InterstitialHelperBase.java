/*
 * Static state shared with an audio status receiver: while awaitingPause is set, a matching
 * broadcast that reports the Paused status stores the AudioItem it carries in pendingItem and
 * clears the flag. Any other status leaves the state unchanged.
 */
package com.mivorio.dev518376.app490322;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public abstract class InterstitialHelperBase {
	static AudioServiceReceiver audioReceiver;
	static AudioItem pendingItem;
	static LocalBroadcastManager localBroadcastManager;
	static boolean awaitingPause;
	
	public static class AudioServiceReceiver extends BroadcastReceiver {
	    @Override
	    public void onReceive(final Context context, final Intent intent) {
	        if (intent != null) {
	            final String action = intent.getAction();
	            if ("".equals(action)) {
		            final String message = intent.getStringExtra("");
		            // valueOf throws IllegalArgumentException when the message names no Status
		            // constant, and NullPointerException when the extra is missing.
		            final AudioService.Status actionType = AudioService.Status.valueOf(message);
		            switch (actionType) {
	            	case Paused:
	            		// Only the first Paused report after awaitingPause is set stores an item,
	            		// because the flag is cleared in the same step.
	            		if (awaitingPause) {
		            		pendingItem = (AudioItem)intent.getParcelableExtra(""
		            				);
		            		awaitingPause = false;
	            		}
	            		break;
		            default:
		                break;
		            }
	            }
	        }
	    }

	}

}
