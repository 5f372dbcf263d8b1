// Stand-in for the four ad networks' servers: holds ads per slot and answers bidding tokens.
package stubs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdServer {
    private static final Map<String, List<Map<String, Object>>> ADS = new HashMap<>();
    private static final Map<String, String> TOKENS = new HashMap<>();

    private AdServer() {
    }

    /** Places the ads of a slot; each ad is a map of fields named after the getter they feed. */
    @SafeVarargs
    public static synchronized void put(String slot, Map<String, Object>... ads) {
        ADS.put(slot, new ArrayList<>(Arrays.asList(ads)));
    }

    /** The slot's ads, empty when it has none. */
    public static synchronized List<Map<String, Object>> fetch(String slot) {
        List<Map<String, Object>> ads = ADS.get(slot);
        return ads == null ? new ArrayList<>() : new ArrayList<>(ads);
    }

    public static synchronized String token(String slot) {
        String token = "bid-" + slot;
        TOKENS.put(token, slot);
        return token;
    }

    /** The slot a token was given for, null for an unknown token. */
    public static synchronized String slotOf(String token) {
        return token == null ? null : TOKENS.get(token);
    }
}
