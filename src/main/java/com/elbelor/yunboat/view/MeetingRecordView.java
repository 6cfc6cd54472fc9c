package com.elbelor.yunboat.view;

import com.elbelor.yunboat.bean.MeetingRecordBean;

import java.util.List;

public interface MeetingRecordView {

    /**
     * The whole list arrives as one argument in a single call.
     */
    void setData(List<MeetingRecordBean> meetingRecordBeanList);
}
