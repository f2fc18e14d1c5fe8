/*
 * Loads the JSON object for a path on a worker thread. Text from ApiClient.getCache is parsed and
 * passed to onSuccess. Otherwise ApiClient.fetch runs, the status field is checked, and the raw
 * text is stored with setCache. Cache hits, successes and exceptions go through a main-thread
 * Handler, while a non-OK status reaches onError on the running thread.
 */
package com.jalvato.core;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final class FetchTask implements Runnable {
	private final String path;
	private final int cacheSeconds;
	private final Callback onSuccess;
	private final Callback onError;

	FetchTask(String path, int cacheSeconds, Callback onSuccess, Callback onError) {
		this.path = path;
		this.cacheSeconds = cacheSeconds;
		this.onSuccess = onSuccess;
		this.onError = onError;
	}

	public final void run() {
		try {
			final String cached = ApiClient.getCache(path, cacheSeconds);
			// get from cache
			if (cached != null) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						JSONTokener jt = new JSONTokener(cached);
						try {
							// Parsing happens on the main thread, so a bad cached text is only
							// logged and neither callback fires.
							final JSONObject obj = (JSONObject) jt.nextValue();
							if (onSuccess != null) {
								onSuccess.onResult(obj);
							}
						} catch (JSONException e) {
							Logger.error(e.toString());
						}
					}
				});
				return;
			}
			String jsonText = ApiClient.fetch(path);
			JSONTokener jt = new JSONTokener(jsonText);
			// A body that is not a JSON object makes this cast throw, which the catch below
			// reports to onError.
			final JSONObject obj = (JSONObject) jt.nextValue();
			String status = obj.getString("status");
			// The check ignores case, so "ok" passes too; only passing responses are cached.
			if (!status.toUpperCase().equals("OK")) {
				if (onError != null) {
					onError.onResult(status);
				}
				return;
			}
			ApiClient.setCache(path, cacheSeconds, jsonText);
			if (onSuccess != null) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						onSuccess.onResult(obj);
					}
				});
			}
		} catch (final Exception e) {
			Logger.error(e.toString());
			if (onError != null) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						onError.onResult(e.toString());
					}
				});
			}
		}
	}
}
