package com.zalraro.danceelectric_x;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int achievement_blank=0x7f020000;
        public static final int achievement_details_text=0x7f020001;
        public static final int achievement_icons=0x7f020002;
        public static final int achievement_unlocked=0x7f020003;
        public static final int atlas=0x7f020004;
        public static final int back_arrow=0x7f020005;
        public static final int background_a=0x7f020006;
        public static final int background_b=0x7f020007;
        public static final int bonus_cds=0x7f020008;
        public static final int dash_info_font=0x7f020009;
        public static final int de_atlas=0x7f02000a;
        public static final int font_denom=0x7f02000b;
        public static final int forward_arrow=0x7f02000c;
        public static final int global_achievement=0x7f02000d;
        public static final int handpay=0x7f02000e;
        public static final int icon=0x7f02000f;
        public static final int loading_screen=0x7f020010;
        public static final int lobby_back=0x7f020011;
        public static final int logo=0x7f020012;
        public static final int lose_spin_cd=0x7f020013;
        public static final int multiplier=0x7f020014;
        public static final int paybox=0x7f020015;
        public static final int payglass1=0x7f020016;
        public static final int payglass2=0x7f020017;
        public static final int payglass3=0x7f020018;
        public static final int payglass4=0x7f020019;
        public static final int payline=0x7f02001a;
        public static final int payline_test=0x7f02001b;
        public static final int prize_awarded=0x7f02001c;
        public static final int reelplate=0x7f02001d;
        public static final int reelplate_bonus=0x7f02001e;
        public static final int scatter_paybox=0x7f02001f;
        public static final int special_paybox=0x7f020020;
        public static final int spotlight=0x7f020021;
        public static final int symbols=0x7f020022;
        public static final int tab=0x7f020023;
        public static final int tournament_font=0x7f020024;
        public static final int x_button=0x7f020025;
    }
    public static final class id {
        public static final int achievement_description=0x7f060006;
        public static final int achievement_icon=0x7f060003;
        public static final int achievement_points=0x7f060001;
        public static final int achievement_progress=0x7f060005;
        public static final int achievement_title=0x7f060004;
        public static final int achievements_gridview=0x7f060002;
        public static final int back_arrow=0x7f06000a;
        public static final int flipper=0x7f060008;
        public static final int forward_arrow=0x7f06000b;
        public static final int game_tab=0x7f060000;
        public static final int loading_screen=0x7f060007;
        public static final int payglass=0x7f060009;
        public static final int x_button=0x7f06000c;
    }
    public static final class layout {
        public static final int achievement_details=0x7f030000;
        public static final int achievement_progress=0x7f030001;
        public static final int loadingscreen=0x7f030002;
        public static final int main=0x7f030003;
        public static final int payglass=0x7f030004;
    }
    public static final class raw {
        public static final int add_multiplier=0x7f040000;
        public static final int bonus=0x7f040001;
        public static final int bonus_storyboard=0x7f040002;
        public static final int bonustrig1=0x7f040003;
        public static final int bonustrig2a=0x7f040004;
        public static final int bonustrig2b=0x7f040005;
        public static final int bonustrig3=0x7f040006;
        public static final int boots=0x7f040007;
        public static final int bracelets=0x7f040008;
        public static final int celebration=0x7f040009;
        public static final int cocktail=0x7f04000a;
        public static final int cowboy_hat=0x7f04000b;
        public static final int digicnt=0x7f04000c;
        public static final int discoball=0x7f04000d;
        public static final int lever_pull=0x7f04000e;
        public static final int light=0x7f04000f;
        public static final int lose_spin=0x7f040010;
        public static final int meter=0x7f040011;
        public static final int reelstop=0x7f040012;
        public static final int speaker=0x7f040013;
        public static final int spotlight=0x7f040014;
        public static final int storyboard=0x7f040015;
        public static final int turntable=0x7f040016;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
