package com.talratra.guang.base.log;

/** 日志配置项 */
public class LogConfigE {
}
