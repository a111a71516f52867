// Stand-in for the not-served RxCache library: the provider argument type that asks for the cache to be dropped.
package io.rx_cache2;

public class EvictProvider {
}
