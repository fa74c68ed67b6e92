/*
 * Decides whether a JSON response for a key is accepted, first by local rules and otherwise by
 * passing it to the next validator in a chain. Each call reads the whitelist from the AppConfig2
 * found through ServiceLocator. Three special keys are compared against decoded names. Each
 * special key has its own acceptance condition. Any other key passes when it is whitelisted.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public class ChainedResponseFilter implements JsonValidator {

    private final JsonValidator next;

    public ChainedResponseFilter(JsonValidator next) {
        this.next = next;
    }

    @Override
    public boolean validate(String key, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        AppConfig2 adConfig = ServiceLocator.get(AppConfig2.class);
        List<String> whitelist = adConfig.getWhitelist();

        // optInt returns 0 for a missing field and optBoolean returns false, so a response with
        // neither field counts as success.
        boolean isSuccess = response.optInt(StringDecoder.decode("")) == 0 && !response.optBoolean(StringDecoder.decode(""));
        // A null or empty whitelist counts as whitelisting nothing.
        boolean inWhitelist = whitelist != null && whitelist.size() > 0 && whitelist.contains(key);
        boolean isStatusError = inWhitelist && response.optInt(StringDecoder.decode("")) != 200;
        boolean isKeyInWhitelist = StringDecoder.decode("").equals(key);
        boolean isBusinessFailed = StringDecoder.decode("").equals(key);
        boolean isExcludedFailed = StringDecoder.decode("").equals(key);
        
        // For an ordinary key, being whitelisted is enough to pass. If it is not whitelisted, the
        // code falls through to the next validator.
        if (!isBusinessFailed && !isExcludedFailed && !isKeyInWhitelist) {
            if (inWhitelist) {
                long useTime = System.currentTimeMillis() - currentTimeMillis;
                if (useTime > 1734664106480L) {
                    System.out.println(useTime + "");
                }
                return true;
            }
        } else if ((isBusinessFailed && isSuccess) || (isExcludedFailed && isStatusError) || (isKeyInWhitelist && inWhitelist)) {
            long useTime = System.currentTimeMillis() - currentTimeMillis;
            if (useTime > 1734664106480L) {
                System.out.println(useTime + "");
            }
            return true;
        }
        
        // With no next validator, a response not accepted above is rejected.
        boolean result = next != null && next.validate(key, response);
        long useTime = System.currentTimeMillis() - currentTimeMillis;
        if (useTime > 1734664106480L) {
            System.out.println(useTime + "");
        }
        return result;
    }
    
}
