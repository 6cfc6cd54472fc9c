package com.elbelor.yunboat.presenter;

import com.fy.ui.BasePresenter;
import com.elbelor.yunboat.bean.MeetingRecordBean;
import com.elbelor.yunboat.view.MeetingRecordView;

import java.util.ArrayList;
import java.util.List;

public class MeetingRecordPresenter extends BasePresenter<MeetingRecordView> {

    /**
     * There is no meeting endpoint yet: builds local sample records, as TranslatorRecordPresenter
     * does for translations.
     */
    public void requestDataByServer() {
        List<MeetingRecordBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(new MeetingRecordBean("项目周会 " + (i + 1),
                    "张三、李四、王五",
                    "会议室 " + (i + 1),
                    "在这个充满阳光的早晨，我们讨论了本周的工作进展。",
                    "On this sunny morning, we discussed this week's progress."));
        }
        // Dropped when no view is attached, as in TranslatorRecordPresenter.
        if (isViewAttached()) {
            getView().setData(list);
        }
    }
}
