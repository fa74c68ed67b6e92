/*
 * Holds parsed ad response JSON, mapped by fastjson: a list of entries each carrying a posId, plus
 * an sdkToken string.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AdResponse {

    public static class AdImpInfo {
        @JSONField(name = "posId")
        public String posId;
    }


    @JSONField(name = "adImpInfo")
    public List<AdImpInfo> adImpInfoList;
    @JSONField(name = "sdkToken")
    public String sdkToken;
}
