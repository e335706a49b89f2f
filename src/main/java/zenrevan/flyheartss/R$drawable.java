/*
 * Integer identifiers for drawable resources such as backgrounds, color-picker images and icons.
 */
package zenrevan.flyheartss;

public final class R$drawable {
    /**
     * bg1 shares its name with WallpaperSettings.DEFAULT_BACKGROUND.
     */
    public static final int bg1=0x7f020000;
    public static final int bg2=0x7f020001;
    public static final int bg3=0x7f020002;
    public static final int bg4=0x7f020003;
    /**
     * The name cat matches WallpaperSettings.DEFAULT_LOCKETIMAGE, the default locket picture.
     */
    public static final int cat=0x7f020004;
    public static final int color_picker_frame=0x7f020005;
    public static final int color_picker_hues=0x7f020006;
    public static final int fifty_percent_black=0x7f020007;
    public static final int icon=0x7f020008;
    public static final int thumbnail=0x7f020009;
}
