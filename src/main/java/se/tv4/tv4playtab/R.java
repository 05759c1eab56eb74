package se.tv4.tv4playtab;

public final class R {
    public static final class anim {

    }
    public static final class animator {

    }
    public static final class array {

    }
    public static final class attr {

    }
    public static final class bool {

    }
    public static final class color {

    }
    public static final class dimen {

    }
    public static final class drawable {

    }
    public static final class font {

    }
    public static final class fraction {

    }
    public static final class id {

    }
    public static final class integer {

    }
    public static final class layout {

    }
    public static final class menu {

    }
    public static final class mipmap {

    }
    public static final class navigation {

    }
    public static final class plurals {

    }
    public static final class raw {

    }
    public static final class string {

    }
    public static final class style {

    }
    public static final class styleable {

        public static final int[] attrIdsA = {
            2130968843, 2130969381, 2130969387, 2130969902, 2130969903
        };
        public static final int[] attrIdsB = {
            2130969916, 2130969917
        };
        public static final int[] attrIdsC = {
            2130968636, 2130969710, 2130970086, 2130970087, 2130970088, 2130970089, 2130970090, 2130970281
        };
        public static final int[] attrIdsD = {
            2130968785, 2130968786
        };
        public static final int[] attrIdsE = {
            2130969114, 2130969126, 2130969228, 2130969353, 2130969354, 2130969355, 2130969479, 2130969580, 2130969832, 2130969834, 2130969940, 2130970092, 2130970324
        };
        public static final int[] attrIdsF = {
            2130968786
        };
        public static final int[] attrIdsG = {
            2130969229, 2130969465, 2130969833, 2130969835, 2130970046, 2130970329
        };
        public static final int[] attrIdsH = {
            2130969475
        };
    };
    public static final class xml {

    }
}
