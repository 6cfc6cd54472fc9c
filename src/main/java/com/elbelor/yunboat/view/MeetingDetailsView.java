package com.elbelor.yunboat.view;

/**
 * Declares no methods; adding one obliges every implementing class.
 */
public interface MeetingDetailsView {
}
