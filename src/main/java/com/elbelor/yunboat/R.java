package com.elbelor.yunboat;

public final class R {
  private R() {}

  public static final class anim {
    public static int fade_in = 0x7f01001c;

    public static int fade_out = 0x7f01001d;

    public static int push_bottom_in = 0x7f010032;

    public static int push_bottom_out = 0x7f010033;

    private anim() {}
  }

  public static final class array {
    public static int arr_common_language_txt = 0x7f030000;

    public static int arr_device_function = 0x7f030001;

    public static int arr_guide_function = 0x7f030002;

    public static int arr_language = 0x7f030003;

    public static int arr_my_function = 0x7f030004;

    public static int arr_setting_function = 0x7f030005;

    public static int arr_system_language = 0x7f030006;

    public static int arr_system_language_code = 0x7f030007;

    public static int arr_trans_language_code = 0x7f030008;

    public static int arr_trans_language_txt = 0x7f030009;

    private array() {}
  }

  public static final class attr {
    public static int circleColor = 0x7f0400d8;

    public static int circleWidth = 0x7f0400db;

    public static int customActionIcon = 0x7f04016e;

    public static int customArrow = 0x7f04016f;

    public static int customChecked = 0x7f040171;

    public static int customData = 0x7f040174;

    public static int customHint = 0x7f040177;

    public static int customIcon = 0x7f040178;

    public static int customIconLeft = 0x7f040179;

    public static int customIconRight = 0x7f04017a;

    public static int customTitle = 0x7f040180;

    public static int customTitleLeft = 0x7f040181;

    public static int customTitleRight = 0x7f040182;

    public static int customUnit = 0x7f040183;

    public static int customValue = 0x7f040184;

    public static int lineColor = 0x7f0402e5;

    public static int maxProgress = 0x7f040350;

    public static int progressColor = 0x7f0403dc;

    public static int progressTextColor = 0x7f0403dd;

    public static int progressTextSize = 0x7f0403de;

    public static int showBar = 0x7f04041e;

    public static int showIcon = 0x7f040421;

    public static int showIconLeft = 0x7f040422;

    public static int showIconRight = 0x7f040423;

    public static int showSpilt = 0x7f040427;

    public static int showSwitch = 0x7f040428;

    public static int showTitleLeft = 0x7f04042b;

    public static int showTitleRight = 0x7f04042c;

    public static int showValue = 0x7f04042d;

    public static int spaceHeight = 0x7f04043d;

    public static int spaceTextSize = 0x7f04043e;

    public static int spaceWidth = 0x7f04043f;

    public static int text = 0x7f0404c9;

    public static int textColor = 0x7f0404f5;

    public static int textSize = 0x7f040508;

    public static int titleText = 0x7f040536;

    public static int unitText = 0x7f040560;

    private attr() {}
  }

  public static final class color {
    public static int ic_launcher_background = 0x7f060078;

    public static int purple_200 = 0x7f060311;

    public static int purple_500 = 0x7f060312;

    public static int purple_700 = 0x7f060313;

    public static int teal_200 = 0x7f060320;

    public static int teal_700 = 0x7f060321;

    private color() {}
  }

  public static final class drawable {
    public static int bg_app = 0x7f08007a;

    public static int bg_btn_enabled = 0x7f08007d;

    public static int bg_btn_unabled = 0x7f08007e;

    public static int bg_chat_ai_message = 0x7f08007f;

    public static int bg_chat_input = 0x7f080080;

    public static int bg_chat_user_message = 0x7f080081;

    public static int bg_edit_text = 0x7f080082;

    public static int bg_f0f0f0_r8 = 0x7f080083;

    public static int bg_my = 0x7f080084;

    public static int bg_sub_all = 0x7f080085;

    public static int bg_system_language_selected = 0x7f080086;

    public static int bg_white = 0x7f080088;

    public static int bg_white_r16 = 0x7f080089;

    public static int bg_white_shadow = 0x7f08008a;

    public static int divider_item_1dp = 0x7f0800ab;

    public static int divider_item_6dp = 0x7f0800ac;

    public static int ic_launcher_background = 0x7f0800b9;

    public static int ic_launcher_foreground = 0x7f0800ba;

    public static int line_spilt = 0x7f0800c4;

    public static int recycler_line_spilt = 0x7f08010d;

    public static int shape_bg = 0x7f08010e;

    public static int shape_bg_offline = 0x7f08010f;

    public static int shape_chat_btn = 0x7f080110;

    public static int shape_common_btn = 0x7f080111;

    public static int shape_del = 0x7f080112;

    public static int shape_exit_btn = 0x7f080113;

    public static int shape_left_chat = 0x7f080115;

