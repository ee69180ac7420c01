/*
 * Stores a string-keyed map of values in an XML file and reads it back, acting as both cache
 * reader and cache writer. save first runs the map through MapEncoder.encode with the stored
 * config and flag. It then writes one element per non-null key, choosing the element form by the
 * value's runtime type. load walks the file with a pull parser, converts each accepted element in
 * parseValue, and hands the collected map to MapEncoder.decode with the same config and flag. Both
 * fields are fixed at construction, so a load and a save on the same instance always pass the
 * codec identical settings.
 */
package com.bytedance.sdk.component.cache.file;

import android.util.Xml;

import com.text.codec.core.StringDecoder;
import com.bytedance.sdk.component.base64.MapEncoder;
import com.bytedance.sdk.component.service.storage.CacheConfig;
import com.bytedance.sdk.component.cache.CacheReader;
import com.bytedance.sdk.component.cache.CacheWriter;
import com.bytedance.sdk.component.utils.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class XmlFileCache implements CacheReader, CacheWriter {
    // 配置参数
    private final CacheConfig config;
    // 传给编解码器的标记
    private final boolean encrypt;

    // 构造函数，标记默认为 false
    public XmlFileCache(CacheConfig cacheConfig) {
        // Delegates with the flag set to false, so MapEncoder receives false on both load and
        // save.
        this(cacheConfig, false);
    }

    // 构造函数，带编解码标记
    public XmlFileCache(CacheConfig cacheConfig, boolean encrypt) {
        config = cacheConfig;
        this.encrypt = encrypt;
    }

    /**
     * Never returns null. A missing or unreadable file returns an empty map at once, without
     * reaching MapEncoder.decode; only the parsing path ends in decode.
     */
    @Override
    public Map<String, Object> load(File cacheFile) {
        Map<String, Object> result = new HashMap<>();

        // 文件不存在则返回空结果
        if (!cacheFile.exists()) {
            return result;
        }

        // 检查文件是否可读
        if (!cacheFile.canRead()) {
            Logger2.e(StringDecoder.decode(new byte[]{}, 140), StringDecoder.decode(new byte[]{}, 224) + cacheFile);
            return result;
        }

        // Declared outside the try so the finally block can close whatever stream was opened, even
        // when the parser throws midway.
        FileInputStream stream = null;
        // Any exception while parsing is swallowed, including one from a malformed number
        // attribute, so load returns whatever entries were collected before the failure.
        try {
            // 创建输入流并初始化XML解析器
            stream = new FileInputStream(cacheFile);
            XmlPullParser pullParser = Xml.newPullParser();
            // Passing null as the encoding lets the parser work out the encoding from the document
            // itself.
            pullParser.setInput(stream, null);

            // 遍历XML文档
            int eventType = pullParser.getEventType();
            // Each pass inspects the current event and then advances with next(). parseValue may
            // already have advanced the parser, through nextText or the set loop, so the following
            // next() resumes after the element it consumed.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    String tag = pullParser.getName();
                    // 只处理特定类型的标签
                    if (app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 132).equals(tag) ||
                            app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 149).equals(tag) ||
                            StringDecoder.decode(new byte[]{}, 236).equals(tag) ||
                            app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 175).equals(tag) ||
                            app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 43).equals(tag) ||
                            StringDecoder.decode(new byte[]{}, 251).equals(tag)) {

                        // 获取键值对
                        String key = pullParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 227));
                        // A tag accepted here but not matched in parseValue yields a null value,
                        // and a missing key attribute yields a null key; either way the element is
                        // skipped below rather than stored.
                        Object value = parseValue(pullParser, tag);

                        // 添加有效键值对到结果集
                        if (key != null && value != null) {
                            // A later element with the same key overwrites an earlier one, because
                            // HashMap.put replaces existing entries.
                            result.put(key, value);
                        }
                    }
                }
                // 移动到下一个事件
                eventType = pullParser.next();
            }
        } catch (Exception e) {
            // 解析失败时忽略异常
        } finally {
            // 确保文件流被关闭
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    // 关闭异常忽略
                }
            }
        }

        // 返回解码处理后的结果
        return new MapEncoder().decode(result, config, encrypt);
    }

    // 解析不同类型的值
    private Object parseValue(XmlPullParser pullParser, String tagName) throws XmlPullParserException, IOException {
        // The first branch reads the element's text; the numeric and boolean branches read an
        // attribute instead, so their elements carry no text.
        if (tagName.equals(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 219))) {
            // 直接返回字符串值
            return pullParser.nextText();
        } else if (tagName.equals(StringDecoder.decode(new byte[]{}, 5))) {
            // 解析整型
            String intValue = pullParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 16));
            // Integer.parseInt, like Long.parseLong below, throws NumberFormatException on a null
            // or non-numeric attribute. That exception leaves this method and ends load's whole
            // loop, keeping only the entries read before it.
            return Integer.parseInt(intValue);
        } else if (tagName.equals(StringDecoder.decode(new byte[]{}, 218))) {
            // 解析长整型
            String longValue = pullParser.getAttributeValue(null, app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 60));
            return Long.parseLong(longValue);
        } else if (tagName.equals(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 164))) {
            // 解析浮点型
            String floatValue = pullParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 21));
            // Float.parseFloat throws NullPointerException rather than NumberFormatException when
            // the attribute is absent; load's catch of Exception covers both.
            return Float.parseFloat(floatValue);
        } else if (tagName.equals(StringDecoder.decode(new byte[]{}, 18))) {
            // 解析布尔型
            String boolValue = pullParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 226));
            // Unlike the numeric branches, a missing attribute does not throw here.
            // Boolean.parseBoolean returns true only for a case-insensitive "true" and false
            // otherwise, null included.
            return Boolean.parseBoolean(boolValue);
        } else if (tagName.equals(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 95))) {
            // 解析字符串集合
            return parseStringSet(pullParser);
        } else {
            // Null tells load to drop this element.
            return null;
        }
    }

    // 解析字符串集合
    private Set<String> parseStringSet(XmlPullParser pullParser) throws XmlPullParserException, IOException {
        Set<String> stringSet = new HashSet<>();
        // Starts from the current event, the START_TAG load just saw, and walks forward until an
        // END_TAG with the checked name appears. nextText leaves the parser on each member's
        // END_TAG, so the loop's next() moves on to the following member.
        int eventType = pullParser.getEventType();

        // 遍历集合内容
        while (!(eventType == XmlPullParser.END_TAG && app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 87).equals(pullParser.getName()))) {
            if (eventType == XmlPullParser.START_TAG && app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 66).equals(pullParser.getName())) {
                // Duplicate member texts collapse into one entry because the result is a HashSet.
                stringSet.add(pullParser.nextText());
            }
            eventType = pullParser.next();
        }
        return stringSet;
    }

    // 写入单个键值对
    private void writeEntry(String key, Object value, XmlSerializer serializer) throws IOException {
        // A value of any other type, null included, matches no branch and is silently left out of
        // the file.
        if (value instanceof String) {
            // 字符串类型
            serializer.startTag(null, app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 160));
            serializer.attribute(null, app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 138), key);
            String strValue = (String) value;
            // 转义XML特殊字符
            String escaped = escapeXml(strValue);
            serializer.text(escaped);
            serializer.endTag(null, app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 66));
        } else if (value instanceof Integer) {
            // 整型
            writeInteger(key, (Integer) value, serializer);
        } else if (value instanceof Long) {
            // 长整型
            writeLong(key, (Long) value, serializer);
        } else if (value instanceof Float) {
            // 浮点型
            writeFloat(key, (Float) value, serializer);
        } else if (value instanceof Double) {
            // 双精度浮点
            writeDouble(key, (Double) value, serializer);
        } else if (value instanceof Boolean) {
            // 布尔型
            writeBoolean(key, (Boolean) value, serializer);
        } else if (value instanceof Set) {
            // 字符串集合
            writeStringSet(key, (Set<String>) value, serializer);
        }
    }

    // 写入整型
    private void writeInteger(String key, Integer value, XmlSerializer serializer) throws IOException {
        // Integers, longs, floats, doubles and booleans are each written as an attribute beside
        // the key; parseValue likewise reads numbers and booleans from an attribute rather than
        // from element text.
        serializer.startTag(null, app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 107));
        serializer.attribute(null, StringDecoder.decode(new byte[]{}, 201), key);
        serializer.attribute(null, app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 69), Integer.toString(value));
        serializer.endTag(null, app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 34));
    }

    // 写入长整型
    private void writeLong(String key, Long value, XmlSerializer serializer) throws IOException {
        serializer.startTag(null, StringDecoder.decode(new byte[]{}, 38));
        serializer.attribute(null, app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 115), key);
        serializer.attribute(null, app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 144), Long.toString(value));
        serializer.endTag(null, StringDecoder.decode(new byte[]{}, 171));
    }

    // 写入浮点型
    private void writeFloat(String key, Float value, XmlSerializer serializer) throws IOException {
        serializer.startTag(null, app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 155));
        serializer.attribute(null, app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 136), key);
        // Float.toString output parses back to the same float through Float.parseFloat; for
        // example 0.1f becomes "0.1", and NaN or infinity become "NaN" or "Infinity", which also
        // parse back.
        serializer.attribute(null, StringDecoder.decode(new byte[]{}, 229), Float.toString(value));
        serializer.endTag(null, StringDecoder.decode(new byte[]{}, 142));
    }

    // 写入双精度浮点
    private void writeDouble(String key, Double value, XmlSerializer serializer) throws IOException {
        serializer.startTag(null, app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 15));
        serializer.attribute(null, app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 156), key);
        serializer.attribute(null, StringDecoder.decode(new byte[]{}, 70), Double.toString(value));
        serializer.endTag(null, StringDecoder.decode(new byte[]{}, 31));
    }

    // 写入布尔型
    private void writeBoolean(String key, Boolean value, XmlSerializer serializer) throws IOException {
        serializer.startTag(null, StringDecoder.decode(new byte[]{}, 156));
        serializer.attribute(null, app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 108), key);
        serializer.attribute(null, StringDecoder.decode(new byte[]{}, 20), Boolean.toString(value));
        serializer.endTag(null, app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 11));
    }

    // 写入字符串集合
    private void writeStringSet(String key, Set<String> values, XmlSerializer serializer) throws IOException {
        serializer.startTag(null, StringDecoder.decode(new byte[]{}, 192));
        serializer.attribute(null, app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 100), key);

        // Each member becomes its own child element with escaped text; an empty set produces only
        // the wrapper element carrying the key.
        for (String value : values) {
            serializer.startTag(null, app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 44));
            String escapedValue = escapeXml(value);
            serializer.text(escapedValue);
            serializer.endTag(null, app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 214));
        }
        serializer.endTag(null, app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 100));
    }

    /**
     * Replaces the whole file content on each call, because FileOutputStream opens the file
     * without append mode.
     */
    @Override
    public void save(Map<String, Object> data, File cacheFile) throws IOException {
        // A null file returns quietly without writing anything. A null map becomes an empty one,
        // so the file is still written, holding only the root element.
        if (cacheFile == null) {
            return;
        }

        if (data == null) {
            data = new HashMap<>();
        }

        // 确保目录存在
        cacheFile.getParentFile().mkdirs();
        // A failure here is ignored, since the FileOutputStream below creates or truncates the
        // file anyway, and any failure there is caught and logged.
        try {
            cacheFile.createNewFile();
        } catch (IOException ignored) {
        }

        // 编码映射数据
        data = new MapEncoder().encode(data, config, encrypt);

        // The encoded map, not the caller's map, is what gets written; load passes what it reads
        // to MapEncoder.decode with the same two arguments.
        FileOutputStream stream = null;
        try {
            // 创建输出流和序列化器
            stream = new FileOutputStream(cacheFile);
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(stream, app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 180));
            // Writes the XML declaration, using the encoding given to setOutput and marked
            // standalone, before the root tag opens.
            serializer.startDocument(null, Boolean.valueOf(true));
            serializer.setFeature(StringDecoder.decode(new byte[]{}, 247), true);
            serializer.startTag(null, app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 130));

            // 写入每个键值对
            for (String key : data.keySet()) {
                // Null keys are skipped because the key becomes an attribute value; the map's
                // iteration order decides element order in the file.
                if (key != null) {
                    writeEntry(key, data.get(key), serializer);
                }
            }

            // 结束文档
            serializer.endTag(null, app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 2));
            serializer.endDocument();
        } catch (Exception e) {
            // Errors inside this try are logged and not rethrown, though the signature declares
            // IOException, so the caller sees a normal return even when the file is left partly
            // written.
            Logger2.e(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 226), StringDecoder.decode(new byte[]{}, 145), e);
        } finally {
            // 确保资源关闭
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    // XML特殊字符转义
    private String escapeXml(String input) {
        // Null in gives null out.
        if (input == null) {
            return null;
        }

        int length = input.length();
        // The builder is created only at the first character that needs replacing, and the prefix
        // before it is copied in then. When no such character exists, the original string is
        // returned as is.
        StringBuilder sb = null;

        for (int i = 0; i < length; i++) {
            char c = input.charAt(i);

            // 超出XML合法范围的字符需要转义
            if (!((c >= 0x20 && c <= 0xD7FF) ||
                    (c >= 0xE000 && c <= 0xFFFD) ||
                    c == 0x9 || c == 0xA || c == 0xD)) {
                if (sb == null) {
                    sb = new StringBuilder();
                    if (i > 0) {
                        sb.append(input.substring(0, i));
                    }
                }

                switch (c) {
                    case '"':
                        sb.append(StringDecoder.decode(new byte[]{}, 212));
                        break;
                    case '&':
                        sb.append(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 129));
                        break;
                    case '\'':
                        sb.append(StringDecoder.decode(new byte[]{}, 132));
                        break;
                    case '<':
                        sb.append(StringDecoder.decode(new byte[]{}, 220));
                        break;
                    case '>':
                        sb.append(StringDecoder.decode(new byte[]{}, 8));
                        break;
                    default:
                        // 代理对原样保留，不成对的高位代理被丢弃
                        if (Character.isHighSurrogate(c) && i + 1 < length) {
                            char low = input.charAt(i + 1);
                            if (Character.isLowSurrogate(low)) {
                                sb.append(c).append(low);
                                i++;
                            }
                            continue;
                        }
                        // Reached for controls, lone low surrogates, 0xFFFE, 0xFFFF and a high
                        // surrogate that is the last char. The char's decimal code is appended
                        // between two decoded pieces; for example char 0x1B contributes "27".
                        sb.append(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 3));
                        sb.append((int) c);
                        sb.append(StringDecoder.decode(new byte[]{}, 207));
                }
            } else if (sb != null) {
                // Once a builder exists, every kept character must be appended here as well, or it
                // would be missing from the returned string.
                sb.append(c);
            }
        }

        // 返回转义后的字符串或原始输入
        return sb != null ? sb.toString() : input;
    }
}
