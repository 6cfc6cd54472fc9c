package com.elbelor.yunboat.view;

/**
 * 会议系列界面（会议主界面）
 */
public interface MeetingStartView {
}
