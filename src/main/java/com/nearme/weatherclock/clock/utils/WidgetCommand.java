/*
 * Integer command codes collected in a holder class that cannot be instantiated. The codes from
 * 0x0001 through 0x0012 run consecutively, one value per launcher event, and the back-press code
 * sits apart at 0xff.
 */
package com.nearme.weatherclock.clock.utils;

public class WidgetCommand {
    /**
     * The private constructor keeps the class from being instantiated.
     */
    private WidgetCommand() {
    }

    /**
     * Every code is distinct; the next unused value in this run is 0x0013.
     */
    public final static int COMMAND_LAUNCHER_GETWIDGET_BITMAP = 0x0001;
    public final static int COMMAND_LAUNCHER_RECYCLEWIDGET_BITMAP = 0x0002;
    public final static int COMMAND_LAUNCHER_WIDGET_IS3DMODE = 0x0003;
    public final static int COMMAND_LAUNCHER_ADDWIDGET = 0x0004;
    public final static int COMMAND_LAUNCHER_UPDATEWIDGET_POS = 0x0005;
    public final static int COMMAND_LAUNCHER_ENTER_MINI_STATE = 0x0006;
    public final static int COMMAND_LAUNCHER_EXIT_MINI_STATE = 0x0007;
    public final static int COMMAND_LAUNCHER_SCREENCHANGE_BEGIN = 0x0008;
    public final static int COMMAND_LAUNCHER_SCREENCHANGE_END = 0x0009;
    public final static int COMMAND_LAUNCHER_LONGCLICK_WIDGET = 0x000A;
    public final static int COMMAND_LAUNCHER_PAUSE = 0x000B;
    public final static int COMMAND_LAUNCHER_RESUME = 0x000C;
    public final static int COMMAND_LAUNCHER_SHOW_ALLAPPS = 0x000D;
    public final static int COMMAND_LAUNCHER_HIDE_ALLAPPS = 0x000E;
    public final static int COMMAND_LAUNCHER_SHOW_3D_PREVIEW = 0x000F;
    public final static int COMMAND_LAUNCHER_HIDE_3D_PREVIEW = 0x0010;
    public final static int COMMAND_LAUNCHER_OPEN_FOLDER = 0x0011;
    public final static int COMMAND_LAUNCHER_CLOSE_FOLDER = 0x0012;
    /**
     * Sits well above the launcher run, so that sequence can grow without reaching it.
     */
    public final static int COMMAND_BACK_PRESS = 0xff;
}
