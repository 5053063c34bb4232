// Stand-in for the IGG SDK's error (the SDK is private): none, or a code with an underlying one.
package com.igg.sdk.error;

public class IGGException {
    private final String code;
    private final IGGException underlying;

    private IGGException(String code, IGGException underlying) {
        this.code = code;
        this.underlying = underlying;
    }

    public static IGGException noneException() {
        return new IGGException(null, null);
    }

    public static IGGException exception(String code, String underlyingCode) {
        return new IGGException(code, new IGGException(underlyingCode, null));
    }

    public boolean isNone() {
        return code == null;
    }

    public boolean isOccurred() {
        return code != null;
    }

    public String getCode() {
        return code;
    }

    public IGGException getUnderlyingException() {
        return underlying;
    }

    public String getReadableUniqueCode() {
        return underlying == null ? code : code + "-" + underlying.getCode();
    }
}
