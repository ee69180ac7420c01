// Stand-in for the vendor security SDK's native entry point (com.volcengine), which no public registry
// serves and whose native library is not here: it accepts each report and answers nothing.
package com.volcengine.mobsecBiz.matrix;

public final class pgla {
    private pgla() {
    }

    public static Object a(int code, int arg, long value, String text, byte[] data) {
        return null;
    }
}
