/*
 * Receives the day and hour chosen in DayHourDialog, with the minute as "00".
 */
package com.elvovel.component;

public interface TimeSetListener {

    void onTimeSet(String day, String hour, String min);
}
