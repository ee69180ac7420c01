/*
 * Forwards each call to the object kept in field a, as a command string plus any arguments, and
 * delegates every accessor of the event interface to that same object. a(IAdInterListener) must
 * run first with a non-null listener, because until then field a is null and every other method
 * except handleEvent throws NullPointerException.
 */
package com.baidu.mobads.sdk.internal.a;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.util.text.codec.StringDecoder;
import com.baidu.mobads.sdk.api.IAdInterListener;

import app.text.crypto.codec.impl.TextDecoder;

import java.util.Map;

public class e implements a {

    private c a;

    public void a(IAdInterListener listener) {
        // A null listener leaves field a as it was, so an earlier instance stays in use, or the
        // field stays null.
        if (listener == null) {
            return;
        }
        this.a = c.a(listener, this);
    }

    public void b(@Nullable Bundle bundle) {
        a.a(StringDecoder.decode(new byte[]{}, 228), bundle);
    }

    public void c() {
        a.a(TextDecoder.decode(new byte[]{}, 94));
    }

    public void d() {
        a.a(TextDecoder.decode(new byte[]{}, 168));
    }

    public void e() {
        a.a(StringDecoder.decode(new byte[]{}, 104));
    }

    public void f() {
        a.a(TextDecoder.decode(new byte[]{}, 211));
    }

    public void g() {
        a.a(StringDecoder.decode(new byte[]{}, 24));
    }

    @Override
    public int getCode() {
        return a.getCode();
    }

    @Override
    public Map<String, Object> getData() {
        return a.getData();
    }

    @Override
    @NonNull
    public IAdInterListener getDelegator() {
        return a.getDelegator();
    }

    @Override
    public String getMessage() {
        return a.getMessage();
    }

    @Override
    public Object getTarget() {
        return a.getTarget();
    }

    @Override
    public String getType() {
        return a.getType();
    }

    @Override
    public void setTarget(Object target) {
        a.setTarget(target);
    }

    public void a(Context context) {
        a.a(StringDecoder.decode(new byte[]{}, 124), context);
    }

    public void b() {
        a.a(TextDecoder.decode(new byte[]{}, 100));
    }

    public void a(@Nullable Bundle outState) {
        a.a(TextDecoder.decode(new byte[]{}, 35), outState);
    }

    @Nullable
    public View a(LayoutInflater inflater,
            @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        // The return value is used only when it is a View. Anything else, null included, makes
        // this method return null.
        Object result = a.a(StringDecoder.decode(new byte[]{}, 163), inflater, container, savedInstanceState);
        if(result instanceof View){
            return (View) result;
        }
        return null;
    }

    public void a() {
        a.a(TextDecoder.decode(new byte[]{}, 77));
    }

    /**
     * Always returns null. If this object serves as the handler of d, then d.run stores null under
     * its result key.
     */
    @Override
    public Object handleEvent(String message, String event, Object[] args) {
        return null;
    }

}
