package app.binding.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IntentRouter extends IProvider {
    void openRoute(Context context, String route);

    boolean tryStartIntent(Context context, Intent intent);
}
