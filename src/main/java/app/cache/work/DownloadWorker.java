/*
 * Runs one download request from the work input: it reads the URL, folder, file name, task id,
 * flags and optional referer, decides whether to fetch, and streams the response into the file
 * while posting TaskInfo events on the default EventBus. download does the HTTP part and throws
 * IOException on a bad status or when the work is stopped; doWork turns that into a paused event
 * and a failed result, and otherwise posts a done event with the file's path and size.
 */
package app.cache.work;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.common.text.codec.StringDecoder;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import strings.codec.StringCodec;

/**
 * The download job that {@link WorkCacheManager} enqueues: fetches the request's URL into its folder (resuming a
 * partial file when the request is resumable, keeping a finished one unless it may overwrite) and posts each step
 * as a {@link TaskInfo} on the EventBus (mode = the task's state; running: size, then progress in percent; done:
 * the file's path; paused: the download failed).
 */
public class DownloadWorker extends Worker {

    public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data input = getInputData();
        String url = input.getString(StringCodec.decode(new byte[]{}, 225));
        String dir = input.getString(StringCodec.decode(new byte[0], 152));
        long taskId = input.getLong(StringCodec.decode(new byte[0], 185), 0L);
        boolean resumable = input.getBoolean(StringCodec.decode(new byte[0], 139), false);
        boolean overwrite = input.getBoolean(StringDecoder.decode(new byte[]{}, 89), false);
        String fileName = input.getString(StringDecoder.decode(new byte[]{}, 193));
        String referer = input.getString(StringDecoder.decode(new byte[]{}, 54));
        // A missing URL, folder or file name fails the work before any event is posted.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(dir) || TextUtils.isEmpty(fileName)) {
            return Result.failure();
        }
        File file = new File(dir, fileName);
        EventBus bus = EventBus.getDefault();
        bus.post(new TaskInfo(taskId, TaskInfo.STATE_RUNNING, url));
        try {
            // When the file exists and neither overwrite nor resume is set, nothing is fetched and
            // the done event reports the file already on disk.
            if (!file.exists() || overwrite || resumable) {
                // Overwrite wins over resume: with both set, the file is fetched again from byte
                // 0.
                download(url, referer, file, resumable && !overwrite, taskId, bus);
            }
        } catch (IOException e) {
            // Also reached when the worker is stopped mid-transfer, since download throws
            // IOException then.
            TaskInfo failed = new TaskInfo(taskId, TaskInfo.STATE_PAUSED, url);
            failed.setState(TaskInfo.STATE_PAUSED);
            bus.post(failed);
            return Result.failure();
        }
        TaskInfo done = new TaskInfo(taskId, TaskInfo.STATE_DONE, getRunAttemptCount(), file.getPath());
        done.setState(TaskInfo.STATE_DONE);
        done.setSize(file.length());
        bus.post(done);
        return Result.success();
    }

    private void download(String url, String referer, File file, boolean resume, long taskId, EventBus bus) throws IOException {
        // Resuming starts after the bytes already on disk; with offset 0 the output stream
        // truncates the file.
        long offset = resume && file.exists() ? file.length() : 0L;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        if (!TextUtils.isEmpty(referer)) {
            connection.setRequestProperty("Referer", referer);
        }
        if (offset > 0) {
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        try {
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                // 200 means the server sent the whole body despite the Range header, so the file
                // is rewritten from the start.
                offset = 0L;
            } else if (code == 416 && offset > 0) {
                // 416 with a partial file counts as success: doWork then posts done with the
                // file's current size.
                return; // the partial file is already whole
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code);
            }
            long total = connection.getContentLengthLong();
            // The total includes the bytes already on disk: 4,000 on disk plus a 206 body of 6,000
            // gives 10,000; an unknown length stays -1.
            total = total < 0 ? -1 : total + offset;
            bus.post(new TaskInfo(taskId, TaskInfo.STATE_RUNNING, TaskInfo.STATE_RUNNING, total));
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file, offset > 0)) {
                byte[] buffer = new byte[8192];
                long written = offset;
                int lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (isStopped()) {
                        throw new IOException("stopped");
                    }
                    out.write(buffer, 0, read);
                    written += read;
                    // With 2,500 of 10,000 bytes written this gives 25; an unknown total keeps it
                    // at 0, so only one progress event is posted.
                    int percent = total > 0 ? (int) (written * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        bus.post(new TaskInfo(taskId, TaskInfo.STATE_RUNNING, TaskInfo.STATE_RUNNING, percent));
                    }
                }
            }
        } finally {
            // Runs on success, on a throw and on the 416 early return alike.
            connection.disconnect();
        }
    }
}
