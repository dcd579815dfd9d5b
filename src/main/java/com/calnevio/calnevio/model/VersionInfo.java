/*
 * Turns a version DTO from the server into a checked model of an app update. The version code must
 * be positive, and the name and download URL must be non-empty. The URL must also parse as an http
 * URI. The description is trimmed and may be empty.
 */
package com.calnevio.calnevio.model;

import android.net.Uri;

import com.calnevio.calnevio.network.response_data.VersionDTO;
import com.calnevio.calnevio.util.FormatUtils;
import com.calnevio.calnevio.util.MediaUtils;
import com.calnevio.calnevio.util.Preconditions;

/**
 * 版本信息
 */
public final class VersionInfo {
    /** 版本号 */
    private final int versionCode;
    /** 版本名称 */
    private final String versionName;
    /** 版本描述信息 */
    private final String description;
    /** 强制升级 */
    private final boolean mustUpdate;
    /** 下载路径 */
    private final String downloadUrl;

    /**
     * 构造版本信息
     *
     * @param dto   版本信息
     */
    public VersionInfo(VersionDTO dto) {
        this.versionCode = Preconditions.checkPositiveInt(dto.version);
        this.versionName = Preconditions.checkNotEmpty(dto.versionText);
        this.description = FormatUtils.trimOrEmpty(dto.description);
        // A missing must flag counts as optional, so only an explicit true forces the update.
        this.mustUpdate = dto.must == null ? false : dto.must;
        // The URL is checked twice: first that it is non-empty, then that its parsed form is an
        // http URI.
        this.downloadUrl = Preconditions.checkNotEmpty(dto.downloadUrl);
        Preconditions.checkTrue(MediaUtils.isHttpUri(Uri.parse(downloadUrl)));
    }

    /**
     * 获取 版本号
     *
     * @return  版本号
     */
    public int getVersionCode() {
        return versionCode;
    }

    /**
     * 获取 版本名称
     *
     * @return  版本名称
     */
    public String getVersionName() {
        return versionName;
    }

    /**
     * 获取 版本描述信息
     *
     * @return  版本描述信息
     */
    public String getDescription() {
        return description;
    }

    /**
     * 获取 强制升级
     *
     * @return  强制升级
     */
    public boolean isMustUpdate() {
        // This is false whenever the DTO had no must value.
        return mustUpdate;
    }

    /**
     * 获取 下载路径
     *
     * @return  下载路径
     */
    public String getDownloadUrl() {
        // The returned URL has passed the http check in the constructor.
        return downloadUrl;
    }
}
