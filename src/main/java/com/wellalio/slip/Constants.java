/*
 * Shared gameplay values and screen layout coordinates in a 360 by 640 game space, imported
 * statically by the other classes. The game values cover lives, sizes and speeds, and the image
 * and button values give the position and size of each screen element.
 */
package com.wellalio.slip;

public class Constants {
    // Game constants
    public static final int START_LIVES = 2;
    /**
     * A negative value, which points toward decreasing y.
     */
    public static final float GRAVITY = -300;
    public static final float BALL_START_X = 180;
    public static final float BALL_START_Y = 591;
    public static final int GAME_WIDTH = 360;
    /**
     * These dimensions set the Hud viewport and the limits for spawning and removing bars.
     */
    public static final int GAME_HEIGHT = 640;
    public static final float BALL_RADIUS = 16;
    /**
     * Bar speeds are in units per second, because Bar multiplies them by delta. BarGenerator
     * raises the speed from MIN_BARSPEED toward MAX_BARSPEED by one unit for every ten units of
     * elapsed.
     */
    public static final float MAX_BARSPEED = 450;
    public static final float MIN_BARSPEED = 200;
    /**
     * The newest bar must rise to y 66 before the next one spawns at y -15, so consecutive bars
     * end up about 81 apart, the same gap used for the first ten bars.
     */
    public static final float BAR_SPACING = 66;
    public static final float BAR_HEIGHT = 15;
    public static final float BAR_WIDTH = 70;
    public static final float MAX_BALL_XSPEED = 13f;
    public static final float MIN_BALL_XSPEED = 7f;
    public static final float HEARTORB_RADIUS = 18;
    /**
     * MAX_LIVES sets the length of the heart image array in Hud.
     */
    public static final int MAX_LIVES = 5;
    public static final int SCORE_INCREMENT = 1;

    // Image Constants
    public static final float IMG_TOP_SPIKES_HEIGHT = 24;
    public static final float IMG_TOP_SPIKES_X = 0;
    public static final float IMG_TOP_SPIKES_Y = 595;

    public static final float IMG_REVIVE_WIDTH = 256;
    public static final float IMG_REVIVE_HEIGHT = 62;
    /**
     * This centres the image horizontally: (360 - 256) / 2 = 52.
     */
    public static final float IMG_REVIVE_X = (GAME_WIDTH - IMG_REVIVE_WIDTH) / 2;
    public static final float IMG_REVIVE_Y = 339;

    public static final float IMG_GAMEOVER_WIDTH = 250;
    public static final float IMG_GAMEOVER_HEIGHT = 49;
    /**
     * This centres the image horizontally: (360 - 250) / 2 = 55.
     */
    public static final float IMG_GAMEOVER_X = (GAME_WIDTH - IMG_GAMEOVER_WIDTH) / 2;
    public static final float IMG_GAMEOVER_Y = 339;

    // Button Constants
    public static final float BTN_NEWGAME_X = 30;
    public static final float BTN_NEWGAME_Y = 240;
    /**
     * The new game button spans x 30 to 330, which centres it on the 360-wide screen.
     */
    public static final float BTN_NEWGAME_WIDTH = 300;
    public static final float BTN_NEWGAME_HEIGHT = 60;

    /**
     * The continue button is centred: (360 - 208) / 2 = 76.
     */
    public static final float BTN_CONTINUE_X = 76;
    public static final float BTN_CONTINUE_Y = 180;
    public static final float BTN_CONTINUE_WIDTH = 208;
    public static final float BTN_CONTINUE_HEIGHT = 55;

    /**
     * The high score button is centred: (360 - 152) / 2 = 104.
     */
    public static final float BTN_HIGHSCORE_X = 104;
    public static final float BTN_HIGHSCORE_Y = 136;
    public static final float BTN_HIGHSCORE_WIDTH = 152;
    public static final float BTN_HIGHSCORE_HEIGHT = 34;

    public static final float BTN_SOUND_X = 5;
    public static final float BTN_SOUND_Y = 5;
    public static final float BTN_SOUND_WIDTH = 40;
    public static final float BTN_SOUND_HEIGHT = 40;

    /**
     * The tutorial button ends at 355, which leaves the same 5-unit margin on the right as the
     * sound button has on the left.
     */
    public static final float BTN_TUTORIAL_X = 315;
    public static final float BTN_TUTORIAL_Y = 5;
    public static final float BTN_TUTORIAL_WIDTH = 40;
    public static final float BTN_TUTORIAL_HEIGHT = 40;

    public static final float BTN_RETRY_X = 82;
    public static final float BTN_RETRY_Y = 280;
    public static final float BTN_RETRY_WIDTH = 98;
    public static final float BTN_RETRY_HEIGHT = 42;

    public static final float BTN_EXIT_X = 205;
    public static final float BTN_EXIT_Y = 283;
    public static final float BTN_EXIT_WIDTH = 72;
    public static final float BTN_EXIT_HEIGHT = 42;

    public static final float BTN_NO_THANKS_X = 174;
    public static final float BTN_NO_THANKS_Y = 280;
    public static final float BTN_NO_THANKS_WIDTH = 173;
    public static final float BTN_NO_THANKS_HEIGHT = 33;

    public static final float BTN_WATCH_AD_X = 20;
    public static final float BTN_WATCH_AD_Y = 280;
    public static final float BTN_WATCH_AD_WIDTH = 144;
    public static final float BTN_WATCH_AD_HEIGHT = 33;

    // Label Constants
    public static final float LABEL_TUTORIAL_Y = 560;
}
