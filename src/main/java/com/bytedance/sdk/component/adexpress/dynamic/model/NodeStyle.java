/*
 * Builds a style record for a dynamically laid-out node from a JSON object, and lets later JSON
 * overlays overwrite single values. parse reads each property through a setter, with a default
 * chosen per key. It also reads a nested object holding four numbers, an optional list of strings,
 * and a list of AnimationConfig entries whose values are shifted by dbl02 when that is positive.
 * applyObj02Attributes and applyObj04Attributes run a key-to-setter table over the JSON objects
 * stored in obj02 and obj04, changing only the keys those objects contain. The overlays do nothing
 * until parse or setObj02/setObj04 has stored those objects.
 */
package com.bytedance.sdk.component.adexpress.dynamic.model;

import com.codec.text.util.StringDecoder;
import codec.text.runtime.decode.core.TextDecoder;
import com.bytedance.sdk.component.adexpress.AdExpressContext;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Mutable holder with no synchronization and no checks in its setters: any value passed in is kept
 * as given. parse is the only factory. The two apply methods are the only code here that changes
 * an instance after parsing.
 */
public class NodeStyle {

  private String str01;

  private float flt01;

  private float flt02;

  private String str02;

  private String str03;

  private String str04;

  private String str05;

  private String str06;

  private String str07;

  private boolean bool01;

  private int int01;

  private int int02;

  private String str08;

  private String str09;

  private String str10;

  /**
   * Animation entries built by parse, in the same order as the source array. The field stays null
   * when the array is absent or when an entry fails to parse as an object.
   */
  private List<AnimationConfig> list02;

  private String str11, str12;

  private String str13;

  private String str14;

  private boolean bool04;

  private boolean bool02;

  private boolean bool03;

  private boolean bool05;

  private boolean bool06;

  private String str15;

  private String str16;

  private double dbl01;

  private int int04;

  private String str17;

  private boolean bool07;

  private int int03;

  private int int05;

  private String str18;

  private int int06, int07, int08;

  /**
   * parse gives this a default that depends on AdExpressContext.isEnabled() at parse time: 0 when
   * enabled, 120 otherwise. The overlay has no case for it.
   */
  private int int09;

  private int int10;

  private boolean bool09;

  /**
   * Offset read without a fallback, so a missing key leaves NaN. parse adds it to every animation
   * value only when it is greater than zero, and NaN fails that test.
   */
  private double dbl02;

  /**
   * Also read without a fallback, so it holds NaN when its key is missing, not 0.0.
   */
  private double dbl03;

  private int int11, int12;

  private int int13;

  private int int14;

  private int int15;

  private double dbl05;

  private double dbl04;

  private String str19;

  private int int17;

  private String str21;

  /**
   * Raw value as parsed. getStr22OrDefault filters it down to two accepted strings before
   * returning it.
   */
  private String str22;

  private boolean bool10;

  /**
   * Stays null unless the gating key exists and its value is a JSON array. An empty array gives an
   * empty list, not null.
   */
  private List<String> list01;

  private String str23;

  private boolean bool11;

  private boolean bool12;

  private int int16;

  private float flt03;

  private float flt04;

  private float flt05;
  private float flt06;

  private float flt07;
  private float flt08;

  private float flt09;

  private String str24;

  private String str25;

  private boolean bool13;

  private boolean bool14;

  private boolean bool15;

  private int int18, int19;

  private int int20;

  /**
   * parse defaults this to -1 rather than 0, so callers can tell a missing key from an explicit
   * zero. No overlay case writes it.
   */
  private int int21;

  private int int23, int24, int25;

  /**
   * parse defaults this to 1.2 when its key is absent. The overlay can replace it with NaN if its
   * value there is not numeric.
   */
  private double dbl06;

  private int int22;

  private boolean bool16;

  private int int26;

  private boolean bool17;

  private boolean bool18;

  private String str20;

  private int int27;

  private String str26;
  private String str27;

  private boolean bool19;

  private boolean bool08;

  private String str28;
  private int int28;

  private int int29;

  private int int30;

  private String str29;

  private int int31;

  private int int32;

  private int int33;

  private int int34;

  private int int35;

  /**
   * Nested JSON object kept as parsed; this class only stores and returns it. It is null when the
   * key is missing or holds a non-object.
   */
  private JSONObject obj01;

  /**
   * Overlay object. parse stores it but does not apply it; applyObj02Attributes has to be called
   * to copy its keys onto this instance.
   */
  private JSONObject obj02;

  /**
   * Nested JSON object stored as-is, null when absent. Nothing here reads its contents.
   */
  private JSONObject obj03;

  /**
   * Second overlay object, applied only through applyObj04Attributes. If both overlays are
   * applied, the one applied later wins on any key they share.
   */
  private JSONObject obj04;

  /**
   * Starts at -1. parse only replaces it when the gating key near the end of parse exists, so -1
   * means that block never ran. Overlay case 65 can set it to 0 when its value is not numeric.
   */
  private long lng01 = -1;

  public int getInt19() {
    return int19;
  }

  public void setInt19(int int19) {
    this.int19 = int19;
  }

  public int getInt24() {
    return int24;
  }

  public void setInt24(int int24) {
    this.int24 = int24;
  }

  public int getInt15() {
    return int15;
  }

  public void setInt15(int int15) {
    this.int15 = int15;
  }

  /**
   * Returns -1 when parse found no key for this value, because of the default parse used.
   */
  public int getInt21() {
    return int21;
  }

  public void setInt21(int int21) {
    this.int21 = int21;
  }


  public String getStr08() {
    return str08;
  }

  public void setStr08(String str08) {
    this.str08 = str08;
  }

  public void setInt06(int int06) {
    this.int06 = int06;
  }


  public void setFlt07(float flt07) {
    this.flt07 = flt07;
  }

  public void setInt22(int int22) {
    this.int22 = int22;
  }

  public void setInt08(int int08) {
    this.int08 = int08;
  }

  public void setStr03(String str03) {
    this.str03 = str03;
  }

  public void setStr18(String str18) {
    this.str18 = str18;
  }

  public void setInt09(int int09) {
    this.int09 = int09;
  }

  public void setInt13(int int13) {
    this.int13 = int13;
  }

  public void setInt20(int int20) {
    this.int20 = int20;
  }

  public void setInt11(int int11) {
    this.int11 = int11;
  }

  public void setInt07(int int07) {
    this.int07 = int07;
  }

  public void setInt17(int int17) {
    this.int17 = int17;
  }

  public void setStr16(String str16) {
    this.str16 = str16;
  }

  public void setInt31(int int31) {
    this.int31 = int31;
  }

  public void setInt14(int int14) {
    this.int14 = int14;
  }

  public void setStr12(String str12) {
    this.str12 = str12;
  }

  public void setStr10(String str10) {
    this.str10 = str10;
  }

  public void setStr04(String str04) {
    this.str04 = str04;
  }

  public void setStr05(String str05) {
    this.str05 = str05;
  }

  public void setInt03(int int03) {
    this.int03 = int03;
  }

  public void setInt27(int int27) {
    this.int27 = int27;
  }

  public void setStr25(String str25) {
    this.str25 = str25;
  }

  public void setStr01(String str01) {
    this.str01 = str01;
  }

