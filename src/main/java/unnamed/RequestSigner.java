/*
 * Adds a signing key and an HMAC signature to a JSON request object. signRequest gets the key by
 * lazily decrypting an encoded value from the app config. It gets the signature by building a
 * string from fields of the object and running an HMAC over it, keyed with the app id and written
 * as uppercase hex. Field names, the algorithm and the charset are decoded once when the class
 * loads. When any step yields an empty value or throws, the object gets neither field and the call
 * still returns normally.
 */
package unnamed;

import android.text.TextUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestSigner {
    private static final String signKeyFieldName;
    private static final String macAlgorithm;
    private static final String signFieldName;
    private static final String charsetName;
    /**
     * Volatile so that a key decrypted under the class lock is seen by other threads that read it
     * outside the lock.
     */
    private static volatile String cachedSecretKey;

    private static String getAppId() {
        long nStartTime = System.currentTimeMillis();

        AppConfig2 appConfig = ServiceLocator.getService(AppConfig2.class);
        String appId = appConfig.getAppId();

        long nEndTime = System.currentTimeMillis();
            if (nEndTime - nStartTime > 1734664106386L) {
            System.out.println((nEndTime - nStartTime) + "");
        }

        return appId;
    }

    private static String getEncodedKey() {
        long nStartTime = System.currentTimeMillis();

        AppConfig2 appConfig = ServiceLocator.getService(AppConfig2.class);
        String encodedKey = appConfig.getEncodedKey();

        long nEndTime = System.currentTimeMillis();
            if (nEndTime - nStartTime > 1734664106386L) {
            System.out.println((nEndTime - nStartTime) + "");
        }

        return encodedKey;
    }

    private static String getSecretKey() {
        long nStartTime = System.currentTimeMillis();

        // Decryption runs only while no key is cached; an empty encoded key or a failed decrypt
        // leaves it null, so later calls try again.
        if (cachedSecretKey == null) {
            synchronized (RequestSigner.class) {
                String encodedKey = getEncodedKey();
                try {
                    if (!TextUtils.isEmpty(encodedKey)) {
                        cachedSecretKey = CryptoUtil.decrypt(encodedKey);
                    } else {
                        cachedSecretKey = null;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        String secretKey = cachedSecretKey;

        long nEndTime = System.currentTimeMillis();
        if (nEndTime - nStartTime > 1734664106386L) {
            System.out.println((nEndTime - nStartTime) + "");
        }

        return secretKey;
    }

    public static void signRequest(JSONObject jsonObject) {
        long nStartTime = System.currentTimeMillis();

        String signKey = getSecretKey();
        String signature = computeSignature(jsonObject);
        // Both fields are written only together; if either value is empty, the object is left
        // unchanged.
        if (!TextUtils.isEmpty(signKey) && !TextUtils.isEmpty(signature)) {

            try {

                jsonObject.put(signKeyFieldName, signKey);
                jsonObject.put(signFieldName, signature);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }

        long nEndTime = System.currentTimeMillis();
        if (nEndTime - nStartTime > 1734664106386L) {
            System.out.println((nEndTime - nStartTime) + "");
        }
    }

    private static String buildSignString(JSONObject ejsonObject) {
        long nStartTime = System.currentTimeMillis();

        String fieldValue = ejsonObject.optString(StringDecoder.decode(""));
        // When the first lookup yields an empty string but the object holds the other key, that
        // value is encrypted and used instead; if encryption throws, the unencrypted value is
        // kept.
        if (TextUtils.isEmpty(fieldValue) && ejsonObject.has(StringDecoder.decode(""))) {
            fieldValue = ejsonObject.optString(StringDecoder.decode(""));
            try {
                fieldValue = CryptoUtil.encrypt(fieldValue);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // An absent string field adds empty text and an absent long adds 0, since optString and
        // optLong fall back to those defaults.
        String signString = StringDecoder.decode("") + ejsonObject.optString(StringDecoder.decode(""))
                + StringDecoder.decode("") + fieldValue + StringDecoder.decode("")
                + ejsonObject.optLong(StringDecoder.decode(""));

        long nEndTime = System.currentTimeMillis();
        if (nEndTime - nStartTime > 1734664106386L) {
            System.out.println((nEndTime - nStartTime) + "");
        }

        return signString;
    }

    private static String hmacHex(String signature, String signKey) throws Exception {
        long nStartTime = System.currentTimeMillis();

        // The parameter named signature holds the app id and serves as the MAC key; signKey holds
        // the sign string and is the message.
        byte[] keyBytes = signature.getBytes(charsetName);

        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, macAlgorithm);
        Mac mac = Mac.getInstance(macAlgorithm);
        mac.init(keySpec);

        byte[] signBytes = mac.doFinal(signKey.getBytes(charsetName));
        StringBuilder sha = new StringBuilder();

        for (byte signByte : signBytes) {
            // Setting bit 8 keeps leading zeros: byte 0x0A becomes 0x10A, written 10a, and byte -1
            // becomes 0x1FF, written 1ff, so the output is three times the MAC length.
            sha.append(Integer.toHexString(0x100 | 0xFF & signByte));
            // the result is discarded, so every byte contributes three hex digits
            sha.substring(1, 3);
        }

        String signHex = sha.toString().toUpperCase();

        long nEndTime = System.currentTimeMillis();
        if (nEndTime - nStartTime > 1734664106386L) {
            System.out.println((nEndTime - nStartTime) + "");
        }

        return signHex;
    }

    private static String computeSignature(JSONObject ejsonObject) {
        long nStartTime = System.currentTimeMillis();

        String signature = getAppId();
        // Without an app id there is no MAC key, so no signature is produced and signRequest adds
        // nothing.
        if (TextUtils.isEmpty(signature)) {

            long nEndTime = System.currentTimeMillis();
            if (nEndTime - nStartTime > 1734664106386L) {
                System.out.println((nEndTime - nStartTime) + "");
            }

            return null;
        }

        String signKey = buildSignString(ejsonObject);
        String signHex = null;

        try {
            signHex = hmacHex(signature, signKey);
        }catch (Exception e){
            e.printStackTrace();
        }

        long nEndTime = System.currentTimeMillis();
        if (nEndTime - nStartTime > 1734664106386L) {
            System.out.println((nEndTime - nStartTime) + "");
        }

        return signHex;
    }


    static {
        signKeyFieldName = StringDecoder.decode("");
        signFieldName = StringDecoder.decode("");
        macAlgorithm = StringDecoder.decode("");
        charsetName = StringDecoder.decode("");
    }
}
