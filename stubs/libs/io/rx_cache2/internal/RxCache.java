// Stand-in for the not-served RxCache library: makes provider interfaces whose calls pass the given Observable through uncached.
package io.rx_cache2.internal;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import io.reactivex.Observable;
import io.victoralbertos.jolyglot.JolyglotGenerics;

public final class RxCache {
    private RxCache() {
    }

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> classProviders) {
        return (T) Proxy.newProxyInstance(classProviders.getClassLoader(), new Class<?>[]{classProviders},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // Returns the Observable argument unchanged: nothing is cached, LifeCache
                        // and EvictProvider have no effect, and the directory is never used.
                        for (Object arg : args) {
                            if (arg instanceof Observable) {
                                return arg;
                            }
                        }
                        return null;
                    }
                });
    }

    public static final class Builder {

        public RxCache persistence(File cacheDirectory, JolyglotGenerics jolyglot) {
            return new RxCache();
        }
    }
}
