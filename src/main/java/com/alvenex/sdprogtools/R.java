package com.alvenex.sdprogtools;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int animation_pulse=0x7f01000c;

    public static int cycle_7=0x7f010019;

    public static int empty=0x7f01001e;

    public static int fade_in=0x7f01001f;

    public static int fade_out=0x7f010020;

    public static int shake=0x7f010031;

    public static int slide_from_center_to_left=0x7f010032;

    public static int slide_from_center_to_right=0x7f010033;

    public static int slide_from_left_to_center=0x7f010034;

    public static int slide_from_left_to_right=0x7f010035;

    public static int slide_in_bottom=0x7f010036;

    public static int slide_in_left=0x7f010037;

    public static int slide_in_right=0x7f010038;

    public static int slide_in_top=0x7f010039;

    public static int slide_out_bottom=0x7f01003a;

    public static int slide_out_left=0x7f01003b;

    public static int slide_out_right=0x7f01003c;
  }

  public static final class array {
    private array() {}

    public static int obd_params=0x7f030000;

    public static int obd_params_name=0x7f030001;
  }

  public static final class color {
    private color() {}

    public static int black=0x7f060021;

    public static int ic_launcher_background=0x7f060060;

    public static int primary=0x7f0602f1;

    public static int primary_dark=0x7f0602f2;

    public static int white=0x7f060309;
  }

  public static final class drawable {
    private drawable() {}

    public static int baseline_arrow_back_ios=0x7f08007a;

    public static int baseline_arrow_drop_down_24=0x7f08007b;

    public static int cz=0x7f080084;

    public static int dash=0x7f080085;

    public static int dash2=0x7f080086;

    public static int dash4=0x7f080087;

    public static int dash6=0x7f080088;

    public static int gb=0x7f08008e;

    public static int ic_launcher_background=0x7f080099;

    public static int ic_launcher_foreground=0x7f08009a;

    public static int pl=0x7f0800ec;

    public static int sdprog_pro=0x7f0800ed;
  }

  public static final class id {
    private id() {}

    public static int buttonBack=0x7f090065;

    public static int buttonBuy=0x7f090066;

    public static int buttonCancel=0x7f090067;

    public static int buttonClose=0x7f090068;

    public static int buttonConfig=0x7f090069;

    public static int buttonDash=0x7f09006a;

    public static int buttonFactoryReset=0x7f09006b;

    public static int buttonNext=0x7f09006c;

    public static int buttonOBD=0x7f09006d;

    public static int buttonOffWindow=0x7f09006e;

    public static int buttonOnWindow=0x7f09006f;

    public static int buttonService=0x7f090071;

    public static int buttonUpdate=0x7f090072;

    public static int buttonWhatsNew=0x7f090073;

    public static int buttonWrite=0x7f090074;

    public static int cardEngine=0x7f090078;

    public static int cardMaker=0x7f090079;

    public static int cardModel=0x7f09007a;

    public static int cardParam1=0x7f09007b;

    public static int cardParam2=0x7f09007c;

    public static int cardParam3=0x7f09007d;

    public static int cardParam4=0x7f09007e;

    public static int cardParam5=0x7f09007f;

    public static int cardParam6=0x7f090080;

    public static int cardParam7=0x7f090081;

    public static int cardParam8=0x7f090082;

    public static int cardParam9=0x7f090083;

    public static int cardType=0x7f090084;

    public static int cardYear=0x7f090085;

    public static int container=0x7f09009c;

    public static int editText=0x7f0900cb;

    public static int editTextCount=0x7f0900cc;

    public static int imageView=0x7f090100;

    public static int imageViewDash=0x7f090101;

    public static int imageViewLanguage=0x7f090102;

    public static int listView=0x7f090116;

    public static int progressBar=0x7f090189;

    public static int scrollView=0x7f09019f;

    public static int textView=0x7f0901e9;

    public static int textViewLoading=0x7f0901ea;

    public static int textViewName=0x7f0901eb;

    public static int textViewSubtitle=0x7f0901ec;

    public static int textViewTitle=0x7f0901ed;
  }

  public static final class integer {
    private integer() {}

    public static int obd_params_tag=0x7f0a0042;
  }

  public static final class layout {
    private layout() {}

    public static int activity_main=0x7f0c001c;

    public static int dialog_dash_options=0x7f0c002d;

    public static int dialog_horizontal_progress=0x7f0c002e;

    public static int dialog_progress=0x7f0c002f;

    public static int dialog_spinner_search=0x7f0c0030;

    public static int fragment_dash_car_info=0x7f0c0031;

    public static int fragment_dash_obd=0x7f0c0032;

    public static int fragment_dash_options=0x7f0c0033;

    public static int fragment_dash_service=0x7f0c0034;

    public static int fragment_main=0x7f0c0035;

    public static int item_spinner2=0x7f0c0038;

    public static int obd_item=0x7f0c0072;

    public static int obd_item_input=0x7f0c0073;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher=0x7f0e0000;

    public static int ic_launcher_foreground=0x7f0e0001;

    public static int ic_launcher_round=0x7f0e0002;
  }

  public static final class string {
    private string() {}

    public static int alert_permission_location_bt=0x7f10001b;

    public static int appName=0x7f10001d;

    public static int bike_mode=0x7f10001f;

    public static int btn_buy=0x7f100026;

    public static int btn_cancel=0x7f100027;

    public static int btn_close=0x7f100028;

    public static int btn_config=0x7f100029;

    public static int btn_make_update=0x7f10002a;

    public static int btn_next=0x7f10002b;

    public static int btn_no=0x7f10002c;

    public static int btn_ok=0x7f10002d;

    public static int btn_reset=0x7f10002e;

    public static int btn_send=0x7f10002f;

    public static int btn_service_off=0x7f100030;

    public static int btn_service_on=0x7f100031;

    public static int btn_update=0x7f100032;

    public static int btn_whats_new=0x7f100033;

    public static int btn_yes=0x7f100034;

    public static int buy_link=0x7f100035;

    public static int car_mode=0x7f10003d;

    public static int checking_version=0x7f100041;

    public static int choose_engine=0x7f100042;

    public static int choose_language=0x7f100043;

    public static int choose_model=0x7f100044;

    public static int choose_module=0x7f100045;

    public static int choose_param=0x7f100046;

    public static int choose_producer=0x7f100047;

    public static int choose_year=0x7f100048;

    public static int configOBDMode=0x7f10004a;

    public static int configServiceMode=0x7f10004b;

    public static int connection_error=0x7f10004c;

    public static int dash_alert=0x7f10004d;

    public static int dash_title=0x7f10004e;

    public static int device_serial=0x7f10004f;

    public static int device_version=0x7f100050;

    public static int download_btn=0x7f100051;

    public static int download_error=0x7f100052;

    public static int downloading_title=0x7f100053;

    public static int new_db_version=0x7f1000c0;

    public static int new_version_available=0x7f1000c1;

    public static int no_db_file=0x7f1000c2;

    public static int no_devices=0x7f1000c3;

    public static int no_engine_found=0x7f1000c4;

    public static int no_file_handler=0x7f1000c5;

    public static int no_net=0x7f1000c6;

    public static int no_new_version=0x7f1000c7;

    public static int numbOfParams=0x7f1000c8;

    public static int obd_title=0x7f1000c9;

    public static int param_1_sound_notify_title=0x7f1000ca;

    public static int param_1_title=0x7f1000cb;

    public static int param_2_title=0x7f1000cc;

    public static int param_3_title=0x7f1000cd;

    public static int param_4_title=0x7f1000ce;

    public static int param_5_title=0x7f1000cf;

    public static int param_6_title=0x7f1000d0;

    public static int param_window_3_title=0x7f1000d1;

    public static int param_window_4_sound_notify_title=0x7f1000d2;

    public static int parameter=0x7f1000d3;

    public static int params_1=0x7f1000d4;

    public static int params_10=0x7f1000d5;

    public static int params_11=0x7f1000d6;

    public static int params_12=0x7f1000d7;

    public static int params_13=0x7f1000d8;

    public static int params_14=0x7f1000d9;

    public static int params_15=0x7f1000da;

    public static int params_16=0x7f1000db;

    public static int params_17=0x7f1000dc;

    public static int params_18=0x7f1000dd;

    public static int params_19=0x7f1000de;

    public static int params_2=0x7f1000df;

    public static int params_20=0x7f1000e0;

    public static int params_21=0x7f1000e1;

    public static int params_22=0x7f1000e2;

    public static int params_23=0x7f1000e3;

    public static int params_24=0x7f1000e4;

    public static int params_25=0x7f1000e5;

    public static int params_26=0x7f1000e6;

    public static int params_27=0x7f1000e7;

    public static int params_28=0x7f1000e8;

    public static int params_29=0x7f1000e9;

    public static int params_3=0x7f1000ea;

    public static int params_30=0x7f1000eb;

    public static int params_31=0x7f1000ec;

    public static int params_32=0x7f1000ed;

    public static int params_33=0x7f1000ee;

    public static int params_34=0x7f1000ef;

    public static int params_35=0x7f1000f0;

    public static int params_36=0x7f1000f1;

    public static int params_37=0x7f1000f2;

    public static int params_38=0x7f1000f3;

    public static int params_39=0x7f1000f4;

    public static int params_4=0x7f1000f5;

    public static int params_40=0x7f1000f6;

    public static int params_41=0x7f1000f7;

    public static int params_42=0x7f1000f8;

    public static int params_43=0x7f1000f9;

    public static int params_44=0x7f1000fa;

    public static int params_45=0x7f1000fb;

    public static int params_46=0x7f1000fc;

    public static int params_47=0x7f1000fd;

    public static int params_48=0x7f1000fe;

    public static int params_49=0x7f1000ff;

    public static int params_5=0x7f100100;

    public static int params_50=0x7f100101;

    public static int params_51=0x7f100102;

    public static int params_52=0x7f100103;

    public static int params_6=0x7f100104;

    public static int params_7=0x7f100105;

    public static int params_8=0x7f100106;

    public static int params_9=0x7f100107;

    public static int permissions_requried=0x7f10010d;

    public static int preparing_files=0x7f10010e;

    public static int preparing_title=0x7f10010f;

    public static int programme=0x7f100110;

    public static int progress=0x7f100111;

    public static int search=0x7f100112;

    public static int searching=0x7f100115;

    public static int switch_car_type=0x7f10011b;

    public static int updating_error=0x7f10011c;

    public static int updating_ok=0x7f10011d;

    public static int updating_title=0x7f10011e;

    public static int whats_new_link=0x7f10011f;

    public static int writing_parameters=0x7f100120;

    public static int writing_parameters_error=0x7f100121;

    public static int writing_parameters_ok=0x7f100122;
  }

  public static final class style {
    private style() {}

    public static int Base_Theme_SDProgTools=0x7f110078;

    public static int IconButton=0x7f110123;

    public static int Theme_SDProgTools=0x7f110276;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules=0x7f130000;

    public static int data_extraction_rules=0x7f130001;

    public static int provider_paths=0x7f130002;
  }
}
