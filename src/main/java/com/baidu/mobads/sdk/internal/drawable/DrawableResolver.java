/*
 * Maps a drawable name carried in an ad event to a resource id from R.drawable and writes the
 * answer back into that event. run is the entry point: it reads the event type and a name from the
 * event's data map, picks a resolver by comparing the type against decoded keys, and puts the
 * resulting Integer, or null, into the same map under another decoded key. findDrawableId checks
 * the name against a fixed, ordered list of decoded keys and returns the id paired with the first
 * match. No state survives between calls; the nested Keys class holds string constants decoded
 * once, when it is first loaded.
 */
package com.baidu.mobads.sdk.internal.drawable;

import app.text.crypto.strings.StringDecoder;
import com.app.text.codec.TextDecoder;
import com.baidu.mobads.proxy.R;
import com.baidu.mobads.sdk.api.IOAdEvent;
import com.baidu.mobads.sdk.api.IOAdEventListener;

import java.util.Map;

/**
 * Acts as an event listener, so run is the callback that does all the work; the class itself has
 * no fields, and a single instance can serve any number of events.
 */
public class DrawableResolver implements IOAdEventListener {

  /**
   * Runs a linear chain of comparisons. Each check calls a decoder with an empty array and an int
   * to build its key, then compares that key with name. The key is rebuilt on every call, so an
   * unknown name costs one decode and one equals per entry before falling through. The first
   * matching entry returns at once, so any later entry whose key decodes to the same text is never
   * reached. Each id is an int resource constant, boxed into the Integer return type.
   */
  private Integer findDrawableId(String name) {
    // The key of each entry depends on both the decoder class and its int argument, so an entry
    // keeps its match only while both stay as written; changing either changes which name maps to
    // the drawable. Because equals is called on the decoded key rather than on name, a null name
    // matches nothing and ends in the final null return, provided the decoder returns a String.
    if (TextDecoder.decode(new byte[]{}, 151).equals(name)) return R.drawable.bd_bg_blur_white;
    if (TextDecoder.decode(new byte[]{}, 189).equals(name)) return R.drawable.bd_bg_app_icon;
    if (TextDecoder.decode(new byte[]{}, 216).equals(name)) return R.drawable.bd_bg_hot_recommendation;
    if (TextDecoder.decode(new byte[]{}, 76).equals(name)) return R.drawable.bd_bg_black_round_rectangle;
    // The list switches between two decoder classes from entry to entry, and the pairing shown
    // must be kept. For example, a name equal to this entry's decoded key returns bd_bg_red_rect
    // after five comparisons, and no later entry is evaluated.
    if (StringDecoder.decode(new byte[]{}, 19).equals(name)) return R.drawable.bd_bg_red_rect;
    if (TextDecoder.decode(new byte[]{}, 117).equals(name)) return R.drawable.bd_bg_red_circle;
    if (StringDecoder.decode(new byte[]{}, 169).equals(name)) return R.drawable.bd_bg_red_ribbon_rect;
    if (TextDecoder.decode(new byte[]{}, 55).equals(name)) return R.drawable.bd_bg_red_ribbon_circle;
    if (TextDecoder.decode(new byte[]{}, 32).equals(name)) return R.drawable.bd_ic_video_play;
    if (StringDecoder.decode(new byte[]{}, 114).equals(name)) return R.drawable.bd_ic_stars;
    if (StringDecoder.decode(new byte[]{}, 183).equals(name)) return R.drawable.bd_ic_fallback;
    if (StringDecoder.decode(new byte[]{}, 83).equals(name)) return R.drawable.bd_ic_guide_circle;
    if (TextDecoder.decode(new byte[]{}, 28).equals(name)) return R.drawable.bd_ic_guide_finger;
    if (TextDecoder.decode(new byte[]{}, 46).equals(name)) return R.drawable.bd_ic_white_play;
    if (TextDecoder.decode(new byte[]{}, 77).equals(name)) return R.drawable.bd_ic_white_pause;
    if (StringDecoder.decode(new byte[]{}, 108).equals(name)) return R.drawable.bd_ic_white_apo;
    if (StringDecoder.decode(new byte[]{}, 229).equals(name)) return R.drawable.bd_ic_white_dl;
    if (StringDecoder.decode(new byte[]{}, 210).equals(name)) return R.drawable.bd_ic_white_link;
    if (TextDecoder.decode(new byte[]{}, 79).equals(name)) return R.drawable.bd_ic_white_fullscreen_shrink;
    if (StringDecoder.decode(new byte[]{}, 236).equals(name)) return R.drawable.bd_ic_white_fullscreen_stretch;
    if (StringDecoder.decode(new byte[]{}, 71).equals(name)) return R.drawable.bd_ic_black_cross;
    if (TextDecoder.decode(new byte[]{}, 82).equals(name)) return R.drawable.bd_ic_white_cross_dark_round;
    if (TextDecoder.decode(new byte[]{}, 140).equals(name)) return R.drawable.bd_rsp_big_red_heart;
    if (TextDecoder.decode(new byte[]{}, 203).equals(name)) return R.drawable.bd_rsp_small_red_heart;
    if (StringDecoder.decode(new byte[]{}, 30).equals(name)) return R.drawable.bd_ic_gray_cross;
    if (StringDecoder.decode(new byte[]{}, 78).equals(name)) return R.drawable.bd_ic_light_gray_cross;
    if (StringDecoder.decode(new byte[]{}, 86).equals(name)) return R.drawable.bd_ic_white_cross;
    if (StringDecoder.decode(new byte[]{}, 144).equals(name)) return R.drawable.bd_ic_gray_complaints;
    if (StringDecoder.decode(new byte[]{}, 59).equals(name)) return R.drawable.bd_ic_gray_low_quality;
    if (StringDecoder.decode(new byte[]{}, 138).equals(name)) return R.drawable.bd_ic_gray_repeat;
    if (StringDecoder.decode(new byte[]{}, 96).equals(name)) return R.drawable.bd_ic_gray_unlike;
    if (StringDecoder.decode(new byte[]{}, 221).equals(name)) return R.drawable.bd_ic_white_ad_logo_gray_bg;
    if (StringDecoder.decode(new byte[]{}, 88).equals(name)) return R.drawable.bd_ic_white_bqt_logo_gray_bg;
    if (TextDecoder.decode(new byte[]{}, 143).equals(name)) return R.drawable.bd_ic_white_shake_gesture;
    if (StringDecoder.decode(new byte[]{}, 135).equals(name)) return R.drawable.bd_ic_arrow_up;
    if (StringDecoder.decode(new byte[]{}, 112).equals(name)) return R.drawable.bd_ic_blue_no_ad;
    if (StringDecoder.decode(new byte[]{}, 159).equals(name)) return R.drawable.bd_ic_fallback_gray;
    // Order matters here as everywhere in this chain. If this key decodes to the same text as an
    // earlier entry, the earlier drawable is returned and this one is skipped. Reordering entries
    // can therefore change results even when no key is edited.
    if (TextDecoder.decode(new byte[]{}, 28).equals(name)) return R.drawable.bd_ic_gift_box;
    if (TextDecoder.decode(new byte[]{}, 154).equals(name)) return R.drawable.bd_ic_gift_ribbon;
    if (TextDecoder.decode(new byte[]{}, 176).equals(name)) return R.drawable.bd_ic_gold_star;
    if (StringDecoder.decode(new byte[]{}, 173).equals(name)) return R.drawable.bd_ic_gray_left_quot;
    if (TextDecoder.decode(new byte[]{}, 20).equals(name)) return R.drawable.bd_ic_gray_right_quot;
    if (StringDecoder.decode(new byte[]{}, 127).equals(name)) return R.drawable.bd_ic_gray_star;
    if (TextDecoder.decode(new byte[]{}, 142).equals(name)) return R.drawable.bd_ic_half_gold_star;
    if (StringDecoder.decode(new byte[]{}, 93).equals(name)) return R.drawable.bd_ic_orange_cross;
    if (StringDecoder.decode(new byte[]{}, 199).equals(name)) return R.drawable.bd_ic_twist_phone;
    if (TextDecoder.decode(new byte[]{}, 177).equals(name)) return R.drawable.bd_ic_white_ad_logo;
    if (StringDecoder.decode(new byte[]{}, 254).equals(name)) return R.drawable.bd_ic_white_answer_error;
    if (StringDecoder.decode(new byte[]{}, 0).equals(name)) return R.drawable.bd_ic_white_answer_right;
    if (StringDecoder.decode(new byte[]{}, 56).equals(name)) return R.drawable.bd_ic_white_cross_in_circle;
    if (TextDecoder.decode(new byte[]{}, 53).equals(name)) return R.drawable.bd_ic_black_arrow_left;
    if (TextDecoder.decode(new byte[]{}, 179).equals(name)) return R.drawable.bd_ic_black_three_points;
    if (StringDecoder.decode(new byte[]{}, 200).equals(name)) return R.drawable.bd_ic_gray_ad;
    if (TextDecoder.decode(new byte[]{}, 197).equals(name)) return R.drawable.bd_ic_gray_ad_logo;
    if (TextDecoder.decode(new byte[]{}, 144).equals(name)) return R.drawable.bd_ic_gray_bqt_logo;
    if (TextDecoder.decode(new byte[]{}, 226).equals(name)) return R.drawable.bd_ic_gray_cross_black_round;
    if (TextDecoder.decode(new byte[]{}, 197).equals(name)) return R.drawable.bd_ic_gray_cross_white_oval;
    if (TextDecoder.decode(new byte[]{}, 59).equals(name)) return R.drawable.bd_ic_gray_logo;
    if (StringDecoder.decode(new byte[]{}, 73).equals(name)) return R.drawable.bd_ic_slide_arrow_duplicate;
    if (StringDecoder.decode(new byte[]{}, 180).equals(name)) return R.drawable.bd_ic_slide_arrow_point;
    if (TextDecoder.decode(new byte[]{}, 52).equals(name)) return R.drawable.bd_ic_white_ad_gray_bg;
    if (TextDecoder.decode(new byte[]{}, 205).equals(name)) return R.drawable.bd_ic_white_arrow_left;
    if (StringDecoder.decode(new byte[]{}, 134).equals(name)) return R.drawable.bd_ic_white_arrow_right;
    if (TextDecoder.decode(new byte[]{}, 62).equals(name)) return R.drawable.bd_ic_white_bqt_gray_bg;
    if (StringDecoder.decode(new byte[]{}, 229).equals(name)) return R.drawable.bd_ic_white_bqt_logo;
    if (TextDecoder.decode(new byte[]{}, 59).equals(name)) return R.drawable.bd_ic_white_comments;
    if (TextDecoder.decode(new byte[]{}, 20).equals(name)) return R.drawable.bd_ic_white_cross_circle_shadow;
    if (StringDecoder.decode(new byte[]{}, 62).equals(name)) return R.drawable.bd_ic_white_finger_shadow;
    if (TextDecoder.decode(new byte[]{}, 167).equals(name)) return R.drawable.bd_ic_white_logo;
    if (TextDecoder.decode(new byte[]{}, 216).equals(name)) return R.drawable.bd_ic_white_logo_gray_bg;
    if (TextDecoder.decode(new byte[]{}, 66).equals(name)) return R.drawable.bd_ic_white_pause_gray_round;
    if (StringDecoder.decode(new byte[]{}, 233).equals(name)) return R.drawable.bd_ic_white_replay;
    if (StringDecoder.decode(new byte[]{}, 234).equals(name)) return R.drawable.bd_ic_white_replay_gray_round;
    if (StringDecoder.decode(new byte[]{}, 87).equals(name)) return R.drawable.bd_ic_white_speed075;
    if (TextDecoder.decode(new byte[]{}, 204).equals(name)) return R.drawable.bd_ic_white_speed100;
    if (StringDecoder.decode(new byte[]{}, 178).equals(name)) return R.drawable.bd_ic_white_speed125;
    if (StringDecoder.decode(new byte[]{}, 135).equals(name)) return R.drawable.bd_ic_white_speed150;
    if (TextDecoder.decode(new byte[]{}, 177).equals(name)) return R.drawable.bd_ic_white_speed175;
    if (TextDecoder.decode(new byte[]{}, 111).equals(name)) return R.drawable.bd_ic_white_speed200;
    if (StringDecoder.decode(new byte[]{}, 240).equals(name)) return R.drawable.bd_ic_white_three_points;
    if (StringDecoder.decode(new byte[]{}, 224).equals(name)) return R.drawable.bd_ic_white_voice;
    if (StringDecoder.decode(new byte[]{}, 255).equals(name)) return R.drawable.bd_ic_white_voice_mute;
    if (StringDecoder.decode(new byte[]{}, 87).equals(name)) return R.drawable.bd_ic_yellow_dl_black_bg;
    if (StringDecoder.decode(new byte[]{}, 126).equals(name)) return R.drawable.bd_ic_yellow_lp_black_bg;
    // Null means that no entry matched. run stores this null unchanged as the result, so callers
    // reading the map cannot tell an unknown name from a name that was never supplied.
    return null;
  }

