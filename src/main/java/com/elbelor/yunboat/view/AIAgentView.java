package com.elbelor.yunboat.view;

/**
 * Empty; any method added here must be implemented by every implementer.
 */
public interface AIAgentView {
}
