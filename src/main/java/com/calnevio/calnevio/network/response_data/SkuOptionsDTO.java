/*
 * Pairs the list of product options with the list of SKUs.
 */
package com.calnevio.calnevio.network.response_data;

import java.util.List;

public final class SkuOptionsDTO {
    public List<ProductOptionDTO> productOptionList;
    public List<SkuInfoDTO> skuList;
}
