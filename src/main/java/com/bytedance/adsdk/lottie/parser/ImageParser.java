package com.bytedance.adsdk.lottie.parser;

import android.util.JsonReader;

import com.airbnb.lottie.LottieImageAsset;

import java.io.IOException;

/** Reads one image asset of the Lottie format: "id", "w", "h", "p" file name, "u" folder. */
public class ImageParser {
    public static LottieImageAsset parse(JsonReader reader) throws IOException {
        String id = null;
        String fileName = null;
        String dirName = null;
        int width = 0;
        int height = 0;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "id":
                    id = reader.nextString();
                    break;
                case "w":
                    width = reader.nextInt();
                    break;
                case "h":
                    height = reader.nextInt();
                    break;
                case "p":
                    fileName = reader.nextString();
                    break;
                case "u":
                    dirName = reader.nextString();
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return new LottieImageAsset(width, height, id, fileName, dirName);
    }
}
