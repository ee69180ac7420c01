/*
 * Wraps an element object, copying its kind number, two strings, a JSON object and another string
 * when it is built, and picking one of two style objects that most getters then forward to. A few
 * getters return text only for certain kind numbers, and i() turns the element's type string and
 * the style's content type into a small integer code. Static helpers parse a bracketed list of
 * four numbers and color strings into ARGB ints. Calling vf(int) swaps the style object, so later
 * forwarding getters read from whichever source was chosen last.
 */
package com.bytedance.sdk.component.adexpress.dynamic.m;

import android.graphics.Color;
import android.text.TextUtils;

import com.strings.runtime.codec.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.layout.fc;
import com.bytedance.sdk.component.adexpress.qv_2;

import java.util.List;

import strings.runtime.codec.table.StringCipher;

import org.json.JSONObject;

public class uv {
    /**
     * Source element; besides feeding the constructor, its type string is read on each call to
     * qp() and i(), and vf(int) reselects the style object from it.
     */
    private cy x;
    public int vf;
    public String s;
    public String m;
    public JSONObject qv;
    private String uv;
    /**
     * Style object that most getters forward to; the constructor sets it and vf(int) replaces it,
     * and once it is null every forwarding getter throws NullPointerException.
     */
    private x cy;

    public uv(cy element) {
        this.x = element;
        this.vf = element.vf();
        this.s = element.s();
        this.m = element.m();
        // The JSON object is always read from element.cy(), whichever style source is chosen
        // below, so element.cy() must not be null here.
        this.qv = element.cy().mb();
        this.uv = element.qv();
        if (qv_2.s() == 1) {
            this.cy = element.uv();
        } else {
            this.cy = element.cy();
        }
        // When qv_2.vf() is true this overrides the choice just made, so the qv_2.s() check only
        // matters when qv_2.vf() is false.
        if (qv_2.vf()) {
            this.cy = element.cy();
        }
    }

    /**
     * Because && binds tighter than ||, fc.s() being true is enough on its own, but only when
     * qv_2.vf() is false.
     */
    private boolean mq() {
        if (qv_2.vf()) {
            return false;
        }
        return !TextUtils.isEmpty(this.s) && this.s.contains(StringDecoder.decode(new byte[]{}, 232)) || fc.s();
    }

    private boolean qp() {
        // When qv_2.vf() is true the type only needs to contain one of three markers; otherwise,
        // or if none is contained, it must exactly equal one of three values.
        if (qv_2.vf() && (this.x.getType().contains(StringDecoder.decode(new byte[]{}, 2)) || this.x.getType().contains(StringDecoder.decode(new byte[]{}, 106)) || this.x.getType().contains(StringCipher.decode(new byte[]{}, 67)))) {
            return true;
        }
        return StringCipher.decode(new byte[]{}, 90).equals(this.x.getType()) || StringDecoder.decode(new byte[]{}, 216).equals(this.x.getType()) || StringDecoder.decode(new byte[]{}, 78).equals(this.x.getType());
    }

    public String a() {
        return this.cy.yq();
    }

    public boolean af() {
        return this.cy.w();
    }

    public double ap() {
        return this.cy.hs();
    }

    public String b() {
        // Text is exposed only for kinds 2 and 13; every other kind gets an empty string, never
        // null.
        int kind = this.vf;
        if (kind != 2 && kind != 13) {
            return "";
        }
        return this.s;
    }

    public boolean be() {
        return this.cy.yn();
    }

    public int bj() {
        return this.cy.cy();
    }

    public int bk() {
        return this.cy.r();
    }

    public String bz() {
        return this.cy.ia();
    }

    public float cy() {
        return this.cy.xg();
    }

    public float d() {
        return this.cy.fc();
    }

    public int db() {
        return this.cy.k();
    }

    public String de() {
        return this.cy.dj();
    }

    public double dj() {
        return this.cy.ei();
    }

    public int ei() {
        String alignment = this.cy.bz();
        // Maps the alignment string to 17, 4 or 3, with 2 for anything else, including null.
        if (StringCipher.decode(new byte[]{}, 66).equals(alignment)) {
            return 17;
        }
        if (StringDecoder.decode(new byte[]{}, 13).equals(alignment)) {
            return 4;
        }
        return StringCipher.decode(new byte[]{}, 62).equals(alignment) ? 3 : 2;
    }

    public long f() {
        return this.cy.o();
    }

    public int fb() {
        return this.cy.s();
    }

    public String fc() {
        // Kind 29 is shared with fg(), so an element of that kind exposes both s here and m there.
        int kind = this.vf;
        if (kind != 1 && kind != 29) {
            return "";
        }
        return this.s;
    }

    public String ff() {
        return this.cy.hl();
    }

    public String fg() {
        if (this.vf == 29) {
            return this.m;
        }
        return "";
    }

    public double g() {
        return this.cy.u();
    }

