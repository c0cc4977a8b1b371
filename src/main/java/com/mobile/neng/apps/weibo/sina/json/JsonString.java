package com.mobile.neng.apps.weibo.sina.json;

/**
 * 由toJsonString获取json文档
 */
public interface JsonString {

   
     /**
     * 返回JSON文本
     */
    String toJsonString();
}
