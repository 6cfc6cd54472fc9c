package com.elbelor.yunboat.view;

/**
 * Declares nothing; implementers need provide no methods.
 */
public interface TabHomeView {
}
