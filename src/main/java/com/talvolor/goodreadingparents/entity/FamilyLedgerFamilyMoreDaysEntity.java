/*
 * Carries further ledger days reusing FamilyLedgerFamilyInfoEntity.LedgerDaysBean, and defines the
 * section entry that FamilyAccountMessageAdapter displays.
 */
package com.talvolor.goodreadingparents.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class FamilyLedgerFamilyMoreDaysEntity {


    private List<FamilyLedgerFamilyInfoEntity.LedgerDaysBean> LedgerDays;

    public List<FamilyLedgerFamilyInfoEntity.LedgerDaysBean> getLedgerDays() {
        return LedgerDays;
    }

    public void setLedgerDays(List<FamilyLedgerFamilyInfoEntity.LedgerDaysBean> ledgerDays) {
        LedgerDays = ledgerDays;
    }


    /**
     * An entry built with the ledger constructor is an item row whose ledger becomes t. One built
     * with the header constructor is a header row: the adapter puts its text in tvTime, and its t
     * stays null.
     */
    public static class SectionLedgersBean extends SectionEntity<FamilyLedgerFamilyInfoEntity.LedgerDaysBean.LedgersBean> {

        public SectionLedgersBean(FamilyLedgerFamilyInfoEntity.LedgerDaysBean.LedgersBean ledgersBean) {
            super(ledgersBean);
        }

        public SectionLedgersBean(boolean isHeader, String header) {
            super(isHeader,header);
        }
    }

}
