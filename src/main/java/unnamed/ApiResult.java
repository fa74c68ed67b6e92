package unnamed;

import java.util.List;

/**
 * 账号与隐私接口的结果
 */
public class ApiResult {
    public String message;
    public boolean success;
    public int code;
    public int level;
    public ConfigPayload payload;
    public boolean forced;
    public String token;
    public boolean active;
    public List<String> items;
    public long timestamp;
    public boolean synced;

    public boolean isSuccess() {
        return success;
    }
}
