/*
 * Holds integer style resource identifiers for notification text appearances, notification action
 * widgets and a coordinator layout, as constants for other code.
 */
package com;

public final class Styles {

    public static final int TextAppearance_Compat_Notification = 0x7f0f0117;

    public static final int TextAppearance_Compat_Notification_Info = 0x7f0f0118;

    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0f0119;

    public static final int TextAppearance_Compat_Notification_Time = 0x7f0f011a;

    public static final int TextAppearance_Compat_Notification_Title = 0x7f0f011b;

    public static final int Widget_Compat_NotificationActionContainer = 0x7f0f01c2;

    public static final int Widget_Compat_NotificationActionText = 0x7f0f01c3;

    public static final int Widget_Support_CoordinatorLayout = 0x7f0f01f2;
}
