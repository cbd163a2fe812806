/*
 * Gson model of a bot list response. The JSON "data" array becomes a list of BotInfo entries, each
 * with read-only fields mapped from differently named JSON keys.
 */
package registration.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BotListResponse {

    /**
     * Null when the response has no "data" key.
     */
    @SerializedName("data")
    private List<BotInfo> bots;

    public List<BotInfo> getBots() {
        return bots;
    }

    public static class BotInfo {
        @SerializedName("phoneno")
        private String phoneNumber;

        @SerializedName("botName")
        private String botName;

        @SerializedName("displayName")
        private String displayName;

        @SerializedName("imageURL")
        private String imageUrl;

        @SerializedName("publicKey")
        private String publicKey;

        /**
         * False when the key is absent, the primitive default.
         */
        @SerializedName("isBot")
        private boolean isBot;

        public String getBotName() {
            return botName;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getPublicKey() {
            return publicKey;
        }

        public boolean isBot() {
            return isBot;
        }
    }
}
