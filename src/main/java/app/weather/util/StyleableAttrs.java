/*
 * Holds constant int arrays, one per lettered group, and nothing else: there are no methods and
 * nothing is computed at run time. Each entry is reached only through its index, so an array's
 * meaning rests on the literal order of its values. Every array lists its values in ascending
 * numeric order. Many values recur across groups, so the groups overlap rather than split one
 * list. All fields are static, so every reader shares the same array instances.
 */
package app.weather.util;

/**
 * The class is final and declares no constructor, so the default public constructor remains, and
 * an instance carries no state of its own.
 */
public final class StyleableAttrs {

    /**
     * Only the reference is final: an element written through any of these fields changes it for
     * every reader of the class.
     */
    public static final int attrsGroupA[] = {
        2130969104,
        2130969105,
    };

    /**
     * Eighteen values at indexes 0 to 17. Its first value also opens attrsGroupY and appears in
     * attrsGroupC and attrsGroupAB.
     */
    public static final int attrsGroupB[] = {
        16843039,
        16843840,
        2130968645,
        2130968656,
        2130968657,
        2130968658,
        2130968659,
        2130968660,
        2130968662,
        2130968663,
        2130968664,
        2130968955,
        2130969232,
        2130969234,
        2130969235,
        2130969238,
        2130969298,
        2130969301,
    };

    /**
     * Forty-two values. Inserting one in sorted position shifts the index of every later entry by
     * one, so any fixed index past that point would then refer to a different value.
     */
    public static final int attrsGroupC[] = {
        16842804,
        16842901,
        16842904,
        16842923,
        16843039,
        16843087,
        16843237,
        2130968711,
        2130968712,
        2130968715,
        2130968716,
        2130968718,
        2130968719,
        2130968720,
        2130968722,
        2130968723,
        2130968724,
        2130968725,
        2130968726,
        2130968727,
        2130968728,
        2130968733,
        2130968734,
        2130968735,
        2130968737,
        2130968745,
        2130968746,
        2130968747,
        2130968748,
        2130968749,
        2130968750,
        2130968751,
        2130968885,
        2130968966,
        2130968990,
        2130968994,
        2130969283,
        2130969298,
        2130969301,
        2130969307,
        2130969417,
        2130969421,
    };

    /**
     * Shares two values with attrsGroupM, at indexes 4 and 6 here but at 1 and 2 there, so a
     * shared value has no common index across groups.
     */
    public static final int attrsGroupD[] = {
        2130968710,
        2130968729,
        2130968730,
        2130968731,
        2130969296,
        2130969313,
        2130969314,
    };

    public static final int attrsGroupE[] = {
        2130968741,
        2130968744,
    };

    public static final int attrsGroupF[] = {
        2130968742,
        2130969152,
        2130969297,
    };

    public static final int attrsGroupG[] = {
        2130968654,
        2130968655,
    };

    /**
     * Contains only the first element of attrsGroupG, held in its own one-element array.
     */
    public static final int attrsGroupH[] = {
        2130968654,
    };

    public static final int attrsGroupI[] = {
        2130969027,
        2130969110,
    };

    public static final int attrsGroupJ[] = {
        16843017,
        16843264,
        2130968952,
    };

    public static final int attrsGroupK[] = {
        16843296,
    };

    public static final int attrsGroupL[] = {
        16842964,
        16843191,
        16843192,
        16843193,
        16843194,
        16843237,
        2130968645,
        2130968646,
        2130968811,
        2130968873,
        2130968989,
        2130968991,
        2130968992,
        2130968993,
        2130968995,
        2130968996,
        2130969283,
        2130969298,
        2130969301,
        2130969344,
        2130969345,
    };

    public static final int attrsGroupM[] = {
        2130968709,
        2130969296,
        2130969314,
    };

    public static final int attrsGroupN[] = {
        16843277,
        2130968835,
        2130968836,
        2130968837,
        2130968838,
        2130969220,
        2130969273,
        2130969506,
        2130969507,
        2130969508,
    };

    public static final int attrsGroupO[] = {
        16843191,
        16843192,
        16843193,
        16843194,
        2130969011,
        2130969020,
        2130969021,
        2130969028,
        2130969029,
        2130969033,
    };

    /**
     * Same contents as attrsGroupQ but a separate array, so == between the two is false while
     * Arrays.equals is true.
     */
    public static final int attrsGroupP[] = {
        2130968697,
        2130969484,
    };

    public static final int attrsGroupQ[] = {
        2130968697,
        2130969484,
    };

    /**
     * This pair also closes attrsGroupB and appears inside attrsGroupC, attrsGroupL and
     * attrsGroupAB.
     */
    public static final int attrsGroupR[] = {
        2130969298,
        2130969301,
    };

    /**
     * Differs from attrsGroupT only at index 0; indexes 1 and 2 hold the same values in both.
     */
    public static final int attrsGroupS[] = {
        16843958,
        16844159,
        2130969109,
    };

    public static final int attrsGroupT[] = {
        16842804,
        16844159,
        2130969109,
    };

    public static final int attrsGroupU[] = {
        2130969215,
        2130969349,
        2130969443,
    };

    public static final int attrsGroupV[] = {
        2130969152,
    };

    public static final int attrsGroupW[] = {
        2130968661,
    };

    public static final int attrsGroupX[] = {
        2130968806,
        2130968807,
        2130968808,
        2130968809,
        2130968810,
        2130968812,
        2130968813,
        2130968814,
        2130968815,
        2130968816,
    };

    public static final int attrsGroupY[] = {
        16843039,
        2130968610,
        2130968622,
        2130968642,
        2130968645,
        2130968646,
        2130968873,
        2130969169,
    };

    public static final int attrsGroupZ[] = {
        16842901,
        16842902,
        16842903,
        16842904,
        16842906,
        16842907,
        16843105,
        16843106,
        16843107,
        16843108,
        16843692,
        16844165,
        2130968940,
        2130968949,
        2130969392,
        2130969420,
    };

    public static final int attrsGroupAA[] = {
        2130969418,
    };

    /**
     * The largest group, with sixty-five values at indexes 0 to 64; its runs of consecutive
     * numbers keep the ascending order of every other array.
     */
    public static final int attrsGroupAB[] = {
        16842766,
        16842906,
        16843039,
        16843071,
        16843088,
        2130968674,
        2130968675,
        2130968676,
        2130968677,
        2130968678,
        2130968679,
        2130968680,
        2130968681,
        2130968682,
        2130968683,
        2130968684,
        2130968817,
        2130968818,
        2130968819,
        2130968820,
        2130968821,
        2130968822,
        2130968877,
        2130968878,
        2130968879,
        2130968880,
        2130968881,
        2130968882,
        2130968886,
        2130968887,
        2130968888,
        2130968889,
        2130968890,
        2130968891,
        2130968892,
        2130968895,
        2130968961,
        2130968962,
        2130968963,
        2130968964,
        2130968969,
        2130968970,
        2130968971,
        2130968972,
        2130969242,
        2130969243,
        2130969244,
        2130969245,
        2130969246,
        2130969255,
        2130969256,
        2130969257,
        2130969263,
        2130969264,
        2130969265,
        2130969298,
        2130969301,
        2130969330,
        2130969331,
        2130969332,
        2130969333,
        2130969334,
        2130969353,
        2130969354,
        2130969355,
    };

    /**
     * Its first value is also the first value of attrsGroupC and attrsGroupT.
     */
    public static final int attrsGroupAC[] = {
        16842804,
        2130968883,
        2130968884,
    };
}
