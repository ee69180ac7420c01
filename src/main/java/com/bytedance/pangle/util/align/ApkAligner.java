/*
 * Rewrites an APK in place so that selected entries are dropped or padded for alignment, and can
 * emit a timing and outcome event. alignApk reads the archive with ZipReader, hands the model to
 * ZipAligner, and turns success or any Throwable into a boolean. When strategy is nonzero, every
 * exit path builds a detail string from both flags and passes it, with an error code, the package
 * name, the version code and the elapsed time, to reportResult. reportResult packs these into
 * three JSON objects and hands them to EventDispatcher listeners.
 */
package com.bytedance.pangle.util.align;

import com.bytedance.pangle.log.LogFormat;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.event.EventDispatcher;
import com.bytedance.pangle.util.zipwriter.ZipReader;
import com.bytedance.pangle.util.align.zipmodel.ZipArchive;
import com.bytedance.sdk.openadsdk.api.ErrorReporter;
import com.stringguard.core.util.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import stringprotect.runtime.internal.text.decoder.TextDecoder;

public class ApkAligner {

    /**
     * Returns true only if reading and aligning finish without throwing, and false after a failure
     * is logged. The boolean arguments go to ZipAligner.align in the same order. A strategy of 0
     * disables event reporting, 1 and 2 pick distinct error codes, and any other value reports
     * code 0.
     */
    public static boolean alignApk(String path, boolean targetSdk31Page, boolean targetSdk34Flag, String packageName, int versionCode, int strategy) {
        // Start time for the duration sent in every report, measured up to the moment each report
        // is made.
        long start = System.currentTimeMillis();
        try {
            ZipArchive sourceFile = new ZipReader().read(path);
            ZipAligner aligner = new ZipAligner(sourceFile);
            aligner.align(targetSdk31Page, targetSdk34Flag);
        } catch (Throwable throwable) {
            try {
                ZeusLogger.errReport(TextDecoder.decode(new byte[]{}, 188),
                        new StringBuilder(StringDecoder.decode(new byte[]{}, 8))
                                .append(path)
                                .append(StringDecoder.decode(new byte[]{}, 77))
                                .append(targetSdk31Page).
                                append(StringDecoder.decode(new byte[]{}, 148))
                                .append(targetSdk34Flag)
                                .toString(),
                        throwable);
            } catch (Throwable reportError) {
                // This branch runs only when error logging itself throws. The failure is still
                // reported when strategy is nonzero, and then the logging exception is rethrown
                // instead of returning false.
                if (strategy != 0) {
                    int errorCode = (strategy == 1) ?
                            ((EventDispatcher.ErrorCodes) null).errorCodeMinus1 :
                            ((strategy == 2) ? ((EventDispatcher.ErrorCodes) null).errorCodeMinus2 : 0);
                    String detail = new StringBuilder(TextDecoder.decode(new byte[]{}, 22))
                            .append(targetSdk34Flag)
                            .append(StringDecoder.decode(new byte[]{}, 140))
                            .append(targetSdk31Page)
                            .toString();
                    ZeusLogger.d(StringDecoder.decode(new byte[]{}, 165), TextDecoder.decode(new byte[]{}, 203)
                            .concat(String.valueOf(detail)));
                    reportResult(errorCode, packageName, versionCode, System.currentTimeMillis() - start, throwable, detail);
                }
                throw reportError;
            }
            // Normal failure path: logging succeeded, so the failure code and the original
            // throwable are reported, and the method returns false.
            if (strategy != 0) {
                int errorCode = (strategy == 1) ?
                        ((EventDispatcher.ErrorCodes) null).errorCodeMinus1 :
                        ((strategy == 2) ? ((EventDispatcher.ErrorCodes) null).errorCodeMinus2 : 0);
                String detail = new StringBuilder(StringDecoder.decode(new byte[]{}, 79))
                        .append(targetSdk34Flag)
                        .append(TextDecoder.decode(new byte[]{}, 39))
                        .append(targetSdk31Page)
                        .toString();
                ZeusLogger.d(StringDecoder.decode(new byte[]{}, 71), StringDecoder.decode(new byte[]{}, 0)
                        .concat(String.valueOf(detail)));
                reportResult(errorCode, packageName, versionCode, System.currentTimeMillis() - start, throwable, detail);
            }
            return false;
        }
        // Success path: the error codes differ from the failure ones, and a null throwable is
        // passed, so the data field holds only the detail text plus LogFormat's value for null.
        if (strategy != 0) {
            int errorCode = 0;
            if (strategy == 1) {
                errorCode = ((EventDispatcher.ErrorCodes) null).errorCode1;
            } else if (strategy == 2) {
                errorCode = ((EventDispatcher.ErrorCodes) null).errorCode2;
            }
            String detail = new StringBuilder(TextDecoder.decode(new byte[]{}, 222))
                    .append(targetSdk34Flag)
                    .append(TextDecoder.decode(new byte[]{}, 207))
                    .append(targetSdk31Page)
                    .toString();
            ZeusLogger.d(StringDecoder.decode(new byte[]{}, 119), TextDecoder.decode(new byte[]{}, 230)
                    .concat(String.valueOf(detail)));
            reportResult(errorCode, packageName, versionCode, System.currentTimeMillis() - start, null, detail);
        }
        return true;
    }

    /**
     * Builds three JSON objects for one listener event: the error code, package name and version
     * code in the first, the formatted duration in the detail object, and the detail text joined
     * with the throwable's value in the data object.
     */
    private static void reportResult(int errorCode, String packageName, int versionCode, long durationMillis, Throwable th, String detail) {
        JSONObject logTypeJSON = new JSONObject();
        JSONObject dataJSON = new JSONObject();
        JSONObject detailJSON = new JSONObject();
        try {
            logTypeJSON.putOpt(StringDecoder.decode(new byte[]{}, 5), LogFormat.toValue(errorCode));
            logTypeJSON.putOpt(TextDecoder.decode(new byte[]{}, 194), LogFormat.toValue(packageName));
            logTypeJSON.putOpt(StringDecoder.decode(new byte[]{}, 106), LogFormat.toValue(versionCode));
            detailJSON.putOpt(TextDecoder.decode(new byte[]{}, 50), LogFormat.formatDuration(durationMillis));
            dataJSON.putOpt(StringDecoder.decode(new byte[]{}, 49), detail + LogFormat.toValue(th));
        } catch (JSONException exception) {
            ErrorReporter.report(exception);
        }
        EventDispatcher.getInstance().notifyListeners(EventDispatcher.keyB, logTypeJSON, detailJSON, dataJSON);
    }
}
