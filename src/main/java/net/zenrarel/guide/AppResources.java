/*
 * Holds integer resource identifiers, grouped into nested classes by resource kind: animations,
 * drawables, view ids, layouts, colors, strings and others. Each field holds the same number that
 * its generated name carries, such as anim2130771968 = 2130771968. The two cleaner activities read
 * a few of these to inflate their layouts, find their views, set their images and load their
 * animations. The fields are public static but not final, so they are read at run time rather than
 * folded into callers, and any assignment to one changes what every later lookup gets.
 */
package net.zenrarel.guide;

/**
 * Acts only as a namespace; it has no fields or methods of its own, and all of its state lives in
 * the static fields of the nested classes.
 */
public final class AppResources {
    /**
     * Animation ids passed to AnimationUtils.loadAnimation. Each cleaner activity loads
     * enterAnimation three times when a run starts and exitAnimation three times when it stops,
     * once each for its start, spin and pulse fields.
     */
    public static final class AnimResources {
        public static int anim2130771968 = 2130771968;
        /**
         * stopCleaning in each activity stores this in startAnimation, spinAnimation and
         * pulseAnimation. A spin that ends after a stop therefore hands off to this animation,
         * because the spin listener reads pulseAnimation only when the spin finishes.
         */
        public static int exitAnimation = 2130771969;
        public static int anim2130771970 = 2130771970;
        public static int anim2130771971 = 2130771971;
        public static int anim2130771972 = 2130771972;
        public static int anim2130771973 = 2130771973;
        public static int anim2130771974 = 2130771974;
        public static int anim2130771975 = 2130771975;
        public static int anim2130771976 = 2130771976;
        public static int anim2130771977 = 2130771977;
        public static int anim2130771978 = 2130771978;
        public static int anim2130771979 = 2130771979;
        /**
         * startCleaning in each activity loads this one id for all three stages, so the start,
         * spin and pulse stages play the same motion, and changing this value changes all three at
         * once.
         */
        public static int enterAnimation = 2130772012;
        public static int anim2130772013 = 2130772013;
    }

    /**
     * Ids kept under a kind-neutral name. The listing is not in numeric order (2131034932 comes
     * before 2131034137); order has no effect, because each field is looked up by its name.
     */
    public static final class MiscResources {
        public static int misc2131034932 = 2131034932;
        public static int misc2131034933 = 2131034933;
        public static int misc2131034934 = 2131034934;
        public static int misc2131034935 = 2131034935;
        public static int misc2131034137 = 2131034137;
        public static int misc2131034138 = 2131034138;
        public static int misc2131034139 = 2131034139;
        public static int misc2131034140 = 2131034140;
        public static int misc2131034141 = 2131034141;
        public static int misc2131034146 = 2131034146;
        public static int misc2131034147 = 2131034147;
        public static int misc2131034148 = 2131034148;
        public static int misc2131034149 = 2131034149;
        public static int misc2131034160 = 2131034160;
        public static int misc2131034161 = 2131034161;
        public static int misc2131034164 = 2131034164;
        public static int misc2131034165 = 2131034165;
        public static int misc2131034166 = 2131034166;
        public static int misc2131034167 = 2131034167;
        public static int misc2131034168 = 2131034168;
        public static int misc2131034245 = 2131034245;
        public static int misc2131034911 = 2131034911;
        public static int misc2131034912 = 2131034912;
        public static int misc2131034913 = 2131034913;
        public static int misc2131034920 = 2131034920;
        public static int misc2131034927 = 2131034927;
        public static int misc2131034928 = 2131034928;
        public static int misc2131034929 = 2131034929;
        public static int misc2131034930 = 2131034930;
        public static int misc2131034931 = 2131034931;
    }

    /**
     * Integer-resource ids; the shown activities read none of these, so a change here has no
     * effect on either cleaner screen.
     */
    public static final class IntegerResources {
        public static int integer2131099648 = 2131099648;
        public static int integer2131099649 = 2131099649;
        public static int integer2131100463 = 2131100463;
        public static int integer2131100468 = 2131100468;
    }

