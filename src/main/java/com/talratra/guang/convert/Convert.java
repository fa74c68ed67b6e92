/*
 * encode and decode return their input unchanged, so request bodies and responses are used as they
 * are. hash gives the lowercase MD5 hex digest of a string. The device-info methods all hash the
 * JSON object's toString text, so two objects with the same text get the same signature.
 */
package com.talratra.guang.convert;

import com.blankj.utilcode.util.EncryptUtils;

import org.json.JSONObject;

/**
 * 请求体与响应的编码，以及标识的摘要。请求体按原文发送，响应按原文读取。
 */
public class Convert {

    public static String encode(String text) {
        return text;
    }

    public static String decode(String text) {
        return text;
    }

    /** 标识的摘要（MD5，小写十六进制） */
    public static String hash(String text) {
        // A null input returns null rather than the digest of the text "null".
        return text == null ? null : EncryptUtils.encryptMD5ToString(text).toLowerCase();
    }

    /** 设备信息的签名（其文本的摘要），随请求交给服务端核对 */
    public static String sign(JSONObject deviceInfo) {
        return hash(deviceInfo.toString());
    }

    public static String encodePostDeviceInfo(JSONObject deviceInfo) {
        return sign(deviceInfo);
    }

    public static String encodeGetDeviceInfo(JSONObject deviceInfo) {
        return sign(deviceInfo);
    }
}