    public static int shape_login_btn = 0x7f080116;

    public static int shape_login_edit_account = 0x7f080117;

    public static int shape_logo = 0x7f080118;

    public static int shape_right_chat = 0x7f080119;

    private drawable() {}
  }

  public static final class id {
    public static int back_button = 0x7f090060;

    public static int barLeft = 0x7f090061;

    public static int barcode_scanner = 0x7f090062;

    public static int btnActivate = 0x7f090070;

    public static int btnJumpActivationActivity = 0x7f090071;

    public static int btnLeftSend = 0x7f090072;

    public static int btnLeftSpeak = 0x7f090073;

    public static int btnRightSpeak = 0x7f090074;

    public static int btnSend = 0x7f090075;

    public static int btnTranslate = 0x7f090076;

    public static int btn_check_update = 0x7f090077;

    public static int btn_commit = 0x7f090078;

    public static int btn_copy = 0x7f090079;

    public static int btn_forget_password = 0x7f09007a;

    public static int btn_get_code = 0x7f09007b;

    public static int btn_login = 0x7f09007c;

    public static int btn_logout = 0x7f09007d;

    public static int btn_meeting_start = 0x7f09007e;

    public static int btn_register = 0x7f09007f;

    public static int btn_reset_pwd = 0x7f090080;

    public static int cancel_button = 0x7f090084;

    public static int cbMockConnected = 0x7f090086;

    public static int clBottom = 0x7f090094;

    public static int clBottomCenter = 0x7f090095;

    public static int clContent = 0x7f090096;

    public static int clText = 0x7f090097;

    public static int clVoice = 0x7f090098;

    public static int clVoiceState = 0x7f090099;

    public static int confirm_button = 0x7f0900a1;

    public static int content = 0x7f0900a4;

    public static int etDest = 0x7f0900df;

    public static int etInput = 0x7f0900e0;

    public static int etSerialNumber = 0x7f0900e1;

    public static int etSrc = 0x7f0900e2;

    public static int etText = 0x7f0900e3;

    public static int et_account = 0x7f0900e4;

    public static int et_code = 0x7f0900e5;

    public static int et_confirm_new = 0x7f0900e6;

    public static int et_confirm_password = 0x7f0900e7;

    public static int et_contact_way = 0x7f0900e8;

    public static int et_input = 0x7f0900e9;

    public static int et_new = 0x7f0900ea;

    public static int et_nickname = 0x7f0900eb;

    public static int et_old = 0x7f0900ec;

    public static int et_password = 0x7f0900ed;

    public static int et_question_desc = 0x7f0900ee;

    public static int flButtom = 0x7f0900fd;

    public static int flLeftLanguage = 0x7f0900fe;

    public static int flRecording = 0x7f0900ff;

    public static int flRightLanguage = 0x7f090100;

    public static int flUploadImg = 0x7f090101;

    public static int flashlight_button = 0x7f090102;

    public static int frameSampleRateSpinner = 0x7f090107;

    public static int image_button = 0x7f090122;

    public static int ivChangeVoice = 0x7f09012b;

    public static int ivGuide = 0x7f09012c;

    public static int ivImg = 0x7f09012d;

    public static int ivLeftImg = 0x7f09012e;

    public static int ivScan = 0x7f09012f;

    public static int ivSpeak = 0x7f090130;

    public static int ivStartRecord = 0x7f090131;

    public static int ivTextInput = 0x7f090132;

    public static int ivTranstale = 0x7f090133;

    public static int ivVoiceInput = 0x7f090134;

    public static int iv_change = 0x7f090135;

    public static int iv_checked = 0x7f090136;

    public static int iv_clear = 0x7f090137;

    public static int iv_copy = 0x7f090138;

    public static int iv_del = 0x7f090139;

    public static int iv_device_add = 0x7f09013a;

    public static int iv_device_meeting_location = 0x7f09013b;

    public static int iv_device_meeting_personnel = 0x7f09013c;

    public static int iv_device_meeting_time = 0x7f09013d;

    public static int iv_face_left = 0x7f09013e;

    public static int iv_face_right = 0x7f09013f;

    public static int iv_header = 0x7f090140;

    public static int iv_image = 0x7f090141;

    public static int iv_next = 0x7f090142;

    public static int iv_play = 0x7f090143;

    public static int iv_record = 0x7f090144;

    public static int iv_repack = 0x7f090145;

    public static int iv_right = 0x7f090146;

    public static int iv_send = 0x7f090147;

    public static int iv_v_right = 0x7f090148;

    public static int lavRecording = 0x7f09014c;

    public static int linearLayout = 0x7f090157;

    public static int llAiMessage = 0x7f09015a;

