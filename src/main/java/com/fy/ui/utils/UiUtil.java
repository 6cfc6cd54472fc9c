/*
 * Null-tolerant helpers for Android views: most setters return early on a null view or an empty or
 * zero argument instead of throwing, while the getters expect a non-null TextView. Text helpers
 * cover plain, resource, HTML and styled text, plus typefaces loaded from the assets fonts folder.
 * Image helpers cover resource IDs, bitmaps, drawables and rounded resource images.
 */
package com.fy.ui.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.text.TextUtilsCompat;

import java.util.Locale;

public class UiUtil {

    /**
     * Styles only the first occurrence of textToColor, making it clickable and coloured. The text
     * must occur in sp, because indexOf gives -1 when it does not. For "Agree to Terms" and
     * "Terms", start is 9 and end is 14.
     */
    public static void setClickableSpan(SpannableString sp, String textToColor, ClickableSpan clickableSpan, int color) {
        int start = sp.toString().indexOf(textToColor);
        int end = start + textToColor.length();

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);

        // Exclusive-exclusive flags keep text inserted at either edge outside both spans, which
        // cover the same range.
        sp.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 判断当前语言是否为从右到左（Right-to-Left）语言
     *
     * @param context 上下文，用于获取配置信息和资源
     * @return 如果当前语言是从右到左的语言，则返回true；否则返回false
     */
    public static boolean isRtl(Context context) {
        // 获取系统当前的语言环境
        Locale currentLocale = context.getResources().getConfiguration().locale;

        // 使用androidx.core.text.TextUtilsCompat提供的方法获取当前语言环境下的视图方向
        int direction = TextUtilsCompat.getLayoutDirectionFromLocale(currentLocale);

        // 如果当前语言环境的视图方向是RTL（Right-to-Left），则返回true，表示是从右到左的语言
        return direction == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * 获取TextView中的文本内容
     *
     * @param textView 需要获取文本的TextView实例
     * @return TextView中的文本内容
     */
    public static String getText(TextView textView) {
        // 从TextView获取文本并去除首尾空格
        return textView.getText().toString().trim();
    }

    /**
     * 设置TextView的文本内容
     * @param textView 需要设置文本的TextView对象
     * @param str 要设置的文本内容
     */
    public static void setTextView(TextView textView, CharSequence str) {
        // Unlike setText(TextView, CharSequence), an empty string is still applied here, so this
        // helper can clear a view.
        if (textView == null || str == null) {
            return;
        }
        textView.setText(str);
    }


    /**
     * 设置视图的可见性
     * @param view 要设置可见性的视图
     * @param visibility 可见性状态，true 表示可见，false 表示不可见
     */
    public static void setVisibility(View view, boolean visibility) {
        if (view == null) {
            return;
        }
        // GONE also removes the view from layout, whereas setInVisibility keeps its space.
        view.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }


    /**
     * 设置视图的可见性
     * @param view 要设置可见性的视图
     * @param visibility 可见性状态(true 可见，false 不可见占空间)
     */
    public static void setInVisibility(View view, boolean visibility) {
        if (view == null) {
            return;
        }
        view.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 根据资源ID设置ImageView的图片
     *
     * @param imageView 需要设置图片的ImageView对象
     * @param resources Resources对象，用于访问应用资源
     * @param id        图片资源的ID
     * @param radius 图片切圆角
     */
    public static void setImageResource(ImageView imageView, Resources resources, int id, float radius) {
        // Only radii above 3 are applied. For 3 or less, or NaN, the method returns without
        // setting any image, rather than falling back to a square one.
        if (imageView == null || id == 0 || !(radius > 3)) {
            return;
        }
        // 获取图片资源并转换为圆角Drawable
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(resources, BitmapFactory.decodeResource(resources, id));
        drawable.setCornerRadius(radius);
        drawable.setAntiAlias(true);

        // 设置圆角Drawable
        imageView.setImageDrawable(drawable);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * 设置图片资源
     *
     * @param imageView 图片视图对象
     * @param id        图片资源ID
     */
    public static void setImageResource(ImageView imageView, int id) {
        // Zero is never a valid resource ID, so it is treated as no image and the current image
        // stays.
        if (imageView == null || id == 0) {
            return;
        }
        imageView.setImageResource(id);
    }


    /**
     * 设置图片资源
     *
     * @param imageView 图片视图对象
     * @param bitmap    图片资源Bitmap
     */
    public static void setImageBitmap(ImageView imageView, Bitmap bitmap) {
        if (imageView == null || bitmap == null) {
            return;
        }
        imageView.setImageBitmap(bitmap);
    }

    /**
     * 设置图片资源
     *
     * @param imageView 图片视图对象
     * @param drawable  图片资源Drawable
     */
    public static void setImageDrawable(ImageView imageView, Drawable drawable) {
        if (imageView == null || drawable == null) {
            return;
        }
        imageView.setImageDrawable(drawable);
    }


    public static void setEnabled(View view, boolean enabled) {
        if (view == null) {
            return;
        }
        view.setEnabled(enabled);
    }


    /**
     * 设置View的透明度
     * 如果传入的View为null，则函数不执行任何操作，以避免空指针异常
     *
     * @param img   需要设置透明度的View对象
     * @param value 透明度值（0.0为完全透明，1.0为完全不透明）
     */
    public static void setAlpha(View img, float value) {
        if (img == null) {
            return; // 如果View为null，则直接返回，不进行任何操作
        }
        img.setAlpha(value); // 设置View的透明度
    }


    /**
     * 设置TextView的Html文本
     *
     * @param tv    需要设置文本的TextView对象
     * @param html  需要显示的Html文本字符串
     */
    public static void setHtmlText(TextView tv, String html) {
        // 检查输入参数是否合法
        if (tv == null || TextUtils.isEmpty(html)) return;

        // 判断API版本，使用不同的方法设置Html文本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android N及以上版本使用新的接口
            tv.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, new URLImageGetter(tv.getContext(), tv), null));
        } else {
            // 其他版本直接显示原始文本
            tv.setText(html);
        }
    }


