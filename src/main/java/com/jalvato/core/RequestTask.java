/*
 * Runs an API request for a relative path, serving cached text when present and otherwise fetching
 * baseUrl + apiPath + path. A SESSION_TIMEOUT status triggers a RestoreSession call with the
 * stored user id and token. The new token is saved and the request is resent once with it. A
 * session that cannot be restored is cleared and ApiConfig.sessionListener is notified on the
 * worker thread. Other outcomes reach onSuccess or onError through a main-thread Handler.
 */
package com.jalvato.core;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final class RequestTask implements Runnable {
	private final String path;
	private final int cacheSeconds;
	private final Callback onSuccess;
	private final Callback onError;

	RequestTask(String path, int cacheSeconds, Callback onSuccess, Callback onError) {
		this.path = path;
		this.cacheSeconds = cacheSeconds;
		this.onSuccess = onSuccess;
		this.onError = onError;
	}

	public final void run() {
		try {
			// The cache is keyed by the relative path, not the full URL, so setCache below must
			// use the same key.
			final String cached = ApiClient.getCache(path, cacheSeconds);
			// get from cache
			if (cached != null) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						JSONTokener jt = new JSONTokener(cached);
						try {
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
			// execute
			String jsonText = ApiClient.fetch(ApiConfig.baseUrl + ApiConfig.apiPath + path);
			JSONTokener jt = new JSONTokener(jsonText);
			final JSONObject data = (JSONObject) jt.nextValue();
			String status = data.getString("status");
			// OK is compared ignoring case, as in every status check here except SESSION_TIMEOUT.
			if (status.toUpperCase().equals("OK")) {
				ApiClient.setCache(path, cacheSeconds, jsonText);
				if (onSuccess != null) {
					new Handler(Looper.getMainLooper()).post(new JsonCallbackRunnable(this, onSuccess, data));
				}
				return;
			}
			// session timeout, try restore session
			if (!status.equals("SESSION_TIMEOUT")) {
				Logger.error(status);
				if (onError != null) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							onError.onResult(status);
						}
					});
				}
				return;
			}
			// A restore needs a positive user id and a non-empty token. Without them only the
			// session listener is told, with null, and onError is not called.
			if ((ApiClient.sessionUserId <= 0) || ApiClient.sessionToken.equals("")) {
				Logger.debug("" + ApiClient.sessionUserId);
				if (ApiConfig.sessionListener != null) {
					ApiConfig.sessionListener.onResult(null);
				}
				return;
			}
			String restoreText = ApiClient.fetch(ApiConfig.baseUrl + ApiConfig.apiPath + ApiConfig.servicePath
					+ ".RestoreSession?U=" + ApiClient.sessionUserId + "&S=" + ApiClient.sessionToken);
			final JSONObject restoreResult = (JSONObject) new JSONTokener(restoreText).nextValue();
			String restoreResultStatus = restoreResult.getString("status");
			if (!restoreResultStatus.toUpperCase().equals("OK")) {
				// Clearing both id and token makes a later timeout stop at the check above instead
				// of retrying a restore.
				ApiClient.setSessionUserId(0);
				ApiClient.sessionToken = "";
				if (ApiConfig.sessionListener != null) {
					ApiConfig.sessionListener.onResult(null);
				}
				return;
			}
			// The data field of the restore reply replaces the token used for the resend and for
			// later requests.
			ApiClient.sessionToken = restoreResult.getString("data");
			AppUtils.setLocalString("", ApiClient.sessionToken);
			// resend
			String resendText = ApiClient.fetch(ApiConfig.baseUrl + ApiConfig.apiPath + path + "&S=" + ApiClient.sessionToken);
			final JSONObject resendData = (JSONObject) new JSONTokener(resendText).nextValue();
			String resendStatus = resendData.getString("status");
			// There is a single resend; a second non-OK status goes to onError without another
			// restore.
			if (resendStatus.toUpperCase().equals("OK")) {
				ApiClient.setCache(path, cacheSeconds, resendText);
				if (onSuccess != null) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							onSuccess.onResult(resendData);
						}
					});
				}
			} else if (onError != null) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						onError.onResult(resendStatus);
					}
				});
			}
		} catch (final Exception e) {
			Logger.error(e.toString());
			if (onError != null) {
				new Handler(Looper.getMainLooper()).post(new ErrorCallbackRunnable(this, onError, e));
			}
		}
	}
}