    public static int llBottom = 0x7f09015b;

    public static int llContent = 0x7f09015c;

    public static int llLanguage = 0x7f09015d;

    public static int llRoot = 0x7f09015e;

    public static int llSrc = 0x7f09015f;

    public static int llTextInput = 0x7f090160;

    public static int llTitle = 0x7f090161;

    public static int llUserMessage = 0x7f090162;

    public static int llVoiceInput = 0x7f090163;

    public static int messageTextView = 0x7f09018c;

    public static int modeSpinner = 0x7f09018f;

    public static int recordingActionButton = 0x7f0901f0;

    public static int recyclerView = 0x7f0901f2;

    public static int rlBottom = 0x7f0901fd;

    public static int root_view = 0x7f0901fe;

    public static int rvChat = 0x7f090203;

    public static int rvChatList = 0x7f090204;

    public static int sampleRateSpinner = 0x7f090205;

    public static int scan_line = 0x7f09020a;

    public static int speechTextView = 0x7f090232;

    public static int stvVoice = 0x7f090248;

    public static int tabLayout = 0x7f09024c;

    public static int titleTextView = 0x7f090270;

    public static int title_text = 0x7f090272;

    public static int tvAiMessage = 0x7f090283;

    public static int tvAsr = 0x7f090284;

    public static int tvChangeText = 0x7f090285;

    public static int tvContent1 = 0x7f090286;

    public static int tvContent2 = 0x7f090287;

    public static int tvDate = 0x7f090288;

    public static int tvDest = 0x7f090289;

    public static int tvDeviceName = 0x7f09028a;

    public static int tvFontCounter = 0x7f09028b;

    public static int tvLeftLanguage = 0x7f09028c;

    public static int tvName = 0x7f09028d;

    public static int tvRightLanguage = 0x7f09028e;

    public static int tvSrc = 0x7f09028f;

    public static int tvTime = 0x7f090290;

    public static int tvUserMessage = 0x7f090291;

    public static int tvVoiceState = 0x7f090292;

    public static int tvVoiceStateTip = 0x7f090293;

    public static int tvVoiceTip = 0x7f090294;

    public static int tv_change = 0x7f090295;

    public static int tv_connect_state = 0x7f090296;

    public static int tv_content = 0x7f090297;

    public static int tv_date = 0x7f090298;

    public static int tv_device_connect_state = 0x7f090299;

    public static int tv_device_mac2 = 0x7f09029a;

    public static int tv_device_meeting_location = 0x7f09029b;

    public static int tv_device_meeting_personnel = 0x7f09029c;

    public static int tv_device_meeting_time = 0x7f09029d;

    public static int tv_device_validity = 0x7f09029e;

    public static int tv_forget = 0x7f09029f;

    public static int tv_height = 0x7f0902a0;

    public static int tv_info = 0x7f0902a1;

    public static int tv_input_number = 0x7f0902a2;

    public static int tv_location = 0x7f0902a3;

    public static int tv_login = 0x7f0902a4;

    public static int tv_mac = 0x7f0902a5;

    public static int tv_name = 0x7f0902a7;

    public static int tv_person = 0x7f0902a8;

    public static int tv_privacy_policy = 0x7f0902a9;

    public static int tv_realname = 0x7f0902ab;

    public static int tv_region = 0x7f0902ac;

    public static int tv_register = 0x7f0902ad;

    public static int tv_sex = 0x7f0902ae;

    public static int tv_source = 0x7f0902af;

    public static int tv_time = 0x7f0902b0;

    public static int tv_timestamp = 0x7f0902b1;

    public static int tv_title = 0x7f0902b2;

    public static int tv_translator = 0x7f0902b3;

    public static int tv_user_agreement = 0x7f0902b4;

    public static int tv_version = 0x7f0902b5;

    public static int tv_weight = 0x7f0902b6;

    public static int viewPager = 0x7f0902c1;

    public static int view_empty = 0x7f0902c4;

    public static int view_header = 0x7f0902c5;

    public static int view_login = 0x7f0902c6;

    public static int webView = 0x7f0902cf;

    private id() {}
  }

  public static final class layout {
    public static int activity_about = 0x7f0c001c;

    public static int activity_agreement = 0x7f0c001d;

    public static int activity_ai_agent = 0x7f0c001e;

    public static int activity_ai_agent_details = 0x7f0c001f;

    public static int activity_ai_chat = 0x7f0c0020;

    public static int activity_asr = 0x7f0c0021;

    public static int activity_contact_us = 0x7f0c0022;

    public static int activity_debug = 0x7f0c0023;

    public static int activity_device_activation = 0x7f0c0024;

