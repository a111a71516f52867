/*
 * Maps an HTTP status code to a Chinese message for the user: nine common codes have fixed texts,
 * and any other code, 2xx included, yields a generic network error text with the number.
 */
package com.calvolor.netlibrary.util;

/**
 * HTTP 状态码对应的提示
 */
public class HttpErrCode {

    public static String catchCode(int code) {
        switch (code) {
            case 400:
                return "请求错误";
            case 401:
                return "未授权，请重新登录";
            case 403:
                return "服务器拒绝访问";
            case 404:
                return "请求的地址不存在";
            case 408:
                return "请求超时";
            case 500:
                return "服务器内部错误";
            case 502:
                return "网关错误";
            case 503:
                return "服务不可用";
            case 504:
                return "网关超时";
            // The number goes in parentheses, so 429 gives 网络错误(429).
            default:
                return "网络错误(" + code + ")";
        }
    }
}
