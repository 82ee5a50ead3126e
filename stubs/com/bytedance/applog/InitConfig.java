// Stand-in for the analytics SDK's settings. The logger hears each init; the uri config, play and A/B
// switches are kept and, with no server, change nothing.
package com.bytedance.applog;

public class InitConfig {
    final String appId;
    final String channel;
    String language;
    String region;
    boolean autoStart;
    int uriConfig;
    ILogger logger;
    boolean enablePlay;
    boolean abEnable;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }

    public void setAbEnable(boolean abEnable) {
        this.abEnable = abEnable;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
