package com.yymobile.core.unionvehicle;

public class UnionVehicleProtocol {
    /**
     * Every field is filled from the arguments of convertVehicleRequest.
     */
    public static class PUserCarFragExchageReq {
        public long uid, anchorUid, topSid, subSid;
        public int carId;
    }

    // result 0 is success; otherwise errmsg tells why.
    public static class PUserCarFragExchageRsp {
        public int result;
        public String errmsg;
    }
}
