/*
 * Wall-module entry point on the "/openlib/wall/d" route. initWallModule delegates to
 * WallManager.INSTANCE.initialize(), while init(Context) does nothing.
 */
package app.wallpaper.receiver;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.lib.base.wall.api.IWallModuleInitializer;

@Route(path = "/openlib/wall/d")
public final class WallModuleInitializer implements IWallModuleInitializer {
    @Override
    public void initWallModule() {
        WallManager.INSTANCE.initialize();
    }

    @Override
    public void init(Context context) {
    }
}
