/*
 * Integer identifiers for raw resources, named after the hearts and locket assets.
 */
package zenrevan.flyheartss;

public final class R$raw {
    public static final int hearts1=0x7f050000;
    public static final int hearts1m=0x7f050001;
    public static final int hearts2a=0x7f050002;
    public static final int hearts2b=0x7f050003;
    public static final int hearts2c=0x7f050004;
    public static final int hearts2d=0x7f050005;
    public static final int hearts2e=0x7f050006;
    public static final int hearts2m=0x7f050007;
    public static final int locket=0x7f050008;
    /**
     * locket_f and the four aspect entries share names with the meshes ThingLocket requests; it
     * picks one of the four from pref_locketRatio.
     */
    public static final int locket_16x9=0x7f050009;
    public static final int locket_3x4=0x7f05000a;
    public static final int locket_4x3=0x7f05000b;
    public static final int locket_9x16=0x7f05000c;
    public static final int locket_f=0x7f05000d;
    public static final int plane_16x16=0x7f05000e;
}
