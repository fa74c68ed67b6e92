/*
 * Plain bean for a JSON reply: a list of AbnormalParam entries. Each entry names a platform, with
 * optional ad-id and ad-position-type lists, an ecpm threshold and an includeBid switch. Fields
 * are filled through the default constructor and public setters, so renaming a getter or setter
 * changes the JSON key it binds.
 */
package com.talratra.guang.adcore.ad.data;

import java.util.List;

/**
 * 服务端下发的风险渠道（RiskAdFilter 以 fastjson 解析）：哪些渠道的哪些广告在出价高于阈值时重新加载
 */
public class AbnormalParamResp {
    private List<AbnormalParam> riskPlatforms;

    public List<AbnormalParam> getRiskPlatforms() {
        return riskPlatforms;
    }

    public void setRiskPlatforms(List<AbnormalParam> riskPlatforms) {
        this.riskPlatforms = riskPlatforms;
    }

    /** 一个渠道的条件 */
    public static class AbnormalParam {
        private String platform;
        private List<String> adIds;
        private List<Integer> adPosTypes;
        /**
         * Primitive fields stay 0 and false when the JSON omits them, while platform and the lists
         * stay null.
         */
        private double ecpm;
        private boolean includeBid;

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public List<String> getAdIds() {
            return adIds;
        }

        public void setAdIds(List<String> adIds) {
            this.adIds = adIds;
        }

        public List<Integer> getAdPosTypes() {
            return adPosTypes;
        }

        public void setAdPosTypes(List<Integer> adPosTypes) {
            this.adPosTypes = adPosTypes;
        }

        public double getEcpm() {
            return ecpm;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        public boolean isIncludeBid() {
            return includeBid;
        }

        public void setIncludeBid(boolean includeBid) {
            this.includeBid = includeBid;
        }
    }
}
