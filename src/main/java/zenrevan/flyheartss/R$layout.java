/*
 * Integer identifiers for layout resources that activities pass to setContentView.
 */
package zenrevan.flyheartss;

public final class R$layout {
    public static final int color_picker=0x7f030000;
    public static final int howto=0x7f030001;
    public static final int howto_landscape=0x7f030002;
    public static final int howto_nosupport=0x7f030003;
    public static final int testactivitylayout=0x7f030004;
    /**
     * UpsellActivity picks upsell_landscape over upsell when it is created in landscape
     * orientation.
     */
    public static final int upsell=0x7f030005;
    public static final int upsell_landscape=0x7f030006;
    public static final int value_slider=0x7f030007;
}
