/*
 * Collects one accelerometer reading and one magnetic-field reading, turns them into an
 * orientation, stores that as a record and hands a JSON summary to a listener. start() registers
 * this object with both sensors. onSensorChanged keeps the first reading of each sensor in
 * single-element buffers and calls processSamples on later events. Once both buffers hold a value
 * and no report is pending, processSamples unregisters the sensors and builds the payload on a
 * TaskExecutor thread from SensorMath, SensorConfig, RecordStore and NetworkState. The running and
 * pending flags are shared between the sensor callbacks and that worker; they block a second start
 * and keep a second report from being queued.
 */
package com.bytedance.sdk.component.panglearmor.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import com.bytedance.sdk.component.panglearmor.AppContextHolder;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.text.crypto.codec.StringCipher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorCollector implements SensorEventListener {

    /**
     * Lazily created singleton; volatile so the double-checked lock in getInstance publishes a
     * fully constructed object.
     */
    private static volatile SensorCollector instance;
    /**
     * Receives the payload, or null when building it threw; if no listener is set, the result is
     * dropped.
     */
    private volatile ResultListener listener;
    /**
     * Set once a report has been queued so later events cannot queue another; only a successful
     * start clears it.
     */
    private volatile boolean pending = false;

    /**
     * Each buffer holds at most one value per axis, because onSensorChanged adds only while the X
     * list is empty.
     */
    private final List<Float> accelX = new ArrayList<>(1);
    private final List<Float> accelY = new ArrayList<>(1);
    private final List<Float> accelZ = new ArrayList<>(1);

    // 以下三个列表保存磁场传感器数据
    private final List<Float> gyroX = new ArrayList<>(1);
    private final List<Float> gyroY = new ArrayList<>(1);
    private final List<Float> gyroZ = new ArrayList<>(1);

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Counted before the type switch, so events of any type move toward the stop threshold
        // checked in processSamples.
        eventCount.incrementAndGet();
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                // The first accelerometer event fills the three axis lists; every later one tries
                // to build the report instead of adding more values.
                if (accelX.size() <= 0) {
                    accelX.add(event.values[0]);
                    accelY.add(event.values[1]);
                    accelZ.add(event.values[2]);
                } else {
                    processSamples();
                }
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                if (gyroX.size() <= 0) {
                    gyroX.add(event.values[0]);
                    gyroY.add(event.values[1]);
                    gyroZ.add(event.values[2]);
                } else {
                    processSamples();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // 无需实现
    }

    /**
     * Bit flags that start ORs into errorFlags to tell why collection did not begin; several can
     * be set together, e.g. both sensors missing gives 0x02 | 0x10 = 0x12.
     */
    private static final int FLAG_NONE                = 0x00;
    private static final int FLAG_NO_SENSOR_MANAGER   = 0x01;
    private static final int FLAG_NO_ACCELEROMETER    = 0x02;
    private static final int FLAG_NO_GYROSCOPE        = 0x10;
    private static final int FLAG_REGISTER_FAILED     = 0x20;
    private Sensor accelSensor                        = null;
    private Sensor gyroSensor                         = null; // 磁场传感器
    private long lastUpdateMillis                     = 0L;
    private volatile boolean running                  = false;
    /**
     * Replaced rather than reset by unregisterSensors, so the count restarts from zero after each
     * stop.
     */
    private volatile AtomicInteger eventCount         = new AtomicInteger(0);
    private volatile int errorFlags                   = FLAG_NONE;

    /**
     * Detaches this listener from whichever sensors exist and restarts the event count; callers
     * reset the buffers and flags themselves.
     */
    private void unregisterSensors() {
        eventCount = new AtomicInteger(0);
        SensorManager sensorManager = (SensorManager)
                AppContextHolder.getContext()
                        .getApplicationContext()
                        .getSystemService(StringCipher.decode(new byte[]{}, 195));
        if (sensorManager != null) {
            if (accelSensor != null)
                sensorManager.unregisterListener(this, accelSensor);
            if (gyroSensor != null)
                sensorManager.unregisterListener(this, gyroSensor);
        }
    }

    private void resetBuffers() {
        accelX.clear();
        accelY.clear();
        accelZ.clear();
        gyroX.clear();
        gyroY.clear();
        gyroZ.clear();
    }

    /**
     * Synchronized because repeated sensor callbacks reach it; on each call it either waits, gives
     * up, or queues the single report.
     */
    private synchronized void processSamples() {
        // Without both readings, or with a report already queued, it only waits. After more than
        // three events, e.g. a fourth accelerometer event while the magnetic buffer is still
        // empty, it stops collection and clears state without reporting.
        if (pending || accelX.size() <= 0 || gyroX.size() <= 0) {
            if (eventCount.get() > 3) {
                // 事件次数超过阈值时，停止采集
                unregisterSensors();
                resetBuffers();
                running = false;
            }
            return;
        }

        // Marked pending and unregistered before the hand-off, so events that arrive while the
        // worker runs return early above.
        pending = true;
        unregisterSensors();
        TaskExecutor.execute(new NamedRunnable(app.text.crypto.StringDecoder.decode(new byte[]{}, 25)) {
            @Override
            public void run() {
                JSONObject payload = new JSONObject();
                try {
                    // The orientation is stored through reportOrientation before the RecordStore
                    // reads below, so the new record can appear in them.
                    float[] orientation = SensorMath.computeAverageOrientation(
                            accelX, accelY, accelZ,
                            gyroX, gyroY, gyroZ
                    );
                    reportOrientation(orientation);

                    final long now = System.currentTimeMillis();
                    long maxWaitSeconds = SensorConfig.getInstance().getMaxWaitSeconds();
                    long reportIntervalSeconds = SensorConfig.getInstance().getReportIntervalSeconds();
                    // Slot count is the retention time in whole hours, e.g. the default 43,200,000
                    // / 1000 / 60 / 60 = 12. Anything under one hour becomes 1, so
                    // buildHourlyCounts always gets a non-empty array size.
                    int maxHourlyCount = (int) (SensorConfig.getInstance().getRetentionMillis() / 1000 / 60 / 60);
                    if (maxHourlyCount <= 0) {
                        maxHourlyCount = 1;
                    }

                    payload.put(StringCipher.decode(new byte[]{}, 105), maxWaitSeconds);
                    payload.put(StringCipher.decode(new byte[]{}, 40), reportIntervalSeconds);

                    LinkedList<JSONObject> records = RecordStore.getInstance().getRecordsSince(0);
                    int[] hourlyCounts = SensorMath.buildHourlyCounts(records, maxHourlyCount);
                    payload.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 76), Arrays.toString(hourlyCounts));

                    NetworkState.getInstance().setMaxHours(maxHourlyCount);
                    payload.put(StringCipher.decode(new byte[]{}, 131),
                            Arrays.toString(NetworkState.getInstance().getHourlyStats()));
                    payload.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 240),
                            Arrays.toString(NetworkState.getInstance().getDailyStats()));
                    payload.put(StringCipher.decode(new byte[]{}, 153), NetworkState.getInstance().updateNetworkType());
                    payload.put(StringCipher.decode(new byte[]{}, 107), NetworkState.getInstance().getSimState());

                    // maxWaitSeconds is passed as the azimuth bucket width and
                    // reportIntervalSeconds as the pitch and roll width, so the defaults give 360
                    // / 30 = 12 and 360 / 15 = 24 buckets.
                    int[][] histograms = SensorMath.buildHistograms(records, maxWaitSeconds, reportIntervalSeconds);
                    payload.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 174), Arrays.toString(histograms[0]));
                    payload.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 246), Arrays.toString(histograms[1]));
                    payload.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 46), Arrays.toString(histograms[2]));

                    // Same three histograms over the records returned for 3 * 60 * 60 * 1000 =
                    // 10,800,000 ms; the next block uses 21,600,000 ms.
                    int[][] hist3h = SensorMath.buildHistograms(
                            RecordStore.getInstance().getRecordsSince(3 * 60 * 60 * 1000),
                            maxWaitSeconds, reportIntervalSeconds);
                    payload.put(StringCipher.decode(new byte[]{}, 51), Arrays.toString(hist3h[0]));
                    payload.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 114), Arrays.toString(hist3h[1]));
                    payload.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 224), Arrays.toString(hist3h[2]));

                    int[][] hist6h = SensorMath.buildHistograms(
                            RecordStore.getInstance().getRecordsSince(6 * 60 * 60 * 1000),
                            maxWaitSeconds, reportIntervalSeconds);
                    payload.put(StringCipher.decode(new byte[]{}, 153), Arrays.toString(hist6h[0]));
                    payload.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 81), Arrays.toString(hist6h[1]));
                    payload.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 248), Arrays.toString(hist6h[2]));

                    payload.put(StringCipher.decode(new byte[]{}, 35), Arrays.toString(orientation));
                    payload.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 87), now);

                } catch (Exception e) {
                    // Any failure while building discards the partial payload, and the listener
                    // then receives null.
                    payload = null;
                }
                if (listener != null) {
                    listener.onResult(payload);
                }
                // Buffers and running are reset on both paths, but pending stays true until the
                // next successful start.
                resetBuffers();
                running = false;
            }
        });
    }

    /**
     * Looks up the default accelerometer and magnetic-field sensors once. If the service is
     * missing or the lookup throws, the fields stay null and each start reports them as missing.
     * AppContextHolder must already hold a context, because it is dereferenced here.
     */
    private SensorCollector() {
        SensorManager sensorManager = (SensorManager) AppContextHolder.getContext().getApplicationContext()
                .getSystemService(app.text.crypto.StringDecoder.decode(new byte[]{}, 20));
        if (sensorManager == null) {
            return;
        }
        try {
            accelSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        } catch (Exception e) {
        }
    }


    /**
     * Returns true only when both listeners were registered. It returns false if collection is
     * already running, a sensor is absent, a registration fails or throws, or no manager is found.
     * errorFlags is cleared on each call, so it describes only this attempt.
     */
    public synchronized boolean start() {
        errorFlags = FLAG_NONE;
        if (running) {
            return false;
        }
        if (accelSensor == null || gyroSensor == null) {
            // 没传感器，直接返回，不启动采集
            errorFlags |= (accelSensor == null ? FLAG_NO_ACCELEROMETER : 0);
            errorFlags |= (gyroSensor == null ? FLAG_NO_GYROSCOPE : 0);
            // running is false on this path, so the call returns false.
            return running;
        }
        running = false;

        SensorManager sensorManager = (SensorManager)
                AppContextHolder.getContext().getApplicationContext()
                        .getSystemService(app.text.crypto.StringDecoder.decode(new byte[]{}, 55));
        if (sensorManager != null) {
            try {
                // Both registrations must succeed. If either returns false, both are removed again
                // and the buffers cleared, so collection does not continue on one sensor.
                boolean accelRegistered = sensorManager.registerListener(this, accelSensor, SensorManager.SENSOR_DELAY_GAME);
                boolean gyroRegistered = sensorManager.registerListener(this, gyroSensor, SensorManager.SENSOR_DELAY_GAME);
                if (!accelRegistered || !gyroRegistered) {
                    errorFlags |= FLAG_REGISTER_FAILED;
                    unregisterSensors();
                    resetBuffers();
                } else {
                    running = true;
                    pending = false;
                }
            } catch (Exception e) {
                // An exception only sets the flag; running stays false.
                errorFlags |= FLAG_REGISTER_FAILED;
            }
        } else {
            errorFlags |= FLAG_NO_SENSOR_MANAGER;
        }

        return running;
    }

    /**
     * Double-checked locking on the class; the first call runs the constructor, which needs the
     * application context.
     */
    public static SensorCollector getInstance() {
        if (instance == null) {
            synchronized (SensorCollector.class) {
                if (instance == null) {
                    instance = new SensorCollector();
                }
            }
        }
        return instance;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public interface ResultListener {
        void onResult(JSONObject payload);
    }

    /**
     * Stamps lastUpdateMillis and stores the orientation as a record. The array is added only on
     * KitKat and later, where JSONArray accepts a primitive array. A JSONException is rethrown
     * unchecked, and the worker's catch turns it into a null payload.
     */
    private void reportOrientation(float[] orientation) {
        this.lastUpdateMillis = System.currentTimeMillis();
        try {
            JSONObject deviceJson = new JSONObject();
            deviceJson.put(StringCipher.decode(new byte[]{}, 3), getLastUpdateMillis());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                deviceJson.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 247), new JSONArray(orientation));
            }
            RecordStore.getInstance().addRecord(deviceJson, StringCipher.decode(new byte[]{}, 168));
            RecordStore.getInstance().getRecords(DeviceUtils.getDeviceState(AppContextHolder.getContext()));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public boolean isRunning() {
        return running;
    }

    public long getLastUpdateMillis() {
        return lastUpdateMillis;
    }


}
