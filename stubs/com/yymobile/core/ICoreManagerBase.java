// Stand-in for the host app's core registry.
package com.yymobile.core;

import com.yymobile.core.channel.ChannelLinkCore;

import java.util.HashMap;
import java.util.Map;

public class ICoreManagerBase {
    private static final Map<Class<?>, Object> cores = new HashMap<>();
    private static final ChannelLinkCore channelLinkCore = new ChannelLinkCore();

    public static <T> T getCore(Class<T> cls) { return cls.cast(cores.get(cls)); }

    public static <T> void registerCore(Class<T> cls, T core) { cores.put(cls, core); }

    public static ChannelLinkCore getChannelLinkCore() { return channelLinkCore; }
}
