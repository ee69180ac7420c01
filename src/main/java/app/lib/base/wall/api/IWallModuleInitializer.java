package app.lib.base.wall.api;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The wallpaper module's start, as the app finds it by route ("/openlib/wall/d"). */
public interface IWallModuleInitializer extends IProvider {
    void initWallModule();
}