  // Stores the resolved resource id (or null) back into the event data.
  @Override
  public void run(IOAdEvent event) {
    // A null event is ignored, with nothing read or written. A non-null event must return a
    // non-null data map, since the map is dereferenced with no check.
    if (event != null) {
      // The type selects which resolver handles the name, and only one branch runs per event.
      String type = event.getType();
      Map<String, Object> data = event.getData();
      // The name is read under a decoded key and cast to String. If the map holds a non-String
      // value there, the cast throws ClassCastException before anything is written. If the key is
      // absent, Map.get yields null, which flows into the chosen resolver as a null name.
      String name = (String) data.get(TextDecoder.decode(new byte[]{}, 214));

      // Starting from null means an event whose type matches none of the branches still gets a
      // result entry, set to null. That overwrites any value already stored under the result key.
      Integer value = null;
      // The decoded key is the receiver of equals, so a null type falls through every branch
      // without throwing, as long as the decoder returns a String. Branch order sets priority if
      // two type keys decode alike.
      if (TextDecoder.decode(new byte[]{}, 141).equals(type)) {
        value = findDrawableId(name);
      } else if (StringDecoder.decode(new byte[]{}, 97).equals(type)) {
        value = resolveBanner(name);
      } else if (TextDecoder.decode(new byte[]{}, 43).equals(type)) {
        value = resolveVideo(name);
      } else if (StringDecoder.decode(new byte[]{}, 103).equals(type)) {
        value = resolveFallback(name);
      }

      // The result goes into the same map the event carries, so the caller sees it there once run
      // returns. The name is read first and the put comes last, so the lookup always uses the
      // value the map held on entry.
      data.put(StringDecoder.decode(new byte[]{}, 25), value);
    }
  }

