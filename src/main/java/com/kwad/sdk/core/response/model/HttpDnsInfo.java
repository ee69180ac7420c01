/*
 * Groups IP entries into three lists (recommended, backup and other), each starting as an empty
 * ArrayList.
 */
package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

import java.util.ArrayList;
import java.util.List;

@KsJson
public class HttpDnsInfo extends ResponseModel {
    public List<HttpDnsInfo.IpInfo> recommendList = new ArrayList<>();
    public List<HttpDnsInfo.IpInfo> backUpList = new ArrayList<>();
    public List<HttpDnsInfo.IpInfo> otherList = new ArrayList<>();

    /**
     * One address with an int weight; nothing here sorts the lists by it.
     */
    @KsJson
    public static class IpInfo extends ResponseModel {
        public String ip;
        public int weight;
    }
}
