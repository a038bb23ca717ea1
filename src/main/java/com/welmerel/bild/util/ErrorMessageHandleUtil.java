/*
 * The fallback table is consulted only for an empty message, and every call ends in exactly one
 * toast, even when the caller only wants the text.
 */
package com.welmerel.bild.util;

import android.text.TextUtils;

/**
 * Turns a server error (code and message) into the text shown to the user, shows it as a toast
 * and returns it. The server's own message wins; a fixed text per code is used only when the
 * server sent none.
 */
public class ErrorMessageHandleUtil {

    public static String handleErrorMessage(Integer code, String msg) {
        // A whitespace-only message counts as present, since TextUtils.isEmpty checks only for
        // null and zero length.
        String text = TextUtils.isEmpty(msg) ? defaultMessage(code) : msg;
        ToastUtil.show(text);
        return text;
    }

    private static String defaultMessage(Integer code) {
        // A null code gives the plain generic text, without a number.
        if (code == null) {
            return "请求失败";
        }
        switch (code) {
            case 400:
                return "请求参数有误";
            case 401:
                return "登录已失效，请重新登录";
            case 403:
                return "没有权限进行此操作";
            case 404:
                return "请求的内容不存在";
            case 408:
            case 504:
                return "网络超时，请稍后再试";
            case 429:
                return "操作太频繁，请稍后再试";
            case 500:
            case 502:
            case 503:
                return "服务器开小差了，请稍后再试";
            // Unlisted codes get the generic text with the code in parentheses; 418, for example,
            // yields text ending in (418).
            default:
                return "请求失败(" + code + ")";
        }
    }
}
