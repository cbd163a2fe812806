/*
 * Public title, icon and message count for one tab.
 */
package app.model;

import android.graphics.drawable.Drawable;

public class TabInfo {

    public String tabTitle;
    public Drawable tabIcon;
    public int tabMsgCount;
}
