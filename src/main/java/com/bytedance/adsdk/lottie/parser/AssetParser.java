package com.bytedance.adsdk.lottie.parser;

import android.util.JsonReader;
import android.util.JsonToken;

import com.bytedance.adsdk.lottie.LottieComposition;
import com.bytedance.adsdk.lottie.model.Asset;

import java.io.IOException;

/** Reads one asset entry: its plain values (texts, numbers, switches) are kept by key, nested values skipped. */
public class AssetParser {
    public static Asset parse(JsonReader reader, LottieComposition composition) throws IOException {
        Asset asset = new Asset();
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            JsonToken token = reader.peek();
            if (token == JsonToken.STRING) {
                asset.values.put(key, reader.nextString());
            } else if (token == JsonToken.NUMBER) {
                asset.values.put(key, reader.nextDouble());
            } else if (token == JsonToken.BOOLEAN) {
                asset.values.put(key, reader.nextBoolean());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return asset;
    }
}
