package com.fy.ui;

public final class R {
    private R() {}

    public static final class anim {
        public static int fade_in = 2130771996;
        public static int fade_out = 2130771997;
        public static int push_bottom_in = 2130772018;
        public static int push_bottom_out = 2130772019;

        private anim() {}
    }

    public static final class attr {
        public static int currentItemPosition = 2130968937;
        public static int halfVisibleItemCount = 2130969137;
        public static int indicatorText = 2130969185;
        public static int indicatorTextColor = 2130969186;
        public static int indicatorTextSize = 2130969187;
        public static int itemHeightSpace = 2130969198;
        public static int itemMaximumWidthText = 2130969205;
        public static int itemTextColor = 2130969225;
        public static int itemTextSize = 2130969226;
        public static int itemWidthSpace = 2130969228;
        public static int maxHeight = 2130969419;
        public static int maxNum = 2130969422;
        public static int minNum = 2130969435;
        public static int mwp_count = 2130969492;
        public static int selectedTextColor = 2130969610;
        public static int selectedTextSize = 2130969611;
        public static int textGradual = 2130969850;
        public static int wheelCurtain = 2130969975;
        public static int wheelCurtainBorder = 2130969976;
        public static int wheelCurtainBorderColor = 2130969977;
        public static int wheelCurtainColor = 2130969978;
        public static int wheelCyclic = 2130969979;
        public static int zoomInSelectedItem = 2130969993;

        private attr() {}
    }

    public static final class color {
        public static int app_bgcolor = 2131099677;
        public static int black = 2131099683;
        public static int color_border = 2131099701;
        public static int color_btn = 2131099702;
        public static int color_default = 2131099703;
        public static int color_selected = 2131099704;
        public static int color_spilt = 2131099705;
        public static int color_text = 2131099706;
        public static int color_tip = 2131099707;
        public static int color_title = 2131099708;
        public static int white = 2131100452;

        private color() {}
    }

    public static final class dimen {
        public static int WheelIndicatorSize = 2131165184;
        public static int WheelItemHeightSpace = 2131165185;
        public static int WheelItemSpace = 2131165186;
        public static int WheelItemTextSize = 2131165187;
        public static int WheelItemWidthSpace = 2131165188;
        public static int WheelMargins = 2131165189;
        public static int WheelSelectedItemTextSize = 2131165190;
        public static int spilt_height = 2131165992;
        public static int title_height = 2131165993;

        private dimen() {}
    }

    public static final class drawable {
        public static int bg_btn_accept = 2131230843;
        public static int bg_btn_decline = 2131230844;
        public static int bg_theme_all = 2131230855;
        public static int shape_function = 2131230996;

        private drawable() {}
    }

    public static final class id {
        public static int cancel_button = 2131296388;
        public static int cbSelected = 2131296391;
        public static int confirm_button = 2131296417;
        public static int et_input = 2131296489;
        public static int loading_progress_bar = 2131296617;
        public static int picker = 2131296740;
        public static int picker1 = 2131296741;
        public static int picker2 = 2131296742;
        public static int picker3 = 2131296743;
        public static int rv = 2131296770;
        public static int spilt_message = 2131296819;
        public static int spilt_title = 2131296820;
        public static int spilt_view = 2131296821;
        public static int text_unit = 2131296870;
        public static int title_text = 2131296882;
        public static int tvName = 2131296909;
        public static int tv_message = 2131296934;
        public static int tv_title = 2131296946;
        public static int view_cancel = 2131296962;
        public static int view_confirm = 2131296963;

        private id() {}
    }

    public static final class layout {
        public static int common_spilt_hor = 2131492930;
        public static int common_spilt_ver = 2131492931;
        public static int custom_multi_wheel_picker = 2131492934;
        public static int dialog_custom_btn = 2131492950;
        public static int dialog_custom_text = 2131492951;
        public static int dialog_double = 2131492952;
        public static int dialog_input = 2131492953;
        public static int dialog_language_select = 2131492954;
        public static int dialog_loading = 2131492955;
        public static int dialog_single = 2131492957;
        public static int dialog_three = 2131492958;
        public static int item_language_select = 2131492966;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_dialog_cancel = 2131623993;
        public static int ic_dialog_confirm = 2131623994;

        private mipmap() {}
    }

