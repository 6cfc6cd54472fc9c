package com.fy.network;

/**
 * Mapper of the network module, which has no bound layouts.
 */
public class DataBinderMapperImpl extends com.fy.common.DataBinderMapperImpl {
}
