/*
 * Collects timing and outcome metrics for one network request and hands them to a reporting
 * service. Callers drive it through the ReportBuilder methods, which stamp
 * SystemClock.elapsedRealtime() into private fields and into the NetworkStats object. Later
 * durations are derived from earlier stamps only when those stamps are set, meaning not -1. Most
 * public methods delegate to a private helper that writes one field, logs it and returns this for
 * chaining. report() ends the flow: it drops requests with an empty URL or one containing any of
 * three substrings, sends a NetworkInfo2 error report when the HTTP code is not 200, and otherwise
 * sends the full stats when the total time falls between 0 and 30 seconds.
 */
package com.kwad.sdk.core.network.metrics;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.network.NetworkInfo2;
import com.kwad.sdk.core.network.NetworkStats;
import com.kwad.sdk.core.network.ReportService;
import com.kwad.sdk.ip.direct.DirectIpManager;
import com.kwad.sdk.service.ServiceProvider;
import com.strings.codec.ByteStringDecoder;

import java.util.Random;

import app.text.crypto.StringDecoder;
import com.kwad.sdk.utils.ThrowableUtils;

public final class RequestReporter implements ReportBuilder {
    /**
     * Static and overwritten by every constructor with a fresh value in [0, 1), so all instances
     * see the value drawn last.
     */
    public static double randomSample = 1.0;
    private static boolean logEnabled = true;
    private static volatile boolean reportEnabled = false;
    private static String tag = "";
    private NetworkStats reportData;
    /**
     * Timestamps from elapsedRealtime where -1 means not recorded yet. connectTime is stamped by
     * recordResponseTime and read by computeConnectDuration.
     */
    private long connectTime = -1;
    private long sendTime = -1;
    private long receiveStartTime = -1;

    /**
     * Each instance owns its own NetworkStats, so one reporter serves one request.
     */
    public RequestReporter() {
        reportData = new NetworkStats();
        randomSample = new Random().nextDouble();
    }

    private static void log(String msg) {
        if (logEnabled) {
            LogManager.debug(ByteStringDecoder.decode(new byte[]{}, 205), msg);
        }
    }

    /**
     * Copies only the fields the error report uses; timing fields are left out.
     */
    private static NetworkInfo2 buildNetworkInfo(NetworkStats reportData) {
        NetworkInfo2 networkInfo = new NetworkInfo2();
        networkInfo.errorMsg = reportData.errorMsg;
        networkInfo.host = reportData.host;
        networkInfo.httpCode = reportData.httpCode;
        networkInfo.ip = reportData.ip;
        networkInfo.url = reportData.url;
        networkInfo.failed = reportData.failed;
        return networkInfo;
    }

    /**
     * The bound is inclusive: 49 ms is invalid and 50 ms is valid.
     */
    private static boolean isValidDuration(long duration) {
        return duration >= 50;
    }

    /**
     * -1 is the unset marker shared by the timestamp fields and the duration fields checked here.
     */
    private static boolean isSet(long reportValue) {
        return reportValue != -1;
    }

    private RequestReporter recordStart() {
        reportData.startTime = SystemClock.elapsedRealtime();
        return this;
    }

    private RequestReporter recordSendTime() {
        sendTime = SystemClock.elapsedRealtime();
        log(ByteStringDecoder.decode(new byte[]{}, 72) + sendTime);
        return this;
    }

    /**
     * Runs only after both markSend and markResponse have stamped their times. For example,
     * sendTime 1500 and connectTime 1200 give a connectDuration of 300.
     */
    private RequestReporter computeConnectDuration() {
        if (isSet(connectTime) && isSet(sendTime)) {
            reportData.connectDuration = sendTime - connectTime;
            log(StringDecoder.decode(new byte[]{}, 151) + reportData.connectDuration);
        }
        return this;
    }

    /**
     * Needs markStart first. With start at 1000, firstByteDuration 300 and now 1800, totalDuration
     * is 800 and responseDuration is 500; responseDuration stays untouched if markFirstByte never
     * ran.
     */
    private RequestReporter recordResponseTime() {
        if (isSet(reportData.startTime)) {
            this.connectTime = SystemClock.elapsedRealtime();
            reportData.totalDuration = connectTime - reportData.startTime;
            if (isSet(reportData.firstByteDuration)) {
                reportData.responseDuration = reportData.totalDuration - reportData.firstByteDuration;
            }
            log(ByteStringDecoder.decode(new byte[]{}, 71) + reportData.totalDuration);
            log(ByteStringDecoder.decode(new byte[]{}, 90) + reportData.responseDuration);
        }
        return this;
    }

