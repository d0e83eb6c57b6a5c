package com.yymobile.core.unionvehicle;

import io.reactivex.Observable;

/**
 * Registered by PluginEntryPoint and looked up by this interface.
 */
public interface IUnionVehicleCore {
    // Exchanges the user's full fragment set of car carId for the car.
    Observable<UnionVehicleProtocol.PUserCarFragExchageRsp> convertVehicleRequest(long uid, int carId, long anchorUid, long topSid, long subSid);
}
