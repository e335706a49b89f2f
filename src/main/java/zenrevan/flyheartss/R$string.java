/*
 * Integer identifiers for string resources: app names, how-to and upsell text, preference titles
 * and descriptions, and color dialog labels.
 */
package zenrevan.flyheartss;

public final class R$string {
    public static final int app_name=0x7f060011;
    public static final int app_name_paid=0x7f060012;
    public static final int close=0x7f060036;
    public static final int color_a=0x7f060004;
    /**
     * color_dialog_title and the color_ letter entries share their prefix with the color_picker
     * layout.
     */
    public static final int color_dialog_title=0x7f060000;
    public static final int color_h=0x7f060001;
    public static final int color_s=0x7f060002;
    public static final int color_v=0x7f060003;
    public static final int description=0x7f060013;
    public static final int getfull=0x7f060034;
    public static final int howto_close=0x7f06000e;
    public static final int howto_getdonation=0x7f06000c;
    public static final int howto_nosupport=0x7f06000f;
    public static final int howto_nosupport_title=0x7f060010;
    public static final int howto_takeme=0x7f06000d;
    /**
     * Only howto_text1 has a _paid counterpart among the howto_text entries, just as app_name has
     * app_name_paid.
     */
    public static final int howto_text1=0x7f060006;
    public static final int howto_text1_paid=0x7f060007;
    public static final int howto_text2=0x7f060008;
    public static final int howto_text3=0x7f060009;
    public static final int howto_text4=0x7f06000a;
    public static final int howto_text5=0x7f06000b;
    public static final int howto_title=0x7f060005;
    /**
     * WallpaperSettings passes locket_bestresults to the listener of the locket image preference,
     * alongside the key pref_locketimage.
     */
    public static final int locket_bestresults=0x7f060021;
    /**
     * Its name matches the pref_background key that TestActivity reads from the shared
     * preferences.
     */
    public static final int pref_background=0x7f06001c;
    public static final int pref_background_desc=0x7f06001d;
    public static final int pref_cameraspeed=0x7f060024;
    public static final int pref_cameraspeed_desc=0x7f060025;
    public static final int pref_defaultcolors=0x7f06001b;
    public static final int pref_heartburstimage=0x7f06002a;
    public static final int pref_heartburstimage_desc=0x7f06002b;
    public static final int pref_hearts2image=0x7f060026;
    public static final int pref_hearts2image_desc=0x7f060027;
    /**
     * WallpaperSettings resolves pref_locketfrequency through Resources.getString and passes the
     * text as the first argument of the frequency slider listener.
     */
    public static final int pref_locketfrequency=0x7f060022;
    public static final int pref_locketfrequency_desc=0x7f060023;
    public static final int pref_locketimage=0x7f060020;
    public static final int pref_usefancyhearts=0x7f06002c;
    public static final int pref_usefancyhearts_desc=0x7f06002d;
    public static final int pref_useheartburst=0x7f060028;
    public static final int pref_useheartburst_desc=0x7f060029;
    public static final int pref_uselockets=0x7f06001e;
    public static final int pref_uselockets_desc=0x7f06001f;
    public static final int title_appearancePreferences=0x7f060014;
    public static final int title_backgroundPreferences=0x7f060015;
    public static final int title_colorShiftSettings=0x7f060018;
    public static final int title_locketPreferences=0x7f060016;
    public static final int title_otherPreferences=0x7f06001a;
    public static final int title_speedPreferences=0x7f060019;
    public static final int title_summonPreferences=0x7f060017;
    /**
     * upsell_text1 to upsell_text5 sit beside upsell_title, which has the same name as an id
     * constant; the shared name does not link the two, since string and id constants live in
     * separate classes.
     */
    public static final int upsell_text1=0x7f06002f;
    public static final int upsell_text2=0x7f060030;
    public static final int upsell_text3=0x7f060031;
    public static final int upsell_text4=0x7f060032;
    public static final int upsell_text5=0x7f060033;
    public static final int upsell_title=0x7f06002e;
    public static final int visitwebpage=0x7f060035;
}
