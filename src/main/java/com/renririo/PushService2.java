package com.renririo;

import cn.jpush.android.service.JCommonService;

public final class PushService2 extends JCommonService {
}
