package com.volcengine.mobsecBiz.metasec.listener;

// Stand-in for the vendor security SDK's token observer, which no registry serves: only the members the ad SDK core calls.
public class PglITokenObserver {
    public void onTokenLoaded(String p0) {
    }
}
