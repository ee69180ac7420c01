package com.bytedance.adsdk.lottie.parser;

import android.util.JsonReader;

import com.bytedance.adsdk.lottie.LottieComposition;
import com.bytedance.adsdk.lottie.model.layer.Layer;

import java.io.IOException;

/** Reads one layer object of the Lottie format: "nm" name, "ind" index, "ty" type, "parent", "refId". */
public class LayerParser {
    public static Layer parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        long id = -1;
        long parentId = -1;
        String refId = null;
        Layer.LayerType type = Layer.LayerType.UNKNOWN;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "nm":
                    name = reader.nextString();
                    break;
                case "ind":
                    id = reader.nextInt();
                    break;
                case "ty":
                    int number = reader.nextInt();
                    if (number >= 0 && number < Layer.LayerType.UNKNOWN.ordinal()) {
                        type = Layer.LayerType.values()[number];
                    } else {
                        composition.addWarning("Unknown layer type " + number);
                    }
                    break;
                case "parent":
                    parentId = reader.nextInt();
                    break;
                case "refId":
                    refId = reader.nextString();
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return new Layer(name, id, type, parentId, refId);
    }
}
