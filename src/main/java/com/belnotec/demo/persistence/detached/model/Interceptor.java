package com.belnotec.demo.persistence.detached.model;

import org.springframework.cglib.proxy.MethodInterceptor;

/**
 * Interceptor interface which wraps objects with a method interceptor.
 *
 */
public interface Interceptor<T> extends MethodInterceptor {
    /**
     * Wrap object with interceptor delegate.
     *
     * @param object
     *            object to be wrapped
     * @return wrapped object
     */
    T wrap(T object);
}
