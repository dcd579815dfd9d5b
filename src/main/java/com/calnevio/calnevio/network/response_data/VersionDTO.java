/*
 * Holds a version number, version text, description, download URL and a Boolean must flag, any of
 * which may be null.
 */
package com.calnevio.calnevio.network.response_data;

public final class VersionDTO {
    public Integer version;
    public String versionText;
    public String description;
    public String downloadUrl;
    public Boolean must;
}
