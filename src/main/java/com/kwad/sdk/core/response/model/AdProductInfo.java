package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

import java.util.ArrayList;
import java.util.List;

@KsJson
public class AdProductInfo extends ResponseModel {
    public String icon;
    public String name;
    public String price;
    public String originPrice;
    public List<CouponInfo> couponList = new ArrayList<>();
    public String volume;
    public String rating;
    public AdProductInfo.SpikeInfo seckillInfo = new AdProductInfo.SpikeInfo();

    public boolean isCouponListEmpty() {
        return couponList == null || couponList.isEmpty();
    }

    @KsJson
    public static class SpikeInfo extends ResponseModel {
        public long endTime;
        public int soldStock;
        public int originalStock;
    }
}
