/*
 * Turns a product option from the server, a name with its selectable values, into a checked model
 * that can be serialized. Null entries in the DTO's value list are skipped. Each value is checked
 * by the OptionValue constructor. The getters return copies, so the lists inside stay unchanged.
 */
package com.calnevio.calnevio.model;

import com.calnevio.calnevio.network.response_data.ProductOptionDTO;
import com.calnevio.calnevio.util.Preconditions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 商品选择项
 */
public final class ProductOption implements Serializable {
    /** 选择名称Id */
    private final long optionId;
    /** 选择名称 */
    private final String name;
    /** 选择项 */
    private final List<OptionValue> values = new ArrayList<OptionValue>();
    /** 选择项Id */
    private final Set<Long> valueIds = new HashSet<Long>();

    /**
     * 构造商品选择项
     *
     * @param dto 选择项
     */
    public ProductOption(ProductOptionDTO dto) {
        // The id and name are checked with Preconditions before the values are read.
        this.optionId = Preconditions.checkPositiveLong(dto.optionId);
        this.name = Preconditions.checkNotEmpty(dto.name);
        for (ProductOptionDTO.OptionValue value : dto.values) {
            if (value != null) {
                // The OptionValue constructor checks that the value id is positive and the text is
                // not empty. Only then is the id added to the set.
                this.values.add(new OptionValue(value));
                this.valueIds.add(value.valueId);
            }
        }
        // Duplicate value ids make the set smaller than the list, so the check fails. For example,
        // ids [3, 3] give a set of size 1 against a list of size 2.
        Preconditions.checkTrue(valueIds.size() == values.size());
    }

    /**
     * 获取 选择名称
     *
     * @return 选择名称
     */
    public String getName() {
        return name;
    }

    /**
     * 获取 选择项
     *
     * @return 选择项
     */
    public List<OptionValue> getValues() {
        // A copy is returned, in the order the DTO gave.
        return new ArrayList<OptionValue>(values);
    }

    /**
     * 获取 选择项Id（去重）
     *
     * @return 选择项Id
     */
    public Set<Long> getValueIds() {
        // A copy is returned. The order of HashSet elements is not fixed.
        return new HashSet<Long>(valueIds);
    }

    /**
     * 选择项
     */
    public static final class OptionValue implements Serializable {
        private final long valueId;
        private final String value;

        public OptionValue(ProductOptionDTO.OptionValue value) {
            // valueId must be positive and the text must be non-empty, or Preconditions rejects
            // the value.
            this.valueId = Preconditions.checkPositiveLong(value.valueId);
            this.value = Preconditions.checkNotEmpty(value.value);
        }

        public long getValueId() {
            return valueId;
        }

        public String getValue() {
            return value;
        }
    }
}
