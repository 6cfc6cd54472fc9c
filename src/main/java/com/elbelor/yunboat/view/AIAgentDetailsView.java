package com.elbelor.yunboat.view;

/**
 * Declares no methods, so implementers currently owe nothing here.
 */
public interface AIAgentDetailsView {
}
