/*
 * Remembers the badge number and the enabled flag, and after either one changes, pushes the
 * combined result to the launcher through ShortcutBadger.
 */
package com.garnonix.bestgoodmerchant.manager;

import com.nj.baijiayun.basic.utils.AppUtils;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * The launcher badge: shows the last number while enabled, 0 while disabled.
 */
public class ShortcutBadgerManager {
    private static final ShortcutBadgerManager instance = new ShortcutBadgerManager();
    private int number;
    private boolean enable = true;

    public static ShortcutBadgerManager getInstance() {
        return instance;
    }

    public void setNumber(int number) {
        this.number = number;
        apply();
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        apply();
    }

    private void apply() {
        // Disabling keeps the number, so enabling again restores it; with 5 set, disabling shows 0
        // and enabling shows 5.
        ShortcutBadger.applyCount(AppUtils.getContext(), enable ? number : 0);
    }
}