    public static int activity_device_info = 0x7f0c0025;

    public static int activity_face_to_face_translator = 0x7f0c0026;

    public static int activity_feedback = 0x7f0c0027;

    public static int activity_forget_password = 0x7f0c0028;

    public static int activity_guide_details = 0x7f0c0029;

    public static int activity_launcher = 0x7f0c002a;

    public static int activity_login = 0x7f0c002b;

    public static int activity_meeting = 0x7f0c002c;

    public static int activity_meeting_details = 0x7f0c002d;

    public static int activity_meeting_record = 0x7f0c002e;

    public static int activity_meeting_start = 0x7f0c002f;

    public static int activity_meeting_translator = 0x7f0c0030;

    public static int activity_offline_translator = 0x7f0c0031;

    public static int activity_one_key_translator = 0x7f0c0032;

    public static int activity_person_info = 0x7f0c0033;

    public static int activity_qr_scanner = 0x7f0c0034;

    public static int activity_register = 0x7f0c0035;

    public static int activity_reset_pwd = 0x7f0c0036;

    public static int activity_setting = 0x7f0c0037;

    public static int activity_simultaneous_translator = 0x7f0c0038;

    public static int activity_system_language = 0x7f0c0039;

    public static int activity_tab_home = 0x7f0c003a;

    public static int activity_test_http = 0x7f0c003b;

    public static int activity_translator = 0x7f0c003c;

    public static int activity_translator_details = 0x7f0c003d;

    public static int activity_translator_record = 0x7f0c003e;

    public static int common_logo = 0x7f0c0040;

    public static int common_repack = 0x7f0c0041;

    public static int custom_dialog_layout = 0x7f0c0045;

    public static int dialog_privacy = 0x7f0c005c;

    public static int fragment_device = 0x7f0c005f;

    public static int fragment_guide = 0x7f0c0060;

    public static int fragment_my = 0x7f0c0061;

    public static int fragment_vad_main = 0x7f0c0062;

    public static int item_chat_message = 0x7f0c0065;

    public static int list_item_ai_agent = 0x7f0c0067;

    public static int list_item_asr_record = 0x7f0c0068;

    public static int list_item_chat_left = 0x7f0c0069;

    public static int list_item_chat_right = 0x7f0c006a;

    public static int list_item_contact_us = 0x7f0c006b;

    public static int list_item_feedback = 0x7f0c006c;

    public static int list_item_meeting_record = 0x7f0c006d;

    public static int list_item_setting = 0x7f0c006e;

    public static int list_item_system_language = 0x7f0c006f;

    public static int list_item_tab_device = 0x7f0c0070;

    public static int list_item_tab_guide = 0x7f0c0071;

    public static int list_item_tab_my = 0x7f0c0072;

    public static int list_item_translator_record = 0x7f0c0073;

    public static int tab_home = 0x7f0c00b1;

    private layout() {}
  }

  public static final class mipmap {
    public static int activation_device_img = 0x7f0e0000;

    public static int ai = 0x7f0e0001;

    public static int ai_send = 0x7f0e0002;

    public static int ai_user = 0x7f0e0003;

    public static int device_pic = 0x7f0e0004;

    public static int ic_about = 0x7f0e0005;

    public static int ic_address = 0x7f0e0006;

    public static int ic_ai_code = 0x7f0e0007;

    public static int ic_ai_copywriter = 0x7f0e0008;

    public static int ic_ai_dialogue = 0x7f0e0009;

    public static int ic_ai_extension = 0x7f0e000a;

    public static int ic_ai_image = 0x7f0e000b;

    public static int ic_ai_story = 0x7f0e000c;

    public static int ic_ai_translation = 0x7f0e000d;

    public static int ic_ai_write = 0x7f0e000e;

    public static int ic_checked = 0x7f0e000f;

    public static int ic_contact_us = 0x7f0e0010;

    public static int ic_device_add = 0x7f0e0011;

    public static int ic_device_asr = 0x7f0e0012;

    public static int ic_device_change = 0x7f0e0013;

    public static int ic_device_clear = 0x7f0e0014;

    public static int ic_device_connected = 0x7f0e0015;

    public static int ic_device_copy = 0x7f0e0016;

    public static int ic_device_default = 0x7f0e0017;

    public static int ic_device_document = 0x7f0e0018;

    public static int ic_device_down = 0x7f0e0019;

    public static int ic_device_earphone = 0x7f0e001a;

    public static int ic_device_face = 0x7f0e001b;

    public static int ic_device_face_left = 0x7f0e001c;

    public static int ic_device_face_right = 0x7f0e001d;

    public static int ic_device_guide = 0x7f0e001e;