    private RequestReporter recordReceiveStart() {
        // Without a prior markSend, receiveStartTime stays -1, and markReceiveEnd then records
        // nothing either.
        if (isSet(this.sendTime)) {
            this.receiveStartTime = SystemClock.elapsedRealtime();
            reportData.sendDuration = this.receiveStartTime - this.sendTime;
            log(ByteStringDecoder.decode(new byte[]{}, 25) + reportData.sendDuration);
        }
        return this;
    }

    private RequestReporter recordReceiveEnd() {
        if (isSet(receiveStartTime)) {
            // Measured from markReceiveStart, then possibly reset by clearInvalidDuration below.
            reportData.receiveDuration = SystemClock.elapsedRealtime() - receiveStartTime;
            clearInvalidDuration();
            log(StringDecoder.decode(new byte[]{}, 193) + reportData.receiveDuration);
        }
        return this;
    }

    /**
     * 状态为1且接收时间小于50毫秒时,不上报该时长
     */
    private void clearInvalidDuration() {
        if (reportData == null) {
            return;
        }
        // status is 1 only after markSucceeded, so this filter applies only if that call came
        // before markReceiveEnd. For example, a 30 ms receive with status 1 becomes -1.
        if (reportData.status == 1) {
            if (!isValidDuration(reportData.receiveDuration)) {
                reportData.receiveDuration = -1;
            }
        }
    }

    /**
     * ip信息
     */
    private RequestReporter fillIpInfo() {
        // The long latencies are narrowed to int by the casts.
        reportData.recommendLatency = (int) DirectIpManager.getRecommendLatency();
        reportData.backUpLatency = (int) DirectIpManager.getBackUpLatency();
        reportData.otherLatency = (int) DirectIpManager.getOtherLatency();
        return this;
    }

    private void reportFailure() {
        NetworkInfo2 networkInfo = buildNetworkInfo(reportData);
        ReportService reporter = ServiceProvider.get(ReportService.class);
        // With no ReportService registered, nothing is sent, but the JSON is still logged below.
        if (reporter != null) {
            reporter.reportError(networkInfo);
        }
        LogManager.debug(StringDecoder.decode(new byte[]{}, 29), StringDecoder.decode(new byte[]{}, 128) + networkInfo.toJson().toString());
    }

    private RequestReporter setTotalTime(long totalTime) {
        reportData.totalTime = totalTime;
        log(StringDecoder.decode(new byte[]{}, 52) + totalTime);
        return this;
    }

    private RequestReporter applyReceivedBytes(long bytesReceived) {
        reportData.contentLength = bytesReceived;
        log(StringDecoder.decode(new byte[]{}, 75) + bytesReceived);
        return this;
    }

    /**
     * Returning true makes report() send nothing at all, neither the error report nor the
     * performance report.
     */
    private static boolean shouldSkip(@NonNull NetworkInfo2 reportData) {
        if (TextUtils.isEmpty(reportData.url)) {
            return true;
        }
        // Lowercasing makes the substring checks case-insensitive.
        String url = reportData.url.toLowerCase();
        if (url.contains(ByteStringDecoder.decode(new byte[]{}, 235)) || url.contains(StringDecoder.decode(new byte[]{}, 207)) || url.contains(ByteStringDecoder.decode(new byte[]{}, 251))) {
            return true;
        }
        return false;
    }

    private RequestReporter applyHttpCode(int code) {
        reportData.httpCode = code;
        log(ByteStringDecoder.decode(new byte[]{}, 51) + code);
        return this;
    }

    private RequestReporter applyStatus(int status) {
        reportData.status = status;
        log(StringDecoder.decode(new byte[]{}, 77) + status);
        return this;
    }

    private RequestReporter applyResult(int result) {
        reportData.result = result;
        log(ByteStringDecoder.decode(new byte[]{}, 227) + result);
        return this;
    }

    private RequestReporter applyUrl(String url) {
        // An empty URL is ignored and leaves any earlier URL in place.
        if (TextUtils.isEmpty(url)) {
            return this;
        }
        reportData.url = url;
        if (url.contains(ByteStringDecoder.decode(new byte[]{}, 167))) {
            // The full URL is already stored; split takes a regex, and only the first segment is
            // kept in the local copy used for logging.
            String[] spits = url.split(StringDecoder.decode(new byte[]{}, 163));
            if (spits.length > 0) {
                url = spits[0];
            }
        }
        if (!TextUtils.isEmpty(url)) {
            log(StringDecoder.decode(new byte[]{}, 143) + url);
        }
        return this;
    }

