package com.dorlevel.foodish;

public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int textColor=0x7f010001;
        public static final int testing=0x7f010002;
        public static final int refreshInterval=0x7f010003;
        public static final int adType=0x7f010004;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
        public static final int kuang_text=0x7f050002;
        public static final int kuang_feel=0x7f050003;
        public static final int shutter=0x7f050004;
        public static final int reshutter=0x7f050005;
        public static final int save=0x7f050006;
        public static final int savepicture=0x7f050007;
        public static final int cancel=0x7f050008;
        public static final int number=0x7f050009;
        public static final int outside=0x7f05000a;
        public static final int month=0x7f05000b;
        public static final int day=0x7f05000c;
        public static final int leave=0x7f05000d;
        public static final int sure=0x7f05000e;
        public static final int make_sure=0x7f05000f;
        public static final int picture_source=0x7f050010;
        public static final int add_photos=0x7f050011;
        public static final int camera=0x7f050012;
        public static final int delete=0x7f050013;
        public static final int data_not_perfect=0x7f050015;
        public static final int save_suc=0x7f050014;
        public static final int none=0x7f050016;
        public static final int rebefore=0x7f050017;
        public static final int direct=0x7f050018;
        public static final int exist=0x7f050019;
        public static final int creat=0x7f05001a;
        public static final int about_msg=0x7f05001b;
        public static final int about_title=0x7f05001c;
    }
    public static final class id {
        public static final int cameraSurfaceView=0x7f070000;
        public static final int img=0x7f070001;
        public static final int capture=0x7f070002;
        public static final int shutter=0x7f070003;
        public static final int reshutter=0x7f070004;
        public static final int button_back=0x7f07000a;
        public static final int button_cancel=0x7f070007;
        public static final int button_delete=0x7f070008;
        public static final int button_save=0x7f070009;
        public static final int dialog_image=0x7f070006;
        public static final int save=0x7f070005;
        public static final int et=0x7f07000b;
        public static final int rg=0x7f07000c;
        public static final int bt1=0x7f07000d;
        public static final int bt2=0x7f07000e;
        public static final int bt3=0x7f07000f;
        public static final int bt4=0x7f070010;
        public static final int show=0x7f070011;
        public static final int tv=0x7f070012;
        public static final int imageview1=0x7f070013;
        public static final int galery_date=0x7f070014;
        public static final int galery_dayofweek=0x7f070015;
        public static final int linear=0x7f070016;
        public static final int left=0x7f070017;
        public static final int right=0x7f070018;
        public static final int button_table=0x7f070019;
        public static final int before_today=0x7f07001a;
        public static final int before_plus=0x7f07001b;
        public static final int single_today=0x7f07001c;
        public static final int single_plus=0x7f07001d;
        public static final int gallery=0x7f07001e;
        public static final int weekCentre=0x7f07001f;
        public static final int weekLeft=0x7f070020;
        public static final int weekRight=0x7f070021;
        public static final int weekend=0x7f070022;
        public static final int RelativeLayout01=0x7f070023;
        public static final int ItemImage=0x7f070024;
        public static final int ItemTitle=0x7f070025;
        public static final int surfaceview=0x7f070026;
        public static final int imageview=0x7f070027;
        public static final int savebutton=0x7f070028;
        public static final int button_saveother=0x7f070029;
        public static final int button_deleteother=0x7f07002a;
        public static final int other_delete=0x7f07002b;
        public static final int other_back=0x7f07002c;
        public static final int etother=0x7f07002d;
        public static final int rgother=0x7f07002e;
        public static final int bt1other=0x7f07002f;
        public static final int bt2other=0x7f070030;
        public static final int bt3other=0x7f070031;
        public static final int bt4other=0x7f070032;
        public static final int showother=0x7f070033;
        public static final int imageview1other=0x7f070035;
        public static final int tvother=0x7f070034;
        public static final int listView1=0x7f070036;
        public static final int gallery_name=0x7f070038;
        public static final int gallery_show=0x7f070037;
        public static final int gallery_feel=0x7f070039;
    }
    public static final class drawable {
        public static final int back=0x7f020002;
        public static final int week=0x7f02002e;
        public static final int icon=0x7f020019;
        public static final int today=0x7f02002a;
        public static final int weekright=0x7f020030;
        public static final int canpantt=0x7f020008;
        public static final int plus=0x7f020020;
        public static final int f1=0x7f020013;
        public static final int f2=0x7f020014;
        public static final int f3=0x7f020015;
        public static final int icon_trash=0x7f02001a;
        public static final int aah=0x7f020001;
        public static final int dbbackgroundtm=0x7f02000d;
        public static final int ddh=0x7f02000e;
        public static final int aaaa=0x7f020000;
        public static final int oneh=0x7f02001f;
        public static final int twoh=0x7f02002d;
        public static final int threeh=0x7f020027;
        public static final int fourh=0x7f020018;
        public static final int threec=0x7f020026;
        public static final int table=0x7f020025;
        public static final int plussingle=0x7f020021;
        public static final int cancel=0x7f020007;
        public static final int button_navigation_action_left_part_highlighted=0x7f020006;
        public static final int fourc=0x7f020017;
        public static final int onec=0x7f02001e;
        public static final int twoc=0x7f02002c;
        public static final int drawable1=0x7f02000f;
        public static final int drawable2=0x7f020010;
        public static final int drawable3=0x7f020011;
        public static final int drawable4=0x7f020012;
        public static final int csh=0x7f02000b;
        public static final int csc=0x7f02000a;
        public static final int cch=0x7f020009;
        public static final int bbh=0x7f020005;
        public static final int background=0x7f020003;
        public static final int save=0x7f020023;
        public static final int revert=0x7f020022;
        public static final int dbbackground=0x7f02000c;
        public static final int feeling=0x7f020016;
        public static final int splash=0x7f020024;
        public static final int backgroundtest=0x7f020004;
        public static final int tm=0x7f020029;
        public static final int weekleft=0x7f02002f;
        public static final int weekzh=0x7f020031;
        public static final int title=0x7f020028;
        public static final int kong=0x7f02001b;
        public static final int todaysingle=0x7f02002b;
        public static final int kuangcs=0x7f02001c;
        public static final int navigation_logo=0x7f02001d;
    }
    public static final class layout {
        public static final int main=0x7f030007;
        public static final int item=0x7f030006;
        public static final int dialog_layout=0x7f030002;
        public static final int capture=0x7f030001;
        public static final int drating=0x7f030003;
        public static final int gallery_layout=0x7f030005;
        public static final int gallery_content=0x7f030004;
        public static final int other=0x7f030008;
        public static final int about=0x7f030000;
        public static final int sd=0x7f030009;
        public static final int show=0x7f03000a;
    }
    public static final class style {
        public static final int one=0x7f060000;
        public static final int two=0x7f060001;
        public static final int three=0x7f060002;
        public static final int four=0x7f060003;
    }
    public static final class array {
        public static final int weeks=0x7f040000;
    }
    /**
     * Attributes that can be used with a com_wooboo_adlib_android_WoobooAdView.
     */
    public static final class styleable {
        /**
         * Attributes that can be used with a com_wooboo_adlib_android_WoobooAdView.
         */
        public static final int[] com_wooboo_adlib_android_WoobooAdView = {
            R.attr.backgroundColor, R.attr.textColor,
            R.attr.testing, R.attr.refreshInterval,
            R.attr.adType
        };
        /**
         * <p>This symbol is the offset where the {@link com.dorlevel.foodish.R.attr#backgroundColor}
         * attribute's value can be found in the {@link #com_wooboo_adlib_android_WoobooAdView}
         * array.
         */
        public static final int com_wooboo_adlib_android_WoobooAdView_backgroundColor = 0;
        /**
         * <p>This symbol is the offset where the {@link com.dorlevel.foodish.R.attr#textColor}
         * attribute's value can be found in the {@link #com_wooboo_adlib_android_WoobooAdView}
         * array.
         */
        public static final int com_wooboo_adlib_android_WoobooAdView_textColor = 1;
        /**
         * <p>This symbol is the offset where the {@link com.dorlevel.foodish.R.attr#testing}
         * attribute's value can be found in the {@link #com_wooboo_adlib_android_WoobooAdView}
         * array.
         */
        public static final int com_wooboo_adlib_android_WoobooAdView_testing = 2;
        /**
         * <p>This symbol is the offset where the {@link com.dorlevel.foodish.R.attr#refreshInterval}
         * attribute's value can be found in the {@link #com_wooboo_adlib_android_WoobooAdView}
         * array.
         */
        public static final int com_wooboo_adlib_android_WoobooAdView_refreshInterval = 3;
        /**
         * <p>This symbol is the offset where the {@link com.dorlevel.foodish.R.attr#adType}
         * attribute's value can be found in the {@link #com_wooboo_adlib_android_WoobooAdView}
         * array.
         */
        public static final int com_wooboo_adlib_android_WoobooAdView_adType = 4;
    };
}
