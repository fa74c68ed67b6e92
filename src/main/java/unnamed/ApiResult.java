/*
 * Adds the account and privacy fields to ApiResponse. isSuccess reads only the success flag, not
 * code or status. hasToken is true only for a token that is neither null nor empty.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

/**
 * 账号与隐私接口的结果
 */
public class ApiResult extends ApiResponse {
    public String message;
    public boolean success;
    public int code;
    public int level;
    public ConfigPayload payload;
    public boolean forced;
    public String token;
    public boolean active;
    public List<String> items;
    public boolean synced;
    /** 应用结果前等待的毫秒数 */
    public long syncTime;

    public boolean isSuccess() {
        return success;
    }

    public boolean hasToken() {
        return !TextUtils.isEmpty(token);
    }
}
