package app.device;

import android.annotation.SuppressLint;
import android.os.Build;

import com.guard.strings.runtime.StringDecoder;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.security.text.codec.util.TextDecoder;

public class BuildDateProvider {
    @SuppressLint({"PrivateApi", "SimpleDateFormat"})
    public static String getBuildDate() {
        long buildDate = Build.TIME;
        Date dateTaken = new Date(buildDate);
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 160));
        try {
            Class<?> systemPropertiesClass = Class.forName(TextDecoder.decode(new byte[]{}, 218));
            Method getMethod = systemPropertiesClass.getMethod(TextDecoder.decode(new byte[]{}, 48), String.class);
            String buildProperty = (String) getMethod.invoke(systemPropertiesClass, TextDecoder.decode(new byte[]{}, 164));
            if (buildProperty != null && !buildProperty.isEmpty()) {
                String[] lineSeparator = buildProperty.split(TextDecoder.decode(new byte[]{}, 56));
                if (lineSeparator.length > 1 && !lineSeparator[1].isEmpty()) {
                    return lineSeparator[1];
                }
                return formatter.format(dateTaken);
            }
            return formatter.format(dateTaken);
        } catch (Exception e) {
            return formatter.format(dateTaken);
        }
    }
}
