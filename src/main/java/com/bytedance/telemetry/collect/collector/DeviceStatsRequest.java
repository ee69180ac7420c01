/*
 * Builds the device-stats report the same way as the activity-stats one, minus the fixed entries
 * and meta fields. It fills device info from the context, SDK storage, preferences and the report
 * config, adds the current process name, then attaches tracking info for this event type.
 */
package com.bytedance.telemetry.collect.collector;

import android.content.Context;

import com.bytedance.device.info.ParamUtils;
import com.bytedance.device.info.ProcessStateCollector;
import com.bytedance.device.info2.DeviceInfo;
import com.bytedance.device.info2.ReportPayload;
import com.bytedance.vf.core.AppConfig;
import com.bytedance.vf.core.SdkContext;

public class DeviceStatsRequest extends BaseCollector {
  public DeviceStatsRequest(
      Context context, ActivityLifecycleTracker activityLifecycleTracker, BatteryMonitor batteryMonitor) {
    super(AppConfig.DEVICE_STATS, context, activityLifecycleTracker, batteryMonitor);
  }

  @Override
  public ReportPayload collect(ReportPayload data) {
    ReportPayload report = super.collect(data);
    DeviceInfo deviceInfo = DeviceInfo.create(context);
    deviceInfo.putAll(SdkContext.getSdkStorage().getAll());
    deviceInfo.putAll(SdkContext.getPrefs().getAll());
    deviceInfo.putString(BaseCollector.getReportConfig());
    report.addDeviceInfo(deviceInfo);
    // Adds the process name resolved for this collector's context, after device info and before
    // tracking info is attached.
    report.put(app.text.crypto.encoded.strings.StringDecoder.decode(new byte[]{}, 28), ProcessStateCollector.getProcessName(this.context));
    ParamUtils.attachTrackingInfo(report, deviceInfo, this.eventType);
    return report;
  }
}
