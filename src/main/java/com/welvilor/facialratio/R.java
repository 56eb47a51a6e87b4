package com.welvilor.facialratio;

public final class R {

    public static final class drawable {
        public static int facial_ratio_banner = 0x7f070096;
        public static int ic_launcher_background = 0x7f07009b;

        private drawable() {
        }
    }

    public static final class id {
        public static int aboutButton = 0x7f08000e;
        public static int aboutText = 0x7f08000f;
        public static int adView = 0x7f080048;
        public static int backButton = 0x7f08005e;
        public static int barChart = 0x7f08005f;
        public static int chartContainer = 0x7f08007d;
        public static int chartScrollView = 0x7f08007e;
        public static int detailTextView = 0x7f0800a8;
        public static int genderToggle = 0x7f0800de;
        public static int imageView = 0x7f0800f6;
        public static int instructionsText = 0x7f0800fb;
        public static int legalButton = 0x7f080107;
        public static int legalTextView = 0x7f080108;
        public static int mainButton = 0x7f080111;
        public static int mainTitle = 0x7f080112;
        public static int uploadIcon = 0x7f0801f8;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_about = 0x7f0b001c;
        public static int activity_feature_detail = 0x7f0b001d;
        public static int activity_legal_info = 0x7f0b001e;
        public static int activity_main = 0x7f0b001f;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ai_face_analyzer_logo = 0x7f0d0000;
        public static int ic_launcher = 0x7f0d0001;
        public static int ic_launcher_foreground = 0x7f0d0002;
        public static int ic_launcher_round = 0x7f0d0003;

        private mipmap() {
        }
    }

    public static final class style {
        public static int AppTheme = 0x7f100007;

        private style() {
        }
    }

    private R() {
    }
}