    public static int ic_device_meeting = 0x7f0e001f;

    public static int ic_device_meeting_empty = 0x7f0e0020;

    public static int ic_device_meeting_input = 0x7f0e0021;

    public static int ic_device_meeting_location = 0x7f0e0022;

    public static int ic_device_meeting_out = 0x7f0e0023;

    public static int ic_device_meeting_personnel = 0x7f0e0024;

    public static int ic_device_meeting_record_location = 0x7f0e0025;

    public static int ic_device_meeting_record_personnel = 0x7f0e0026;

    public static int ic_device_meeting_record_time = 0x7f0e0027;

    public static int ic_device_meeting_theme = 0x7f0e0028;

    public static int ic_device_meeting_time = 0x7f0e0029;

    public static int ic_device_more = 0x7f0e002a;

    public static int ic_device_offline = 0x7f0e002b;

    public static int ic_device_one_key = 0x7f0e002c;

    public static int ic_device_photo = 0x7f0e002d;

    public static int ic_device_play = 0x7f0e002e;

    public static int ic_device_record = 0x7f0e002f;

    public static int ic_device_record_end = 0x7f0e0030;

    public static int ic_device_record_pause = 0x7f0e0031;

    public static int ic_device_record_start = 0x7f0e0032;

    public static int ic_device_record_time = 0x7f0e0033;

    public static int ic_device_send = 0x7f0e0034;

    public static int ic_device_simultaneous = 0x7f0e0035;

    public static int ic_device_unconnect = 0x7f0e0036;

    public static int ic_device_up = 0x7f0e0037;

    public static int ic_device_video = 0x7f0e0038;

    public static int ic_dialog_cancel = 0x7f0e0039;

    public static int ic_dialog_confirm = 0x7f0e003a;

    public static int ic_email = 0x7f0e003b;

    public static int ic_feedback = 0x7f0e003c;

    public static int ic_guide_en = 0x7f0e003d;

    public static int ic_guide_getting_started = 0x7f0e003e;

    public static int ic_guide_zh = 0x7f0e003f;

    public static int ic_header = 0x7f0e0040;

    public static int ic_hotline = 0x7f0e0041;

    public static int ic_launcher = 0x7f0e0042;

    public static int ic_launcher_foreground = 0x7f0e0043;

    public static int ic_launcher_round = 0x7f0e0044;

    public static int ic_lock = 0x7f0e0045;

    public static int ic_logo = 0x7f0e0046;

    public static int ic_mail = 0x7f0e0047;

    public static int ic_my_camera = 0x7f0e0048;

    public static int ic_safe = 0x7f0e0049;

    public static int ic_setting = 0x7f0e004a;

    public static int ic_system_language = 0x7f0e004b;

    public static int ic_tab_device_default = 0x7f0e004c;

    public static int ic_tab_device_selected = 0x7f0e004d;

    public static int ic_tab_guide_default = 0x7f0e004e;

    public static int ic_tab_guide_selected = 0x7f0e004f;

    public static int ic_tab_my_default = 0x7f0e0050;

    public static int ic_tab_my_selected = 0x7f0e0051;

    public static int ic_text_input = 0x7f0e0052;

    public static int ic_trans_down = 0x7f0e0053;

    public static int ic_trans_up = 0x7f0e0054;

    public static int ic_trans_voice = 0x7f0e0055;

    public static int ic_upload_img = 0x7f0e0056;

    public static int ic_v_right = 0x7f0e0057;

    public static int ic_voice_input = 0x7f0e0058;

    public static int ic_website = 0x7f0e0059;

    public static int ic_worktime = 0x7f0e005a;

    public static int icon_exchage = 0x7f0e005b;

    public static int iv_next = 0x7f0e005c;

    public static int iv_repack = 0x7f0e005d;

    public static int left_recording = 0x7f0e005e;

    public static int left_speak = 0x7f0e005f;

    public static int right_recording = 0x7f0e0060;

    public static int right_speak = 0x7f0e0061;

    public static int scan_code = 0x7f0e0062;

    public static int user_me = 0x7f0e0063;

    public static int voice = 0x7f0e0064;

    public static int volume_write = 0x7f0e0065;

    private mipmap() {}
  }

  public static final class string {
    public static int ai_click_talk = 0x7f11001b;

    public static int ai_click_talk_cancel_tip = 0x7f11001c;

    public static int ai_click_talk_tip = 0x7f11001d;

    public static int app_name = 0x7f11001f;

    public static int mine_birthday_day = 0x7f110082;

    public static int mine_birthday_month = 0x7f110083;

    public static int mine_birthday_year = 0x7f110084;

    public static int text_about_check_update = 0x7f1100d3;

