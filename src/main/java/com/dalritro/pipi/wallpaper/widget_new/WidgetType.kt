/*
 * Lists every widget kind the app handles and gives each the code string used to match it. The
 * code is the constant's name, so the declaration spelling is the contract: changing a constant's
 * case or spelling changes its code and stops it matching stored or server data. Families share a
 * prefix (Calendar, Clock, Creativity, Memorial, Picture, Quick_Start, Super, XPanel). Trailing
 * digits, where present, are part of the code too.
 */
package com.dalritro.pipi.wallpaper.widget_new

/** 小部件类型：code 即服务端下发的小部件编码。 */
enum class WidgetType {
    /**
     * Reordering constants changes their ordinal and their place in values(), but never their
     * code.
     */
    Calendar_Regular_1, Calendar_Regular_2, Calendar_Worker_22, Calendar_Worker_42, Calender_Student_22, 
    Calender_Student_42, Clock_Dial_Simple, Clock_Kulomi_22, Clock_Kulomi_42, Clock_Simple_22, Clock_Simple_42, 
    Clock_Simple_44, Clock_Vitality_22, Clock_Vitality_42, Creativity_AirConditioner_22, 
    Creativity_AirConditioner_42, Creativity_DesktopAudio_22, Creativity_DesktopAudio_42, Creativity_Fan1_22, 
    Creativity_Fan2_22, Creativity_Fan3_22, Creativity_FerrisWheel_22, Creativity_FlyingSpaceman_22, 
    Creativity_Record1_22, Creativity_Spell_Haoyun2_22, Creativity_Spell_Haoyun_22, Creativity_Spell_Pingan_22, 
    Creativity_Spell_Rich_22, Creativity_Spell_Taohua_22, Creativity_WoodenFish2_22, Creativity_WoodenFish2_42, 
    Creativity_WoodenFish_22, Creativity_WoodenFish_42, Memorial_Birthday_42, Memorial_Cute_Rabbit_22, 
    Memorial_Cute_Rabbit_42, Memorial_Love_22, Memorial_Love_42, Picture_Carousel_Normal_22, 
    Picture_Carousel_Normal_42, Picture_Carousel_Normal_44, Picture_Christmas_Atmosphere_22, 
    Picture_Christmas_Boy_22, Picture_Christmas_Boy_44, Picture_Christmas_Cake_22, 
    Picture_Christmas_Cartoon_Old_Man_22, Picture_Christmas_Cartoon_Old_Man_44, Picture_Christmas_Cute_22, 
    Picture_Christmas_Cute_44, Picture_Christmas_Photos_Frame_22, Picture_Christmas_Photos_Frame_44, 
    Picture_Christmas_Tassel_22, Picture_Christmas_Tassel_44, Picture_Christmas_Tree_22, Picture_Film_44, 
    Picture_Loving_Couple_22, Picture_Loving_Couple_44, Picture_MidAutumn_Day_44, Picture_National_Day_44, 
    Picture_Polaroid_44, Picture_Scroll_42, Picture_Shake_Avatar_22, Picture_Simple_Tv_44, 
    Picture_Vertail_Album_44, Picture_Wall_Simple_42, Quick_Start_Alipay_22, Quick_Start_Alipay_42, 
    Quick_Start_Alipay_44, Quick_Start_Bar_12, Quick_Start_Bar_21, Quick_Start_Bar_22, Quick_Start_Bar_42, 
    Quick_Start_Bar_44, Quick_Start_Grid_22, Quick_Start_Grid_42, Quick_Start_Grid_44, Quick_Start_WeChat_22, 
    Quick_Start_WeChat_42, Quick_Start_WeChat_44, Super_Caihui_46, Super_Cartoonbear_46, Super_Colorful_46, 
    Super_ComicStyle_46, Super_Gossip_46, Super_Kulomi_46, Super_Marquee_46, Super_Mianchaodahai_46, 
    Super_QuasiObject_46, Super_Robot_46, Super_Simple_MoonNight_46, Super_Smart_Purple_46, Super_Taikongren_46, 
    Super_Weiniwu_46, Super_Yangyangyang_46, Super_iOS_46, Super_iOS_QuasiObject_46, XPanel_Apple_Color_42, 
    XPanel_Astronaut_22, XPanel_Astronaut_42, XPanel_Astronaut_44, XPanel_Classic_22, XPanel_Classic_42, 
    XPanel_Classic_44, XPanel_Cool_22, XPanel_Cool_42, XPanel_Cool_44, XPanel_Dial_AppleWatch, 
    XPanel_Dial_Broken_Screen, XPanel_Dial_Macaron, XPanel_Dial_Taikongren, XPanel_Dial_Vintage, 
    XPanel_Dinosaur_22, XPanel_Dinosaur_42, XPanel_Dinosaur_44, XPanel_Expression_12, XPanel_Expression_21, 
    XPanel_Fat_Shark_22, XPanel_Fat_Shark_42, XPanel_Fat_Shark_44, XPanel_Mlik_TEA_BEAR_22, XPanel_Panda, 
    XPanel_Pill, XPanel_Simple_Weather_22, XPanel_Simple_Weather_42, XPanel_Smart_42, XPanel_Strange_Face;

    /**
     * Computed on each read, so code and name can never differ. Turning a code back into a
     * constant needs WidgetType.valueOf, which throws IllegalArgumentException for a code the enum
     * lacks.
     */
    val code: String get() = name
}