  public void setFlt02(float flt02) {
    this.flt02 = flt02;
  }

  public void setFlt01(float flt01) {
    this.flt01 = flt01;
  }

  public void setInt25(int int25) {
    this.int25 = int25;
  }

  public void setStr13(String str13) {
    this.str13 = str13;
  }

  public void setInt01(int int01) {
    this.int01 = int01;
  }

  public void setInt32(int int32) {
    this.int32 = int32;
  }

  public void setStr21(String str21) {
    this.str21 = str21;
  }

  public void setStr11(String str11) {
    this.str11 = str11;
  }

  public void setFlt09(float flt09) {
    this.flt09 = flt09;
  }

  public void setInt29(int int29) {
    this.int29 = int29;
  }

  public void setStr27(String str27) {
    this.str27 = str27;
  }

  public void setStr19(String str19) {
    this.str19 = str19;
  }

  public void setInt16(int int16) {
    this.int16 = int16;
  }

  public void setInt18(int int18) {
    this.int18 = int18;
  }

  public void setStr22(String str22) {
    this.str22 = str22;
  }

  public void setStr14(String str14) {
    this.str14 = str14;
  }

  public void setStr02(String str02) {
    this.str02 = str02;
  }

  public void setInt35(int int35) {
    this.int35 = int35;
  }


  public void setInt34(int int34) {
    this.int34 = int34;
  }

  public void setFlt03(float flt03) {
    this.flt03 = flt03;
  }

  public void setInt33(int int33) {
    this.int33 = int33;
  }


  public void setInt04(int int04) {
    this.int04 = int04;
  }

  public void setInt30(int int30) {
    this.int30 = int30;
  }

  public void setFlt04(float flt04) {
    this.flt04 = flt04;
  }

  public void setFlt05(float flt05) {
    this.flt05 = flt05;
  }

  public void setInt28(int int28) {
    this.int28 = int28;
  }

  public void setInt02(int int02) {
    this.int02 = int02;
  }

  public void setStr28(String str28) {
    this.str28 = str28;
  }

  public void setStr26(String str26) {
    this.str26 = str26;
  }

  public void setFlt06(float flt06) {
    this.flt06 = flt06;
  }

  public void setInt12(int int12) {
    this.int12 = int12;
  }

  public void setStr06(String str06) {
    this.str06 = str06;
  }

  public void setBool18(boolean bool18) {
    this.bool18 = bool18;
  }

  public void setStr23(String str23) {
    this.str23 = str23;
  }

  public void setBool16(boolean bool16) {
    this.bool16 = bool16;
  }

  public void setInt10(int int10) {
    this.int10 = int10;
  }

  public void setBool05(boolean bool05) {
    this.bool05 = bool05;
  }

  public void setBool01(boolean bool01) {
    this.bool01 = bool01;
  }

  public void setBool03(boolean bool03) {
    this.bool03 = bool03;
  }

  public void setDbl03(double dbl03) {
    this.dbl03 = dbl03;
  }

  public void setBool13(boolean bool13) {
    this.bool13 = bool13;
  }

  public void setBool08(boolean bool08) {
    this.bool08 = bool08;
  }

  public void setBool15(boolean bool15) {
    this.bool15 = bool15;
  }

  public void setStr07(String str07) {
    this.str07 = str07;
  }

  public void setBool04(boolean bool04) {
    this.bool04 = bool04;
  }

  public void setBool19(boolean bool19) {
    this.bool19 = bool19;
  }

  public void setInt05(int int05) {
    this.int05 = int05;
  }

  public void setInt26(int int26) {
    this.int26 = int26;
  }

  public void setStr17(String str17) {
    this.str17 = str17;
  }

  public void setBool12(boolean bool12) {
    this.bool12 = bool12;
  }

  public void setDbl01(double dbl01) {
    this.dbl01 = dbl01;
  }

  public void setBool07(boolean bool07) {
    this.bool07 = bool07;
  }

  public void setStr09(String str09) {
    this.str09 = str09;
  }

  public void setDbl05(double dbl05) {
    this.dbl05 = dbl05;
  }

  public void setBool17(boolean bool17) {
    this.bool17 = bool17;
  }

  public void setDbl02(double dbl02) {
    this.dbl02 = dbl02;
  }

  public void setFlt08(float flt08) {
    this.flt08 = flt08;
  }

  public void setInt23(int int23) {
    this.int23 = int23;
  }

  public void setBool06(boolean bool06) {
    this.bool06 = bool06;
  }

  public void setBool14(boolean bool14) {
    this.bool14 = bool14;
  }

  public void setDbl06(double dbl06) {
    this.dbl06 = dbl06;
  }

  public void setBool02(boolean bool02) {
    this.bool02 = bool02;
  }

  public void setBool11(boolean bool11) {
    this.bool11 = bool11;
  }

  public void setBool10(boolean bool10) {
    this.bool10 = bool10;
  }

  /**
   * May hold any double the overlay or parse put in, including 0.0 when the key was absent.
   */
  public double getDbl04() {
    return dbl04;
  }

  public void setDbl04(double dbl04) {
    this.dbl04 = dbl04;
  }

  public String getStr15() {
    return str15;
  }

  public void setStr15(String str15) {
    this.str15 = str15;
  }

  public float getFlt08() {
    return flt08;
  }

  public void setStr20(String str20) {
    this.str20 = str20;
  }

  public void setBool09(boolean bool09) {
    this.bool09 = bool09;
  }


  public void setList02(List<AnimationConfig> list02) {
    this.list02 = list02;
  }

  public void setObj01(JSONObject jsonObj) {
    obj01 = jsonObj;
  }

  public void setObj04(JSONObject jsonObj) {
    obj04 = jsonObj;
  }

  public void setObj02(JSONObject jsonObj) {
    obj02 = jsonObj;
  }

  public void setObj03(JSONObject jsonObj) {
    obj03 = jsonObj;
  }

  public void setList01(List<String> stringList) {
    list01 = stringList;
  }

  public void setLng01(long l) {
    lng01 = l;
  }

  /**
   * Private, so only parse can assign this value. applyAttributes has no case that maps to it.
   */
  private void setStr24(String str24) {
    this.str24 = str24;
  }

