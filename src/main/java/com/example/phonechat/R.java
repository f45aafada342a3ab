package com.example.phonechat;

public final class R {
    public static final class attr {
    }

    public static final class drawable {
        public static final int a1 = 2130837504;
        public static final int a2 = 2130837505;
        public static final int add_managebg = 2130837506;
        public static final int add_managebg_down = 2130837507;
        public static final int alt = 2130837508;
        public static final int altbot = 2130837509;
        public static final int altbot2 = 2130837510;
        public static final int back = 2130837511;
        public static final int bkgcolor = 2130837512;
        public static final int bottom_bg = 2130837513;
        public static final int btn_middle = 2130837514;
        public static final int btn_middle_normal = 2130837515;
        public static final int btn_middle_press = 2130837516;
        public static final int chat = 2130837517;
        public static final int closebutton = 2130837518;
        public static final int d1 = 2130837519;
        public static final int d2 = 2130837520;
        public static final int ddp = 2130837521;
        public static final int def = 2130837522;
        public static final int game = 2130837523;
        public static final int ic_action_search = 2130837524;
        public static final int ic_launcher = 2130837525;
        public static final int icon = 2130837526;
        public static final int info = 2130837527;
        public static final int into_icon = 2130837528;
        public static final int member = 2130837529;
        public static final int mfty = 2130837530;
        public static final int mftyth = 2130837531;
        public static final int mftythhy = 2130837532;
        public static final int newinfo = 2130837533;
        public static final int reg = 2130837534;
        public static final int selector_tab = 2130837535;
        public static final int set = 2130837536;
        public static final int song = 2130837537;
        public static final int splash = 2130837538;
        public static final int tabbkg = 2130837539;
        public static final int ting = 2130837540;
        public static final int voip_back_red = 2130837541;
    }

    public static final class id {
        public static final int ItemText = 2131165205;
        public static final int ItemTitle = 2131165204;
        public static final int LV_ddp = 2131165191;
        public static final int LV_dfxq = 2131165238;
        public static final int LV_jdps = 2131165243;
        public static final int LV_kbgs = 2131165248;
        public static final int LV_kg = 2131165199;
        public static final int LV_lts = 2131165210;
        public static final int LV_rbxs = 2131165253;
        public static final int LV_sz = 2131165194;
        public static final int LV_tb = 2131165233;
        public static final int LV_yx = 2131165258;
        public static final int aboutTab = 2131165201;
        public static final int altbot = 2131165186;
        public static final int altbot2 = 2131165187;
        public static final int box1 = 2131165185;
        public static final int calllinear = 2131165184;
        public static final int cursor = 2131165228;
        public static final int dfxq_fan = 2131165239;
        public static final int dfxq_reg = 2131165236;
        public static final int dfxq_sz = 2131165237;
        public static final int imageButton100 = 2131165203;
        public static final int imageView1 = 2131165206;
        public static final int jdps_fan = 2131165244;
        public static final int jdps_reg = 2131165241;
        public static final int jdps_sz = 2131165242;
        public static final int kbgs_fan = 2131165249;
        public static final int kbgs_reg = 2131165246;
        public static final int kbgs_sz = 2131165247;
        public static final int main_ddp = 2131165218;
        public static final int main_ddp_fan = 2131165192;
        public static final int main_ddp_reg = 2131165189;
        public static final int main_ddp_sz = 2131165190;
        public static final int main_kg = 2131165219;
        public static final int main_kg_fan = 2131165200;
        public static final int main_kg_reg = 2131165197;
        public static final int main_kg_sz = 2131165198;
        public static final int main_lts = 2131165217;
        public static final int main_lts_fan = 2131165211;
        public static final int main_lts_reg = 2131165208;
        public static final int main_lts_sz = 2131165209;
        public static final int main_mfty = 2131165215;
        public static final int main_mfty_zchy = 2131165224;
        public static final int main_reg = 2131165213;
        public static final int main_sz = 2131165214;
        public static final int main_sz_fan = 2131165195;
        public static final int main_tb = 2131165220;
        public static final int main_tb_fan = 2131165234;
        public static final int main_tb_reg = 2131165231;
        public static final int main_tb_sz = 2131165232;
        public static final int main_yx = 2131165216;
        public static final int main_yx_fan = 2131165259;
        public static final int main_yx_reg = 2131165256;
        public static final int main_yx_sz = 2131165257;
        public static final int mainform_ddp = 2131165188;
        public static final int mainform_kg = 2131165196;
        public static final int mainform_lts = 2131165207;
        public static final int mainform_mfty = 2131165223;
        public static final int mainform_sz = 2131165193;
        public static final int mainform_tb = 2131165230;
        public static final int mainform_yx = 2131165255;
        public static final int mainform_zhu = 2131165212;
        public static final int menu_exit = 2131165221;
        public static final int menu_fx = 2131165222;
        public static final int menu_settings = 2131165260;
        public static final int mfty_call = 2131165226;
        public static final int mfty_fanhui = 2131165227;
        public static final int mfty_tel = 2131165225;
        public static final int pager = 2131165229;
        public static final int rbxs_fan = 2131165254;
        public static final int rbxs_reg = 2131165251;
        public static final int rbxs_sz = 2131165252;
        public static final int tb_dfxq = 2131165235;
        public static final int tb_jdps = 2131165240;
        public static final int tb_kbgs = 2131165245;
        public static final int tb_rbxs = 2131165250;
        public static final int widget36 = 2131165202;
    }

    public static final class layout {
        public static final int call = 2130903040;
        public static final int ddp = 2130903041;
        public static final int hysz = 2130903042;
        public static final int kg = 2130903043;
        public static final int layout1 = 2130903044;
        public static final int layout2 = 2130903045;
        public static final int listitem_cy = 2130903046;
        public static final int lts = 2130903047;
        public static final int mainform = 2130903048;
        public static final int mainformenu = 2130903049;
        public static final int mfty = 2130903050;
        public static final int newform = 2130903051;
        public static final int splash = 2130903052;
        public static final int tb = 2130903053;
        public static final int tbdfxq = 2130903054;
        public static final int tbjdps = 2130903055;
        public static final int tbkbgs = 2130903056;
        public static final int tbrbxs = 2130903057;
        public static final int yx = 2130903058;
    }

    public static final class menu {
        public static final int splash = 2131099648;
    }

    public static final class string {
        public static final int app_name = 2130968576;
        public static final int fver = 2130968581;
        public static final int huodong = 2130968578;
        public static final int menu_settings = 2130968579;
        public static final int phone = 2130968582;
        public static final int serverip = 2130968577;
        public static final int title_activity_splashform = 2130968580;
    }

    public static final class style {
        public static final int AppTheme = 2131034112;
    }
}
