/*
 * Builds a LottieComposition from an animation JSON stream in a single forward pass over an
 * android JsonReader. parseComposition walks the top-level object and hands each recognised key to
 * a helper that must consume exactly that key's value. The results go into local collections,
 * which are passed to composition.init once the whole object has been read. All helpers share the
 * reader's position, so each begin call must be matched by its end call for the next key to be
 * read correctly. Some helpers catch and log their own errors, while others pass IOException on to
 * the caller.
 */
package com.bytedance.adsdk.lottie.parser;

import android.graphics.Rect;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.bytedance.adsdk.lottie.LottieComposition;
import com.bytedance.adsdk.lottie.Font;
import com.bytedance.sdk.component.utils.Logger;
import com.airbnb.lottie.utils.Utils;
import com.bytedance.adsdk.lottie.model.Asset;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.model.Marker;
import com.bytedance.adsdk.lottie.model.layer.Layer;
import com.bytedance.sdk.component.utils.Logger2;
import com.common.text.codec.TextDecoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.text.crypto.strings.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LottieCompositionParser {

    /**
     * Expects an array whose elements are all objects, and turns each element into a JSONObject
     * that keeps only two recognised keys, copied under decoded output names. Other keys are
     * skipped. Any exception, such as a non-object element, is logged and the array is returned
     * with whatever was collected so far. The reader may then be left mid-array.
     */
    private static JSONArray parseJsonArray(JsonReader reader) {
        JSONArray da = new JSONArray();
        try {
            reader.beginArray();
            while (reader.hasNext()) {
                // The object is added to the result before it is filled, so an element that fails
                // halfway still appears in the returned array, partly filled.
                JSONObject diffObj = new JSONObject();
                da.put(diffObj);
                reader.beginObject();
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    if (key.equals(StringDecoder.decode(new byte[]{}, 145))) {
                        try {
                            diffObj.put(TextDecoder.decode(new byte[]{}, 118), reader.nextString());
                        } catch (JSONException e) {
                            Logger2.error(e);
                        }
                    } else if (key.equals(StringDecoder.decode(new byte[]{}, 19))) {
                        try {
                            diffObj.put(TextDecoder.decode(new byte[]{}, 9), reader.nextInt());
                        } catch (JSONException e) {
                            Logger2.error(e);
                        }
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
            }
            reader.endArray();
        } catch (Exception e) {
            Logger2.error(e);
        }
        return da;
    }

    /**
     * The caller has already opened the enclosing array, and must close it after this returns.
     * Each element becomes one FontCharacter, and unknown keys leave their fields at the
     * constructor defaults.
     */
    private static List<Font.FontCharacter> parseCharacters(JsonReader reader) {
        try {
            List<Font.FontCharacter> characters = new ArrayList<>();
            while (reader.hasNext()) {
                Font.FontCharacter character = new Font.FontCharacter();
                reader.beginObject();
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    if (key.equals(StringDecoder.decode(new byte[]{}, 175))) {
                        character.index = reader.nextInt();
                    } else if (key.equals(TextDecoder.decode(new byte[]{}, 40))) {
                        character.size = reader.nextInt();
                    } else if (key.equals(TextDecoder.decode(new byte[]{}, 25))) {
                        character.style = reader.nextInt();
                    } else if (key.equals(StringDecoder.decode(new byte[]{}, 64))) {
                        character.text = reader.nextString();
                    } else if (key.equals(TextDecoder.decode(new byte[]{}, 98))) {
                        character.family = reader.nextString();
                    } else if (key.equals(TextDecoder.decode(new byte[]{}, 181))) {
                        character.width = reader.nextInt();
                    } else if (key.equals(StringDecoder.decode(new byte[]{}, 219))) {
                        character.font = reader.nextString();
                    } else if (key.equals(StringDecoder.decode(new byte[]{}, 199))) {
                        character.color = reader.nextInt();
                    } else if (key.equals(StringDecoder.decode(new byte[]{}, 245))) {
                        character.name = reader.nextString();
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
                characters.add(character);
            }
            return characters;
        } catch (Exception e) {
            Logger2.error(e);
        }
        return null;
    }

    /**
     * Fills the nested metadata object into the same Metadata instance that parseExtras fills, so
     * its fields sit beside the ones set there. A failing read is logged, and the fields already
     * set keep their values.
     */
    private static void parseMetadata(JsonReader reader, LottieComposition.Metadata metadata) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (key.equals(TextDecoder.decode(new byte[]{}, 245))) {
                    int y = reader.nextInt();
                    metadata.flags = y;
                } else if (key.equals(TextDecoder.decode(new byte[]{}, 169))) {
                    metadata.value = reader.nextString();
                } else if (key.equals(TextDecoder.decode(new byte[]{}, 47))) {
                    // The value must be an array of objects, because parseJsonArray expects each
                    // element to open with beginObject.
                    metadata.items = parseJsonArray(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (IOException e) {
            Logger2.error(e);
        }
    }

    /**
     * Reads the whole top-level object. Keys may come in any order and unknown keys are skipped.
     * Nothing is handed to the composition until endObject has succeeded, so a failing read throws
     * before init and leaves the composition uninitialised.
     */
    public static LottieComposition parseComposition(JsonReader reader) throws IOException {
        // Density scale that is applied only to the bounds rectangle; the frame values are kept
        // unscaled.
        float scale = Utils.dpScale();

        // Missing keys leave these at zero or null. For example, a stream without the width key
        // gives a bounds rectangle of zero width.
        int width = 0;
        int height = 0;
        float startFrame = 0f;
        float endFrame = 0f;
        float frameRate = 0f;
        String tag = null;

        LongSparseArray<Layer> layerMap = new LongSparseArray<>();
        ArrayList<Layer> layers = new ArrayList<>();
        HashMap<String, List<Layer>> precomps = new HashMap<>();
        HashMap<String, Font> fontMap = new HashMap<>();
        HashMap<String, LottieImageAsset> images = new HashMap<>();
        ArrayList<Marker> markers = new ArrayList<>();
        SparseArray<Asset> assets = new SparseArray<>();
        LottieComposition.AssetInfo assetInfo = new LottieComposition.AssetInfo();
        LottieComposition.Metadata metadata = new LottieComposition.Metadata();
        LottieComposition.Slots markerArrays = new LottieComposition.Slots();
        LottieComposition.Info info = new LottieComposition.Info();

        // Created before the loop because layer, precomp and asset parsing pass it down to the
        // sub-parsers, and the version check adds warnings to it.
        LottieComposition composition = new LottieComposition();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals(StringDecoder.decode(new byte[]{}, 50))) {
                width = reader.nextInt();
            } else if (name.equals(StringDecoder.decode(new byte[]{}, 180))) {
                height = reader.nextInt();
            } else if (name.equals(StringDecoder.decode(new byte[]{}, 74))) {
                startFrame = (float) reader.nextDouble();
            } else if (name.equals(StringDecoder.decode(new byte[]{}, 7))) {
                // The end frame is stored just below the value in the file: 60.0 becomes 59.99.
                // Playback therefore stays short of the frame that lies exactly on the end.
                endFrame = (float) reader.nextDouble() - 0.01f;
            } else if (name.equals(StringDecoder.decode(new byte[]{}, 130))) {
                frameRate = (float) reader.nextDouble();
            } else if (name.equals(StringDecoder.decode(new byte[]{}, 81))) {
                // The version string must split into at least three numeric parts. Fewer parts
                // throw ArrayIndexOutOfBoundsException, and a non-numeric part throws
                // NumberFormatException; either one ends the parse with that exception.
                String[] versionSplit = reader.nextString().split(TextDecoder.decode(new byte[]{}, 8));
                // The parsed major, minor and patch numbers are compared against 4, 4, 0. When the
                // check fails, only a warning is recorded, and parsing goes on.
                if (!Utils.isAtLeastVersion(Integer.parseInt(versionSplit[0]), Integer.parseInt(versionSplit[1]), Integer.parseInt(versionSplit[2]), 4, 4, 0)) {
                    composition.addWarning(StringDecoder.decode(new byte[]{}, 178));
                }
            } else if (name.equals(TextDecoder.decode(new byte[]{}, 176))) {
                // Top-level layers fill both the ordered list and the id lookup that init
                // receives.
                parseLayers(reader, composition, layers, layerMap);
            } else if (name.equals(TextDecoder.decode(new byte[]{}, 107))) {
                parseInfo(reader, info);
            } else if (name.equals(StringDecoder.decode(new byte[]{}, 245))) {
                // One array holds both kinds of entry: parsePrecomps sends each entry either to
                // fontMap or to precomps.
                parsePrecomps(reader, composition, precomps, fontMap);
            } else if (name.equals(TextDecoder.decode(new byte[]{}, 252))) {
                parseImages(reader, images);
            } else if (name.equals(TextDecoder.decode(new byte[]{}, 145))) {
                parseAssets(reader, composition, assets);
            } else if (name.equals(TextDecoder.decode(new byte[]{}, 240))) {
                parseMarkers(reader, markers);
            } else if (name.equals(TextDecoder.decode(new byte[]{}, 38))) {
                parseAssetInfo(reader, assetInfo);
            } else if (name.equals(StringDecoder.decode(new byte[]{}, 86))) {
                tag = reader.nextString();
            } else if (name.equals(StringDecoder.decode(new byte[]{}, 148))) {
                parseMarkerArrays(reader, markerArrays);
            } else if (name.equals(StringDecoder.decode(new byte[]{}, 176))) {
                parseExtras(reader, metadata);
            } else {
                // skipValue consumes a whole nested object or array, so unknown keys never throw
                // the reader's position off.
                reader.skipValue();
            }

        }
        reader.endObject();

        // Width and height are scaled and then truncated by the int cast. For example, 375 at
        // scale 2.75 gives 1031.25, which becomes 1031.
        composition.init(new Rect(0, 0, (int) (width * scale), (int) (height * scale)),
                startFrame,
                endFrame,
                frameRate,
                layers,
                layerMap,
                precomps,
                fontMap,
                assets,
                images,
                markers,
                assetInfo,
                tag,
                metadata,
                markerArrays,
                info
        );
        return composition;
    }

    /**
     * Collects up to two entries from an object: a JSONObject built from one nested object, and a
     * JSONArray from another. It then merges the JSONObject into an array entry as described
     * below. It throws IOException instead of catching it, so parseExtras logs the failure.
     */
    private static Map<String, Object> parseJsonMap(JsonReader reader) throws IOException {
        Map<String, Object> map = new HashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Only one inner key is kept. It is stored together with a fixed decoded string under
            // a second name, and every other inner key is skipped.
            if (name.equals(TextDecoder.decode(new byte[]{}, 206))) {
                JSONObject metadata2 = new JSONObject();
                map.put(StringDecoder.decode(new byte[]{}, 29), metadata2);
                reader.beginObject();

                while (reader.hasNext()) {
                    String key = reader.nextName();
                    if (key.equals(TextDecoder.decode(new byte[]{}, 77))) {
                        try {
                            // putOpt leaves the object unchanged when the name or value is null.
                            metadata2.putOpt(StringDecoder.decode(new byte[]{}, 21), reader.nextInt());
                            metadata2.putOpt(TextDecoder.decode(new byte[]{}, 102), StringDecoder.decode(new byte[]{}, 186));
                        } catch (JSONException e) {
                            Logger2.error(e);
                        }
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
            } else if (name.equals(TextDecoder.decode(new byte[]{}, 212))) {
                // A later duplicate of this key replaces the earlier array in the map.
                map.put(TextDecoder.decode(new byte[]{}, 7), parseJsonArray(reader));
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();

        // Move the parsed object into the array entry, creating the array when missing
        Object ddd = map.remove(TextDecoder.decode(new byte[]{}, 166));
        // The check is false when the entry is missing, so the map is then returned unchanged.
        if (ddd instanceof JSONObject) {
            // An existing array under this key has the object appended to its end. If there is
            // none, a new one-element array is stored under the decoded key used in the else
            // branch.
            Object assets = map.get(TextDecoder.decode(new byte[]{}, 227));
            if (assets instanceof JSONArray) {
                JSONArray assets2 = (JSONArray) assets;
                assets2.put(ddd);
            } else {
                JSONArray endOb = new JSONArray();
                endOb.put(ddd);
                map.put(StringDecoder.decode(new byte[]{}, 147), endOb);
            }
        }
        return map;
    }

    /**
     * Copies four optional string fields into info. Unknown keys are skipped. A failure is logged,
     * and the strings already read keep their values.
     */
    private static void parseInfo(JsonReader reader, LottieComposition.Info info) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (key.equals(StringDecoder.decode(new byte[]{}, 24))) {
                    info.title = reader.nextString();
                } else if (key.equals(TextDecoder.decode(new byte[]{}, 4))) {
                    info.subtitle = reader.nextString();
                } else if (key.equals(StringDecoder.decode(new byte[]{}, 98))) {
                    info.description = reader.nextString();
                } else if (key.equals(TextDecoder.decode(new byte[]{}, 6))) {
                    info.note = reader.nextString();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * Fills the slots object from its own JSON object. Any exception, including a malformed range,
     * is caught and logged, and the fields set before it stay set.
     */
    private static void parseMarkerArrays(JsonReader reader, LottieComposition.Slots markerArrays) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (key.equals(TextDecoder.decode(new byte[]{}, 228))) {
                    // The range defaults to a single pair of -1 values. For example, [[3,8]] gives
                    // {{3,8}}, [[5]] gives {{5,-1}}, and [] leaves {{-1,-1}}.
                    markerArrays.ranges = new int[][]{{-1, -1}};
                    int i = 0;
                    reader.beginArray();
                    // Only the first inner array is read. A second inner array leaves the reader
                    // off the end token, so endArray throws, and the catch below ends this object.
                    if (reader.hasNext()) {
                        reader.beginArray();
                        while (i < 2) {
                            if (reader.hasNext()) {
                                markerArrays.ranges[0][i] = reader.nextInt();
                            }
                            i++;
                        }
                        // An inner array with more than two numbers also makes this endArray
                        // throw, because only two values are consumed.
                        reader.endArray();

                    }
                    reader.endArray();
                } else if (key.equals(TextDecoder.decode(new byte[]{}, 250))) {
                    markerArrays.name = reader.nextString();
                } else if (key.equals(StringDecoder.decode(new byte[]{}, 65))) {
                    markerArrays.items = parseJsonArray(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * Fills the top-level Metadata from the extras object. Two keys go to parseJsonMap, and one
     * nested object goes to parseMetadata, which writes into the same instance. Failures are
     * logged, and the fields already filled stay filled.
     */
    private static void parseExtras(JsonReader reader, LottieComposition.Metadata metadata) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (key.equals(StringDecoder.decode(new byte[]{}, 97))) {
                    metadata.type = reader.nextInt();
                } else if (key.equals(StringDecoder.decode(new byte[]{}, 141))) {
                    // parseJsonMap throws instead of logging, so a failure inside it skips the
                    // rest of this object through the catch below.
                    metadata.primaryConfig = parseJsonMap(reader);
                } else if (key.equals(StringDecoder.decode(new byte[]{}, 212))) {
                    metadata.count = reader.nextInt();
                } else if (key.equals(TextDecoder.decode(new byte[]{}, 48))) {
                    // The nested object fills the remaining Metadata fields directly, without
                    // making a new instance.
                    parseMetadata(reader, metadata);
                } else if (key.equals(StringDecoder.decode(new byte[]{}, 141))) {
                    metadata.secondaryConfig = parseJsonMap(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * Fills assetInfo from one object. Failures are logged, and the fields already set are kept.
     */
    private static void parseAssetInfo(JsonReader reader, LottieComposition.AssetInfo assetInfo) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (key.equals(TextDecoder.decode(new byte[]{}, 128))) {
                    assetInfo.type = reader.nextInt();
                } else if (key.equals(StringDecoder.decode(new byte[]{}, 159))) {
                    assetInfo.name = reader.nextString();
                } else if (key.equals(StringDecoder.decode(new byte[]{}, 182))) {
                    assetInfo.path = reader.nextString();
                } else if (key.equals(StringDecoder.decode(new byte[]{}, 10))) {
                    assetInfo.value = reader.nextString();
                } else if (key.equals(TextDecoder.decode(new byte[]{}, 79))) {
                    // The range is a single pair defaulting to -1, -1. For example, [7] gives
                    // {7,-1}, and [2,9] gives {2,9}.
                    assetInfo.range = new int[]{-1, -1};
                    int i = 0;
                    reader.beginArray();
                    while (i < 2) {
                        if (reader.hasNext()) {
                            assetInfo.range[i] = reader.nextInt();
                        }
                        i++;
                    }
                    // An array with more than two elements leaves unread values, so endArray
                    // throws and the catch logs it.
                    reader.endArray();
                } else if (key.equals(TextDecoder.decode(new byte[]{}, 233))) {
                    assetInfo.source = reader.nextString();
                } else if (key.equals(StringDecoder.decode(new byte[]{}, 244))) {
                    assetInfo.items = parseJsonArray(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * Each element is parsed by LayerParser against the shared composition and stored in both the
     * list and the id map. When two layers share an id, the map keeps the later one, while the
     * list keeps both.
     */
    private static void parseLayers(JsonReader reader, LottieComposition composition, List<Layer> layers, LongSparseArray<Layer> layerMap) throws IOException {
        int imageCount = 0;
        reader.beginArray();
        while (reader.hasNext()) {
            Layer layer = LayerParser.parse(reader, composition);
            // Only image layers raise the count.
            if (layer.getLayerType() == Layer.LayerType.IMAGE) {
                imageCount++;
            }
            layers.add(layer);
            layerMap.put(layer.getId(), layer);
            // Once the count passes four, a warning is logged for every later layer, image or not.
            // For example, with six image layers in a row, the warning fires after the fifth and
            // again after the sixth.
            if (imageCount > 4) {
                Logger.warning(new StringBuilder(TextDecoder.decode(new byte[]{}, 35)).append(imageCount).append(TextDecoder.decode(new byte[]{}, 208)).toString());
            }
        }
        reader.endArray();
    }

    /**
     * Each array entry is either a font or a precomposition. The presence of the family key
     * decides which after the whole entry has been read, so all fields are collected first without
     * knowing the kind.
     */
    private static void parsePrecomps(JsonReader reader, LottieComposition composition, Map<String, List<Layer>> precomps, Map<String, Font> fontMap) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            // These are reset for every entry, so a value from one entry never carries into the
            // next.
            String id = null;
            String family = null;
            String ascent = null;
            String fwStyle = null;

            int tracking = 0;
            int flMtHtml = 0;
            List<Font.FontCharacter> characters = null;
            int[][] flMt1 = null;
            JSONArray ft = null;
            String fStyle = null;
            String oriFont = null;
            String cName = null;
            Font.TextStyle textStyle = null;
            // The lists are fresh for each entry. For a font entry, any layers parsed here are
            // dropped, and the local id map is never used outside this loop.
            List<Layer> layer = new ArrayList<>();
            LongSparseArray<Layer> layerMap = new LongSparseArray<>();
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (key.equals(TextDecoder.decode(new byte[]{}, 125))) {
                    id = reader.nextString();
                } else if (key.equals(TextDecoder.decode(new byte[]{}, 120))) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Layer layer1 = LayerParser.parse(reader, composition);
                        layerMap.put(layer1.getId(), layer1);
                        layer.add(layer1);
                    }
                    reader.endArray();
                } else if (key.equals(StringDecoder.decode(new byte[]{}, 103))) {
                    tracking = reader.nextInt();
                } else if (key.equals(StringDecoder.decode(new byte[]{}, 233))) {
                    flMtHtml = reader.nextInt();
                } else if (key.equals(TextDecoder.decode(new byte[]{}, 7))) {
                    family = reader.nextString();
                } else if (key.equals(TextDecoder.decode(new byte[]{}, 198))) {
                    ascent = reader.nextString();
                } else if (key.equals(TextDecoder.decode(new byte[]{}, 85))) {
                    // parseCharacters expects the array to be open already, and leaves it for this
                    // endArray to close.
                    reader.beginArray();
                    characters = parseCharacters(reader);
                    reader.endArray();
                } else if (key.equals(TextDecoder.decode(new byte[]{}, 161))) {
                    // A null value leaves textStyle null for the Font. Otherwise the object is
                    // opened here and closed here, because parseTextStyle works only inside it.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                    } else {
                        textStyle = new Font.TextStyle();
                        reader.beginObject();
                        parseTextStyle(reader, textStyle);
                        reader.endObject();
                    }
                } else if (key.equals(StringDecoder.decode(new byte[]{}, 184))) {
                    fwStyle = reader.nextString();
                } else if (key.equals(StringDecoder.decode(new byte[]{}, 234))) {
                    cName = reader.nextString();
                } else if (key.equals(TextDecoder.decode(new byte[]{}, 133))) {
                    oriFont = reader.nextString();
                } else if (key.equals(StringDecoder.decode(new byte[]{}, 74))) {
                    fStyle = reader.nextString();
                } else if (key.equals(StringDecoder.decode(new byte[]{}, 70))) {
                    // This follows the same range rule as the slots ranges: it defaults to
                    // {{-1,-1}} and reads up to two values from the first inner array. There is no
                    // catch here, so extra elements make endArray throw out of parseComposition.
                    flMt1 = new int[][]{{-1, -1}};
                    int i = 0;
                    reader.beginArray();
                    if (reader.hasNext()) {
                        reader.beginArray();
                        while (i < 2) {
                            if (reader.hasNext()) {
                                flMt1[0][i] = reader.nextInt();
                            }
                            i++;
                        }
                        reader.endArray();
                    }
                    reader.endArray();
                } else if (key.equals(StringDecoder.decode(new byte[]{}, 17))) {
                    ft = parseJsonArray(reader);
                } else {
                    reader.skipValue();
                }
            }

            reader.endObject();
            // When family is present, the entry becomes a Font keyed by its getName() value. A
            // later font with the same name replaces the earlier one.
            if (family != null) {
                Font font = new Font(tracking, flMtHtml, id, family, ascent, fwStyle, characters, fStyle, flMt1, ft, cName, oriFont, textStyle);
                fontMap.put(font.getName(), font);
            } else {
                // Precomps are keyed by id, which stays null if the key is absent. HashMap accepts
                // that null key, and a duplicate id replaces the earlier layer list.
                precomps.put(id, layer);
            }
        }
        reader.endArray();
    }

    /**
     * Runs inside an object the caller has already opened and will close. It reads an enabled flag
     * and an optional value object holding one amount. Any failure is logged, and the caller's
     * endObject then runs on whatever position the reader has reached.
     */
    private static void parseTextStyle(JsonReader reader, Font.TextStyle textStyle) {
        try {
            while (reader.hasNext()) {
                String token = reader.nextName();
                if (token.equals(TextDecoder.decode(new byte[]{}, 21))) {
                    textStyle.enabled = reader.nextBoolean();
                } else if (token.equals(StringDecoder.decode(new byte[]{}, 99))) {
                    // A null value leaves textStyle.value unset. Otherwise a new value object is
                    // created before its amount is read, so a missing amount key keeps the
                    // default.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                    } else {
                        textStyle.value = new Font.TextStyle.TextStyleValue();
                        reader.beginObject();
                        while (reader.hasNext()) {
                            String valueKey = reader.nextName();
                            if (valueKey.equals(StringDecoder.decode(new byte[]{}, 248))) {
                                textStyle.value.amount = (float) reader.nextDouble();
                            } else {
                                reader.skipValue();
                            }
                        }
                        reader.endObject();
                    }
                } else {
                    reader.skipValue();
                }
            }
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * Reads only one array key from the images object and skips every other key. Images are keyed
     * by their id, so a repeated id keeps the last image.
     */
    private static void parseImages(JsonReader reader, Map<String, LottieImageAsset> images) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals(TextDecoder.decode(new byte[]{}, 240))) {
                reader.beginArray();
                while (reader.hasNext()) {
                    LottieImageAsset image = ImageParser.parse(reader);
                    images.put(image.getId(), image);
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Each asset is keyed by its hashCode. Two assets whose hash codes are equal keep only the
     * later one.
     */
    private static void parseAssets(JsonReader reader, LottieComposition composition, SparseArray<Asset> assets) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            Asset asset = AssetParser.parse(reader, composition);
            assets.put(asset.hashCode(), asset);
        }
        reader.endArray();
    }

    /**
     * Every array element becomes a Marker, even when all its keys are missing, so the list size
     * equals the number of elements.
     */
    private static void parseMarkers(JsonReader reader, List<Marker> markers) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            // Missing keys give a null name and zero times. For example, an element with only the
            // name key becomes a Marker with that name and times 0 and 0.
            String names = null;
            float cTime = 0;
            float dTime = 0;
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name.equals(TextDecoder.decode(new byte[]{}, 130))) {
                    names = reader.nextString();
                } else if (name.equals(StringDecoder.decode(new byte[]{}, 232))) {
                    cTime = (float) reader.nextDouble();
                } else if (name.equals(TextDecoder.decode(new byte[]{}, 16))) {
                    dTime = (float) reader.nextDouble();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            markers.add(new Marker(names, cTime, dTime));
        }
        reader.endArray();
    }
}