    public boolean gu() {
        return this.cy.pf();
    }

    public int hp() {
        return this.cy.vz();
    }

    public String hs() {
        return this.cy.b();
    }

    public int i() {
        // Checks run top to bottom and the first match wins; the type checks come before the
        // content type, so a matching type yields 6 or 0 even when the content type is empty.
        String contentType = this.cy.ym();
        if (StringDecoder.decode(new byte[]{}, 198).equals(this.x.getType()) || StringDecoder.decode(new byte[]{}, 141).equals(this.x.getType()) || TextUtils.equals(StringDecoder.decode(new byte[]{}, 224), this.x.getType())) {
            return 6;
        }
        if (StringCipher.decode(new byte[]{}, 139).equals(this.x.getType()) || StringDecoder.decode(new byte[]{}, 148).equals(this.x.getType())) {
            return 0;
        }
        if (this.vf == 10 && TextUtils.equals(this.cy.mh(), StringCipher.decode(new byte[]{}, 42))) {
            return 5;
        }
        // This test must come before the bare qp() test: when both qp() and mq() hold the result
        // is 0, and only qp() alone gives 7.
        if (qp() && mq()) {
            return 0;
        }
        if (qp()) {
            return 7;
        }
        if (StringCipher.decode(new byte[]{}, 22).equals(this.x.getType())) {
            return 3;
        }
        if (TextUtils.isEmpty(contentType) || contentType.equals(StringCipher.decode(new byte[]{}, 57))) {
            return 0;
        }
        // An element whose kind is 7 also reaches this branch with a second content type; the
        // result is 11 rather than 4 only when qv_2.vf() is true and the element's cy() is
        // non-null and reports jj().
        if (contentType.equals(StringCipher.decode(new byte[]{}, 145)) || (this.x.vf() == 7 && TextUtils.equals(contentType, StringDecoder.decode(new byte[]{}, 169)))) {
            if (qv_2.vf() && this.x.cy() != null && this.x.cy().jj()) {
                return 11;
            }
            return 4;
        } else if (contentType.equals(StringCipher.decode(new byte[]{}, 7))) {
            return 1;
        } else {
            if (contentType.equals(StringDecoder.decode(new byte[]{}, 216))) {
                return 2;
            }
            // When no content type matches, the style's sub-type decides between 2 and the default
            // 0.
            String subType = this.cy.mh();
            if (StringCipher.decode(new byte[]{}, 208).equals(subType)) {
                return 2;
            }
            return 0;
        }
    }

    public String ia() {
        return this.cy.ym();
    }

    public int ib() {
        return this.cy.h();
    }

    public int if__3() {
        return this.cy.nf();
    }

    public int j() {
        return this.cy.v();
    }

    public boolean jl() {
        return this.cy.wu();
    }

    public double jr() {
        return this.cy.j();
    }

    public int k() {
        return this.cy.qv();
    }

    public float kk() {
        return this.cy.n();
    }

    public int l() {
        return this.cy.nw();
    }

    public int m() {
        return (int) this.cy.d();
    }

    public String mb() {
        return this.cy.px();
    }

    public int mh() {
        return this.cy.pc();
    }

    public int mp() {
        return this.cy.m();
    }

    public String n() {
        return this.uv;
    }

    public int nf() {
        return this.cy.uv();
    }

    public String ni() {
        return this.cy.gh();
    }

    public boolean og() {
        return this.cy.w();
    }

    public double p() {
        if (this.vf == 11) {
            try {
                // For kind 11, "3.7" gives 3.0 when qv_2.vf() is false, because of the int cast,
                // and 3.7 when it is true; text that is not a number gives -1.
                double parseDouble = Double.parseDouble(this.s);
                return !qv_2.vf() ? (double) ((int) parseDouble) : parseDouble;
            } catch (NumberFormatException e) {
                return -1.0d;
            }
        } else {
            return -1.0d;
        }
    }

    public int pa() {
        // This getter, q() and uv() run raw style strings through the static vf(String) color
        // parser, so they share its fallbacks to black or transparent.
        return vf(this.cy.if__3());
    }

    public int pc() {
        return this.cy.cr();
    }

    public String pl() {
        return this.cy.mp();
    }

    public int q() {
        return vf(this.cy.f());
    }

    public int qv() {
        return (int) this.cy.q();
    }

    public boolean rv() {
        return this.cy.fb();
    }

    public int s() {
        return (int) this.cy.kk();
    }

    public String sf() {
        return this.cy.mh();
    }

    public int sr() {
        return this.cy.ol();
    }

    public int sw() {
        return this.cy.km();
    }

    public List<String> tb() {
        return this.cy.rr();
    }

    public boolean tt() {
        return this.cy.sg();
    }

    public String ty() {
        return this.cy.fp();
    }

    public int u() {
        return this.cy.y();
    }

    public int un() {
        return this.cy.mq();
    }

    public int uv() {
        return vf(this.cy.be());
    }

