/*
 * Mutable error value pairing a numeric code with a message; the empty constructor leaves code 0
 * and message null, and the setters let a holder change either later.
 */
package unnamed;

/**
 * 广告错误：错误码和错误信息
 */
public class AdError2 {
    public int code;
    public String message;

    public AdError2() {
    }

    public AdError2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
