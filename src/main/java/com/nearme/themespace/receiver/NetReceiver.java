/*
 * Relays every broadcast this receiver gets, whatever its action, to each registered listener in
 * registration order.
 */
package com.nearme.themespace.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class NetReceiver extends BroadcastReceiver {

	private List<OnNetChangedListener> listeners = new ArrayList<OnNetChangedListener>();

	public interface OnNetChangedListener {
		void onNetChangedListener();
	}

	public void registNetChangeListener(OnNetChangedListener l) {
		// Duplicates are not checked, so a listener added twice is called twice per broadcast.
		listeners.add(l);
	}

	public void unRegistNetChangeListener(OnNetChangedListener l) {
		listeners.remove(l);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
        for(int i = 0; i < listeners.size(); i++) {
        	listeners.get(i).onNetChangedListener();
        }
	}
}