    public int v() {
        // Only alignment 4 becomes 17; alignment 3 becomes 8388613, and 2 and even ei()'s 17 fall
        // through to 8388611.
        int alignment = ei();
        if (alignment == 4) {
            return 17;
        }
        return alignment == 3 ? 8388613 : 8388611;
    }

    public int vf() {
        return (int) this.cy.g();
    }

    public String x() {
        // For kind 0 a non-empty s wins; otherwise the JSON object is looked up by a key derived
        // from the context, and org.json's optString returns an empty string when that key is
        // missing.
        if (this.vf == 0) {
            if (!TextUtils.isEmpty(this.s)) {
                return this.s;
            }
            return this.qv.optString(com.bytedance.sdk.component.adexpress.qv.ei.qv(qv_2.getContext()));
        }
        return "";
    }

    public int xg() {
        return this.cy.qk();
    }

    public boolean ym() {
        return this.cy.jl();
    }

    public boolean yn() {
        return this.cy.lq();
    }

    public String yq() {
        return this.cy.c();
    }

    public int yr() {
        return this.cy.ib();
    }

    public boolean yt() {
        return this.cy.p();
    }

    public int z() {
        return this.cy.bj();
    }

    public String zg() {
        return this.cy.sf();
    }

    // Reads four comma-free separated floats between two markers; zeros when the count is not four.
    public static float[] s(String str) {
        // A missing opening marker makes indexOf return -1, so the text starts at index 0; a
        // missing closing marker gives an end of -1, which throws StringIndexOutOfBoundsException.
        // A part that is not a number throws NumberFormatException from parseFloat, which is not
        // caught here.
        String substring = str.substring(str.indexOf(StringCipher.decode(new byte[]{}, 219)) + 1, str.indexOf(StringDecoder.decode(new byte[]{}, 57)));
        String[] split = substring.split(StringDecoder.decode(new byte[]{}, 50));
        if (split == null || split.length != 4) {
            return new float[]{0.0f, 0.0f, 0.0f, 0.0f};
        }
        return new float[]{Float.parseFloat(split[0]), Float.parseFloat(split[1]), Float.parseFloat(split[2]), Float.parseFloat(split[3])};
    }

    public void vf(float f) {
        this.cy.vf(f);
    }

    // Parses a color string into ARGB; unrecognised input yields opaque black.
    public static int vf(String str) {
        if (TextUtils.isEmpty(str)) {
            // -16777216 is 0xFF000000, so empty input is opaque black, while the special value on
            // the next check gives 0, which is fully transparent.
            return -16777216;
        }
        if (str.equals(StringDecoder.decode(new byte[]{}, 212))) {
            return 0;
        }
        // Seven or nine characters after a leading '#' are the #RRGGBB and #AARRGGBB forms that
        // Color.parseColor accepts.
        if (str.charAt(0) == '#' && str.length() == 7) {
            return Color.parseColor(str);
        }
        if (str.charAt(0) == '#' && str.length() == 9) {
            return Color.parseColor(str);
        }
        if (str.startsWith(StringDecoder.decode(new byte[]{}, 138))) {
            String[] split = str.substring(str.indexOf(StringCipher.decode(new byte[]{}, 132)) + 1, str.indexOf(StringCipher.decode(new byte[]{}, 62))).split(StringCipher.decode(new byte[]{}, 101));
            if (split != null) {
                try {
                    if (split.length == 4) {
                        float parseFloat = Float.parseFloat(split[0]);
                        float parseFloat2 = Float.parseFloat(split[1]);
                        float parseFloat3 = Float.parseFloat(split[2]);
                        // Alpha is read as a fraction and scaled to 0–255 with rounding: 0.5 gives
                        // 127.5 + 0.5 = 128, and 1 gives 255.
                        int i = (int) ((Float.parseFloat(split[3]) * 255.0f) + 0.5f);
                        // Red, green and blue are cut to ints, not rounded, and packed below
                        // alpha; for example 255, 0, 0 with alpha 1 packs to 0xFFFF0000.
                        return (i << 24) | (((int) parseFloat) << 16) | (((int) parseFloat2) << 8) | ((int) parseFloat3) | 0;
                    }
                } catch (NumberFormatException e) {
                    // A number that fails to parse gives transparent 0, but a wrong count of parts
                    // falls through to opaque black.
                    return 0;
                }
            }
            return -16777216;
        }
        return -16777216;
    }

    // Selects the style source (1 uses uv(), otherwise cy()) and reports whether one is present.
    public boolean vf(int i) {
        // With no source element the current style object is left unchanged and false is returned.
        if (this.x == null) {
            return false;
        }
        if (i == 1) {
            this.cy = this.x.uv();
        } else {
            this.cy = this.x.cy();
        }
        // The style object is replaced even when the new one is null, so a false result means the
        // forwarding getters will now throw.
        return this.cy != null;
    }
}
