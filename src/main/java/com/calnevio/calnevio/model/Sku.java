package com.calnevio.calnevio.model;

import com.calnevio.calnevio.network.response_data.SkuInfoDTO;
import com.calnevio.calnevio.util.Preconditions;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * sku
 */
public final class Sku implements Serializable {
    /** SkuId */
    private final long skuId;
    /** 销售价格 */
    private final long salePrice;
    /** 可用库存 */
    private final int availableQuantity;
    /** 选择属性(去重) */
    private final Set<Long> propertyIds = new HashSet<Long>();

    /**
     * 构造Sku
     *
     * @param optionCount  选择属性个数，用于校验（0 表示不校验）
     * @param dto       sku
     */
    public Sku(int optionCount, SkuInfoDTO dto) {
        // The sale price may be zero but not negative. The available quantity may also be zero.
        this.skuId = Preconditions.checkPositiveLong(dto.skuId);
        this.salePrice = Preconditions.checkNotNegativeLong(dto.salePrice);
        this.availableQuantity = Preconditions.checkNotNegativeInt(dto.availableQuantity);
        // A null property list is accepted as no properties. Null ids are skipped and duplicates
        // collapse.
        if (dto.properties != null) {
            for (Long property : dto.properties) {
                if (property != null) {
                    this.propertyIds.add(property);
                }
            }
        }
        // Counts distinct ids, so [5, 5, 7] gives 2 and only passes for optionCount 2 or 0.
        Preconditions.checkTrue(propertyIds.size() == optionCount || optionCount == 0);
    }

    /**
     * 获取 SkuId
     *
     * @return  SkuId
     */
    public long getSkuId() {
        return skuId;
    }

    /**
     * 获取 销售价格
     *
     * @return  销售价格
     */
    public long getSalePrice() {
        return salePrice;
    }

    /**
     * 获取 可用库存
     *
     * @return  可用库存
     */
    public int getAvailableQuantity() {
        return availableQuantity;
    }

    /**
     * 获取 选择属性
     *
     * @return 选择属性
     */
    public Set<Long> getPropertyIds() {
        return new HashSet<Long>(propertyIds);
    }
}