    /**
     * Image ids. The cleaner activities read speakerImage, which the diamond screen sets on its
     * animation view, and speakerGif, which the gold screen decodes into a GifDrawable.
     */
    public static final class DrawableResources {
        public static int drawable2131165401 = 2131165401;
        public static int drawable2131165402 = 2131165402;
        public static int drawable2131165403 = 2131165403;
        public static int drawable2131165408 = 2131165408;
        public static int drawable2131165409 = 2131165409;
        public static int drawable2131165410 = 2131165410;
        public static int drawable2131165412 = 2131165412;
        public static int drawable2131165413 = 2131165413;
        public static int drawable2131165414 = 2131165414;
        public static int drawable2131165416 = 2131165416;
        public static int drawable2131165428 = 2131165428;
        public static int drawable2131165448 = 2131165448;
        public static int drawable2131165487 = 2131165487;
        public static int drawable2131165501 = 2131165501;
        public static int drawable2131165502 = 2131165502;
        public static int drawable2131165503 = 2131165503;
        public static int drawable2131165504 = 2131165504;
        public static int drawable2131165505 = 2131165505;
        public static int drawable2131165506 = 2131165506;
        public static int drawable2131165507 = 2131165507;
        public static int drawable2131165508 = 2131165508;
        public static int drawable2131165509 = 2131165509;
        public static int drawable2131165510 = 2131165510;
        public static int drawable2131165512 = 2131165512;
        public static int drawable2131165514 = 2131165514;
        public static int drawable2131165516 = 2131165516;
        public static int drawable2131165517 = 2131165517;
        public static int cleaning_active = 2131165304;
        public static int cleaning_idle = 2131165305;
        public static int drawable2131165306 = 2131165306;
        public static int drawable2131165307 = 2131165307;
        public static int drawable2131165308 = 2131165308;
        public static int drawable2131165311 = 2131165311;
        public static int drawable2131165312 = 2131165312;
        public static int drawable2131165313 = 2131165313;
        public static int drawable2131165314 = 2131165314;
        public static int drawable2131165315 = 2131165315;
        public static int drawable2131165316 = 2131165316;
        public static int drawable2131165321 = 2131165321;
        public static int drawable2131165322 = 2131165322;
        public static int drawable2131165369 = 2131165369;
        public static int drawable2131165375 = 2131165375;
        public static int drawable2131165376 = 2131165376;
        public static int drawable2131165377 = 2131165377;
        public static int drawable2131165378 = 2131165378;
        public static int drawable2131165380 = 2131165380;
        public static int drawable2131165381 = 2131165381;
        public static int drawable2131165384 = 2131165384;
        public static int drawable2131165386 = 2131165386;
        public static int drawable2131165395 = 2131165395;
        public static int drawable2131165397 = 2131165397;
        /**
         * Set with setImageResource in the diamond activity's onCreate, which replaces whatever
         * drawable the layout gave the cleaning_animation view.
         */
        public static int speakerImage = 2131165224;
        /**
         * The gold activity builds a GifDrawable from this id only when the cleaning_animation
         * view has no drawable of its own. If the resource cannot be decoded, the GifDrawable
         * constructor throws; onCreate catches that and leaves gifDrawable null, so runs go ahead
         * without the GIF.
         */
        public static int speakerGif = 2131165379;
    }

    /**
     * Mipmap ids, kept apart from the drawables in their own group; neither cleaner activity
     * refers to them.
     */
    public static final class MipmapResources {
        public static int mipmap2131230720 = 2131230720;
        public static int mipmap2131230721 = 2131230721;
        public static int mipmap2131230722 = 2131230722;
    }

