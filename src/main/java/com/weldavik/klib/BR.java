/*
 * Gives each bindable variable name a fixed int id, from 0 to 21 in alphabetical order, so that
 * binding classes can pick a variable by number in setVariable.
 */
package com.weldavik.klib;

public class BR {
    /**
     * Id 0 means every property at once, as data binding uses it when notifying changes, and names
     * no single variable.
     */
    public static final int _all = 0;
    public static final int buttonText = 1;
    public static final int callIcon = 2;
    public static final int cleanMemory = 3;
    public static final int deselectAppAction = 4;
    public static final int header1 = 5;
    public static final int header2 = 6;
    /**
     * CellTemplateBinding.setVariable sends id 7 to setItem.
     */
    public static final int item = 7;
    public static final int loading = 8;
    public static final int message = 9;
    public static final int messageIcon = 10;
    public static final int onClick = 11;
    public static final int selectAppAction = 12;
    public static final int selected = 13;
    public static final int state = 14;
    public static final int textColor = 15;
    public static final int title = 16;
    public static final int totalMemory = 17;
    public static final int usedMemory = 18;
    /**
     * CellTemplateBinding.setVariable sends id 19 to setViewHolder.
     */
    public static final int viewHolder = 19;
    public static final int viewModel = 20;
    public static final int visible = 21;
}