  /**
   * Returns null for a null input. Otherwise every field is set in one pass, in the order below.
   * optString, optInt, optBoolean and optDouble calls without a fallback give an empty string, 0,
   * false and NaN for a missing key. Any value not filled falls back to the field's Java default.
   * Exceptions are caught only inside the animation block, so a failure there still returns the
   * object with all earlier fields set.
   */
  public static NodeStyle parse(JSONObject jSONObject) {
    if (jSONObject == null) {
      return null;
    }

    NodeStyle nodeStyle = new NodeStyle();

    // The second argument is the fallback used only when the key is absent from the input object.
    nodeStyle.setStr20(jSONObject.optString(TextDecoder.decode(new byte[]{}, 56),
        StringDecoder.decode(new byte[]{}, 153)));
    nodeStyle.setStr08(jSONObject.optString(StringDecoder.decode(new byte[]{}, 13),
        StringDecoder.decode(new byte[]{}, 253)));
    nodeStyle.setStr04(jSONObject.optString(TextDecoder.decode(new byte[]{}, 177), StringDecoder.decode(new byte[]{}, 249)));
    nodeStyle.setStr09(jSONObject.optString(TextDecoder.decode(new byte[]{}, 20), StringDecoder.decode(new byte[]{}, 217)));
    nodeStyle.setStr07(jSONObject.optString(TextDecoder.decode(new byte[]{}, 236), StringDecoder.decode(new byte[]{}, 123)));
    nodeStyle.setStr23(jSONObject.optString(StringDecoder.decode(new byte[]{}, 146),
        StringDecoder.decode(new byte[]{}, 152)));
    nodeStyle.setStr17(jSONObject.optString(TextDecoder.decode(new byte[]{}, 245),
        StringDecoder.decode(new byte[]{}, 104)));

    // An empty fallback means a missing key gives "" rather than null, so later readers of this
    // value need no null check.
    nodeStyle.setStr28(jSONObject.optString(StringDecoder.decode(new byte[]{}, 165), ""));
    nodeStyle.setStr24(jSONObject.optString(TextDecoder.decode(new byte[]{}, 137), ""));

    nodeStyle.setStr27(jSONObject.optString(TextDecoder.decode(new byte[]{}, 202), StringDecoder.decode(new byte[]{}, 242)));
    nodeStyle.setStr26(jSONObject.optString(TextDecoder.decode(new byte[]{}, 20), StringDecoder.decode(new byte[]{}, 85)));

    nodeStyle.setStr05(jSONObject.optString(TextDecoder.decode(new byte[]{}, 16), StringDecoder.decode(new byte[]{}, 180)));
    nodeStyle.setStr03(jSONObject.optString(TextDecoder.decode(new byte[]{}, 214),
        TextDecoder.decode(new byte[]{}, 122)));
    nodeStyle.setStr12(jSONObject.optString(TextDecoder.decode(new byte[]{}, 107), ""));
    nodeStyle.setBool17(jSONObject.optBoolean(TextDecoder.decode(new byte[]{}, 241), false));

    nodeStyle.setStr10(jSONObject.optString(StringDecoder.decode(new byte[]{}, 217), ""));

    // The four values below are nested one level down. If the nested object is absent or is not an
    // object, they keep their field defaults of 0 and 0.0.
    JSONObject childObj = jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 155));
    if (childObj != null) {
      nodeStyle.setInt05(childObj.optInt(TextDecoder.decode(new byte[]{}, 177), 0));
      nodeStyle.setInt10(childObj.optInt(StringDecoder.decode(new byte[]{}, 228), 0));
      nodeStyle.setDbl05(childObj.optDouble(TextDecoder.decode(new byte[]{}, 188), 0.0));
      nodeStyle.setDbl01(childObj.optDouble(StringDecoder.decode(new byte[]{}, 31), 0.0));
    }

    nodeStyle.setStr18(jSONObject.optString(TextDecoder.decode(new byte[]{}, 2), ""));
    // The -1 fallback keeps an absent key distinct from a present zero.
    nodeStyle.setInt21(jSONObject.optInt(TextDecoder.decode(new byte[]{}, 93), -1));
    nodeStyle.setStr16(jSONObject.optString(TextDecoder.decode(new byte[]{}, 75),
        StringDecoder.decode(new byte[]{}, 52)));
    nodeStyle.setStr13(jSONObject.optString(StringDecoder.decode(new byte[]{}, 104),
        TextDecoder.decode(new byte[]{}, 238)));
    // No fallback, so a missing key stores NaN. This must run before the animation loop, which
    // reads getDbl02 to decide whether to shift each entry; moving it later would make every
    // animation see the unset 0.0.
    nodeStyle.setDbl02(jSONObject.optDouble(StringDecoder.decode(new byte[]{}, 115)));

    // Same no-fallback read as above, giving NaN when missing.
    nodeStyle.setDbl03(jSONObject.optDouble(StringDecoder.decode(new byte[]{}, 164)));
    // The double read is narrowed to float, so very precise or very large values lose precision
    // here.
    nodeStyle.setFlt04((float) jSONObject.optDouble(StringDecoder.decode(new byte[]{}, 129), 0.0));
    nodeStyle.setFlt03((float) jSONObject.optDouble(TextDecoder.decode(new byte[]{}, 249), 0.0));

    nodeStyle.setFlt08((float) jSONObject.optDouble(TextDecoder.decode(new byte[]{}, 101), 0.0));
    nodeStyle.setFlt05((float) jSONObject.optDouble(StringDecoder.decode(new byte[]{}, 17), 0.0));
    nodeStyle.setBool04(jSONObject.optBoolean(TextDecoder.decode(new byte[]{}, 192), false));
    nodeStyle.setFlt01((float) jSONObject.optDouble(TextDecoder.decode(new byte[]{}, 92), 0.0));

    nodeStyle.setFlt09((float) jSONObject.optDouble(TextDecoder.decode(new byte[]{}, 146), 0.0));
    nodeStyle.setFlt06((float) jSONObject.optDouble(TextDecoder.decode(new byte[]{}, 49), 0.0));
    nodeStyle.setFlt02((float) jSONObject.optDouble(TextDecoder.decode(new byte[]{}, 239), 0.0));
    nodeStyle.setFlt07((float) jSONObject.optDouble(TextDecoder.decode(new byte[]{}, 100), 0.0));

    nodeStyle.setBool10(jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 146), false));
    nodeStyle.setInt26(jSONObject.optInt(TextDecoder.decode(new byte[]{}, 32), 0));
    // The 1.2 fallback applies only in parse. The overlay path reads the same value with no
    // fallback.
    nodeStyle.setDbl06(jSONObject.optDouble(StringDecoder.decode(new byte[]{}, 219), 1.2));
    nodeStyle.setInt18(jSONObject.optInt(TextDecoder.decode(new byte[]{}, 125), 0));

    nodeStyle.setBool02(jSONObject.optBoolean(TextDecoder.decode(new byte[]{}, 126), false));
    // From here on, many reads omit the fallback; for ints and booleans this gives 0 and false,
    // the same as the explicit defaults above.
    nodeStyle.setInt29(jSONObject.optInt(StringDecoder.decode(new byte[]{}, 184)));
    nodeStyle.setBool11(jSONObject.optBoolean(TextDecoder.decode(new byte[]{}, 139)));
    nodeStyle.setInt30(jSONObject.optInt(TextDecoder.decode(new byte[]{}, 59)));

    // optString without a fallback yields an empty string for a missing key, not null.
    nodeStyle.setStr01(jSONObject.optString(StringDecoder.decode(new byte[]{}, 108)));
    nodeStyle.setBool06(jSONObject.optBoolean(TextDecoder.decode(new byte[]{}, 226)));

    nodeStyle.setBool07(jSONObject.optBoolean(TextDecoder.decode(new byte[]{}, 114)));
    nodeStyle.setBool14(jSONObject.optBoolean(TextDecoder.decode(new byte[]{}, 66)));

    nodeStyle.setBool18(jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 3)));

    nodeStyle.setStr25(jSONObject.optString(StringDecoder.decode(new byte[]{}, 73)));

    // optJSONObject returns null for a missing key or a non-object value, and that null is stored.
    nodeStyle.setObj03(jSONObject.optJSONObject(TextDecoder.decode(new byte[]{}, 193)));

    nodeStyle.setInt33(jSONObject.optInt(TextDecoder.decode(new byte[]{}, 112)));
    nodeStyle.setInt35(jSONObject.optInt(StringDecoder.decode(new byte[]{}, 140)));
    nodeStyle.setInt32(jSONObject.optInt(TextDecoder.decode(new byte[]{}, 64)));
    nodeStyle.setInt16(jSONObject.optInt(StringDecoder.decode(new byte[]{}, 201)));
    nodeStyle.setInt34(jSONObject.optInt(TextDecoder.decode(new byte[]{}, 1)));
    nodeStyle.setBool05(jSONObject.optBoolean(TextDecoder.decode(new byte[]{}, 63)));

    nodeStyle.setInt12(jSONObject.optInt(StringDecoder.decode(new byte[]{}, 85)));
    nodeStyle.setInt02(jSONObject.optInt(StringDecoder.decode(new byte[]{},
        143)));
    nodeStyle.setInt28(jSONObject.optInt(TextDecoder.decode(new byte[]{}, 139)));
    nodeStyle.setInt15(jSONObject.optInt(TextDecoder.decode(new byte[]{}, 87)));
    nodeStyle.setInt19(jSONObject.optInt(StringDecoder.decode(new byte[]{}, 205)));
    nodeStyle.setInt11(jSONObject.optInt(TextDecoder.decode(new byte[]{}, 241)));
    nodeStyle.setStr11(jSONObject.optString(StringDecoder.decode(new byte[]{}, 163),
        StringDecoder.decode(new byte[]{}, 31)));

    nodeStyle.setStr21(jSONObject.optString(StringDecoder.decode(new byte[]{}, 173), ""));
    nodeStyle.setBool09(jSONObject.optBoolean(TextDecoder.decode(new byte[]{}, 103), false));
    nodeStyle.setInt20(jSONObject.optInt(TextDecoder.decode(new byte[]{}, 13)));
    nodeStyle.setInt06(jSONObject.optInt(TextDecoder.decode(new byte[]{}, 255)));
    nodeStyle.setInt01(jSONObject.optInt(TextDecoder.decode(new byte[]{}, 196)));

    nodeStyle.setBool08(jSONObject.optBoolean(TextDecoder.decode(new byte[]{}, 147)));
    nodeStyle.setBool01(jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 34)));

    nodeStyle.setStr15(jSONObject.optString(StringDecoder.decode(new byte[]{}, 51)));

    nodeStyle.setInt08(jSONObject.optInt(TextDecoder.decode(new byte[]{}, 101)));
    nodeStyle.setInt24(jSONObject.optInt(TextDecoder.decode(new byte[]{}, 120), 0));
    // The fallback is computed each time parse runs. For example, isEnabled() false with the key
    // missing stores 120; true stores 0.
    nodeStyle.setInt09(jSONObject.optInt(StringDecoder.decode(new byte[]{}, 73), AdExpressContext.isEnabled() ? 0 : 120));
    nodeStyle.setBool12(jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 194), false));

    // The overlay is only stored here, not applied. The fields it would change keep their parsed
    // values until applyObj04Attributes is called.
    nodeStyle.setObj04(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 209)));

    // Stored for applyObj02Attributes. It is not merged during parse.
    nodeStyle.setObj02(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 103)));

    nodeStyle.setInt17(jSONObject.optInt(StringDecoder.decode(new byte[]{}, 74)));
    nodeStyle.setBool16(jSONObject.optBoolean(TextDecoder.decode(new byte[]{}, 11)));
    nodeStyle.setInt07(jSONObject.optInt(TextDecoder.decode(new byte[]{}, 255)));
    nodeStyle.setBool15(jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 176), false));
    nodeStyle.setBool03(jSONObject.optBoolean(TextDecoder.decode(new byte[]{}, 33), false));
    nodeStyle.setDbl04(jSONObject.optDouble(StringDecoder.decode(new byte[]{}, 240), 0.0));
    nodeStyle.setInt25(jSONObject.optInt(StringDecoder.decode(new byte[]{}, 244), 0));
    nodeStyle.setInt27(jSONObject.optInt(TextDecoder.decode(new byte[]{}, 43), 0));
    nodeStyle.setInt23(jSONObject.optInt(TextDecoder.decode(new byte[]{}, 60), 0));
    nodeStyle.setInt03(jSONObject.optInt(StringDecoder.decode(new byte[]{}, 199), 0));
    nodeStyle.setInt31(jSONObject.optInt(TextDecoder.decode(new byte[]{}, 244), 0));
    nodeStyle.setObj01(jSONObject.optJSONObject(TextDecoder.decode(new byte[]{}, 72)));
    nodeStyle.setStr14(jSONObject.optString(StringDecoder.decode(new byte[]{},
        49)));
    nodeStyle.setStr06(jSONObject.optString(TextDecoder.decode(new byte[]{}, 36)));
    nodeStyle.setInt14(jSONObject.optInt(StringDecoder.decode(new byte[]{}, 68)));
    nodeStyle.setStr02(jSONObject.optString(StringDecoder.decode(new byte[]{}, 171)));

    nodeStyle.setBool13(jSONObject.optBoolean(StringDecoder.decode(new byte[]{},
        78)));
    nodeStyle.setInt22(jSONObject.optInt(StringDecoder.decode(new byte[]{}, 5)));
    nodeStyle.setInt04(jSONObject.optInt(StringDecoder.decode(new byte[]{}, 99)));
    nodeStyle.setInt13(jSONObject.optInt(StringDecoder.decode(new byte[]{}, 133)));
    nodeStyle.setStr22(jSONObject.optString(TextDecoder.decode(new byte[]{}, 32)));
    nodeStyle.setBool19(jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 36)));

    // The list is built only when the has() check passes and optJSONArray returns an array.
    // Otherwise list01 keeps its null default.
    if (jSONObject.has(TextDecoder.decode(new byte[]{}, 29))) {
      List<String> stringList = new ArrayList<>();
      JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, 220));

      if (optJSONArray != null) {
        for (int i = 0; i < optJSONArray.length(); i++) {
          // optString(i) turns each element into text, so an array of numbers becomes their string
          // forms.
          stringList.add(optJSONArray.optString(i));
        }
        nodeStyle.setList01(stringList);
      }
    }

    // The try covers both the animation array and the gated block after it. A failure in either is
    // logged and parse still returns the partly filled style.
    try {
      // A missing key or a non-array value gives null, and list02 is left unset.
      JSONArray animationsObj = jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, 204));
      if (animationsObj != null) {

        List<AnimationConfig> animationConfigs = new ArrayList<>();

        for (int i = 0; i < animationsObj.length(); i++) {
          // getJSONObject throws when an element is not an object. That jumps to the catch, drops
          // the entries built so far because setList02 has not run, and skips the gated block
          // below.
          JSONObject anim = animationsObj.getJSONObject(i);

          AnimationConfig animationConfig = new AnimationConfig();
          animationConfig.setStr01(anim.optString(StringDecoder.decode(new byte[]{}, 90)));
          animationConfig.setDbl01(anim.optDouble(TextDecoder.decode(new byte[]{}, 36)));
          animationConfig.setDbl02(anim.optDouble(StringDecoder.decode(new byte[]{}, 128)));
          animationConfig.setDbl03(anim.optDouble(StringDecoder.decode(new byte[]{}, 83)));
          animationConfig.setStr02(anim.optString(TextDecoder.decode(new byte[]{}, 146)));
          animationConfig.setDbl04(anim.optDouble(StringDecoder.decode(new byte[]{}, 177)));
          animationConfig.setInt01(anim.optInt(TextDecoder.decode(new byte[]{}, 255)));
          animationConfig.setStr03(anim.optString(StringDecoder.decode(new byte[]{}, 88)));
          animationConfig.setDbl05(anim.optDouble(StringDecoder.decode(new byte[]{}, 84)));
          animationConfig.setInt02(anim.optInt(StringDecoder.decode(new byte[]{}, 236)));
          // optLong without a fallback gives 0 for a missing or non-numeric value.
          animationConfig.setLng01(anim.optLong(TextDecoder.decode(new byte[]{}, 12)));
          animationConfig.setInt03(anim.optInt(TextDecoder.decode(new byte[]{}, 71)));
          // This is the only animation property with a non-zero fallback: 1 when the key is
          // missing.
          animationConfig.setInt04(anim.optInt(StringDecoder.decode(new byte[]{}, 93), 1));
          animationConfig.setInt05(anim.optInt(TextDecoder.decode(new byte[]{}, 102)));
          animationConfig.setInt06(anim.optInt(TextDecoder.decode(new byte[]{}, 40)));
          animationConfig.setStr04(anim.optString(StringDecoder.decode(new byte[]{}, 193)));
          animationConfig.setStr05(anim.optString(TextDecoder.decode(new byte[]{}, 125)));
          animationConfig.setInt07(anim.optInt(StringDecoder.decode(new byte[]{}, 253)));
          animationConfig.setInt08(anim.optInt(StringDecoder.decode(new byte[]{}, 244)));

          animationConfig.setStr06(anim.optString(TextDecoder.decode(new byte[]{}, 234)));
          animationConfig.setInt09(anim.optInt(StringDecoder.decode(new byte[]{}, 36)));

          // shift the animation value by the node's offset when one is set
          if (nodeStyle.getDbl02() > 0.0) {
            // For example, a getValue() result of 100 with dbl02 of 20 stores 120 in dbl04. When
            // dbl02 is 0, negative or NaN, the parsed value is kept.
            animationConfig.setDbl04((animationConfig.getValue() + nodeStyle.getDbl02()));
          }

          animationConfigs.add(animationConfig);
        }
        // The list is assigned only after every element parsed, so callers never see a partly
        // built list.
        nodeStyle.setList02(animationConfigs);
      }

      // lng01 changes only when this key is present: it then becomes the read value, or 0 when
      // that is missing. Without the key, lng01 stays -1.
      if (jSONObject.has(TextDecoder.decode(new byte[]{}, 67))) {
        nodeStyle.setStr19(jSONObject.optString(TextDecoder.decode(new byte[]{}, 130),
            StringDecoder.decode(new byte[]{}, 172)));
        nodeStyle.setLng01(jSONObject.optLong(StringDecoder.decode(new byte[]{}, 201), 0L));
      }
    } catch (Exception exception) {
      Logger2.logException(exception);
    }

    // The returned object may still need the overlay methods applied, depending on the caller.
    return nodeStyle;
  }


  /**
   * Scans the animations in order. The first one whose type matches a fixed string and whose
   * getAmount() is below zero gives its amount negated. For example, an amount of -30 returns 30,
   * and any later match is ignored.
   */
  public int getNegativeValue() {
    // The field is read once into a local. The loop keeps using that list even if setList02 is
    // called while it runs.
    List<AnimationConfig> list02 = this.list02;
    if (list02 != null) {
      for (AnimationConfig animationConfig : list02) {
        // The fixed string is the receiver of equals, so a null animation type simply fails the
        // match instead of throwing.
        if (TextDecoder.decode(new byte[]{}, 45).equals(animationConfig.getAnimationType()) && animationConfig.getAmount() < 0) {
          return -animationConfig.getAmount();
        }
      }
    }

    // Reached when there is no animation list, the list is empty, or no entry has a matching type
    // with a negative amount.
    return 0;
  }

  /**
   * 1.2 when parse found no key for it, since that is the parse fallback.
   */
  public double getDbl06() {
    return dbl06;
  }

  public boolean getBool12() {
    return bool12;
  }

  public boolean getBool18() {
    return bool18;
  }

  public String getStr23() {
    return str23;
  }

  public int getInt05() {
    return int05;
  }

  public int getInt32() {
    return int32;
  }

  public boolean getBool15() {
    return bool15;
  }

  public String getStr07() {
    return str07;
  }

  public String getStr19() {
    return str19;
  }

  /**
   * Overwrites only the fields whose keys appear in obj02. If obj02 is null, nothing changes.
   * Animation values already shifted by dbl02 are not recomputed when the overlay changes dbl02.
   */
  public void applyObj02Attributes() {
    applyAttributes(this, obj02);
  }

  public int getInt13() {
    return int13;
  }

  public int getInt03() {
    return int03;
  }

  public float getFlt06() {
    return flt06;
  }

  public boolean getBool07() {
    return bool07;
  }

  public int getInt18() {
    return int18;
  }

  public String getStr12() {
    return str12;
  }

  public int getInt08() {
    return int08;
  }

  public String getStr27() {
    return str27;
  }

  public boolean getBool17() {
    return bool17;
  }

  public boolean getBool02() {
    return bool02;
  }

  public int getInt11() {
    return int11;
  }

  public String getStr29() {
    return str29;
  }

  public float getFlt09() {
    return flt09;
  }

  public String getStr02() {
    return str02;
  }

  public String getStr21() {
    return str21;
  }

  public int getInt04() {
    return int04;
  }

  public String getStr14() {
    return str14;
  }

  public int getInt28() {
    return int28;
  }

  public double getDbl01() {
    return dbl01;
  }

  public String getStr05() {
    return str05;
  }

  public String getStr28() {
    return str28;
  }

  public int getInt12() {
    return int12;
  }

  public String getStr17() {
    return str17;
  }

  public double getDbl05() {
    return dbl05;
  }

  public boolean getBool03() {
    return bool03;
  }

  public boolean getBool05() {
    return bool05;
  }

  public boolean getBool14() {
    return bool14;
  }

  public int getInt10() {
    return int10;
  }

  public float getFlt07() {
    return flt07;
  }

  /**
   * Holds the key's value, or the isEnabled-dependent fallback chosen during parse.
   */
  public int getInt09() {
    return int09;
  }

  public int getInt33() {
    return int33;
  }

  public boolean getBool08() {
    return bool08;
  }

  public int getInt27() {
    return int27;
  }

  public JSONObject getObj03() {
    return obj03;
  }

  public String getStr04() {
    return str04;
  }

  public String getStr10() {
    return str10;
  }

  public int getInt01() {
    return int01;
  }

  public float getFlt05() {
    return flt05;
  }

  public int getInt26() {
    return int26;
  }

  public int getInt34() {
    return int34;
  }

  public int getInt06() {
    return int06;
  }

  /**
   * -1 means neither the gated block in parse nor an overlay set this value.
   */
  public long getLng01() {
    return lng01;
  }

  public int getInt14() {
    return int14;
  }

  public boolean getBool04() {
    return bool04;
  }

  public int getInt02() {
    return int02;
  }

  public boolean getBool19() {
    return bool19;
  }

  /**
   * Returns the stored object itself. Changes a caller makes to it affect a later
   * applyObj02Attributes call.
   */
  public JSONObject getObj02() {
    return obj02;
  }

  public String getStr01() {
    return str01;
  }

  public String getStr06() {
    return str06;
  }

  public float getFlt02() {
    return flt02;
  }

  public int getInt17() {
    return int17;
  }

  public int getInt20() {
    return int20;
  }

  public int getInt31() {
    return int31;
  }

  /**
   * Null when the list key was absent or did not hold an array.
   */
  public List<String> getList01() {
    return list01;
  }

  public int getInt30() {
    return int30;
  }

  public int getInt23() {
    return int23;
  }

  public int getInt25() {
    return int25;
  }

  // returns str22 only when it is one of the two accepted values, otherwise a fixed default
  public String getStr22OrDefault() {
    // A null str22 fails both equals checks without throwing, because the constants are the
    // receivers, so null also yields the default.
    if (!TextDecoder.decode(new byte[]{}, 195).equals(str22) && !TextDecoder.decode(new byte[]{}, 135).equals(str22)) {
      return StringDecoder.decode(new byte[]{}, 162);
    }
    return str22;
  }

  public String getStr18() {
    return str18;
  }

  public boolean getBool16() {
    return bool16;
  }

  public String getStr25() {
    return str25;
  }

  public int getInt16() {
    return int16;
  }

  public String getStr11() {
    return str11;
  }

  public double getDbl03() {
    return dbl03;
  }

  public int getInt29() {
    return int29;
  }

  /**
   * Can be NaN when the key was missing, because parse read it without a fallback.
   */
  public double getDbl02() {
    return dbl02;
  }

  public int getInt35() {
    return int35;
  }

  public int getInt22() {
    return int22;
  }

  public boolean getBool01() {
    return bool01;
  }

  public boolean getBool13() {
    return bool13;
  }

  public JSONObject getObj01() {
    return obj01;
  }

  public float getFlt01() {
    return flt01;
  }

  public int getInt07() {
    return int07;
  }

  /**
   * Null when parsing found no animation array or failed partway through it.
   */
  public List<AnimationConfig> getList02() {
    return list02;
  }

  public boolean getBool10() {
    return bool10;
  }

  public String getStr24() {
    return str24;
  }

  public String getStr16() {
    return str16;
  }

  public boolean getBool11() {
    return bool11;
  }

  public boolean getBool06() {
    return bool06;
  }

  public String getStr13() {
    return str13;
  }

  public String getStr03() {
    return str03;
  }

  /**
   * Same key mapping as applyObj02Attributes. Calling this after it lets obj04 win on any key both
   * overlays define.
   */
  public void applyObj04Attributes() {
    applyAttributes(this, obj04);
  }

  public boolean getBool09() {
    return bool09;
  }

  /**
   * Works in two steps for each key. A switch on the key's hashCode, confirmed by equals, maps the
   * key to an index from 0 to 67. A second switch calls the matching setter. Keys with no match
   * keep index -1 and are ignored. Reads here have no fallbacks, so a present key of the wrong
   * type stores "", 0, false or NaN instead of the defaults parse uses.
   */
  private void applyAttributes(NodeStyle nodeStyle, JSONObject jSONObject) {
    if (nodeStyle == null) {
      return;
    }

    if (jSONObject == null) {
      return;
    }

    // Keys are handled in the iterator's order. Since each index has its own setter, that order
    // only matters for the nested case 16.
    Iterator<String> keys = jSONObject.keys();
    while (keys.hasNext()) {
      String key = keys.next();
      // resolve the key to a setter index by its hash, then confirm with equals
      int index = -1;
      // String.hashCode is fixed by the Java language rules, so these case constants stay valid
      // across runs. The equals check in each case rejects a different key that happens to share a
      // hash.
      switch (key.hashCode()) {
        case -2067713583:
          if (key.equals(StringDecoder.decode(new byte[]{}, 43))) {
            index = 14;
          }
          break;
        case -1965619659:
          if (key.equals(TextDecoder.decode(new byte[]{}, 112))) {
            index = 2;
          }
          break;
        case -1912831834:
          if (key.equals(StringDecoder.decode(new byte[]{}, 138))) {
            index = 64;
          }
          break;
        case -1885934767:
          if (key.equals(TextDecoder.decode(new byte[]{}, 175))) {
            index = 8;
          }
          break;
        case -1822062213:
          if (key.equals(TextDecoder.decode(new byte[]{}, 31))) {
            index = 33;
          }
          break;
        case -1821293778:
          if (key.equals(TextDecoder.decode(new byte[]{}, 222))) {
            index = 0;
          }
          break;
        case -1813937113:
          if (key.equals(TextDecoder.decode(new byte[]{}, 106))) {
            index = 38;
          }
          break;
        case -1578250488:
          if (key.equals(StringDecoder.decode(new byte[]{}, 158))) {
            index = 15;
          }
          break;
        case -1501175880:
          if (key.equals(TextDecoder.decode(new byte[]{}, 64))) {
            index = 29;
          }
          break;
        case -1422965251:
          if (key.equals(StringDecoder.decode(new byte[]{}, 63))) {
            index = 1;
          }
          break;
        case -1383228885:
          if (key.equals(TextDecoder.decode(new byte[]{}, 178))) {
            index = 57;
          }
          break;
        case -1224696685:
          if (key.equals(TextDecoder.decode(new byte[]{}, 183))) {
            index = 4;
          }
          break;
        case -1221029593:
          if (key.equals(StringDecoder.decode(new byte[]{}, 244))) {
            index = 23;
          }
          break;
        case -1065511464:
          if (key.equals(StringDecoder.decode(new byte[]{}, 184))) {
            index = 5;
          }
          break;
        case -1063257157:
          if (key.equals(StringDecoder.decode(new byte[]{}, 149))) {
            index = 58;
          }
          break;
        case -1046708884:
          if (key.equals(TextDecoder.decode(new byte[]{}, 216))) {
            index = 26;
          }
          break;
        case -1044792121:
          if (key.equals(StringDecoder.decode(new byte[]{}, 36))) {
            index = 48;
          }
          break;
        case -1019884910:
          if (key.equals(StringDecoder.decode(new byte[]{}, 65))) {
            index = 44;
          }
          break;
        case -1005195314:
          if (key.equals(TextDecoder.decode(new byte[]{}, 160))) {
            index = 65;
          }
          break;
        case -962590849:
          if (key.equals(TextDecoder.decode(new byte[]{}, 204))) {
            index = 59;
          }
          break;
        case -912366651:
          if (key.equals(StringDecoder.decode(new byte[]{}, 193))) {
            index = 50;
          }
          break;
        case -848877971:
          if (key.equals(StringDecoder.decode(new byte[]{}, 83))) {
            index = 63;
          }
          break;
        case -836058546:
          if (key.equals(TextDecoder.decode(new byte[]{}, 102))) {
            index = 43;
          }
          break;
        case -734428249:
          if (key.equals(StringDecoder.decode(new byte[]{}, 139))) {
            index = 37;
          }
          break;
        case -731417480:
          if (key.equals(StringDecoder.decode(new byte[]{}, 167))) {
            index = 61;
          }
          break;
        case -709393864:
          if (key.equals(TextDecoder.decode(new byte[]{}, 142))) {
            index = 20;
          }
          break;
        case -515807685:
          if (key.equals(TextDecoder.decode(new byte[]{}, 228))) {
            index = 34;
          }
          break;
        case -321658193:
          if (key.equals(StringDecoder.decode(new byte[]{}, 98))) {
            index = 53;
          }
          break;
        case -295409451:
          if (key.equals(StringDecoder.decode(new byte[]{}, 215))) {
            index = 42;
          }
          break;
        case -289173127:
          if (key.equals(TextDecoder.decode(new byte[]{}, 144))) {
            index = 49;
          }
          break;
        case -204859874:
          if (key.equals(StringDecoder.decode(new byte[]{}, 37))) {
            index = 7;
          }
          break;
        case -191748762:
          if (key.equals(StringDecoder.decode(new byte[]{}, 176))) {
            index = 67;
          }
          break;
        case -148259282:
          if (key.equals(StringDecoder.decode(new byte[]{}, 79))) {
            index = 41;
          }
          break;
        case -51738487:
          if (key.equals(TextDecoder.decode(new byte[]{}, 160))) {
            index = 12;
          }
          break;
        case 115029:
          if (key.equals(StringDecoder.decode(new byte[]{}, 200))) {
            index = 56;
          }
          break;
        case 3076010:
          if (key.equals(TextDecoder.decode(new byte[]{}, 94))) {
            index = 45;
          }
          break;
        case 3317767:
          if (key.equals(StringDecoder.decode(new byte[]{}, 229))) {
            index = 54;
          }
          break;
        case 3327652:
          if (key.equals(StringDecoder.decode(new byte[]{}, 88))) {
            index = 60;
          }
          break;
        case 90130308:
          if (key.equals(TextDecoder.decode(new byte[]{}, 177))) {
            index = 31;
          }
          break;
        case 92903173:
          if (key.equals(StringDecoder.decode(new byte[]{}, 62))) {
            index = 40;
          }
          break;
        case 94842723:
          if (key.equals(StringDecoder.decode(new byte[]{}, 97))) {
            index = 6;
          }
          break;
        case 108511772:
          if (key.equals(StringDecoder.decode(new byte[]{}, 197))) {
            index = 55;
          }
          break;
        case 113126854:
          if (key.equals(TextDecoder.decode(new byte[]{}, 203))) {
            index = 22;
          }
          break;
        case 164611121:
          if (key.equals(TextDecoder.decode(new byte[]{}, 70))) {
            index = 21;
          }
          break;
        case 202355100:
          if (key.equals(TextDecoder.decode(new byte[]{}, 164))) {
            index = 28;
          }
          break;
        case 247204452:
          if (key.equals(StringDecoder.decode(new byte[]{}, 103))) {
            index = 51;
          }
          break;
        case 302841174:
          if (key.equals(StringDecoder.decode(new byte[]{}, 78))) {
            index = 66;
          }
          break;
        case 365601008:
          if (key.equals(StringDecoder.decode(new byte[]{}, 168))) {
            index = 27;
          }
          break;
        case 428975654:
          if (key.equals(TextDecoder.decode(new byte[]{}, 140))) {
            index = 19;
          }
          break;
        case 439444041:
          if (key.equals(TextDecoder.decode(new byte[]{}, 56))) {
            index = 62;
          }
          break;
        case 713848971:
          if (key.equals(TextDecoder.decode(new byte[]{}, 188))) {
            index = 30;
          }
          break;
        case 722830999:
          if (key.equals(StringDecoder.decode(new byte[]{}, 53))) {
            index = 9;
          }
          break;
        case 737768677:
          if (key.equals(TextDecoder.decode(new byte[]{}, 85))) {
            index = 10;
          }
          break;
        case 747804969:
          if (key.equals(TextDecoder.decode(new byte[]{}, 46))) {
            index = 39;
          }
          break;
        case 791643104:
          if (key.equals(StringDecoder.decode(new byte[]{}, 97))) {
            index = 36;
          }
          break;
        case 975087886:
          if (key.equals(TextDecoder.decode(new byte[]{}, 181))) {
            index = 47;
          }
          break;
        case 1110826708:
          if (key.equals(TextDecoder.decode(new byte[]{}, 167))) {
            index = 18;
          }
          break;
        case 1122368895:
          if (key.equals(StringDecoder.decode(new byte[]{}, 95))) {
            index = 16;
          }
          break;
        case 1188229042:
          if (key.equals(TextDecoder.decode(new byte[]{}, 242))) {
            index = 32;
          }
          break;
        case 1332036739:
          if (key.equals(TextDecoder.decode(new byte[]{}, 251))) {
            index = 13;
          }
          break;
        case 1332055696:
          if (key.equals(TextDecoder.decode(new byte[]{}, 233))) {
            index = 17;
          }
          break;
        case 1349188574:
          if (key.equals(TextDecoder.decode(new byte[]{}, 235))) {
            index = 24;
          }
          break;
        case 1360828714:
          if (key.equals(TextDecoder.decode(new byte[]{}, 188))) {
            index = 3;
          }
          break;
        case 1490178922:
          if (key.equals(TextDecoder.decode(new byte[]{}, 174))) {
            index = 11;
          }
          break;
        case 1761274325:
          if (key.equals(TextDecoder.decode(new byte[]{}, 144))) {
            index = 52;
          }
          break;
        case 1824903757:
          if (key.equals(TextDecoder.decode(new byte[]{}, 56))) {
            index = 25;
          }
          break;
        case 1970934485:
          if (key.equals(TextDecoder.decode(new byte[]{}, 211))) {
            index = 46;
          }
          break;
        case 2111078717:
          if (key.equals(TextDecoder.decode(new byte[]{}, 255))) {
            index = 35;
          }
          break;
        default:
          break;
      }

      // Each index calls exactly one setter. Only case 16 touches several fields.
      switch (index) {
        case 0: {
          nodeStyle.setBool12(jSONObject.optBoolean(key));
        }
        break;
        case 1: {
          nodeStyle.setStr20(jSONObject.optString(key));
        }
        break;
        case 2: {
          nodeStyle.setStr08(jSONObject.optString(key));
        }
        break;
        case 3: {
          nodeStyle.setStr04(jSONObject.optString(key));
        }
        break;
        case 4: {
          nodeStyle.setStr09(jSONObject.optString(key));
        }
        break;
        case 5: {
          nodeStyle.setStr07(jSONObject.optString(key));
        }
        break;
        case 6: {
          nodeStyle.setStr23(jSONObject.optString(key));
        }
        break;
        case 7: {
          nodeStyle.setStr17(jSONObject.optString(key));
        }
        break;
        case 8: {
          nodeStyle.setStr28(jSONObject.optString(key));
        }
        break;
        case 9: {
          nodeStyle.setStr27(jSONObject.optString(key));
        }
        break;
        case 10: {
          nodeStyle.setStr26(jSONObject.optString(key));
        }
        break;
        case 11: {
          nodeStyle.setStr05(jSONObject.optString(key));
        }
        break;
        case 12: {
          nodeStyle.setStr03(jSONObject.optString(key));
        }
        break;
        case 13: {
          nodeStyle.setStr12(jSONObject.optString(key));
        }
        break;
        case 14: {
          // The explicit false fallback matches what optBoolean(key) would return anyway for a
          // non-boolean value.
          nodeStyle.setBool17(jSONObject.optBoolean(key, false));
        }
        break;
        case 15: {
          nodeStyle.setStr10(jSONObject.optString(key));
        }
        break;
        case 16: {
          // If this key's value is not an object, none of the four fields change. If it is, any
          // inner key it lacks resets that field to 0 or 0.0 rather than keeping the parsed value.
          JSONObject childObj = jSONObject.optJSONObject(key);
          if (childObj != null) {
            nodeStyle.setInt05(childObj.optInt(TextDecoder.decode(new byte[]{}, 95), 0));
            nodeStyle.setInt10(childObj.optInt(StringDecoder.decode(new byte[]{}, 97), 0));
            nodeStyle.setDbl05(childObj.optDouble(StringDecoder.decode(new byte[]{}, 241),
                0.0));
            nodeStyle.setDbl01(childObj.optDouble(StringDecoder.decode(new byte[]{}, 201), 0.0));
          }
        }
        break;
        case 17: {
          nodeStyle.setStr18(jSONObject.optString(key));
        }
        break;
        case 18: {
          nodeStyle.setStr16(jSONObject.optString(key));
        }
        break;
        case 19: {
          nodeStyle.setStr13(jSONObject.optString(key));
        }
        break;
        case 20: {
          // Changes dbl02 only. The animation values parse already shifted with the old offset
          // stay as they were.
          nodeStyle.setDbl02(jSONObject.optDouble(key));
        }
        break;
        case 21: {
          nodeStyle.setDbl03(jSONObject.optDouble(key));
        }
        break;
        case 22: {
          // Narrowed to float as in parse. A non-numeric value becomes NaN.
          nodeStyle.setFlt04((float) jSONObject.optDouble(key));
        }
        break;
        case 23: {
          nodeStyle.setFlt03((float) jSONObject.optDouble(key));
        }
        break;
        case 24: {
          nodeStyle.setFlt08((float) jSONObject.optDouble(key));
        }
        break;
        case 25: {
          nodeStyle.setFlt05((float) jSONObject.optDouble(key));
        }
        break;
        case 26: {
          nodeStyle.setBool04(jSONObject.optBoolean(key));
        }
        break;
        case 27: {
          nodeStyle.setFlt01((float) jSONObject.optDouble(key));
        }
        break;
        case 28: {
          nodeStyle.setFlt09((float) jSONObject.optDouble(key));
        }
        break;
        case 29: {
          nodeStyle.setFlt06((float) jSONObject.optDouble(key));
        }
        break;
        case 30: {
          nodeStyle.setFlt02((float) jSONObject.optDouble(key));
        }
        break;
        case 31: {
          nodeStyle.setFlt07((float) jSONObject.optDouble(key));
        }
        break;
        case 32: {
          nodeStyle.setBool10(jSONObject.optBoolean(key));
        }
        break;
        case 33: {
          nodeStyle.setInt26(jSONObject.optInt(key));
        }
        break;
        case 34: {
          // No 1.2 fallback on this path. A present but non-numeric value replaces the parsed
          // number with NaN.
          nodeStyle.setDbl06(jSONObject.optDouble(key));
        }
        break;
        case 35: {
          nodeStyle.setInt18(jSONObject.optInt(key));
        }
        break;
        case 36: {
          nodeStyle.setBool02(jSONObject.optBoolean(key));
        }
        break;
        case 37: {
          nodeStyle.setInt29(jSONObject.optInt(key));
        }
        break;
        case 38: {
          nodeStyle.setBool11(jSONObject.optBoolean(key));
        }
        break;
        case 39: {
          nodeStyle.setInt30(jSONObject.optInt(key));
        }
        break;
        case 40: {
          nodeStyle.setStr01(jSONObject.optString(key));
        }
        break;
        case 41: {
          nodeStyle.setBool06(jSONObject.optBoolean(key));
        }
        break;
        case 42: {
          nodeStyle.setBool07(jSONObject.optBoolean(key));
        }
        break;
        case 43: {
          nodeStyle.setBool14(jSONObject.optBoolean(key));
        }
        break;
        case 44: {
          nodeStyle.setBool18(jSONObject.optBoolean(key));
        }
        break;
        case 45: {
          nodeStyle.setStr25(jSONObject.optString(key));
        }
        break;
        case 46: {
          nodeStyle.setInt33(jSONObject.optInt(key));
        }
        break;
        case 47: {
          nodeStyle.setInt35(jSONObject.optInt(key));
        }
        break;
        case 48: {
          nodeStyle.setInt32(jSONObject.optInt(key));
        }
        break;
        case 49: {
          nodeStyle.setInt16(jSONObject.optInt(key));
        }
        break;
        case 50: {
          nodeStyle.setInt34(jSONObject.optInt(key));
        }
        break;
        case 51: {
          nodeStyle.setBool05(jSONObject.optBoolean(key));
        }
        break;
        case 52: {
          nodeStyle.setInt12(jSONObject.optInt(key));
        }
        break;
        case 53: {
          nodeStyle.setInt02(jSONObject.optInt(key));
        }
        break;
        case 54: {
          nodeStyle.setInt28(jSONObject.optInt(key));
        }
        break;
        case 55: {
          nodeStyle.setInt15(jSONObject.optInt(key));
        }
        break;
        case 56: {
          nodeStyle.setInt19(jSONObject.optInt(key));
        }
        break;
        case 57: {
          nodeStyle.setInt11(jSONObject.optInt(key));
        }
        break;
        case 58: {
          nodeStyle.setStr11(jSONObject.optString(key));
        }
        break;
        case 59: {
          nodeStyle.setStr21(jSONObject.optString(key));
        }
        break;
        case 60: {
          nodeStyle.setBool09(jSONObject.optBoolean(key));
        }
        break;
        case 61: {
          nodeStyle.setInt20(jSONObject.optInt(key));
        }
        break;
        case 62: {
          nodeStyle.setInt06(jSONObject.optInt(key));
        }
        break;
        case 63: {
          nodeStyle.setInt01(jSONObject.optInt(key));
        }
        break;
        case 64: {
          nodeStyle.setStr19(jSONObject.optString(key));
        }
        break;
        case 65: {
          // A non-numeric value stores 0 here, which clears the -1 marker that parse may have
          // left.
          nodeStyle.setLng01(jSONObject.optLong(key));
        }
        break;
        case 66: {
          nodeStyle.setBool01(jSONObject.optBoolean(key));
        }
        break;
        case 67: {
          nodeStyle.setBool08(jSONObject.optBoolean(key));
        }
        break;

        // Reached for keys with no mapping, including keys whose hash matched but equals did not.
        // Those keys change nothing.
        default: {
        }
        break;
      }
    }

  }


}
