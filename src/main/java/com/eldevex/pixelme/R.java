package com.eldevex.pixelme;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int home = 0x7f020000;
        public static final int ic_launcher = 0x7f020001;
        public static final int pixel = 0x7f020002;
    }
    public static final class id {
        public static final int about_credits = 0x7f080000;
        public static final int action_settings = 0x7f080019;
        public static final int ad = 0x7f08000c;
        public static final int ad2 = 0x7f080008;
        public static final int bt1 = 0x7f080010;
        public static final int bt2 = 0x7f080011;
        public static final int bt3 = 0x7f080012;
        public static final int bt4 = 0x7f080013;
        public static final int bt5 = 0x7f080014;
        public static final int bt6 = 0x7f080015;
        public static final int bt7 = 0x7f080016;
        public static final int btn_crop = 0x7f080003;
        public static final int btn_edit = 0x7f080004;
        public static final int copyright = 0x7f080007;
        public static final int displayin = 0x7f080009;
        public static final int displayout = 0x7f08000d;
        public static final int go = 0x7f080005;
        public static final int help = 0x7f080006;
        public static final int iv_icon = 0x7f080017;
        public static final int iv_photo = 0x7f080002;
        public static final int seekBar1 = 0x7f08000b;
        public static final int seekBar2 = 0x7f08000f;
        public static final int skata = 0x7f080001;
        public static final int textview = 0x7f08000a;
        public static final int textview2 = 0x7f08000e;
        public static final int tv_name = 0x7f080018;
    }
    public static final class layout {
        public static final int activity_about = 0x7f030000;
        public static final int activity_crop = 0x7f030001;
        public static final int activity_home = 0x7f030002;
        public static final int activity_main = 0x7f030003;
        public static final int crop_selector = 0x7f030004;
    }
    public static final class menu {
        public static final int about = 0x7f070000;
        public static final int home = 0x7f070001;
        public static final int main = 0x7f070002;
    }
    public static final class raw {
        public static final int mono = 0x7f040000;
    }
    public static final class string {
        public static final int action_settings = 0x7f05000c;
        public static final int app_credits = 0x7f050012;
        public static final int app_descrip = 0x7f050011;
        public static final int app_name = 0x7f050000;
        public static final int buttonfirst = 0x7f050006;
        public static final int clear = 0x7f050005;
        public static final int hello_world = 0x7f05000d;
        public static final int help = 0x7f050007;
        public static final int helpbtntxt = 0x7f050002;
        public static final int load = 0x7f050003;
        public static final int original = 0x7f050008;
        public static final int outradius = 0x7f05000b;
        public static final int pattern = 0x7f050009;
        public static final int pixelme = 0x7f050001;
        public static final int radius = 0x7f05000a;
        public static final int save = 0x7f050004;
        public static final int share = 0x7f050010;
        public static final int title_activity_about = 0x7f05000f;
        public static final int title_activity_home = 0x7f05000e;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f060000;
        public static final int AppTheme = 0x7f060001;
    }
}