    public static int text_about_latest_version = 0x7f1100d4;

    public static int text_about_privacy_policy = 0x7f1100d5;

    public static int text_about_user_agreement = 0x7f1100d6;

    public static int text_about_version = 0x7f1100d7;

    public static int text_address_info = 0x7f1100d8;

    public static int text_address_title = 0x7f1100d9;

    public static int text_ai_agent = 0x7f1100da;

    public static int text_ai_chat_fail = 0x7f1100db;

    public static int text_ai_chat_guide = 0x7f1100dc;

    public static int text_ai_chat_title = 0x7f1100dd;

    public static int text_ai_code = 0x7f1100de;

    public static int text_ai_copywriter = 0x7f1100df;

    public static int text_ai_dialogue = 0x7f1100e0;

    public static int text_ai_extension = 0x7f1100e1;

    public static int text_ai_image = 0x7f1100e2;

    public static int text_ai_send_tips = 0x7f1100e3;

    public static int text_ai_story = 0x7f1100e4;

    public static int text_ai_translation = 0x7f1100e5;

    public static int text_ai_write = 0x7f1100e6;

    public static int text_change_language_exception_tips = 0x7f1100e7;

    public static int text_common_cancel = 0x7f1100e8;

    public static int text_common_confirm = 0x7f1100e9;

    public static int text_connect_ble_exception_tips = 0x7f1100ea;

    public static int text_connect_exception_tips = 0x7f1100eb;

    public static int text_contact_us_official_email = 0x7f1100ec;

    public static int text_contact_us_official_telephone = 0x7f1100ed;

    public static int text_contact_us_official_website = 0x7f1100ee;

    public static int text_contact_way = 0x7f1100ef;

    public static int text_copy_success = 0x7f1100f0;

    public static int text_device_activate = 0x7f1100f1;

    public static int text_device_activate_fail_tip = 0x7f1100f2;

    public static int text_device_activate_success_tip = 0x7f1100f3;

    public static int text_device_activate_tip = 0x7f1100f4;

    public static int text_device_asr = 0x7f1100f5;

    public static int text_device_connect = 0x7f1100f6;

    public static int text_device_connect_state = 0x7f1100f7;

    public static int text_device_connected = 0x7f1100f8;

    public static int text_device_date = 0x7f1100f9;

    public static int text_device_external_speaker_mode = 0x7f1100fa;

    public static int text_device_face_to_face_translator = 0x7f1100fb;

    public static int text_device_free_speaker_mode = 0x7f1100fc;

    public static int text_device_function_desc = 0x7f1100fd;

    public static int text_device_info = 0x7f1100fe;

    public static int text_device_info_copy = 0x7f1100ff;

    public static int text_device_mac = 0x7f110100;

    public static int text_device_mac2 = 0x7f110101;

    public static int text_device_meeting_details = 0x7f110102;

    public static int text_device_meeting_start = 0x7f110103;

    public static int text_device_offline_mode = 0x7f110104;

    public static int text_device_touch_mode = 0x7f110105;

    public static int text_device_translator = 0x7f110106;

    public static int text_device_translator_dest = 0x7f110107;

    public static int text_device_translator_details = 0x7f110108;

    public static int text_device_translator_record = 0x7f110109;

    public static int text_device_translator_simultaneous = 0x7f11010a;

    public static int text_device_translator_src = 0x7f11010b;

    public static int text_device_translator_src_empty = 0x7f11010c;

    public static int text_device_unconnect = 0x7f11010d;

    public static int text_device_validity = 0x7f11010e;

    public static int text_dialog_tip_not_login = 0x7f11010f;

    public static int text_dialog_to_connect = 0x7f110110;

    public static int text_dialog_to_expired = 0x7f110111;

    public static int text_dialog_to_login = 0x7f110112;

    public static int text_dialog_to_not_connect = 0x7f110113;

    public static int text_dialog_to_unauthorized = 0x7f110114;

    public static int text_do_success = 0x7f110115;

    public static int text_email_info = 0x7f110116;

    public static int text_email_title = 0x7f110117;

    public static int text_feedback_commit = 0x7f110118;

    public static int text_feedback_commit_fail = 0x7f110119;

    public static int text_feedback_commit_success = 0x7f11011a;

    public static int text_feedback_contact_way = 0x7f11011b;

    public static int text_feedback_question_desc = 0x7f11011c;

    public static int text_feedback_upload_pictures = 0x7f11011d;

    public static int text_forget_password = 0x7f11011e;

    public static int text_forget_password_fail = 0x7f11011f;

    public static int text_forget_password_success = 0x7f110120;

    public static int text_get_code = 0x7f110121;

