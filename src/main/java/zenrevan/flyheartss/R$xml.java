/*
 * Identifiers for XML resources; WallpaperSettings loads settings as its preference hierarchy.
 */
package zenrevan.flyheartss;

public final class R$xml {
    public static final int settings=0x7f040000;
    public static final int wallpaper=0x7f040001;
}
