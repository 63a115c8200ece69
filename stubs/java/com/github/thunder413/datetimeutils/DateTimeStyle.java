package com.github.thunder413.datetimeutils;

import java.text.DateFormat;

/**
 * Stand-in for the DateTimeStyle of com.github.thunder413 DateTimeUtils, which no registry here
 * serves: the one style the view holders use, as a java.text.DateFormat style.
 */
public enum DateTimeStyle {
    SHORT(DateFormat.SHORT);

    final int dateFormatStyle;

    DateTimeStyle(int dateFormatStyle) {
        this.dateFormatStyle = dateFormatStyle;
    }
}
