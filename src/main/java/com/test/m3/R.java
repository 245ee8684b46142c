package com.test.m3;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class array {
        public static final int fav_list=0x7f080001;
        public static final int lanuage_list=0x7f080000;
    }
    public static final class attr {
        public static final int allowSingleTap=0x7f010005;
        public static final int animateOnClick=0x7f010006;
        public static final int bottomOffset=0x7f010003;
        public static final int content=0x7f010002;
        public static final int direction=0x7f010000;
        public static final int handle=0x7f010001;
        public static final int max=0x7f01000c;
        public static final int roundColor=0x7f010007;
        public static final int roundProgressColor=0x7f010008;
        public static final int roundWidth=0x7f010009;
        public static final int style=0x7f01000e;
        public static final int textColor=0x7f01000a;
        public static final int textIsDisplayable=0x7f01000d;
        public static final int textSize=0x7f01000b;
        public static final int topOffset=0x7f010004;
    }
    public static final class color {
        public static final int cl_black=0x7f040005;
        public static final int cl_blue=0x7f040003;
        public static final int cl_blue_bright=0x7f040004;
        public static final int cl_grey=0x7f040008;
        public static final int cl_orange=0x7f04000b;
        public static final int cl_pink=0x7f040009;
        public static final int cl_red=0x7f04000a;
        public static final int cl_white=0x7f040006;
        public static final int cl_yellow=0x7f040007;
        public static final int mediacontroller_bg=0x7f040002;
        public static final int mediacontroller_bg_pressed=0x7f040001;
        public static final int transparent=0x7f040000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int arrow_down=0x7f020000;
        public static final int arrow_right=0x7f020001;
        public static final int arrow_right1=0x7f020002;
        public static final int black=0x7f020032;
        public static final int black_control=0x7f020033;
        public static final int blue=0x7f020030;
        public static final int blue_bright=0x7f020031;
        public static final int button_border=0x7f020003;
        public static final int cb_checked=0x7f020004;
        public static final int cb_empty=0x7f020005;
        public static final int change_left=0x7f020006;
        public static final int change_right=0x7f020007;
        public static final int control_boder=0x7f020008;
        public static final int dialog_border=0x7f020009;
        public static final int drawer_open=0x7f02000a;
        public static final int grey=0x7f020036;
        public static final int grey_control=0x7f020037;
        public static final int group_border=0x7f02000b;
        public static final int group_list_diver=0x7f02000c;
        public static final int ic_launcher=0x7f02000d;
        public static final int icon=0x7f02000e;
        public static final int image_border=0x7f02000f;
        public static final int item_all_border=0x7f020010;
        public static final int item_end_border=0x7f020011;
        public static final int item_first_border=0x7f020012;
        public static final int item_middle_border=0x7f020013;
        public static final int list_background=0x7f020014;
        public static final int list_divider=0x7f020015;
        public static final int logo_back=0x7f020016;
        public static final int mediacontroller_button=0x7f020017;
        public static final int mediacontroller_pause=0x7f020018;
        public static final int mediacontroller_play=0x7f020019;
        public static final int mm_title_functionframe_pressed=0x7f02001a;
        public static final int open_back=0x7f02001b;
        public static final int popmenu_bg=0x7f02001c;
        public static final int program_edit=0x7f02001d;
        public static final int program_list=0x7f02001e;
        public static final int progress_style=0x7f02001f;
        public static final int returnto=0x7f020020;
        public static final int scrubber_control_disabled_holo=0x7f020021;
        public static final int scrubber_control_focused_holo=0x7f020022;
        public static final int scrubber_control_normal_holo=0x7f020023;
        public static final int scrubber_control_pressed_holo=0x7f020024;
        public static final int scrubber_control_selector_holo=0x7f020025;
        public static final int scrubber_primary_holo=0x7f020026;
        public static final int scrubber_progress_horizontal_holo_dark=0x7f020027;
        public static final int scrubber_secondary_holo=0x7f020028;
        public static final int scrubber_track_holo_dark=0x7f020029;
        public static final int title_list_selector=0x7f02002a;
        public static final int video_backward=0x7f02002b;
        public static final int video_forward=0x7f02002c;
        public static final int video_pause=0x7f02002d;
        public static final int video_play=0x7f02002e;
        public static final int video_stop=0x7f02002f;
        public static final int white=0x7f020034;
        public static final int yellow=0x7f020035;
    }
    public static final class id {
        public static final int FILL=0x7f0a0004;
        public static final int STROKE=0x7f0a0005;
        public static final int bottomToTop=0x7f0a0000;
        public static final int btn_lang_cancel=0x7f0a002d;
        public static final int btn_lang_confirm=0x7f0a002c;
        public static final int btn_logon=0x7f0a005b;
        public static final int btn_parent_cancel=0x7f0a003e;
        public static final int btn_parent_confirm=0x7f0a003d;
        public static final int btn_pin_cancel=0x7f0a000d;
        public static final int btn_pin_confirm=0x7f0a000c;
        public static final int btn_rate_change=0x7f0a001b;
        public static final int btn_setting=0x7f0a0016;
        public static final int btn_update_program=0x7f0a001a;
        public static final int cb_decode=0x7f0a004a;
        public static final int cb_fav=0x7f0a0026;
        public static final int et_input_again=0x7f0a0042;
        public static final int et_new_pwd=0x7f0a0041;
        public static final int et_old_pwd=0x7f0a0040;
        public static final int et_parent_input_again=0x7f0a003b;
        public static final int et_parent_new_pwd=0x7f0a003a;
        public static final int et_parent_old_pwd=0x7f0a0039;
        public static final int et_pin_code=0x7f0a0007;
        public static final int et_pwd=0x7f0a0059;
        public static final int et_user=0x7f0a0058;
        public static final int iv_arrow_left=0x7f0a002e;
        public static final int iv_arrow_right=0x7f0a0030;
        public static final int iv_checked=0x7f0a002a;
        public static final int iv_display_program=0x7f0a0015;
        public static final int iv_edit_program=0x7f0a0017;
        public static final int iv_logo=0x7f0a0052;
        public static final int iv_video_play_pause=0x7f0a0018;
        public static final int iv_video_stop=0x7f0a0019;
        public static final int leftToRight=0x7f0a0001;
        public static final int llyt_about=0x7f0a004f;
        public static final int llyt_account=0x7f0a004b;
        public static final int llyt_account_area=0x7f0a0009;
        public static final int llyt_broad_area=0x7f0a0054;
        public static final int llyt_check_area=0x7f0a0006;
        public static final int llyt_control=0x7f0a0014;
        public static final int llyt_decode=0x7f0a0049;
        public static final int llyt_edit_area=0x7f0a0056;
        public static final int llyt_factory=0x7f0a004e;
        public static final int llyt_group_item=0x7f0a0024;
        public static final int llyt_info_area=0x7f0a001f;
        public static final int llyt_item=0x7f0a0028;
        public static final int llyt_lang=0x7f0a0048;
        public static final int llyt_main_window=0x7f0a000e;
        public static final int llyt_modify_area=0x7f0a003f;
        public static final int llyt_operate_area=0x7f0a005a;
        public static final int llyt_parent_lock=0x7f0a004d;
        public static final int llyt_parent_modify_area=0x7f0a0038;
        public static final int llyt_pin=0x7f0a004c;
        public static final int llyt_progam_area=0x7f0a001c;
        public static final int llyt_rp=0x7f0a0011;
        public static final int llyt_warning_dialog=0x7f0a0021;
        public static final int llyt_welcome=0x7f0a005d;
        public static final int lv_lang_list=0x7f0a002b;
        public static final int lv_program_group=0x7f0a001d;
        public static final int lv_program_guides=0x7f0a001e;
        public static final int lv_program_guides_a=0x7f0a0031;
        public static final int mediacontroller_file_name=0x7f0a0037;
        public static final int mediacontroller_play_pause=0x7f0a0033;
        public static final int mediacontroller_seekbar=0x7f0a0036;
        public static final int mediacontroller_time_current=0x7f0a0034;
        public static final int mediacontroller_time_total=0x7f0a0035;
        public static final int pb_circle=0x7f0a0022;
        public static final int rightToLeft=0x7f0a0002;
        public static final int rlyt_logo_area=0x7f0a0051;
        public static final int rlyt_logo_main=0x7f0a0050;
        public static final int rlyt_logon_area=0x7f0a0053;
        public static final int rlyt_player_area=0x7f0a000f;
        public static final int rp_play_progress=0x7f0a0046;
        public static final int rp_play_progress1=0x7f0a0012;
        public static final int sp_group_list=0x7f0a0032;
        public static final int title_list=0x7f0a0044;
        public static final int topToBottom=0x7f0a0003;
        public static final int tv_broadcast_content=0x7f0a0055;
        public static final int tv_download_speed=0x7f0a0013;
        public static final int tv_fav_name=0x7f0a0025;
        public static final int tv_group_name=0x7f0a0027;
        public static final int tv_index=0x7f0a0029;
        public static final int tv_logon_info=0x7f0a005c;
        public static final int tv_modify_tip=0x7f0a0043;
        public static final int tv_parent_modify_tip=0x7f0a003c;
        public static final int tv_pb_warning=0x7f0a0047;
        public static final int tv_pin_error=0x7f0a0008;
        public static final int tv_playing_program=0x7f0a0020;
        public static final int tv_program_name=0x7f0a0045;
        public static final int tv_type_list=0x7f0a002f;
        public static final int tv_user_name=0x7f0a000a;
        public static final int tv_usr_pwd=0x7f0a000b;
        public static final int tv_warning=0x7f0a0023;
        public static final int tv_welcome=0x7f0a0057;
        public static final int vv_player=0x7f0a0010;
    }
    public static final class layout {
        public static final int account_dialog_view=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int fav_item=0x7f030002;
        public static final int group_item=0x7f030003;
        public static final int lang_item=0x7f030004;
        public static final int list_lanuage_view=0x7f030005;
        public static final int main_operate_area=0x7f030006;
        public static final int mediacontroller=0x7f030007;
        public static final int parent_dialog_view=0x7f030008;
        public static final int pin_dialog_view=0x7f030009;
        public static final int pop_view=0x7f03000a;
        public static final int program_item=0x7f03000b;
        public static final int progress_number_view=0x7f03000c;
        public static final int progress_view=0x7f03000d;
        public static final int setting_view=0x7f03000e;
        public static final int sys_login=0x7f03000f;
        public static final int welcome_view=0x7f030010;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class string {
        public static final int VideoView_error_button=0x7f05000b;
        public static final int VideoView_error_text_invalid_progressive_playback=0x7f050009;
        public static final int VideoView_error_text_unknown=0x7f05000a;
        public static final int VideoView_error_title=0x7f050008;
        public static final int about_set=0x7f050024;
        public static final int account_set=0x7f050021;
        public static final int all_program=0x7f05000f;
        public static final int app_name=0x7f05000d;
        public static final int back_origin=0x7f05001d;
        public static final int cancel=0x7f050026;
        public static final int confirm=0x7f050025;
        public static final int decode_set=0x7f050020;
        public static final int factory_reset=0x7f05003e;
        public static final int full_screen=0x7f05001c;
        public static final int input_again=0x7f05002b;
        public static final int lang_set=0x7f05001f;
        public static final int local=0x7f050011;
        public static final int logon=0x7f050014;
        public static final int logon_failed=0x7f050018;
        public static final int logon_icon=0x7f050015;
        public static final int logon_success=0x7f050017;
        public static final int mediacontroller_play_pause=0x7f05000c;
        public static final int modify_OK_tip=0x7f05002c;
        public static final int network_exception_play=0x7f050038;
        public static final int network_wrong=0x7f050039;
        public static final int new_input_error_tip=0x7f05002e;
        public static final int new_input_same_error_tip=0x7f05002f;
        public static final int new_pin=0x7f05002a;
        public static final int no_play_program=0x7f050031;
        public static final int old_input_error_tip=0x7f05002d;
        public static final int old_pin=0x7f050029;
        public static final int online=0x7f050010;
        public static final int out_of_date=0x7f05000e;
        public static final int parent_lock_set=0x7f050023;
        public static final int password=0x7f050013;
        public static final int permission_group_tools_description=0x7f050003;
        public static final int permission_group_tools_label=0x7f050002;
        public static final int permission_receive_messages_description=0x7f050005;
        public static final int permission_receive_messages_label=0x7f050004;
        public static final int permission_write_providers_description=0x7f050007;
        public static final int permission_write_providers_label=0x7f050006;
        public static final int pin_error_tip=0x7f050028;
        public static final int pin_input=0x7f050027;
        public static final int pin_input_empty=0x7f050030;
        public static final int pin_set=0x7f050022;
        public static final int prepare_replay=0x7f05003a;
        public static final int program_control=0x7f050034;
        public static final int program_update=0x7f05001e;
        public static final int program_update_tip=0x7f050037;
        public static final int program_updating=0x7f05003b;
        public static final int quit_info=0x7f050033;
        public static final int rate_16_9=0x7f050019;
        public static final int rate_4_3=0x7f05001a;
        public static final int rate_auto=0x7f05001b;
        public static final int reset_success=0x7f050036;
        public static final int reset_warning=0x7f050035;
        public static final int server_invaild=0x7f050032;
        public static final int setting=0x7f050016;
        public static final int title_group=0x7f05003c;
        public static final int title_program=0x7f05003d;
        public static final int useName=0x7f050012;
        public static final int vitamio_init_decoders=0x7f050001;
        public static final int vitamio_library_app_name=0x7f050000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060002;
        public static final int AppTheme=0x7f060003;
        public static final int CustomDialog=0x7f060004;
        public static final int MediaController_SeekBar=0x7f060000;
        public static final int MediaController_Text=0x7f060001;
        public static final int setting_dialog=0x7f060005;
    }
    public static final class styleable {
        public static final int[] MultiDirectionSlidingDrawer={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006
        };
        public static final int MultiDirectionSlidingDrawer_allowSingleTap=5;
        public static final int MultiDirectionSlidingDrawer_animateOnClick=6;
        public static final int MultiDirectionSlidingDrawer_bottomOffset=3;
        public static final int MultiDirectionSlidingDrawer_content=2;
        public static final int MultiDirectionSlidingDrawer_direction=0;
        public static final int MultiDirectionSlidingDrawer_handle=1;
        public static final int MultiDirectionSlidingDrawer_topOffset=4;
        public static final int[] RoundProgressBar={
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e
        };
        public static final int RoundProgressBar_max=5;
        public static final int RoundProgressBar_roundColor=0;
        public static final int RoundProgressBar_roundProgressColor=1;
        public static final int RoundProgressBar_roundWidth=2;
        public static final int RoundProgressBar_style=7;
        public static final int RoundProgressBar_textColor=3;
        public static final int RoundProgressBar_textIsDisplayable=6;
        public static final int RoundProgressBar_textSize=4;
    }
}