  private Integer resolveBanner(String name) {
    return null;
  }

  private Integer resolveVideo(String name) {
    return null;
  }

  private Integer resolveFallback(String name) {
    return null;
  }

  /**
   * Static nested holder of constants. Its fields are filled in declaration order during class
   * initialization, which Java runs the first time any of them is read, with one decode call per
   * field. The constants are final, so each keeps the value produced at that moment for the life
   * of the class loader.
   */
  public static class Keys {
    /**
     * If any decode call in this block throws, initialization of Keys fails with
     * ExceptionInInitializerError. Later accesses then fail with NoClassDefFoundError, so every
     * constant becomes unreachable, not just the one that failed.
     */
    public static final String stringKey01 = TextDecoder.decode(new byte[]{}, 147);
    public static final String stringKey02 = StringDecoder.decode(new byte[]{}, 105);
    public static final String stringKey03 = TextDecoder.decode(new byte[]{}, 56);
    public static final String stringKey04 = StringDecoder.decode(new byte[]{}, 138);
    public static final String stringKey05 = TextDecoder.decode(new byte[]{}, 118);
    public static final String stringKey06 = StringDecoder.decode(new byte[]{}, 95);
    public static final String stringKey07 = StringDecoder.decode(new byte[]{}, 196);
    public static final String stringKey08 = TextDecoder.decode(new byte[]{}, 226);
    public static final String stringKey09 = StringDecoder.decode(new byte[]{}, 189);
    public static final String stringKey10 = StringDecoder.decode(new byte[]{}, 47);
    public static final String stringKey11 = TextDecoder.decode(new byte[]{}, 105);
    public static final String stringKey12 = StringDecoder.decode(new byte[]{}, 37);
    public static final String stringKey13 = TextDecoder.decode(new byte[]{}, 149);
    public static final String stringKey14 = TextDecoder.decode(new byte[]{}, 203);
    public static final String stringKey15 = StringDecoder.decode(new byte[]{}, 132);
    public static final String stringKey16 = TextDecoder.decode(new byte[]{}, 232);
    public static final String stringKey17 = StringDecoder.decode(new byte[]{}, 15);
    public static final String stringKey18 = StringDecoder.decode(new byte[]{}, 193);
    public static final String stringKey19 = StringDecoder.decode(new byte[]{}, 237);
    public static final String stringKey20 = StringDecoder.decode(new byte[]{}, 220);
    public static final String stringKey21 = TextDecoder.decode(new byte[]{}, 21);
    public static final String stringKey22 = StringDecoder.decode(new byte[]{}, 135);
    public static final String stringKey23 = StringDecoder.decode(new byte[]{}, 39);
    public static final String stringKey24 = StringDecoder.decode(new byte[]{}, 208);
    public static final String stringKey25 = TextDecoder.decode(new byte[]{}, 75);
    public static final String stringKey26 = TextDecoder.decode(new byte[]{}, 207);
    public static final String stringKey27 = StringDecoder.decode(new byte[]{}, 226);
    public static final String stringKey28 = StringDecoder.decode(new byte[]{}, 207);
    public static final String stringKey29 = TextDecoder.decode(new byte[]{}, 138);
    public static final String stringKey30 = TextDecoder.decode(new byte[]{}, 243);
    public static final String stringKey31 = StringDecoder.decode(new byte[]{}, 112);
    public static final String stringKey32 = StringDecoder.decode(new byte[]{}, 251);
    public static final String stringKey33 = StringDecoder.decode(new byte[]{}, 22);
    public static final String stringKey34 = StringDecoder.decode(new byte[]{}, 126);
    public static final String stringKey35 = TextDecoder.decode(new byte[]{}, 212);
    /**
     * The values are computed independently even where two fields use the same decoder and
     * argument. Equal results are separate calls, so code that compares these constants should use
     * equals, not reference equality.
     */
    public static final String stringKey36 = StringDecoder.decode(new byte[]{}, 138);
    public static final String stringKey37 = TextDecoder.decode(new byte[]{}, 228);
    public static final String stringKey38 = TextDecoder.decode(new byte[]{}, 200);
    public static final String stringKey39 = StringDecoder.decode(new byte[]{}, 50);
    public static final String stringKey40 = TextDecoder.decode(new byte[]{}, 174);
    public static final String stringKey41 = TextDecoder.decode(new byte[]{}, 201);
    public static final String stringKey42 = TextDecoder.decode(new byte[]{}, 237);
    public static final String stringKey43 = StringDecoder.decode(new byte[]{}, 186);
    public static final String stringKey44 = TextDecoder.decode(new byte[]{}, 64);
    public static final String stringKey45 = TextDecoder.decode(new byte[]{}, 166);
    public static final String stringKey46 = StringDecoder.decode(new byte[]{}, 187);
    public static final String stringKey47 = TextDecoder.decode(new byte[]{}, 127);
    public static final String stringKey48 = TextDecoder.decode(new byte[]{}, 96);
    public static final String stringKey49 = TextDecoder.decode(new byte[]{}, 106);
    public static final String stringKey50 = StringDecoder.decode(new byte[]{}, 230);
    public static final String stringKey51 = StringDecoder.decode(new byte[]{}, 248);
    public static final String stringKey52 = TextDecoder.decode(new byte[]{}, 208);
    public static final String stringKey53 = StringDecoder.decode(new byte[]{}, 63);
    public static final String stringKey54 = TextDecoder.decode(new byte[]{}, 202);
    public static final String stringKey55 = TextDecoder.decode(new byte[]{}, 228);
    public static final String stringKey56 = TextDecoder.decode(new byte[]{}, 49);
    public static final String stringKey57 = StringDecoder.decode(new byte[]{}, 115);
    public static final String stringKey58 = TextDecoder.decode(new byte[]{}, 211);
    public static final String stringKey59 = StringDecoder.decode(new byte[]{}, 254);
    public static final String stringKey60 = TextDecoder.decode(new byte[]{}, 77);
    public static final String stringKey61 = TextDecoder.decode(new byte[]{}, 9);
    public static final String stringKey62 = TextDecoder.decode(new byte[]{}, 8);
    public static final String stringKey63 = StringDecoder.decode(new byte[]{}, 252);
    public static final String stringKey64 = TextDecoder.decode(new byte[]{}, 84);
    public static final String stringKey65 = StringDecoder.decode(new byte[]{}, 191);
    public static final String stringKey66 = StringDecoder.decode(new byte[]{}, 201);
    public static final String stringKey67 = StringDecoder.decode(new byte[]{}, 181);
    public static final String stringKey68 = TextDecoder.decode(new byte[]{}, 110);
    public static final String stringKey69 = StringDecoder.decode(new byte[]{}, 227);
    public static final String stringKey70 = StringDecoder.decode(new byte[]{}, 6);
    public static final String stringKey71 = TextDecoder.decode(new byte[]{}, 99);
    public static final String stringKey72 = StringDecoder.decode(new byte[]{}, 140);
    public static final String stringKey73 = StringDecoder.decode(new byte[]{}, 66);
    public static final String stringKey74 = StringDecoder.decode(new byte[]{}, 215);
    public static final String stringKey75 = TextDecoder.decode(new byte[]{}, 34);
    public static final String stringKey76 = StringDecoder.decode(new byte[]{}, 123);
    public static final String stringKey77 = TextDecoder.decode(new byte[]{}, 50);
    public static final String stringKey78 = TextDecoder.decode(new byte[]{}, 42);
    public static final String stringKey79 = StringDecoder.decode(new byte[]{}, 29);
    public static final String stringKey80 = StringDecoder.decode(new byte[]{}, 254);
    public static final String stringKey81 = TextDecoder.decode(new byte[]{}, 169);
    public static final String stringKey82 = TextDecoder.decode(new byte[]{}, 97);
    public static final String stringKey83 = StringDecoder.decode(new byte[]{}, 155);
    /**
     * The last constant is initialized after all the others. A new constant added below it sees
     * every earlier field already set, while reading a later field from an initializer would
     * observe null during class initialization.
     */
    public static final String stringKey84 = TextDecoder.decode(new byte[]{}, 17);
  }
}
