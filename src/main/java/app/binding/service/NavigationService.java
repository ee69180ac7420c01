package app.binding.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

import kotlin.Pair;

public interface NavigationService extends IProvider {
    void addListener(ResultCallback listener);

    void clearCache();

    boolean isReady();

    void navigateTo(String path);

    void updateRange(List<Pair<Integer, String>> list, int endIndex, int startIndex);
}
