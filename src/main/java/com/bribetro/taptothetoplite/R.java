package com.bribetro.taptothetoplite;

public final class R {
    public static final class anim {
        public static final int fadein=0x7f040000;
        public static final int fadeout=0x7f040001;
    }
    public static final class attr {
        public static final int confirm_logout=0x7f01000c;
        public static final int fetch_user_info=0x7f01000d;
        public static final int login_text=0x7f01000e;
        public static final int logout_text=0x7f01000f;
        public static final int extra_fields=0x7f010001;
        public static final int search_text=0x7f01000a;
        public static final int results_limit=0x7f010009;
        public static final int radius_in_meters=0x7f010008;
        public static final int multi_select=0x7f010007;
        public static final int done_button_background=0x7f010006;
        public static final int show_pictures=0x7f010000;
        public static final int show_title_bar=0x7f010002;
        public static final int show_search_box=0x7f01000b;
        public static final int title_text=0x7f010003;
        public static final int preset_size=0x7f010010;
        public static final int is_cropped=0x7f010011;
        public static final int done_button_text=0x7f010004;
        public static final int title_bar_background=0x7f010005;
    }
    public static final class color {
        public static final int com_facebook_blue=0x7f080000;
        public static final int com_facebook_loginview_text_color=0x7f080004;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color=0x7f080002;
        public static final int com_facebook_usersettingsfragment_connected_text_color=0x7f080001;
        public static final int com_facebook_usersettingsfragment_not_connected_text_color=0x7f080003;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f09000c;
        public static final int activity_vertical_margin=0x7f09000d;
        /** Height of Login and Logout buttons 
        */
        public static final int com_facebook_loginview_height=0x7f090007;
        /** Width and height of the user's profile picture */
        public static final int com_facebook_usersettingsfragment_profile_picture_width=0x7f090000;
        public static final int com_facebook_usersettingsfragment_profile_picture_height=0x7f090001;
        /** Padding of Login and Logout buttons 
        */
        public static final int com_facebook_loginview_padding_left=0x7f090002;
        public static final int com_facebook_loginview_padding_right=0x7f090003;
        public static final int com_facebook_loginview_padding_top=0x7f090004;
        public static final int com_facebook_loginview_padding_bottom=0x7f090005;
        /** Width of Login and Logout buttons 
        */
        public static final int com_facebook_loginview_width=0x7f090006;
        /** Text size of Login and Logout buttons 
        */
        public static final int com_facebook_loginview_text_size=0x7f090008;
        /** Different preset sizes for the profile picture view. */
        public static final int com_facebook_profilepictureview_preset_size_small=0x7f090009;
        public static final int com_facebook_profilepictureview_preset_size_normal=0x7f09000a;
        public static final int com_facebook_profilepictureview_preset_size_large=0x7f09000b;
    }
    public static final class drawable {
        public static final int back_btn=0x7f020000;
        public static final int back_btn_clicked=0x7f020001;
        public static final int back_btn_dunkelgruen=0x7f020002;
        public static final int back_btn_dunkelgruen_clicked=0x7f020003;
        public static final int back_btn_gelb=0x7f020004;
        public static final int back_btn_gelb_clicked=0x7f020005;
        public static final int back_btn_gruen=0x7f020006;
        public static final int back_btn_gruen_clicked=0x7f020007;
        public static final int backbuttonclick=0x7f020008;
        public static final int backbuttonclickgruen=0x7f020009;
        public static final int backbuttondunkelgruen=0x7f02000a;
        public static final int backbuttongelb=0x7f02000b;
        public static final int btn_howto=0x7f02000c;
        public static final int btn_howto_clicked=0x7f02000d;
        public static final int btn_start=0x7f02000e;
        public static final int btn_start_clicked=0x7f02000f;
        public static final int btn_survival=0x7f020010;
        public static final int btn_survival_clicked=0x7f020011;
        public static final int circle1=0x7f020012;
        public static final int circle1_clicked=0x7f020013;
        public static final int circle1buttonclicked=0x7f020014;
        public static final int circle2=0x7f020015;
        public static final int circle2_clicked=0x7f020016;
        public static final int circle2buttonclicked=0x7f020017;
        public static final int circle3=0x7f020018;
        public static final int circle3_clicked=0x7f020019;
        public static final int circle3buttonclicked=0x7f02001a;
        public static final int circle4=0x7f02001b;
        public static final int circle4_clicked=0x7f02001c;
        public static final int circle4buttonclicked=0x7f02001d;
        public static final int circle5=0x7f02001e;
        public static final int com_facebook_button_check=0x7f02001f;
        public static final int com_facebook_button_check_off=0x7f020020;
        public static final int com_facebook_button_check_on=0x7f020021;
        public static final int com_facebook_button_grey_focused=0x7f020022;
        public static final int com_facebook_button_grey_normal=0x7f020023;
        public static final int com_facebook_button_grey_pressed=0x7f020024;
        public static final int com_facebook_close=0x7f020025;
        public static final int com_facebook_icon=0x7f020026;
        public static final int com_facebook_list_divider=0x7f020027;
        public static final int com_facebook_list_section_header_background=0x7f020028;
        public static final int com_facebook_loginbutton_blue=0x7f020029;
        public static final int com_facebook_loginbutton_blue_focused=0x7f02002a;
        public static final int com_facebook_loginbutton_blue_normal=0x7f02002b;
        public static final int com_facebook_loginbutton_blue_pressed=0x7f02002c;
        public static final int com_facebook_loginbutton_silver=0x7f02002d;
        public static final int com_facebook_logo=0x7f02002e;
        public static final int com_facebook_picker_item_background=0x7f02002f;
        public static final int com_facebook_picker_list_focused=0x7f020030;
        public static final int com_facebook_picker_list_longpressed=0x7f020031;
        public static final int com_facebook_picker_list_pressed=0x7f020032;
        public static final int com_facebook_picker_list_selector=0x7f020033;
        public static final int com_facebook_picker_list_selector_background_transition=0x7f020034;
        public static final int com_facebook_picker_list_selector_disabled=0x7f020035;
        public static final int com_facebook_picker_top_button=0x7f020036;
        public static final int com_facebook_place_default_icon=0x7f020037;
        public static final int com_facebook_profile_default_icon=0x7f020038;
        public static final int com_facebook_profile_picture_blank_portrait=0x7f020039;
        public static final int com_facebook_profile_picture_blank_square=0x7f02003a;
        public static final int com_facebook_top_background=0x7f02003b;
        public static final int com_facebook_top_button=0x7f02003c;
        public static final int com_facebook_usersettingsfragment_background_gradient=0x7f02003d;
        public static final int commingsoon=0x7f02003e;
        public static final int dot=0x7f02003f;
        public static final int easy=0x7f020040;
        public static final int easy_clicked=0x7f020041;
        public static final int easybuttonclick=0x7f020042;
        public static final int exit=0x7f020043;
        public static final int exit_clicked=0x7f020044;
        public static final int exitbuttonclick=0x7f020045;
        public static final int exitbuttonclickpause=0x7f020046;
        public static final int extreme=0x7f020047;
        public static final int extreme_clicked=0x7f020048;
        public static final int extremebuttonclick=0x7f020049;
        public static final int facebook=0x7f02004a;
        public static final int facebook_clicked=0x7f02004b;
        public static final int facebookbuttonclick=0x7f02004c;
        public static final int hard=0x7f02004d;
        public static final int hard_clicked=0x7f02004e;
        public static final int hardbuttonclick=0x7f02004f;
        public static final int howtobuttonclick=0x7f020050;
        public static final int howtoinstructions=0x7f020051;
        public static final int howtoinstructions2=0x7f020052;
        public static final int ic_launcher=0x7f020053;
        public static final int info=0x7f020054;
        public static final int informations=0x7f020055;
        public static final int informations_clicked=0x7f020056;
        public static final int informationsbuttonclick=0x7f020057;
        public static final int level1=0x7f020058;
        public static final int level10=0x7f020059;
        public static final int level11=0x7f02005a;
        public static final int level12=0x7f02005b;
        public static final int level13=0x7f02005c;
        public static final int level14=0x7f02005d;
        public static final int level15=0x7f02005e;
        public static final int level16=0x7f02005f;
        public static final int level17=0x7f020060;
        public static final int level18=0x7f020061;
        public static final int level19=0x7f020062;
        public static final int level2=0x7f020063;
        public static final int level20=0x7f020064;
        public static final int level20_btn=0x7f020065;
        public static final int level20_btn_clicked=0x7f020066;
        public static final int level21=0x7f020067;
        public static final int level22=0x7f020068;
        public static final int level23=0x7f020069;
        public static final int level24=0x7f02006a;
        public static final int level25=0x7f02006b;
        public static final int level26=0x7f02006c;
        public static final int level27=0x7f02006d;
        public static final int level3=0x7f02006e;
        public static final int level4=0x7f02006f;
        public static final int level5=0x7f020070;
        public static final int level6=0x7f020071;
        public static final int level7=0x7f020072;
        public static final int level8=0x7f020073;
        public static final int level9=0x7f020074;
        public static final int menue=0x7f020075;
        public static final int moderate=0x7f020076;
        public static final int moderate_clicked=0x7f020077;
        public static final int moderatebuttonclick=0x7f020078;
        public static final int next=0x7f020079;
        public static final int next_btn_clicked=0x7f02007a;
        public static final int nextbuttonclick=0x7f02007b;
        public static final int pause_btn=0x7f02007c;
        public static final int pause_btn_clicked=0x7f02007d;
        public static final int pausebuttonclick=0x7f02007e;
        public static final int picture_five=0x7f02007f;
        public static final int picture_five_three=0x7f020080;
        public static final int picture_five_two=0x7f020081;
        public static final int picture_four=0x7f020082;
        public static final int picture_four_three=0x7f020083;
        public static final int picture_four_two=0x7f020084;
        public static final int picture_gestr_8=0x7f020085;
        public static final int picture_gestr_cubeleft=0x7f020086;
        public static final int picture_gestr_cuberight=0x7f020087;
        public static final int picture_gestr_down=0x7f020088;
        public static final int picture_gestr_left=0x7f020089;
        public static final int picture_gestr_right=0x7f02008a;
        public static final int picture_gestr_roundleft=0x7f02008b;
        public static final int picture_gestr_roundright=0x7f02008c;
        public static final int picture_gestr_s=0x7f02008d;
        public static final int picture_gestr_triangleleft=0x7f02008e;
        public static final int picture_gestr_triangleright=0x7f02008f;
        public static final int picture_gestr_up=0x7f020090;
        public static final int picture_one=0x7f020091;
        public static final int picture_one_three=0x7f020092;
        public static final int picture_one_two=0x7f020093;
        public static final int picture_seven=0x7f020094;
        public static final int picture_six=0x7f020095;
        public static final int picture_three=0x7f020096;
        public static final int picture_three_three=0x7f020097;
        public static final int picture_three_two=0x7f020098;
        public static final int picture_two=0x7f020099;
        public static final int picture_two_three=0x7f02009a;
        public static final int picture_two_two=0x7f02009b;
        public static final int quader1=0x7f02009c;
        public static final int quader2=0x7f02009d;
        public static final int quader3=0x7f02009e;
        public static final int quader4=0x7f02009f;
        public static final int quick_game=0x7f0200a0;
        public static final int quick_game_clicked=0x7f0200a1;
        public static final int quickgamebuttonclick=0x7f0200a2;
        public static final int restart_btn=0x7f0200a3;
        public static final int restart_btn_clicked=0x7f0200a4;
        public static final int restartbuttonclick=0x7f0200a5;
        public static final int resume_btn=0x7f0200a6;
        public static final int resume_btn_clicked=0x7f0200a7;
        public static final int resumebuttonclick=0x7f0200a8;
        public static final int retrybuttonclick=0x7f0200a9;
        public static final int rety=0x7f0200aa;
        public static final int rety_clicked=0x7f0200ab;
        public static final int score=0x7f0200ac;
        public static final int startbuttonclick=0x7f0200ad;
        public static final int survivalbuttonclick=0x7f0200ae;
        public static final int test=0x7f0200af;
        public static final int weiter_btn_dunkelgruen=0x7f0200b0;
        public static final int weiter_btn_dunkelgruen_clicked=0x7f0200b1;
        public static final int weiter_btn_dunkelrot_clicked=0x7f0200b2;
        public static final int weiterbutton=0x7f0200b3;
        public static final int weiterbuttondunkel=0x7f0200b4;
    }
    public static final class id {
        public static final int action_settings=0x7f060060;
        public static final int backButton=0x7f060033;
        public static final int backButtonMain=0x7f06005f;
        public static final int circle1=0x7f06000a;
        public static final int circle2=0x7f06000e;
        public static final int circle3=0x7f06000b;
        public static final int circle4=0x7f060008;
        public static final int circle5=0x7f06000f;
        public static final int com_facebook_login_activity_progress_bar=0x7f060012;
        public static final int com_facebook_picker_activity_circle=0x7f060011;
        public static final int com_facebook_picker_checkbox=0x7f060014;
        public static final int com_facebook_picker_checkbox_stub=0x7f060018;
        public static final int com_facebook_picker_divider=0x7f06001c;
        public static final int com_facebook_picker_done_button=0x7f06001b;
        public static final int com_facebook_picker_image=0x7f060015;
        public static final int com_facebook_picker_list_section_header=0x7f060019;
        public static final int com_facebook_picker_list_view=0x7f060010;
        public static final int com_facebook_picker_profile_pic_stub=0x7f060016;
        public static final int com_facebook_picker_row_activity_circle=0x7f060013;
        public static final int com_facebook_picker_title=0x7f060017;
        public static final int com_facebook_picker_title_bar=0x7f06001e;
        public static final int com_facebook_picker_title_bar_stub=0x7f06001d;
        public static final int com_facebook_picker_top_bar=0x7f06001a;
        public static final int com_facebook_placepickerfragment_search_box_stub=0x7f06001f;
        public static final int com_facebook_usersettingsfragment_login_button=0x7f060024;
        public static final int com_facebook_usersettingsfragment_logo_image=0x7f060022;
        public static final int com_facebook_usersettingsfragment_profile_name=0x7f060023;
        public static final int dot1=0x7f06002c;
        public static final int dot2=0x7f06002d;
        public static final int dot3=0x7f06002e;
        public static final int dot4=0x7f06002f;
        public static final int dot5=0x7f060030;
        public static final int dot6=0x7f060031;
        public static final int dot7=0x7f060032;
        public static final int easy=0x7f060056;
        public static final int exit=0x7f060055;
        public static final int extreme=0x7f060058;
        public static final int facebook_btn=0x7f060007;
        public static final int hard=0x7f060059;
        public static final int howto_btn=0x7f060006;
        public static final int imageButton1=0x7f060025;
        public static final int informations_btn=0x7f060005;
        public static final int large=0x7f060002;
        public static final int level1=0x7f060036;
        public static final int level10=0x7f06004a;
        public static final int level11=0x7f060049;
        public static final int level12=0x7f06004b;
        public static final int level13=0x7f06004d;
        public static final int level14=0x7f06004c;
        public static final int level15=0x7f060051;
        public static final int level16=0x7f06004e;
        public static final int level17=0x7f060050;
        public static final int level18=0x7f06004f;
        public static final int level19=0x7f060040;
        public static final int level2=0x7f060038;
        public static final int level20=0x7f06003f;
        public static final int level21=0x7f060041;
        public static final int level22=0x7f060043;
        public static final int level23=0x7f060042;
        public static final int level24=0x7f060047;
        public static final int level25=0x7f060044;
        public static final int level26=0x7f060046;
        public static final int level27=0x7f060045;
        public static final int level3=0x7f06003c;
        public static final int level4=0x7f060035;
        public static final int level5=0x7f060037;
        public static final int level6=0x7f06003b;
        public static final int level7=0x7f060039;
        public static final int level8=0x7f06003a;
        public static final int level9=0x7f06003d;
        public static final int levelweiter=0x7f06003e;
        public static final int mExitDialogDesc=0x7f060026;
        public static final int moderate=0x7f060057;
        public static final int next=0x7f06005e;
        public static final int normal=0x7f060001;
        public static final int pauseButton=0x7f06000c;
        public static final int pause_btn=0x7f06002b;
        public static final int picker_subtitle=0x7f060021;
        public static final int picture_place=0x7f06002a;
        public static final int quickgame_btn=0x7f060004;
        public static final int rel=0x7f06005b;
        public static final int restart=0x7f060054;
        public static final int resume=0x7f060053;
        public static final int retry=0x7f06005d;
        public static final int search_box=0x7f060020;
        public static final int small=0x7f060000;
        public static final int startButton=0x7f060029;
        public static final int startButtonLevelOne=0x7f060034;
        public static final int start_btn=0x7f060003;
        public static final int survival=0x7f06005a;
        public static final int textCounter=0x7f060009;
        public static final int textCounterScore=0x7f06005c;
        public static final int textMessage=0x7f060028;
        public static final int textTimer=0x7f06000d;
        public static final int title=0x7f060052;
        public static final int titleMission=0x7f060027;
        public static final int weiterButton=0x7f060048;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int circles=0x7f030001;
        public static final int com_facebook_friendpickerfragment=0x7f030002;
        public static final int com_facebook_login_activity_layout=0x7f030003;
        public static final int com_facebook_picker_activity_circle_row=0x7f030004;
        public static final int com_facebook_picker_checkbox=0x7f030005;
        public static final int com_facebook_picker_image=0x7f030006;
        public static final int com_facebook_picker_list_row=0x7f030007;
        public static final int com_facebook_picker_list_section_header=0x7f030008;
        public static final int com_facebook_picker_search_box=0x7f030009;
        public static final int com_facebook_picker_title_bar=0x7f03000a;
        public static final int com_facebook_picker_title_bar_stub=0x7f03000b;
        public static final int com_facebook_placepickerfragment=0x7f03000c;
        public static final int com_facebook_placepickerfragment_list_row=0x7f03000d;
        public static final int com_facebook_usersettingsfragment=0x7f03000e;
        public static final int commingsoon=0x7f03000f;
        public static final int exit_dialog_box=0x7f030010;
        public static final int game=0x7f030011;
        public static final int howto=0x7f030012;
        public static final int informations=0x7f030013;
        public static final int instructions=0x7f030014;
        public static final int levelauswahl=0x7f030015;
        public static final int levelauswahldrei=0x7f030016;
        public static final int levelauswahlzwei=0x7f030017;
        public static final int pause=0x7f030018;
        public static final int quick_game=0x7f030019;
        public static final int score_level=0x7f03001a;
        public static final int scores=0x7f03001b;
        public static final int start=0x7f03001c;
        public static final int test=0x7f03001d;
    }
    public static final class menu {
        public static final int main=0x7f0b0000;
    }
    public static final class raw {
        public static final int gestures=0x7f050000;
    }
    public static final class string {
        public static final int action_settings=0x7f07001a;
        public static final int app_name=0x7f070019;
        public static final int com_facebook_choose_friends=0x7f07000f;
        public static final int com_facebook_dialogloginactivity_ok_button=0x7f070000;
        public static final int com_facebook_internet_permission_error_message=0x7f070013;
        public static final int com_facebook_internet_permission_error_title=0x7f070012;
        public static final int com_facebook_loading=0x7f070011;
        public static final int com_facebook_loginview_cancel_action=0x7f070006;
        public static final int com_facebook_loginview_log_in_button=0x7f070002;
        public static final int com_facebook_loginview_log_out_action=0x7f070005;
        public static final int com_facebook_loginview_log_out_button=0x7f070001;
        public static final int com_facebook_loginview_logged_in_as=0x7f070003;
        public static final int com_facebook_loginview_logged_in_using_facebook=0x7f070004;
        public static final int com_facebook_logo_content_description=0x7f070007;
        public static final int com_facebook_nearby=0x7f070010;
        public static final int com_facebook_picker_done_button_text=0x7f07000e;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format=0x7f07000c;
        public static final int com_facebook_placepicker_subtitle_format=0x7f07000b;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format=0x7f07000d;
        public static final int com_facebook_requesterror_password_changed=0x7f070016;
        public static final int com_facebook_requesterror_permissions=0x7f070018;
        public static final int com_facebook_requesterror_reconnect=0x7f070017;
        public static final int com_facebook_requesterror_relogin=0x7f070015;
        public static final int com_facebook_requesterror_web_login=0x7f070014;
        public static final int com_facebook_usersettingsfragment_log_in_button=0x7f070008;
        public static final int com_facebook_usersettingsfragment_logged_in=0x7f070009;
        public static final int com_facebook_usersettingsfragment_not_logged_in=0x7f07000a;
        public static final int hello_world=0x7f07001b;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0002;
        public static final int AppTheme=0x7f0a0003;
        public static final int com_facebook_loginview_default_style=0x7f0a0000;
        public static final int com_facebook_loginview_silver_style=0x7f0a0001;
    }
    public static final class styleable {
        public static final int[] com_facebook_friend_picker_fragment = {
            0x7f010007
        };
        public static final int com_facebook_friend_picker_fragment_multi_select = 0;
        public static final int[] com_facebook_login_view = {
            0x7f01000c,
            0x7f01000d,
            0x7f01000e,
            0x7f01000f
        };
        public static final int com_facebook_login_view_confirm_logout = 0;
        public static final int com_facebook_login_view_fetch_user_info = 1;
        public static final int com_facebook_login_view_login_text = 2;
        public static final int com_facebook_login_view_logout_text = 3;
        public static final int[] com_facebook_picker_fragment = {
            0x7f010000,
            0x7f010001,
            0x7f010002,
            0x7f010003,
            0x7f010004,
            0x7f010005,
            0x7f010006
        };
        public static final int com_facebook_picker_fragment_done_button_background = 6;
        public static final int com_facebook_picker_fragment_done_button_text = 4;
        public static final int com_facebook_picker_fragment_extra_fields = 1;
        public static final int com_facebook_picker_fragment_show_pictures = 0;
        public static final int com_facebook_picker_fragment_show_title_bar = 2;
        public static final int com_facebook_picker_fragment_title_bar_background = 5;
        public static final int com_facebook_picker_fragment_title_text = 3;
        public static final int[] com_facebook_place_picker_fragment = {
            0x7f010008,
            0x7f010009,
            0x7f01000a,
            0x7f01000b
        };
        public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
        public static final int com_facebook_place_picker_fragment_results_limit = 1;
        public static final int com_facebook_place_picker_fragment_search_text = 2;
        public static final int com_facebook_place_picker_fragment_show_search_box = 3;
        public static final int[] com_facebook_profile_picture_view = {
            0x7f010010,
            0x7f010011
        };
        public static final int com_facebook_profile_picture_view_is_cropped = 1;
        public static final int com_facebook_profile_picture_view_preset_size = 0;
    };
}
