package tw.com.weltavo.android.loveliver;

public final class R {
    public static final class anim {
        public static final int push_left_in=0x7f040000;
        public static final int push_left_out=0x7f040001;
        public static final int push_right_in=0x7f040002;
        public static final int push_right_out=0x7f040003;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int transparent_background=0x7f060000;
    }
    public static final class drawable {
        public static final int about_btn0=0x7f020000;
        public static final int about_btn1=0x7f020001;
        public static final int about_btn2=0x7f020002;
        public static final int answerbtn0=0x7f020003;
        public static final int answerbtn1=0x7f020004;
        public static final int bg_about=0x7f020005;
        public static final int bg_answer_f=0x7f020006;
        public static final int bg_answer_r=0x7f020007;
        public static final int bg_favorites=0x7f020008;
        public static final int bg_menu=0x7f020009;
        public static final int bg_qa=0x7f02000a;
        public static final int bg_qa0=0x7f02000b;
        public static final int bg_set=0x7f02000c;
        public static final int btn_exit=0x7f02000d;
        public static final int btn_facebook=0x7f02000e;
        public static final int btn_favorites=0x7f02000f;
        public static final int btn_favoritesh=0x7f020010;
        public static final int btn_linkliver=0x7f020011;
        public static final int btn_next=0x7f020012;
        public static final int btn_next01=0x7f020013;
        public static final int btn_previous=0x7f020014;
        public static final int close=0x7f020015;
        public static final int default1=0x7f020016;
        public static final int explain=0x7f020017;
        public static final int facebook_icon=0x7f020018;
        public static final int fb_login=0x7f020019;
        public static final int fb_logout=0x7f02001a;
        public static final int ic_launcher=0x7f02001b;
        public static final int icon_36=0x7f02001c;
        public static final int icon_512=0x7f02001d;
        public static final int icon_57=0x7f02001e;
        public static final int icon_72=0x7f02001f;
        public static final int menubtn0=0x7f020020;
        public static final int menubtn1=0x7f020021;
        public static final int menubtn2=0x7f020022;
        public static final int menubtn3=0x7f020023;
        public static final int model=0x7f020024;
        public static final int qabtn0=0x7f020025;
        public static final int qabtn1=0x7f020026;
        public static final int qabtn2=0x7f020027;
        public static final int splash=0x7f020028;
        public static final int toolbtn_tell=0x7f020029;
    }
    public static final class id {
        public static final int aboutBtn=0x7f090011;
        public static final int callBtn=0x7f090002;
        public static final int detailCallBtn=0x7f09000a;
        public static final int detailContentView=0x7f090005;
        public static final int detailFavoritesBtn=0x7f090008;
        public static final int detailFbBtn=0x7f09000b;
        public static final int detailLiverBtn=0x7f090007;
        public static final int detailNextBtn=0x7f090006;
        public static final int detailRemoveFavoritesBtn=0x7f090009;
        public static final int detailTitleView=0x7f090004;
        public static final int exitBtn=0x7f090000;
        public static final int favorite_list=0x7f09000c;
        public static final int favorite_list_view=0x7f09000d;
        public static final int favoritesBtn=0x7f090010;
        public static final int fbLogoutBtn=0x7f090025;
        public static final int fbSetupBtn=0x7f090024;
        public static final int howtoBtn=0x7f09000e;
        public static final int imageModel=0x7f090016;
        public static final int listview_setup=0x7f090022;
        public static final int liverBtn=0x7f090001;
        public static final int weltavoBtn=0x7f090003;
        public static final int main=0x7f090013;
        public static final int qaAnsa=0x7f090019;
        public static final int qaAnsaBtn=0x7f090018;
        public static final int qaAnsb=0x7f09001b;
        public static final int qaAnsbBtn=0x7f09001a;
        public static final int qaAnsc=0x7f09001d;
        public static final int qaAnscBtn=0x7f09001c;
        public static final int qaBtn=0x7f09000f;
        public static final int qaFlipper=0x7f090014;
        public static final int qaNextBtn=0x7f09001f;
        public static final int qaPrevBtn=0x7f09001e;
        public static final int qaRelative=0x7f090015;
        public static final int qaTitle=0x7f090017;
        public static final int reBtn=0x7f090027;
        public static final int rightBtn=0x7f090020;
        public static final int rightDetailBtn=0x7f090021;
        public static final int setupBtn=0x7f090012;
        public static final int voice_onoffBtn=0x7f090023;
        public static final int wrongBtn=0x7f090026;
        public static final int wrongDetailBtn=0x7f090028;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int detail=0x7f030001;
        public static final int favorites=0x7f030002;
        public static final int howto=0x7f030003;
        public static final int main=0x7f030004;
        public static final int quest=0x7f030005;
        public static final int right=0x7f030006;
        public static final int setup=0x7f030007;
        public static final int splash=0x7f030008;
        public static final int wrong=0x7f030009;
    }
    public static final class raw {
        public static final int back=0x7f050000;
        public static final int bingo=0x7f050001;
        public static final int m001=0x7f050002;
        public static final int m01=0x7f050003;
        public static final int m02=0x7f050004;
        public static final int m05=0x7f050005;
        public static final int m06=0x7f050006;
        public static final int wrong=0x7f050007;
    }
    public static final class string {
        public static final int app_add_favorites=0x7f070007;
        public static final int app_call_content=0x7f070003;
        public static final int app_call_title=0x7f070002;
        public static final int app_first_question=0x7f070005;
        public static final int app_last_question=0x7f070006;
        public static final int app_telphone_num=0x7f070004;
        public static final int app_name=0x7f070001;
        public static final int hello=0x7f070000;
    }
    public static final class style {
        public static final int Theme_Translucent=0x7f080000;
    }
}
