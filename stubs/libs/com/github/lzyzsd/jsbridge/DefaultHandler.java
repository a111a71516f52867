// Stand-in for the not-served JsBridge library: handles page calls no registered handler takes; answers an empty string.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        function.onCallBack("");
    }
}
