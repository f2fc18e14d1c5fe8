/*
 * Thread that sleeps for delayMillis, then posts a runnable wrapping the callback to the main
 * looper.
 */
package com.jalvato.core;

import android.os.Handler;
import android.os.Looper;

final class DelayedCallback extends Thread {
	private final int delayMillis;
	private final Callback callback;

	DelayedCallback(int delayMillis, Callback callback) {
		this.delayMillis = delayMillis;
		this.callback = callback;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(delayMillis);
		} catch (InterruptedException e) {
			// An interrupted sleep only ends the wait early; the callback is still posted.
			Logger.error(e.toString());
		}
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new NullCallbackRunnable(this, callback));
		}
	}
}
