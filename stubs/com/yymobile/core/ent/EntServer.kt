// Stand-in for the host app's connection and the live service behind it.
package com.yymobile.core.ent

import com.yymobile.core.unionvehicle.UnionVehicleProtocol.PUserCarFragExchageReq
import com.yymobile.core.unionvehicle.UnionVehicleProtocol.PUserCarFragExchageRsp
import io.reactivex.Observable

object EntServer {
    private val fullSets = HashSet<String>()

    // The user now holds the full fragment set of car carId, which one exchange uses up.
    @JvmStatic
    fun grant(uid: Long, carId: Int) = fullSets.add("$uid:$carId")

    fun send(req: PUserCarFragExchageReq): Observable<PUserCarFragExchageRsp> = Observable.fromCallable {
        PUserCarFragExchageRsp().apply {
            result = if (fullSets.remove("${req.uid}:${req.carId}")) 0 else 1
            errmsg = if (result == 0) "" else "碎片不足"
        }
    }
}
