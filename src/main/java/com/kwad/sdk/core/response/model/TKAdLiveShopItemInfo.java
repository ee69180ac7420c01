/*
 * Holds one shop item's id, image URL, title and price, all as Strings, so price is text rather
 * than a number.
 */
package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class TKAdLiveShopItemInfo extends ResponseModel {
    public String itemId;
    public String imageUrl;
    public String title;
    public String price;
}
