// Stand-in for the host receipt framework: the bank's answer to a receipt request.
package kd.ebg.receipt.business.receipt.bank.frontProxy;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class BankReceiptResponseEB {
    private String content;

    public static BankReceiptResponseEB success(String content) {
        return new BankReceiptResponseEB(content);
    }
}