    /**
     * View ids for findViewById. These are not compile-time constants, so none of them can be a
     * case label in a switch; compare them with if/else instead.
     */
    public static final class IdResources {
        public static int id2131296567 = 2131296567;
        public static int gold_mode_layout = 2131296551;
        public static int id2131296557 = 2131296557;
        public static int id2131296560 = 2131296560;
        public static int id2131296562 = 2131296562;
        public static int id2131296564 = 2131296564;
        public static int id2131296565 = 2131296565;
        public static int id2131296566 = 2131296566;
        public static int diamond_mode_layout = 2131296541;
        public static int id2131296568 = 2131296568;
        public static int id2131296630 = 2131296630;
        public static int id2131296631 = 2131296631;
        public static int normal_mode_layout = 2131296690;
        public static int id2131296691 = 2131296691;
        public static int id2131296706 = 2131296706;
        public static int id2131296709 = 2131296709;
        public static int results_list = 2131296730;
        public static int id2131296750 = 2131296750;
        public static int select_mode_button = 2131296751;
        public static int test_sound_button = 2131296752;
        public static int test_mic_button = 2131296756;
        public static int id2131296757 = 2131296757;
        public static int id2131296772 = 2131296772;
        public static int test_name = 2131296802;
        public static int test_detail = 2131296814;
        public static int title_text = 2131296818;
        public static int id2131296337 = 2131296337;
        public static int id2131296820 = 2131296820;
        public static int id2131296347 = 2131296347;
        public static int id2131296835 = 2131296835;
        /**
         * Both activities assign the lookup to an ImageView field. The generic findViewById casts
         * on assignment, so the view with this id must be an ImageView, or the cast throws
         * ClassCastException.
         */
        public static int back_button = 2131296349;
        public static int id2131296836 = 2131296836;
        public static int id2131296350 = 2131296350;
        /**
         * Looked up as a TextView; it shows the run's progress as "<n>%", from "0%" up to "100%".
         */
        public static int percent_text = 2131296837;
        public static int id2131296351 = 2131296351;
        /**
         * Looked up as a TextView that holds the ready, in-progress, stopped and complete
         * messages.
         */
        public static int status_text = 2131296838;
        public static int id2131296369 = 2131296369;
        public static int id2131296839 = 2131296839;
        public static int id2131296370 = 2131296370;
        public static int id2131296840 = 2131296840;
        public static int id2131296371 = 2131296371;
        public static int id2131296841 = 2131296841;
        /**
         * Must name a Button. Its click flips between starting and stopping a run, and its label
         * switches between "Start" and "Stop" to match.
         */
        public static int toggle_button = 2131296372;
        public static int id2131296842 = 2131296842;
        public static int id2131296373 = 2131296373;
        public static int id2131296843 = 2131296843;
        public static int id2131296374 = 2131296374;
        public static int id2131296844 = 2131296844;
        public static int id2131296375 = 2131296375;
        public static int id2131296845 = 2131296845;
        public static int id2131296383 = 2131296383;
        public static int id2131296846 = 2131296846;
        public static int id2131296384 = 2131296384;
        public static int id2131296847 = 2131296847;
        public static int id2131296385 = 2131296385;
        public static int id2131296854 = 2131296854;
        public static int id2131296498 = 2131296498;
        public static int id2131296856 = 2131296856;
        public static int id2131296499 = 2131296499;
        public static int id2131296857 = 2131296857;
        public static int id2131296511 = 2131296511;
        public static int id2131296858 = 2131296858;
        public static int id2131296519 = 2131296519;
        public static int id2131296520 = 2131296520;
        public static int id2131296521 = 2131296521;
        public static int id2131296522 = 2131296522;
        public static int id2131296523 = 2131296523;
        public static int id2131296524 = 2131296524;
        public static int id2131296528 = 2131296528;
        /**
         * Both activities assign this view to a GifImageView field, so the view in both layouts
         * must be a GifImageView. It takes the view animations and, on the gold screen, the GIF
         * drawable.
         */
        public static int cleaning_animation = 2131296533;
    }

    /**
     * Layout ids for setContentView. The diamond and gold screens use diamondActivityLayout and
     * goldActivityLayout. Each of those layouts must contain back_button, cleaning_animation,
     * status_text, percent_text and toggle_button, because both onCreate methods use each
     * looked-up view without a null check.
     */
    public static final class LayoutResources {
        public static int activity_auto_cleaner = 2131492892;
        public static int activity_home = 2131492893;
        public static int activity_main_screen = 2131492894;
        public static int activity_manual_cleaner = 2131492895;
        public static int activity_select_mode = 2131492896;
        public static int activity_test_sound_and_mic = 2131492897;
        public static int activity_tips = 2131492898;
        public static int activity_vibration = 2131492899;
        public static int layout2131492900 = 2131492900;
        public static int layout2131492901 = 2131492901;
        /**
         * Inflated by the diamond cleaner's onCreate before any findViewById call, so that the ids
         * it looks up resolve against this layout.
         */
        public static int diamondActivityLayout = 2131492910;
        public static int layout2131492926 = 2131492926;
        /**
         * Inflated by the gold cleaner's onCreate right after super.onCreate, ahead of the view
         * lookups that depend on it.
         */
        public static int goldActivityLayout = 2131492927;
        public static int item_sound_test = 2131492930;
        public static int layout2131492988 = 2131492988;
        public static int layout2131493007 = 2131493007;
        public static int layout2131493008 = 2131493008;
        public static int layout2131493010 = 2131493010;
    }

