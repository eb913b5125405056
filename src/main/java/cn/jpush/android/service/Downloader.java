/*
 * Downloads a pushed entity's file over HTTP into the app's external downloads directory, all
 * inside the constructor, and reports each outcome through the DownloadCallback. It calls
 * onProgress after every buffer written and onFinished once the stream is fully read; each failure
 * path calls onFailed with one of the four statuses instead. The Bundle maps the entity's url to
 * the bytes already on disk, so a later try with the same bundle asks the server only for the
 * rest. isRetryable tells the callback whether a failed entity stays queued.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import cn.jpush.android.data.ApkEntity;
import cn.jpush.android.data.FileEntity;
import cn.jpush.android.data.PushEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Downloads an entity's file over HTTP into the app's storage, resuming where the bundle says an earlier try stopped.
final class Downloader {
    // The failure statuses: cancelled, the connection lost, the server refused, nowhere to write.
    static final int CANCELLED = 0;
    static final int NETWORK = 1;
    static final int FAILED = 2;
    static final int STORAGE = 3;

    Downloader(Context context, PushEntity entity, Bundle progress, DownloadCallback callback, int timeout) {
        // Cleared at the start: a finished or cancelled download leaves it false, and only a
        // retryable failure sets it again through onFailed.
        entity.dispatch = false;
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            callback.onFailed(entity, STORAGE);
            return;
        }
        String name = Uri.parse(entity.url).getLastPathSegment();
        File file = new File(dir, name != null ? name : entity.msgId);
        // The saved count is used only while the file still exists, so a deleted file restarts
        // from 0; Bundle.getLong also gives 0 for a url never saved.
        long done = file.exists() ? progress.getLong(entity.url) : 0L;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(entity.url).openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            if (done > 0) {
                // Example: with 4096 bytes kept, this asks for "bytes=4096-" and expects a 206
                // answer.
                conn.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                callback.onFailed(entity, FAILED);
                return;
            }
            // A 200 means the server sent the whole file despite the range, so counting restarts
            // and the stream below overwrites instead of appending.
            if (code == HttpURLConnection.HTTP_OK) {
                done = 0;
            }
            // The expected final size: 4096 kept plus 6000 announced gives 10096; with nothing
            // kept and an unknown length (-1), total is -1 and onProgress reports 0.
            long total = done + conn.getContentLength();
            byte[] buffer = new byte[8192];
            InputStream in = conn.getInputStream();
            try {
                // Appends only when resuming from a partial file.
                OutputStream out = new FileOutputStream(file, done > 0);
                try {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        // Cancellation is checked only between reads; the partial file and its
                        // bundle entry stay behind.
                        if (entity.cancelled) {
                            callback.onFailed(entity, CANCELLED);
                            return;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        // Saved after every write, so the bundle matches the bytes on disk if the
                        // connection then drops.
                        progress.putLong(entity.url, done);
                        callback.onProgress(entity, done, total);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // Connection, read and write errors all map to NETWORK, which is retryable; the bundle
            // keeps the last count to resume from.
            callback.onFailed(entity, NETWORK);
            return;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Reached only after the whole stream is read; removing the key stops a later download of
        // the same url from sending a range.
        progress.remove(entity.url);
        if (entity.isApk()) {
            ((ApkEntity) entity).apkPath = file.getPath();
        } else if (entity.isFile()) {
            ((FileEntity) entity).filePath = file.getPath();
        }
        callback.onFinished(entity);
    }

    // Whether a download that failed with the status may succeed when tried again.
    static boolean isRetryable(int status) {
        // CANCELLED and STORAGE are final, so the callback drops such an entity from the queue.
        return status == NETWORK || status == FAILED;
    }
}
