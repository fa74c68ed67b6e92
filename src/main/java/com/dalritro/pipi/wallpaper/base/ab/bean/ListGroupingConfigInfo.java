/*
 * Serializable bean for one list-grouping config record: id, product id, device last letter,
 * description, a JSON configData string, status and code, each with a plain getter and setter.
 * getAbValue parses configData with fastjson on every call and reads one string field from it, so
 * the grouping value always reflects the most recent setConfigData.
 */
package com.dalritro.pipi.wallpaper.base.ab.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

import unnamed.StringDecoder;

public class ListGroupingConfigInfo implements Serializable {
    private long id;
    private String prdId;
    private String deviceLastLetter;
    private String desc;
    private String configData;
    private int status;
    private int code;

    /**
     * 从 configData 中读取分组值，缺失时返回空字符串
     */
    public String getAbValue() {
        // fastjson returns null for null or empty text, and the check below turns that into an
        // empty string instead of a NullPointerException.
        JSONObject jsonObject = JSON.parseObject(configData);
        if (null == jsonObject) {
            return "";
        }

        // The key comes from StringDecoder; a missing key or a JSON null gives null and maps to an
        // empty string, while a non-string value such as a number comes back as its text.
        String abValue = jsonObject.getString(StringDecoder.decode(""));
        if (null == abValue) {
            return "";
        }
        return abValue;
    }

    public int getCode() {
        return code;
    }

    public String getConfigData() {
        return configData;
    }

    public String getDesc() {
        return desc;
    }

    public String getDeviceLastLetter() {
        return deviceLastLetter;
    }

    public long getId() {
        return id;
    }

    public String getPrdId() {
        return prdId;
    }

    public int getStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setConfigData(String configData) {
        this.configData = configData;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDeviceLastLetter(String deviceLastLetter) {
        this.deviceLastLetter = deviceLastLetter;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
