// Stand-in for the host receipt framework: the rows of a detail query.
package kd.ebg.receipt.business.detail.bank;

import java.util.ArrayList;
import java.util.List;

import kd.ebg.receipt.common.model.DetailInfo;
import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class EBBankDetailResponse {
    private List<DetailInfo> details;

    public EBBankDetailResponse() {
        this(new ArrayList<>());
    }
}
