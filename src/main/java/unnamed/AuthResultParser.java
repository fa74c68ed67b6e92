/*
 * Status and message are read straight from the map; the result string's ampersand-separated pairs
 * are scanned for two keys.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权的结果：状态、说明，以及结果串（k=v&k=v）里的授权码与用户 id
 */
public class AuthResultParser {
    private String resultStatus;
    private String resultMessage;
    private String authCode;
    private String userId;

    public AuthResultParser(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            // A null map leaves all four values null.
            return;
        }
        resultStatus = rawResult.get(StringDecoder.decode(""));
        resultMessage = rawResult.get(StringDecoder.decode(""));
        String result = rawResult.get(StringDecoder.decode(""));
        if (TextUtils.isEmpty(result)) {
            // An empty result string keeps status and message but gives no code and no user id.
            return;
        }
        for (String pair : result.split("&")) {
            // Splits at the first equals sign, so k=a=b gives key k and value a=b; a pair without
            // one is skipped.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // Strips one pair of surrounding quotes, so a quoted abc becomes abc; a lone quote
            // character, length 1, is kept as it is.
            if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                value = value.substring(1, value.length() - 1);
            }
            // A key that appears again later in the string overwrites the earlier value.
            if (StringDecoder.decode("").equals(key)) {
                authCode = value;
            } else if (StringDecoder.decode("").equals(key)) {
                userId = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getUserId() {
        return userId;
    }
}
