package com.calnevio.calnevio.model;

import com.calnevio.calnevio.util.Preconditions;

/**
 * 字符串对
 */
public final class StringPair {
    /** 第一个项目 */
    private final String first;
    /** 第二个项目 */
    private final String second;

    /**
     * 构造字符串对
     *
     * @param first  第一个项目
     * @param second 第二个项目
     */
    public StringPair(String first, String second) {
        // Both parts must be non-empty. AccountManager keeps the access token first and the
        // refresh token second.
        this.first = Preconditions.checkNotEmpty(first);
        this.second = Preconditions.checkNotEmpty(second);
    }

    /**
     * 获取 第一个项目
     *
     * @return 第一个项目
     */
    public String getFirst() {
        return first;
    }

    /**
     * 获取 第二个项目
     *
     * @return 第二个项目
     */
    public String getSecond() {
        return second;
    }
}
