package com.yy.mobile.plugin.pluginunionlive;

import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.unionvehicle.IUnionVehicleCore;
import com.yymobile.core.unionvehicle.UnionVehicleCoreImpl;

// The plug-in's start, which the host calls when it loads the plug-in.
public class PluginEntryPoint {
    public void initialize() {
        // Registers one UnionVehicleCoreImpl under IUnionVehicleCore, so code asking the registry
        // for that interface gets this instance.
        ICoreManagerBase.registerCore(IUnionVehicleCore.class, new UnionVehicleCoreImpl());
    }
}