    /**
     * Use this to blank a view, since setText(TextView, CharSequence) ignores empty text.
     */
    public static void clearText(TextView tv) {
        if (tv == null) return;
        tv.setText("");
    }

    public static void setText(TextView tv, CharSequence msg) {
        // Null or empty text leaves the current text unchanged.
        if (tv == null || TextUtils.isEmpty(msg)) return;
        tv.setText(msg);
    }

    public static void setText(TextView tv, int msg) {
        // Here msg is a string resource ID; 0 is skipped like an empty message.
        if (tv == null || msg == 0) return;
        tv.setText(msg);
    }

    public static void setTextColor(TextView tv, int color) {
        // A color of 0 is skipped, so fully transparent black cannot be set through this method.
        if (tv == null || color == 0) return;
        tv.setTextColor(color);
    }

    /**
     * Text and typeface are applied independently: a null text still sets the typeface, a null
     * typeface still sets the text, and empty text is applied.
     */
    public static void setText(TextView tv, CharSequence values, Typeface tf) {
        if (tv != null && values != null) {
            tv.setText(values);
        }

        if (tv != null && tf != null)
            tv.setTypeface(tf);
    }

    /**
     * 设置TextView的文本和字体
     *
     * @param resources 资源对象，用于获取资源
     * @param tv TextView对象，用于设置文本和字体
     * @param values 要设置的文本内容
     * @param fileName 字体文件名，用于创建字体资源
     */
    public static void setText(Resources resources, TextView tv, CharSequence values, String fileName) {
        // Loads assets/fonts/<fileName>.ttf on every call; for example, "BEBAS-1" reads
        // fonts/BEBAS-1.ttf. The file must exist under assets, or createFromAsset throws before
        // any text is set.
        setText(tv, values, Typeface.createFromAsset(resources.getAssets(), "fonts/" + fileName + ".ttf"));
    }


    public static void setTextBebas(Resources res, TextView tv, CharSequence values) {
        // The name resolves to assets/fonts/BEBAS-1.ttf through setText(Resources, ...).
        setText(res, tv, values, "BEBAS-1");
    }

    public static void setTextDINCondensedBold(Resources res, TextView tv, CharSequence values) {
        setText(res, tv, values, "DIN-Condensed-Bold-2");
    }

    /**
     * 接收一个TextView组件，返回其中的文本内容（Trim后）
     *
     * @param textView 需要获取文本内容的TextView组件
     * @return 文本内容的字符串（Trim后）
     * <p>
     * 此函数接受一个TextView组件，并返回该组件显示的文本内容（去除首尾空格）
     * 它首先从TextView中获取CharSequence类型的文本内容，然后将其转换为String类型
     * 并使用trim()方法移除首尾的空白字符，最后返回处理后的字符串
     */
    public static String getTextViewText(TextView textView) {
        // Same as getText; a null TextView throws NullPointerException here, unlike the setters.
        return textView.getText().toString().trim();
    }


    /**
     * 设置 TextView 左侧的补充图标
     *
     * @param mTextView TextView 实例
     * @param drawable  要设置的补充图标Drawable
     */
    public static void setLeftCompoundDrawables(TextView mTextView, Drawable drawable) {
        // The top, right and bottom drawables are cleared, not kept.
        setCompoundDrawables(mTextView, drawable, null, null, null);
    }

    /**
     * 设置文本视图周围的复合Drawable资源
     * 此方法允许在文本视图的左、上、右、下四个方向上设置Drawable资源
     *
     * @param mTextView  文本视图
     * @param left       左侧的Drawable资源，可以为null
     * @param top        上方的Drawable资源，可以为null
     * @param right      右侧的Drawable资源，可以为null
     * @param bottom     下方的Drawable资源，可以为null
     */
    public static void setCompoundDrawables(TextView mTextView, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // TextView.setCompoundDrawables draws nothing without bounds, so each non-null drawable is
        // sized to its minimum width and height at origin 0,0. Null sides are left empty.
        if (mTextView != null) {
            if (left != null)
                left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            if (top != null)
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            if (right != null)
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            if (bottom != null)
                bottom.setBounds(0, 0, bottom.getMinimumWidth(), bottom.getMinimumHeight());
            mTextView.setCompoundDrawables(left, top, right, bottom);
        }
    }



}
