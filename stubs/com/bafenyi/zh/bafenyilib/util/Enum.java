// Stand-in for the maker's base library enums (com.bafenyi.zh.bafenyilib.util.Enum).
package com.bafenyi.zh.bafenyilib.util;

/**
 * Answers of the update check and the kinds of page openUrl opens.
 */
public class Enum {
    /** Result of BFYMethod.getUpdateType. */
    public enum ShowUpdateType {
        ShowUpdateTypeNone,
        ShowUpdateTypeNormal
    }

    /** Pages BFYMethod.openUrl can open. */
    public enum UrlType {
        UrlTypePrivacy,
        UrlTypeUserAgreement
    }
}
