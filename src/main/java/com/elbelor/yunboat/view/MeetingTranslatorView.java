package com.elbelor.yunboat.view;

/**
 * 会议翻译界面
 */
public interface MeetingTranslatorView {
}