    public static int text_hotline_info = 0x7f110122;

    public static int text_hotline_title = 0x7f110123;

    public static int text_info_ai_code = 0x7f110124;

    public static int text_info_ai_copywriter = 0x7f110125;

    public static int text_info_ai_dialogue = 0x7f110126;

    public static int text_info_ai_extension = 0x7f110127;

    public static int text_info_ai_image = 0x7f110128;

    public static int text_info_ai_story = 0x7f110129;

    public static int text_info_ai_translation = 0x7f11012a;

    public static int text_info_ai_write = 0x7f11012b;

    public static int text_input_empty_tip = 0x7f11012c;

    public static int text_input_text = 0x7f11012d;

    public static int text_launcher_desc = 0x7f11012e;

    public static int text_login_fail = 0x7f11012f;

    public static int text_login_forget_password = 0x7f110130;

    public static int text_login_hint_account = 0x7f110131;

    public static int text_login_hint_code = 0x7f110132;

    public static int text_login_hint_confirm_password = 0x7f110133;

    public static int text_login_hint_password = 0x7f110134;

    public static int text_login_login = 0x7f110135;

    public static int text_login_success = 0x7f110136;

    public static int text_login_to_register = 0x7f110137;

    public static int text_max_pic_upload_tips = 0x7f110138;

    public static int text_meeting_translator = 0x7f110139;

    public static int text_my_about = 0x7f11013a;

    public static int text_my_contact_us = 0x7f11013b;

    public static int text_my_feedback = 0x7f11013c;

    public static int text_my_input_height = 0x7f11013d;

    public static int text_my_input_nickname = 0x7f11013e;

    public static int text_my_input_region = 0x7f11013f;

    public static int text_my_input_sex = 0x7f110140;

    public static int text_my_input_weight = 0x7f110141;

    public static int text_my_logout = 0x7f110142;

    public static int text_my_nickname = 0x7f110143;

    public static int text_my_person_info = 0x7f110144;

    public static int text_my_setting = 0x7f110145;

    public static int text_my_system_language = 0x7f110146;

    public static int text_my_unregister = 0x7f110147;

    public static int text_no_data = 0x7f110148;

    public static int text_notify_download_fail_content = 0x7f110149;

    public static int text_notify_download_success_content = 0x7f11014a;

    public static int text_notify_download_title = 0x7f11014b;

    public static int text_offline_translator = 0x7f11014c;

    public static int text_one_key_translator = 0x7f11014d;

    public static int text_privacy_agreed = 0x7f11014e;

    public static int text_privacy_content1 = 0x7f11014f;

    public static int text_privacy_content1_all = 0x7f110150;

    public static int text_privacy_content1_and = 0x7f110151;

    public static int text_privacy_content1_privacy = 0x7f110152;

    public static int text_privacy_content1_user = 0x7f110153;

    public static int text_privacy_content2 = 0x7f110154;

    public static int text_privacy_disagreed = 0x7f110155;

    public static int text_privacy_title = 0x7f110156;

    public static int text_qr_scanner_empty_tips = 0x7f110157;

    public static int text_qr_scanner_exception_tips = 0x7f110158;

    public static int text_qr_scanner_tips = 0x7f110159;

    public static int text_qr_scanner_title = 0x7f11015a;

    public static int text_question_desc = 0x7f11015b;

    public static int text_recording = 0x7f11015c;

    public static int text_recording_permission_not_grant = 0x7f11015d;

    public static int text_register_fail = 0x7f11015e;

    public static int text_register_get_code_fail = 0x7f11015f;

    public static int text_register_get_code_success = 0x7f110160;

    public static int text_register_input_empty = 0x7f110161;

    public static int text_register_password_err = 0x7f110162;

    public static int text_register_register = 0x7f110163;

    public static int text_register_success = 0x7f110164;

    public static int text_register_to_login = 0x7f110165;

    public static int text_reset_pwd = 0x7f110166;

    public static int text_reset_pwd_confirm_new = 0x7f110167;

    public static int text_reset_pwd_fail = 0x7f110168;

    public static int text_reset_pwd_new = 0x7f110169;

    public static int text_reset_pwd_old = 0x7f11016a;

    public static int text_reset_pwd_success = 0x7f11016b;

    public static int text_selected_language_title = 0x7f11016c;

    public static int text_setting_change_password = 0x7f11016d;

    public static int text_setting_logoff_fail = 0x7f11016e;

    public static int text_setting_logoff_success = 0x7f11016f;

    public static int text_setting_logout = 0x7f110170;

    public static int text_setting_logout_account = 0x7f110171;

    public static int text_setting_logout_account_tip = 0x7f110172;

