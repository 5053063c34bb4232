// Stand-in for the IGG SDK's constants (the SDK is private).
package com.igg.sdk;

public class IGGSDKConstant {
    public enum IGGIDC { TW, EU, SND }

    public enum IGGFamily { IGG }

    /** How a session logged in; platform is the lowercase name the account service uses. */
    public enum IGGLoginType {
        GUEST("guest"), GOOGLE_PLAY("googleplus"), FACEBOOK("facebook");

        public final String platform;

        IGGLoginType(String platform) {
            this.platform = platform;
        }

        public static IGGLoginType of(String platform) {
            for (IGGLoginType type : values()) {
                if (type.platform.equals(platform)) {
                    return type;
                }
            }
            throw new IllegalArgumentException("unknown platform " + platform);
        }
    }

    public enum IGGTranslationType { NORMAL }

    public enum IGGAppConfigContentFormat { DEFAULT }
}
