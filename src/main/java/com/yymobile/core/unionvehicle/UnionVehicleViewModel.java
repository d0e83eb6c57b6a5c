package com.yymobile.core.unionvehicle;

import java.io.Serializable;
import java.util.Map;

public class UnionVehicleViewModel {
    // carInfos holds carId, carName, carDay and carIcon.
    public static class VehicleDebrisInfo implements Serializable {
        /**
         * The fields are boxed, so any left unset stay null; HostExample sets only uid.
         */
        public Long uid, anchorUid, topSid, subSid;
        /**
         * Every value is a string, even carId and carDay, e.g. "3" and "7".
         */
        public Map<String, String> carInfos;
    }
}
