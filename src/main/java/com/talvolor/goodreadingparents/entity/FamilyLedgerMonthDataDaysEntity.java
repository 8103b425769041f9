/*
 * Carries one list of integers, read and replaced whole through its getter and setter with no
 * checks.
 */
package com.talvolor.goodreadingparents.entity;

import java.util.List;

public class FamilyLedgerMonthDataDaysEntity {
    private List<Integer> MonthDays;

    public List<Integer> getMonthDays() {
        return MonthDays;
    }

    public void setMonthDays(List<Integer> monthDays) {
        MonthDays = monthDays;
    }
}
