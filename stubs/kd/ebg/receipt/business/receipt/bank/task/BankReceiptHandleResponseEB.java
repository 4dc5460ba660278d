// Stand-in for the host receipt framework: the files a receipt handler gives back.
package kd.ebg.receipt.business.receipt.bank.task;

import java.util.List;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class BankReceiptHandleResponseEB {
    private List<DownloadListDetail> details;

    public static BankReceiptHandleResponseEB success(List<DownloadListDetail> details) {
        return new BankReceiptHandleResponseEB(details);
    }
}