    public static int text_setting_logout_fail = 0x7f110173;

    public static int text_setting_logout_success = 0x7f110174;

    public static int text_setting_logout_tip = 0x7f110175;

    public static int text_stop_recording = 0x7f110176;

    public static int text_tab_device = 0x7f110177;

    public static int text_tab_guide = 0x7f110178;

    public static int text_tab_my = 0x7f110179;

    public static int text_unauthorized = 0x7f11017a;

    public static int text_user_guide = 0x7f11017b;

    public static int text_website_info = 0x7f11017c;

    public static int text_website_title = 0x7f11017d;

    public static int text_worktime_info = 0x7f11017e;

    public static int text_worktime_title = 0x7f11017f;

    private string() {}
  }

  public static final class style {
    public static int Theme_MartianTrans = 0x7f12022d;

    public static int common_et_style = 0x7f12046d;

    private style() {}
  }

  public static final class styleable {
    public static int[] CircleProgressBar = new int[] {
      2130968792, 2130968795, 2130969424, 2130969564,
      2130969565, 2130969566, 2130969801, 2130969845,
      2130969864
    };

    public static int CircleProgressBar_circleColor = 0;

    public static int CircleProgressBar_circleWidth = 1;

    public static int CircleProgressBar_maxProgress = 2;

    public static int CircleProgressBar_progressColor = 3;

    public static int CircleProgressBar_progressTextColor = 4;

    public static int CircleProgressBar_progressTextSize = 5;

    public static int CircleProgressBar_text = 6;

    public static int CircleProgressBar_textColor = 7;

    public static int CircleProgressBar_textSize = 8;

    public static int[] CoordinateSliderView = new int[] {
      2130969317, 2130969630, 2130969661, 2130969662,
      2130969663, 2130969845
    };

    public static int CoordinateSliderView_lineColor = 0;

    public static int CoordinateSliderView_showBar = 1;

    public static int CoordinateSliderView_spaceHeight = 2;

    public static int CoordinateSliderView_spaceTextSize = 3;

    public static int CoordinateSliderView_spaceWidth = 4;

    public static int CoordinateSliderView_textColor = 5;

    public static int[] CustomBloodOxygenChart = new int[] {
      2130969317
    };

    public static int CustomBloodOxygenChart_lineColor = 0;

    public static int[] CustomItem2View = new int[] {
      2130968942, 2130968948, 2130968951, 2130968952,
      2130968960, 2130968963
    };

    public static int CustomItem2View_customActionIcon = 0;

    public static int CustomItem2View_customData = 1;

    public static int CustomItem2View_customHint = 2;

    public static int CustomItem2View_customIcon = 3;

    public static int CustomItem2View_customTitle = 4;

    public static int CustomItem2View_customUnit = 5;

    public static int[] CustomItem3View = new int[] {
      2130968945, 2130968948, 2130968960
    };

    public static int CustomItem3View_customChecked = 0;

    public static int CustomItem3View_customData = 1;

    public static int CustomItem3View_customTitle = 2;

    public static int[] CustomItemView = new int[] {
      2130968943, 2130968952, 2130968960, 2130968964,
      2130969633, 2130969639, 2130969640, 2130969645
    };

    public static int CustomItemView_customArrow = 0;

    public static int CustomItemView_customIcon = 1;

    public static int CustomItemView_customTitle = 2;

    public static int CustomItemView_customValue = 3;

    public static int CustomItemView_showIcon = 4;

    public static int CustomItemView_showSpilt = 5;

    public static int CustomItemView_showSwitch = 6;

    public static int CustomItemView_showValue = 7;

    public static int[] CustomSportDataView = new int[] {
      2130969910, 2130969952
    };

    public static int CustomSportDataView_titleText = 0;

    public static int CustomSportDataView_unitText = 1;

    public static int[] CustomTitleView = new int[] {
      2130968953, 2130968954, 2130968961, 2130968962,
      2130969634, 2130969635, 2130969643, 2130969644
    };

    public static int CustomTitleView_customIconLeft = 0;

    public static int CustomTitleView_customIconRight = 1;

    public static int CustomTitleView_customTitleLeft = 2;

    public static int CustomTitleView_customTitleRight = 3;

    public static int CustomTitleView_showIconLeft = 4;

    public static int CustomTitleView_showIconRight = 5;

    public static int CustomTitleView_showTitleLeft = 6;

    public static int CustomTitleView_showTitleRight = 7;

    private styleable() {}
  }

  public static final class xml {
    public static int backup_rules = 0x7f140000;

    public static int data_extraction_rules = 0x7f140001;

    public static int file_paths = 0x7f140002;

    private xml() {}
  }
}
