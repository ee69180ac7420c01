/*
 * Saves a file sent from JavaScript. handleJsCall parses the request on a background executor,
 * checks the name, and writes the decoded bytes into a folder named from a fixed prefix plus the
 * formatted current date, then posts success or an error code to the callback on the UI thread.
 * The request carries one payload string, which SaveFileParams splits into a name part and a
 * Base64 content part. The error codes are -1 for a failed write, -2 for any other write result,
 * and -3 when parsing, validation or writing throws.
 */
package com.kwad.components.core.webview.jshandler.clipboard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.signature.Base64Codec;
import com.kwad.sdk.core.local.LocalFileWriter;
import com.kwad.sdk.core.local.LocalWriteResult;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.model.ResponseModel;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;
import com.kwad.sdk.utils.TaskExecutor;
import com.kwad.sdk.utils.ThreadUtils;
import com.strings.runtime.decoder.StringDecoder;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import protect.strings.runtime.decoder.secondary.SecondaryStringDecoder;

public final class SaveFileHandler implements JsHandler {
    /**
     * Shared by every instance; the pattern is decoded once, when the class loads.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(
            StringDecoder.decode(new byte[]{}, 219));
    private final WeakReference<Context> contextRef;

    public SaveFileHandler(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Both static methods forward to the private methods that log and then post the result to the
     * UI thread.
     */
    public static void notifySuccess(SaveFileHandler handler, JsCallback callback) {
        handler.callbackSuccess(callback);
    }

    public static void notifyError(SaveFileHandler handler, JsCallback callback,
                                   String msg, int code) {
        handler.callbackError(callback, msg, code);
    }

    /**
     * Logs, then posts the reply, so the callback runs on the UI thread even though the write
     * happens on a worker thread; a null callback is skipped.
     */
    private void callbackSuccess(final JsCallback callback) {
        LogManager.debug(StringDecoder.decode(new byte[]{}, 103),
                SecondaryStringDecoder.decode(new byte[]{}, 43) +
                        callback);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    public static SimpleDateFormat getDateFormat() {
        return  dateFormat;
    }

    /**
     * Works like the success path but passes the given code and message unchanged to onError.
     */
    private void callbackError(final JsCallback callback, final String msg, final int code) {
        LogManager.debug(StringDecoder.decode(new byte[]{}, 206),
                SecondaryStringDecoder.decode(new byte[]{}, 53) + msg);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        });
    }

    @NonNull
    @Override
    public final String getKey() {
        return  SecondaryStringDecoder.decode(new byte[]{}, 139);
    }

    @Override
    public final void onDestroy() {

    }

    @Override
    public final void handleJsCall(final String jsonData, @NonNull final JsCallback callback) {
        // If the context has been collected, the call ends here and the callback gets no reply.
        final Context context = contextRef.get();
        if (context == null) {
            return;
        }

        TaskExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    SaveFileParams params = new SaveFileParams();
                    JSONObject object = new JSONObject(jsonData);
                    params.parseJson(object);
                    LogManager.debug(SecondaryStringDecoder.decode(new byte[]{}, 67),
                            SecondaryStringDecoder.decode(new byte[]{}, 117) +
                                    params.getFileName());
                    // Throwing here sends control to the catch below, so the caller receives code
                    // -3 with the message appended.
                    if (!isPlainFileName(params.getFileName())) {
                        throw new IllegalArgumentException("invalid file name");
                    }
                    // The folder suffix comes from the shared date format, so files saved while
                    // the formatted date stays the same go into the same folder.
                    final String formatDate = dateFormat.format(new Date());
                    final String folderName = SecondaryStringDecoder.decode(new byte[]{}, 230)
                            + formatDate;
                    LocalWriteResult writeResult = LocalFileWriter.write(context, params.getFileName(),
                            params.getContentBytes(), folderName);
                    // A null result matches neither constant, so it falls through to the -2
                    // branch.
                    if (LocalWriteResult.SUCCESS.equals(writeResult)) {
                        notifySuccess(SaveFileHandler.this, callback);
                    } else if (LocalWriteResult.FAIL.equals(writeResult)) {
                        notifyError(SaveFileHandler.this,
                                callback, StringDecoder.decode(new byte[]{}, 180), -1);
                    } else {
                        notifyError(SaveFileHandler.this,
                                callback, SecondaryStringDecoder.decode(new byte[]{}, 29), -2);
                    }
                } catch (Throwable ignore) {
                    // Catching Throwable also covers JSON errors, Base64 decoding failures and
                    // runtime errors from the writer. A null exception message appends the text
                    // "null".
                    notifyError(SaveFileHandler.this, callback,
                            StringDecoder.decode(new byte[]{}, 247) +
                                    ignore.getMessage(), -3);
                }
            }
        });
    }


    /**
     * Accepts a name only if it has no forward slash, backslash or NUL character and is not "." or
     * "..", so it cannot point to a parent or nested path; e.g. "a.txt" passes and "../a.txt"
     * fails on the slash. A null name passes.
     */
    private static boolean isPlainFileName(String name) {
        if (name == null) {
            return true;
        }
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\0') < 0
                && !".".equals(name) && !"..".equals(name);
    }

    /**
     * payload holds the raw request text, and afterParseJson fills fileName and contentBytes from
     * it.
     */
    @KsJson
    public static class SaveFileParams extends ResponseModel {
        private String fileName;
        private byte[] contentBytes;

        public String payload;

        @Override
        public void afterParseJson(@Nullable JSONObject json) {
            super.afterParseJson(json);
            // Splits payload on a separator; if there are fewer than two parts, both derived
            // fields stay null. The first part gives the name only when it starts with the
            // expected prefix, and then the name is that part with its first five characters
            // dropped. The second part is decoded from Base64 into the content, and any further
            // parts are ignored.
            String[] split = payload.split(StringDecoder.decode(new byte[]{}, 63));
            if (split.length >= 2) {
                String namePair = split[0];
                if (namePair.startsWith(SecondaryStringDecoder.decode(new byte[]{}, 228))) {
                    fileName = namePair.substring(5);
                }
                String contentPair = split[1];
                contentBytes = Base64Codec.getDecoder().decode(contentPair);
            }
        }

        public final byte[] getContentBytes() {
            return contentBytes;
        }

        public final String getFileName() {
            return fileName;
        }
    }
}
