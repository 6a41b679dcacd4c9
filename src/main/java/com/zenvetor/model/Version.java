/*
 * Carries a version string and its update_url.
 */
package com.zenvetor.model;

public class Version {
    public String version;
    public String update_url;
}
