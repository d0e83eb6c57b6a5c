/*
 * Builds one fragment-exchange request from the caller's user, car, anchor and channel ids, and
 * returns the reply stream from EntServer.send for it unchanged.
 */
package com.yymobile.core.unionvehicle

import com.yymobile.core.ent.EntServer
import com.yymobile.core.unionvehicle.UnionVehicleProtocol.PUserCarFragExchageReq

class UnionVehicleCoreImpl : IUnionVehicleCore {
    override fun convertVehicleRequest(uid: Long, carId: Int, anchorUid: Long, topSid: Long, subSid: Long) =
            EntServer.send(PUserCarFragExchageReq().also {
                it.uid = uid
                it.carId = carId
                it.anchorUid = anchorUid
                it.topSid = topSid
                it.subSid = subSid
            })
}
