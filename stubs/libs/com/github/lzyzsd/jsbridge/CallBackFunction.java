// Stand-in for the not-served JsBridge library: answers a call from the page.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
