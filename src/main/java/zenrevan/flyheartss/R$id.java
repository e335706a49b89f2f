/*
 * Integer identifiers for views declared in the layouts, which activities pass to findViewById to
 * reach buttons, labels and containers.
 */
package zenrevan.flyheartss;

public final class R$id {
    public static final int ButtonLayoutBottom=0x7f080014;
    public static final int LinearLayout01=0x7f080025;
    public static final int SliderBar=0x7f080027;
    public static final int SliderLabelCenter=0x7f080024;
    public static final int SliderLabelLeft=0x7f080026;
    public static final int SliderLabelRight=0x7f080028;
    public static final int TextView01=0x7f080012;
    public static final int TextView02=0x7f080008;
    public static final int TextView03=0x7f080009;
    public static final int TextView04=0x7f08000a;
    public static final int TextView05=0x7f08000b;
    public static final int TextView06=0x7f080006;
    public static final int alpha=0x7f080004;
    /**
     * button_1 through button_5 are the five buttons TestActivity wires to one listener, which
     * maps each id to a fixed offset from 0.05 to 0.95.
     */
    public static final int button_1=0x7f080015;
    public static final int button_2=0x7f080016;
    public static final int button_3=0x7f080017;
    public static final int button_4=0x7f080018;
    public static final int button_5=0x7f080019;
    /**
     * UpsellActivity looks up button_close, button_upgrade and button_web in whichever upsell
     * layout matches the orientation, so each of those layouts must declare all three ids.
     */
    public static final int button_close=0x7f08000d;
    /**
     * TestActivity opens WallpaperSettings when this button is clicked.
     */
    public static final int button_settings=0x7f08001a;
    public static final int button_takeme=0x7f08000c;
    public static final int button_upgrade=0x7f08001c;
    public static final int button_web=0x7f08001d;
    public static final int buttons_linearlayout=0x7f08001b;
    /**
     * TestActivity casts this view to LinearLayout and adds its RenderSurfaceView to it on the
     * first resume, so the layout element must be a LinearLayout.
     */
    public static final int gamesurfaceview=0x7f080013;
    public static final int howto_description=0x7f080007;
    public static final int howto_landscape_column1=0x7f080010;
    public static final int howto_landscape_column2=0x7f080011;
    public static final int howto_landscape_columncontainer=0x7f08000f;
    public static final int howto_linearlayout=0x7f080005;
    public static final int hue=0x7f080001;
    public static final int preview=0x7f080000;
    public static final int saturation=0x7f080002;
    public static final int upgrade_link=0x7f08000e;
    public static final int upsell_blurb=0x7f08001f;
    public static final int upsell_bullet1=0x7f080020;
    public static final int upsell_bullet2=0x7f080021;
    public static final int upsell_bullet3=0x7f080022;
    public static final int upsell_bullet4=0x7f080023;
    public static final int upsell_title=0x7f08001e;
    public static final int value=0x7f080003;
}
