/*
 * 只暴露两个本地方法，私有构造器阻止实例化。
 */
package com.talralin;

public final class sdbqdwlyhw {

    private sdbqdwlyhw() {
    }

    public static native void HSfqAhhxMQPstF();

    public static native void OooOOoo(int resId, int fileNo, int readFlag, String tag);
}
