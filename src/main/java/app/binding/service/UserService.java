package app.binding.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

import app.launch.model.LaunchRequest;

public interface UserService extends IProvider {
    String getAccountName();

    List<LaunchRequest> getRouteList(Context context);

    List<LaunchRequest> getRoutes(Context context);

    boolean isDebugMode();

    boolean isLoggedIn(Context context);

    void setUserId(String userId);
}
