/*
 * Declares one callback that receives a whole list of meeting record beans at once.
 */
package com.elbelor.yunboat.view;

import com.elbelor.yunboat.bean.MeetingRecordBean;

import java.util.List;

public interface MeetingRecordView {

    void setData(List<MeetingRecordBean> meetingRecordBeanList);
}
