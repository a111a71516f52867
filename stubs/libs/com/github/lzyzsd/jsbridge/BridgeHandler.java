// Stand-in for the not-served JsBridge library: handles one call from the page by name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
