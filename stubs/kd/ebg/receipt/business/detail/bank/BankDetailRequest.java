// Stand-in for the host receipt framework: a detail query for an account and dates.
package kd.ebg.receipt.business.detail.bank;

import java.time.LocalDate;

import kd.ebg.egf.common.framework.bank.info.BankHeader;
import kd.ebg.egf.common.model.bank.BankAcnt;
import lombok.Data;

@Data
public class BankDetailRequest {
    private BankHeader header;
    private LocalDate startDate;
    private LocalDate endDate;

    public BankAcnt getAcnt() {
        return header.getAcnt();
    }
}
