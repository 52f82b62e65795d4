/*
 * Gson target for the protocol reply; MyProtocolViewModel uses data only when error is "0".
 */
package com.dorronor.waimaibiz.model;

public class ResponsePrivacyPolicy {
    public String error;
    public String message;
    public ProtocolModel data;
}