    private RequestReporter parseHost(String address) {
        try {
            // Only the host part of the address is kept. A parse exception is logged and leaves
            // the previous host value unchanged.
            Uri uri = Uri.parse(address);
            reportData.host = uri.getHost();
            log(ByteStringDecoder.decode(new byte[]{}, 165) + reportData.host);
        } catch (Exception e) {
            LogManager.error(ByteStringDecoder.decode(new byte[]{}, 87), ThrowableUtils.getStackTrace(e));
        }
        return this;
    }

    private RequestReporter applyErrorMsg(String errorMsg) {
        reportData.errorMsg = errorMsg;
        log(errorMsg);
        return this;
    }

    private RequestReporter applyIp(String ip) {
        reportData.ip = ip;
        log(ByteStringDecoder.decode(new byte[]{}, 95) + ip);
        // Setting the request IP also snapshots the current direct IP and its three latency
        // figures.
        applyServerIp(DirectIpManager.getCurrentIp());
        fillIpInfo();
        return this;
    }

    private RequestReporter applyTraceId(String traceId) {
        reportData.traceId = traceId;
        log(StringDecoder.decode(new byte[]{}, 126) + traceId);
        return this;
    }

    private RequestReporter applyServerIp(String serverIp) {
        reportData.serverIp = serverIp;
        return this;
    }

    @Override
    public final ReportBuilder markStart() {
        return recordStart();
    }

    @Override
    public final ReportBuilder markSend() {
        return recordSendTime();
    }

    @Override
    public final ReportBuilder markSendDuration() {
        return computeConnectDuration();
    }

    @Override
    public final ReportBuilder markResponse() {
        return recordResponseTime();
    }

    @Override
    public final ReportBuilder markFirstByte() {
        if (isSet(reportData.startTime)) {
            // Measured from markStart, so it stays -1 when markStart was not called.
            reportData.firstByteDuration = SystemClock.elapsedRealtime() - reportData.startTime;
            log(StringDecoder.decode(new byte[]{}, 81) + reportData.firstByteDuration);
        }
        return this;
    }

    @Override
    public final ReportBuilder markReceiveStart() {
        return recordReceiveStart();
    }

    @Override
    public final ReportBuilder markReceiveEnd() {
        return recordReceiveEnd();
    }

    @Override
    public final ReportBuilder setContentLength(long bytesReceived) {
        return applyReceivedBytes(bytesReceived);
    }

    @Override
    public final ReportBuilder setHttpCode(int code) {
        return applyHttpCode(code);
    }

    @Override
    public final ReportBuilder markSucceeded(int status) {
        return applyStatus(1);
    }

    @Override
    public final ReportBuilder setResult(int result) {
        return applyResult(result);
    }

    @Override
    public final ReportBuilder setErrorFlag(int flag) {
        reportData.errorFlag = flag;
        // Any nonzero flag sets failed to 1; a zero flag leaves failed as it was.
        if (flag != 0) {
            reportData.failed = 1;
        }
        return this;
    }

    @Override
    public final ReportBuilder setUrl(String url) {
        return applyUrl(url);
    }

    @Override
    public final ReportBuilder setHost(String host) {
        return parseHost(host);
    }

    @Override
    public final ReportBuilder setErrorMsg(String errorMsg) {
        return applyErrorMsg(errorMsg);
    }

    @Override
    public final ReportBuilder setIp(String ip) {
        return applyIp(ip);
    }

    @Override
    public final ReportBuilder setTraceId(String traceId) {
        return applyTraceId(traceId);
    }

    @Override
    public final void report() {
        if (shouldSkip(reportData)) {
            return;
        }
        // Any code other than 200, including an unset code, takes the error path, and total time
        // is not computed.
        if (reportData.httpCode != 200) {
            reportFailure();
            return;
        }
        final long end = SystemClock.elapsedRealtime();
        // Gives -1 when markStart was never called, which the range check below then rejects.
        final long totalTime = isSet(reportData.startTime) ? end - reportData.startTime : -1;
        setTotalTime(totalTime);
        // Only totals from 0 to 30000 ms are sent. A 45000 ms request still has totalTime stored
        // but is neither reported nor logged.
        if (totalTime <= 30 * 1000 && totalTime > -1) {
            ReportService reporter = ServiceProvider.get(ReportService.class);
            if (reporter != null) {
                reporter.reportPerformance(reportData);
            }
            log(StringDecoder.decode(new byte[]{}, 165) + reportData.toString());
        }
    }
}
