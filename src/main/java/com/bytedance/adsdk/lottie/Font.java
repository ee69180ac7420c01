package com.bytedance.adsdk.lottie;

import org.json.JSONArray;

import java.util.List;

/** A font of an animation, with its characters and text style. */
public class Font {
    private final int tracking;
    private final int lineHeight;
    private final String name;
    private final String family;
    private final String ascent;
    private final String weightStyle;
    private final List<FontCharacter> characters;
    private final String style;
    private final int[][] lineRanges;
    private final JSONArray values;
    private final String className;
    private final String originalFont;
    private final TextStyle textStyle;

    public Font(int tracking, int lineHeight, String name, String family, String ascent, String weightStyle,
                List<FontCharacter> characters, String style, int[][] lineRanges, JSONArray values,
                String className, String originalFont, TextStyle textStyle) {
        this.tracking = tracking;
        this.lineHeight = lineHeight;
        this.name = name;
        this.family = family;
        this.ascent = ascent;
        this.weightStyle = weightStyle;
        this.characters = characters;
        this.style = style;
        this.lineRanges = lineRanges;
        this.values = values;
        this.className = className;
        this.originalFont = originalFont;
        this.textStyle = textStyle;
    }

    public String getName() {
        return name;
    }

    /** One character of a font: its text, font, size, style, width and color. */
    public static class FontCharacter {
        public int index;
        public int size;
        public int style;
        public String text;
        public String family;
        public int width;
        public String font;
        public int color;
        public String name;
    }

    public static class TextStyle {
        public boolean enabled;
        public TextStyleValue value;

        public static class TextStyleValue {
            public float amount;
        }
    }
}
