/*
 * Base for JSON-parsed entities whose identity is the key from getKey(). equals and hashCode use
 * only that key, so a hash set drops entries that repeat a key.
 */
package unnamed;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json 对象的基本类
 * 按 key 判断相等，可用于去除重复数据
 */
public abstract class JsonEntity {

    public boolean encrypted;
    public boolean compressed;
    public boolean retryable;
    /**
     * Set by neither constructor, so it starts false.
     */
    public boolean persistent;

    public abstract String getKey();

    public JsonEntity(boolean encrypted, boolean compressed) {
        this.encrypted = encrypted;
        this.compressed = compressed;
        this.retryable = false;
    }

    // 重试
    public JsonEntity(boolean encrypted, boolean compressed, boolean retryable) {
        this.encrypted = encrypted;
        this.compressed = compressed;
        this.retryable = retryable;
    }

    public abstract boolean parseJson(JSONObject jsonObject) throws JSONException;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Because of instanceof, entities of different subclasses match when their keys are equal.
        if (!(obj instanceof JsonEntity)) return false;  // 使用 instanceof 检查类型兼容性
        JsonEntity jsonEntity = (JsonEntity) obj;
        return Objects.equals(getKey(), jsonEntity.getKey());  // 比较 key
    }

    @Override
    public int hashCode() {
        // getKey() must be non-null here, although equals accepts null keys.
        return getKey().hashCode();
    }

}
