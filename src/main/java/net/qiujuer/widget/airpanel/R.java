package net.qiujuer.widget.airpanel;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int airPanelSubLayout = 0x7f080062;
    }


    public static final class dimen {
        private dimen() {
        }

        /**
         * 设置默认的最大的高度
         */
        public static final int airPanelMaxHeight = 0x7f060053;


        /**
         * 设置默认的最小高度
         */
        public static final int airPanelMinHeight = 0x7f060054;

    }

    public static final class attr {
        private attr() {
        }

        /**
         * 设置最大的高度
         */
        public static final int airPanelMaxHeight = 0x7f030022;

        /**
         * 设置最小高度
         */
        public static final int airPanelMinHeight = 0x7f030023;

    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] AirPanelLinearLayout = new int[]{
                0x7f030022, 0x7f030023
        };
        public static final int AirPanelLinearLayout_airPanelMaxHeight = 0;
        public static final int AirPanelLinearLayout_airPanelMinHeight = 1;
    }
}
