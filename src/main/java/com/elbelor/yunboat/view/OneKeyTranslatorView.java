package com.elbelor.yunboat.view;

/**
 * Empty; new abstract methods break every existing implementer.
 */
public interface OneKeyTranslatorView {
}
