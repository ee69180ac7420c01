/*
 * Stateless helpers that turn paired accelerometer and magnetic-field readings into an averaged
 * orientation in degrees, and turn stored records into angle histograms and per-hour counts.
 * SensorCollector calls all three while building its report.
 */
package com.bytedance.sdk.component.panglearmor.sensor;

import android.hardware.SensorManager;

import androidx.annotation.NonNull;

import app.text.crypto.StringDecoder;

import com.text.crypto.codec.StringCipher;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorMath {

    /**
     * Pairs readings by index up to the shorter of the X lists. Each pair yields a rotation matrix
     * and then azimuth, pitch and roll; these are summed in degrees and divided by minSize, and
     * zero pairs give {0, 0, 0}.
     */
    public static float[] computeAverageOrientation(
            List<Float> accelX,
            List<Float> accelY,
            List<Float> accelZ,
            List<Float> gyroX,
            List<Float> gyroY,
            List<Float> gyroZ
    ) {
        float azimuth = 0;
        float pitch = 0;
        float roll = 0;

        // 取两组传感器数据中较短的长度作为样本数
        int minSize = Math.min(accelX.size(), gyroX.size());

        for (int i = 0; i < minSize; i++) {
            Float ax = accelX.get(i);
            Float ay = accelY.get(i);
            Float az = accelZ.get(i);
            Float gx = gyroX.get(i); // 注意：gx, gy, gz 实际上是磁场数据
            Float gy = gyroY.get(i);
            Float gz = gyroZ.get(i);

            if (ax == null || ay == null || az == null ||
                gx == null || gy == null || gz == null) {
                break; // 提前结束循环，只累加前面有效的数据
            }

            // 使用 SensorManager 提供的函数来计算旋转矩阵和方向角
            float[] accelerometerValuesTemp = new float[]{ax, ay, az};
            float[] magneticFieldValues = new float[]{gx, gy, gz}; // gx, gy, gz 是磁场数据
            float[] R = new float[9]; // 旋转矩阵
            float[] I = null; // 倾斜矩阵 (可不使用)
            float[] values = new float[3]; // 存储计算出的方向角 (azimuth, pitch, roll)

            // 从加速度计和磁场传感器计算设备方向
            SensorManager.getRotationMatrix(R, I, accelerometerValuesTemp, magneticFieldValues);
            SensorManager.getOrientation(R, values);

            // 方向角单位为弧度，转换为度数
            azimuth += (((float) Math.toDegrees(values[0])) + 360) % 360; // 偏航角 (Yaw)
            pitch += (((float) Math.toDegrees(values[1])) + 360) % 360; // 俯仰角 (Pitch)
            roll += (((float) Math.toDegrees(values[2])) + 360) % 360; // 翻滚角 (Roll)
        }

        // 如果没有样本，则返回0度
        if (minSize == 0) {
            return new float[]{0, 0, 0};
        }

        // 返回平均角度
        return new float[]{azimuth / minSize, pitch / minSize, roll / minSize};
    }


    @NonNull
    public static int[][] buildHistograms(List<JSONObject> records, long sectorSize, long sectorSizePitch) throws JSONException {
        // 提取数据
        double[] azimuthList = new double[records.size()];
        double[] pitchList = new double[records.size()];
        double[] rollList = new double[records.size()];

        for (int i = 0; i < records.size(); i++) {
            JSONObject record = records.get(i);
            JSONArray array = record.optJSONArray(StringCipher.decode(new byte[]{}, 210));
            if (array != null && array.length() == 3) {
                azimuthList[i] = array.getDouble(0);
                pitchList[i] = array.getDouble(1);
                rollList[i] = array.getDouble(2);
            }
        }
        int[] resultAzimuth = buildBuckets(azimuthList, sectorSize);
        int[] resultPitch = buildBuckets(pitchList, sectorSizePitch);
        int[] resultRoll = buildBuckets(rollList, sectorSizePitch);
        return new int[][]{resultAzimuth, resultPitch, resultRoll};
    }

    @NonNull
    public static int[] buildBuckets(double[] doubles, long sectorSize) {
        if (sectorSize <= 0 || sectorSize > 360) {
            return new int[0]; // 无效的扇区大小
        }
        // The bucket count is 360 / sectorSize rounded down, e.g. 15 gives 24. A value lands in
        // the bucket given by integer division, so 100 degrees with width 15 goes to bucket 6. An
        // invalid width gives an empty array.
        int[] result = new int[(int) (360 / sectorSize)];
        for (double azimuth : doubles) {
            int index = (int) (azimuth / sectorSize);
            result[index]++;
        }
        return result;
    }

    @NonNull
    public static int[] buildHourlyCounts(LinkedList<JSONObject> records, int maxHours) {
        int[] result = new int[maxHours]; // 每小时的样本数量计数

        if (records.size() <= 0) {
            return result; // 如果没有数据，直接返回全0数组
        }
        int currentDateHour = (int) (records.getLast().optLong(StringDecoder.decode(new byte[]{}, 124), 0) / (1000 * 60 * 60));
        for (JSONObject r : records) {

            int dayHour = (int) (r.optLong(StringDecoder.decode(new byte[]{}, 176), 0) / (1000 * 60 * 60));
            int hourlyCount = currentDateHour - dayHour;

            if (hourlyCount < 0 || hourlyCount >= maxHours) {
                // 如果超出范围，跳过
                continue;
            }
            result[hourlyCount]++; // 增加该小时的样本数量
        }

        return result; // 返回每小时的样本数量
    }
}
