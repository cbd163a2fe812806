/*
 * Public toolbar settings: color, title, thumbnail, contact name, sender profile, visibility flag.
 */
package app.model;

import app.mask.SenderProfile;

public class ToolbarConfig {
    public int toolBarColor;
    public String toolbarTitle;
    public String thumbnail;
    public String contactName;
    public SenderProfile maskDetails;
    public boolean isVissible;
}
