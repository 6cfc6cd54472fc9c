/*
 * Declares six setters, one per profile field: a Bitmap header plus five values all passed as
 * strings, including height and weight.
 */
package com.elbelor.yunboat.view;

import android.graphics.Bitmap;

public interface PersonInfoView {
    void setHeader(Bitmap bitmap);

    void setNickname(String nickname);

    void setSex(String sex);

    void setHeight(String height);

    void setWeight(String weight);

    void setRegion(String region);
}
