/*
 * Loads one image by file name, trying the Config.cacheDir folder on external storage first and
 * otherwise fetching the URL over HTTP, then decodes it into a Bitmap. On either path the bitmap
 * is posted to the callback on the main looper and added to SessionManager.cache under a lock on
 * that list. A downloaded image is also written to the cache folder so the next load finds it on
 * disk. Errors and non-200 responses are only logged, and the callback is not called for them.
 */
package com.jalvato.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class ImageLoadTask implements Runnable {
    private final Callback callback;
    private final String fileName;
    private final String url;

    ImageLoadTask(String fileName, String url, Callback callback) {
        this.fileName = fileName;
        this.url = url;
        this.callback = callback;
    }

    public final void run() {
        // "mounted" is the external storage state that allows reading; in any other state the disk
        // cache is skipped and the image is fetched.
        if (Environment.getExternalStorageState().equals("mounted")) {
            String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Config.cacheDir;
            File file = new File(dirPath + "/" + this.fileName);
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(dirPath + "/" + this.fileName);
                // The callback is posted before the cache entry is added, so the main thread may
                // see the bitmap before it is in SessionManager.cache.
                new Handler(Looper.getMainLooper()).post(new BitmapCallbackRunnable(this, this.callback, bitmap));
                CachedImage cachedImage = new CachedImage();
                cachedImage.key = this.fileName;
                cachedImage.bitmap = bitmap;
                // Locking the shared list guards the add against other threads using
                // SessionManager.cache.
                synchronized (SessionManager.cache) {
                    SessionManager.cache.add(cachedImage);
                }
                return;
            }
        }
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(this.url).openConnection();
            httpURLConnection.setConnectTimeout(Config.connectTimeout);
            httpURLConnection.setRequestMethod("GET");
            InputStream inputStream = httpURLConnection.getInputStream();
            // Only status 200 is decoded; other codes fall through to the error log below.
            if (httpURLConnection.getResponseCode() == 200) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                // Reads the whole body into memory in 1024-byte chunks until read returns -1.
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                byteArrayOutputStream.close();
                inputStream.close();
                byte[] bytes = byteArrayOutputStream.toByteArray();
                if (bytes != null) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    // A null callback is allowed here; the image is still cached in memory and on
                    // disk.
                    if (this.callback != null) {
                        new Handler(Looper.getMainLooper()).post(new BitmapCallbackRunnable(this, this.callback, bitmap));
                    }
                    CachedImage cachedImage = new CachedImage();
                    cachedImage.key = this.fileName;
                    cachedImage.bitmap = bitmap;
                    synchronized (SessionManager.cache) {
                        SessionManager.cache.add(cachedImage);
                    }
                    // Storage state is checked again because it may have changed during the
                    // download.
                    if (Environment.getExternalStorageState().equals("mounted")) {
                        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Config.cacheDir;
                        File dir = new File(dirPath);
                        // mkdirs creates Config.cacheDir and any missing parent folders on first
                        // use.
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File cacheFile = new File(dirPath + "/" + this.fileName);
                        if (!cacheFile.exists()) {
                            cacheFile.createNewFile();
                        }
                        // Overwrites the cache file with the downloaded bytes, so later loads take
                        // the disk path above.
                        try (FileOutputStream fileOutputStream = new FileOutputStream(cacheFile)) {
                            fileOutputStream.write(bytes);
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            Logger.error("HTTP Error: " + httpURLConnection.getResponseCode());
        } catch (Exception e) {
            Logger.error(e.toString());
        } finally {
            // The connection is released on every path, including the early returns after caching.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }
}