    /**
     * Color ids, numbered in one unbroken run from 2131689472 to 2131689495, 24 values in all;
     * neither cleaner activity reads them.
     */
    public static final class ColorResources {
        public static int color2131689472 = 2131689472;
        public static int color2131689473 = 2131689473;
        public static int color2131689474 = 2131689474;
        public static int color2131689475 = 2131689475;
        public static int color2131689476 = 2131689476;
        public static int color2131689477 = 2131689477;
        public static int color2131689478 = 2131689478;
        public static int color2131689479 = 2131689479;
        public static int color2131689480 = 2131689480;
        public static int color2131689481 = 2131689481;
        public static int color2131689482 = 2131689482;
        public static int color2131689483 = 2131689483;
        public static int color2131689484 = 2131689484;
        public static int color2131689485 = 2131689485;
        public static int color2131689486 = 2131689486;
        public static int color2131689487 = 2131689487;
        public static int color2131689488 = 2131689488;
        public static int color2131689489 = 2131689489;
        public static int color2131689490 = 2131689490;
        public static int color2131689491 = 2131689491;
        public static int color2131689492 = 2131689492;
        public static int color2131689493 = 2131689493;
        public static int color2131689494 = 2131689494;
        public static int color2131689495 = 2131689495;
    }

    /**
     * String ids. The cleaner activities set their status and button text from string literals
     * rather than from these, so editing a string resource does not change those labels.
     */
    public static final class StringResources {
        public static int string2131755240 = 2131755240;
        public static int string2131755241 = 2131755241;
        public static int string2131755242 = 2131755242;
        public static int string2131755243 = 2131755243;
        public static int string2131755244 = 2131755244;
        public static int string2131755245 = 2131755245;
        public static int string2131755035 = 2131755035;
        public static int string2131755037 = 2131755037;
        public static int string2131755038 = 2131755038;
        public static int string2131755040 = 2131755040;
        public static int string2131755099 = 2131755099;
        public static int string2131755105 = 2131755105;
        public static int string2131755106 = 2131755106;
        public static int string2131755108 = 2131755108;
        public static int string2131755110 = 2131755110;
        public static int string2131755213 = 2131755213;
        public static int string2131755219 = 2131755219;
        public static int string2131755220 = 2131755220;
        public static int string2131755221 = 2131755221;
        public static int string2131755222 = 2131755222;
        public static int string2131755223 = 2131755223;
        public static int string2131755224 = 2131755224;
        public static int string2131755225 = 2131755225;
        public static int string2131755226 = 2131755226;
        public static int string2131755227 = 2131755227;
        public static int string2131755228 = 2131755228;
        public static int string2131755234 = 2131755234;
        public static int string2131755235 = 2131755235;
        public static int string2131755236 = 2131755236;
        public static int string2131755237 = 2131755237;
        public static int string2131755238 = 2131755238;
        public static int string2131755239 = 2131755239;
    }

    /**
     * Dimension ids; none are read by the shown activities.
     */
    public static final class DimenResources {
        public static int dimen2131820664 = 2131820664;
        public static int dimen2131820883 = 2131820883;
        public static int dimen2131820963 = 2131820963;
        public static int dimen2131821111 = 2131821111;
    }

    /**
     * Style ids, two consecutive values; neither cleaner activity applies a style from here in
     * code.
     */
    public static final class StyleResources {
        public static int style2131951616 = 2131951616;
        public static int style2131951617 = 2131951617;
    }
}
