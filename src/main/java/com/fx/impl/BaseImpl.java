/*
 * Creates mImpl, a client-built implementation of the service interface, for subclasses.
 */
package com.fx.impl;

import com.fx.repository.ApiClient;

public class BaseImpl<T> {
    T mImpl;

    public BaseImpl(Class<T> tClass) {
        this.mImpl = ApiClient.getClient().create(tClass);
    }
}