    public static final class style {
        public static int AnimBottomInOut = 2131886083;
        public static int BaseDialog = 2131886369;
        public static int Style_Dialog = 2131886488;
        public static int font_12sp_01c2ac = 2131887214;
        public static int font_12sp_4b5360 = 2131887215;
        public static int font_12sp_999 = 2131887216;
        public static int font_12sp_9CA3AF = 2131887217;
        public static int font_12sp_b3b3b3 = 2131887218;
        public static int font_14sp_000 = 2131887219;
        public static int font_14sp_000_bold = 2131887220;
        public static int font_14sp_1890FF = 2131887221;
        public static int font_14sp_1F2937 = 2131887222;
        public static int font_14sp_1F2937_bold = 2131887223;
        public static int font_14sp_333 = 2131887224;
        public static int font_14sp_3B82F6 = 2131887225;
        public static int font_14sp_3cd2b0 = 2131887226;
        public static int font_14sp_43d2a0 = 2131887227;
        public static int font_14sp_4B5563 = 2131887228;
        public static int font_14sp_666 = 2131887229;
        public static int font_14sp_6B7280 = 2131887230;
        public static int font_14sp_999 = 2131887231;
        public static int font_14sp_FF9CA3AF = 2131887232;
        public static int font_14sp_FFF = 2131887233;
        public static int font_14sp_b0bdcf = 2131887234;
        public static int font_14sp_ff2a2a = 2131887235;
        public static int font_14sp_fff = 2131887236;
        public static int font_16sp_000 = 2131887237;
        public static int font_16sp_000_bold = 2131887238;
        public static int font_16sp_01c2ac = 2131887239;
        public static int font_16sp_1F2937 = 2131887240;
        public static int font_16sp_333 = 2131887241;
        public static int font_16sp_666 = 2131887242;
        public static int font_16sp_999 = 2131887243;
        public static int font_16sp_ff1f2937_bold = 2131887244;
        public static int font_16sp_fff = 2131887245;
        public static int font_18sp_000_bold = 2131887246;
        public static int font_20sp_000 = 2131887247;
        public static int font_20sp_333 = 2131887248;
        public static int font_20sp_999 = 2131887249;
        public static int font_20sp_ff1f2937_bold = 2131887250;
        public static int font_24sp_000 = 2131887251;
        public static int font_24sp_000_bold = 2131887252;
        public static int font_28sp_000_bold = 2131887253;
        public static int page_padding = 2131887254;
        public static int page_padding_login = 2131887255;

        private style() {}
    }

    public static final class styleable {
        public static int[] MaxRecyclerView = {2130969419};
        public static int MaxRecyclerView_maxHeight = 0;
        public static int[] WheelPicker = {2130968937, 2130969137, 2130969185, 2130969186, 2130969187, 2130969198, 2130969205, 2130969225, 2130969226, 2130969228, 2130969610, 2130969611, 2130969850, 2130969975, 2130969976, 2130969977, 2130969978, 2130969979, 2130969993};
        public static int WheelPicker_currentItemPosition = 0;
        public static int WheelPicker_halfVisibleItemCount = 1;
        public static int WheelPicker_indicatorText = 2;
        public static int WheelPicker_indicatorTextColor = 3;
        public static int WheelPicker_indicatorTextSize = 4;
        public static int WheelPicker_itemHeightSpace = 5;
        public static int WheelPicker_itemMaximumWidthText = 6;
        public static int WheelPicker_itemTextColor = 7;
        public static int WheelPicker_itemTextSize = 8;
        public static int WheelPicker_itemWidthSpace = 9;
        public static int WheelPicker_selectedTextColor = 10;
        public static int WheelPicker_selectedTextSize = 11;
        public static int WheelPicker_textGradual = 12;
        public static int WheelPicker_wheelCurtain = 13;
        public static int WheelPicker_wheelCurtainBorder = 14;
        public static int WheelPicker_wheelCurtainBorderColor = 15;
        public static int WheelPicker_wheelCurtainColor = 16;
        public static int WheelPicker_wheelCyclic = 17;
        public static int WheelPicker_zoomInSelectedItem = 18;
        public static int[] multi_wheel_picker = {2130969492};
        public static int multi_wheel_picker_mwp_count = 0;

        private styleable() {}
    }
}
