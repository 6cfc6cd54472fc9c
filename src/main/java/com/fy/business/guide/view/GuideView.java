/*
 * Single callback through which a presenter hands its view a list of GuideResponse items.
 */
package com.fy.business.guide.view;

import com.fx.model.GuideResponse;

import java.util.List;

public interface GuideView {
    void setData(List<GuideResponse> list);
}
