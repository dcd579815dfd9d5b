/*
 * Holds one SKU's id, sale price and available quantity, plus properties, a list of Long ids.
 */
package com.calnevio.calnevio.network.response_data;

import java.util.List;

public final class SkuInfoDTO {
    public Long skuId;
    public Long salePrice;
    public Integer availableQuantity;
    public List<Long> properties;
}
