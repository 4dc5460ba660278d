// Stand-in for the host receipt framework: a transaction detail row.
package kd.ebg.receipt.common.model;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class DetailInfo {
    private String uniqueSeq;
    private BigDecimal balance;
    private String oppAccNo;
}
