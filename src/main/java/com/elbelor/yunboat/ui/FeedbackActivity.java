/*
 * Feedback form with a description and a live character counter, a contact field, and up to three
 * gallery images, all sent together by the presenter on commit. Picked images are kept in two
 * parallel lists: decoded bitmaps for the horizontal preview list and their Uris for upload. Every
 * add or removal therefore touches both lists at the same index. Picking first checks read-storage
 * permission, requests it with code 123 if needed, and opens the chooser from
 * onRequestPermissionsResult once it is granted. The presenter reports back through showEmptyTip,
 * feedbackSuccess, feedbackFail and finishCurrentActivity.
 */
package com.elbelor.yunboat.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fy.business.setting.presenter.FeedbackPresenter;
import com.fy.business.setting.view.FeedbackView;
import com.fy.ui.BaseLeftActivity;
import com.fy.ui.utils.LogUtil;
import com.fy.ui.utils.ToastUtil;
import com.fy.ui.utils.UiUtil;
import com.fy.ui.utils.UriUtils;
import com.fy.ui.widget.EditTextChangedListener;
import com.elbelor.yunboat.R;
import com.elbelor.yunboat.adapter.FeedbackAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseLeftActivity<FeedbackView, FeedbackPresenter> implements FeedbackView {
    /**
     * onActivityResult only handles results carrying this request code.
     */
    private static final int PICK_IMAGE_REQUEST = 1;
    /**
     * updateData hides ivImg once bitmapList holds this many images and shows it again below that.
     */
    private static final int MAX_IMAGE = 3;

    Button btn_commit;
    /*文字*/
    TextView tv_input_number;
    EditText et_question_desc;
    /*联系方式*/
    EditText et_contact_way;
    /*图片上传*/
    View flUploadImg;
    View ivImg;

    RecyclerView recyclerView;

    /**
     * Index i in bitmapList and in files refers to the same pick. The adapter displays bitmapList,
     * while files is what gets submitted.
     */
    private List<Bitmap> bitmapList = new ArrayList<>();
    private List<Uri> files = new ArrayList<>();

    private FeedbackAdapter adapter;

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_feedback;
    }

    @Override
    protected int getTitleText() {
        return R.string.text_my_feedback;
    }

    @Override
    protected void initViews() {
        super.initViews();

        btn_commit = findViewById(R.id.btn_commit);
        tv_input_number = findViewById(R.id.tv_input_number);
        et_question_desc = findViewById(R.id.et_question_desc);
        et_contact_way = findViewById(R.id.et_contact_way);
        flUploadImg = findViewById(R.id.flUploadImg);
        ivImg = findViewById(R.id.ivImg);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initDatas() {
        super.initDatas();

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));

        // The adapter is given bitmapList itself, and updateData passes that same list again after
        // every change.
        adapter = new FeedbackAdapter(bitmapList);
        recyclerView.setAdapter(adapter);

        // The counter's initial text comes from the presenter before any typing happens.
        UiUtil.setText(tv_input_number, mPresenter.getDefaultText());
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        btn_commit.setOnClickListener(v -> {
            // The description and contact are read when the button is tapped. The picked images go
            // as Uris, not bitmaps.
            mPresenter.commit(UiUtil.getText(et_question_desc), UiUtil.getText(et_contact_way), files);
        });

        flUploadImg.setOnClickListener(v -> {
            // 检查存储权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 请求权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
            } else {
                // 如果权限已经授予，则打开图片选择器
                openImageChooser();
            }
        });

        // The helper receives the limit 500 and a callback. The string it hands back replaces the
        // counter text that initDatas seeded.
        EditTextChangedListener.addTextChangedListener(et_question_desc, 500, str -> {
            UiUtil.setText(tv_input_number, str);
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Removing the same position from both lists keeps them aligned, and updateData
                // then refreshes the preview and ivImg visibility.
                bitmapList.remove(position);
                files.remove(position);

                updateData();
            }
        });

    }

    private void openImageChooser() {
        // Uses ACTION_PICK on the external images collection, wrapped in a chooser. The chosen Uri
        // comes back in onActivityResult under PICK_IMAGE_REQUEST.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }

    @Override
    public void showEmptyTip() {
        ToastUtil.show(getActivity(), R.string.text_register_input_empty);
    }

    @Override
    public void feedbackSuccess() {
        ToastUtil.showShort(R.string.text_feedback_commit_success);
    }

    @Override
    public void feedbackFail() {
        ToastUtil.showShort(R.string.text_feedback_commit_fail);
    }

    @Override
    public void finishCurrentActivity() {
        finish();
    }

    // 处理权限请求结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 123 is the code passed to requestPermissions in the upload click handler.
        if (requestCode == 123) {
            // An empty grantResults array counts as a denial, the same as an explicit refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 如果权限已授予，则打开图片选择器
                openImageChooser();
            } else {
                // 权限被拒绝，显示错误消息
                ToastUtil.showShort("Storage permission is required to select image");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a Uri are ignored.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();

            LogUtil.d("path:" + uri.getPath());
            // getPathFromUri is only used for this log line.
            LogUtil.d("path:" + getPathFromUri(uri, this));

            try {
                // The full image is decoded here. If reading or decoding fails, control goes to
                // the catch, a toast is shown, and neither list changes.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                // If this call throws, the catch runs before either add, so the two lists never
                // end up different lengths.
                UriUtils.getFileFromUri(getApplicationContext(), uri);
                // Both adds come after every call that can throw, keeping the bitmap and its Uri
                // at the same index.
                bitmapList.add(bitmap);
                files.add(uri);

                updateData();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShort("Failed to load image");
            }
        }
    }


    private void updateData() {
        // Example: adding a third image makes the size 3, which is at least MAX_IMAGE, so ivImg is
        // hidden. Removing one brings the size to 2 and shows it again.
        if (bitmapList.size() >= MAX_IMAGE) {
            UiUtil.setVisibility(ivImg, false);
        } else {
            UiUtil.setVisibility(ivImg, true);
        }

        // The adapter is reset to the same bitmapList, and notifyDataSetChanged then redraws every
        // preview.
        adapter.setNewInstance(bitmapList);
        adapter.notifyDataSetChanged();
    }


    /**
     * Used only for logging. Returns null for schemes other than content or file, and when the
     * query yields no row or no data column.
     */
    private String getPathFromUri(Uri uri, Context context) {
        // For content Uris, the DATA column is queried. A cursor with no first row or no such
        // column gives a null path, and the cursor is closed in both cases. A null cursor falls
        // through to the final return of null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                String path = null;
                if (cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    path = cursor.getString(columnIndex);
                }
                cursor.close();
                return path;
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // For file Uris, the path is already part of the Uri and is returned as is.
            return uri.getPath();
        }
        return null;
    }
}
