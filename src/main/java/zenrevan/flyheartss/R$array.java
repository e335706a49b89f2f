/*
 * Integer identifiers for string-array resources, one per named array, each fixed and unique
 * within this class so code can pass it to Android resource lookups.
 */
package zenrevan.flyheartss;

/**
 * The fields are static final int, so their values are compile-time constants and get inlined into
 * any code that reads them.
 */
public final class R$array {
    public static final int array_10=0x7f07000d;
    public static final int array_12345=0x7f07000a;
    public static final int array_1311975=0x7f070008;
    public static final int array_210=0x7f070006;
    public static final int array_3210=0x7f070007;
    public static final int array_54321=0x7f070009;
    public static final int array_bg=0x7f070000;
    public static final int array_bg_desc=0x7f070001;
    public static final int array_enabledisable=0x7f07000b;
    public static final int array_hearts2image=0x7f070002;
    public static final int array_hearts2image_desc=0x7f070003;
    public static final int array_highmedlow=0x7f070004;
    public static final int array_rightleft=0x7f07000c;
    public static final int array_veryhighmedlowverylow=0x7f070005;
}
