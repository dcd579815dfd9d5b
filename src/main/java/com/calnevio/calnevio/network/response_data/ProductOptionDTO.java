/*
 * Describes one named option and its list of OptionValue entries. Each entry pairs a valueId with
 * a value string.
 */
package com.calnevio.calnevio.network.response_data;

import java.util.List;

public final class ProductOptionDTO {
    public Long optionId;
    public String name;

    public List<OptionValue> values;

    public static final class OptionValue {
        public Long valueId;
        public String value;
    }
}
