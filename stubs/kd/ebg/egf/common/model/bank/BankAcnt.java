// Stand-in for the host receipt framework: a bank account.
package kd.ebg.egf.common.model.bank;

import lombok.Data;

@Data
public class BankAcnt {
    private String accNo;
}
