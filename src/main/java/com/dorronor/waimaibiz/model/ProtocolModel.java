/*
 * The three protocol strings carried in the data of a ResponsePrivacyPolicy; each getter returns
 * its public field unchanged.
 */
package com.dorronor.waimaibiz.model;

public class ProtocolModel {
    public String privacy_policy;
    public String privacy_protocol;
    public String protocol;

    public String getPrivacy_policy() {
        return privacy_policy;
    }

    public String getPrivacy_protocol() {
        return privacy_protocol;
    }

    public String getProtocol() {
        return protocol;
    }
}
