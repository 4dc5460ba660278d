// Stand-in for the host receipt framework: the metadata template that keeps what a bank sets.
package kd.ebg.receipt.common.framework.bank.meta.template;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class FBEMetaDataTemplate {
    private String exchangeProtocol;
    private int timeOut;
    private String charSet;
    private String bankName;
    private String bankVersionID;
    private String bankShortName;
    private String bankVersionName;
    private String description;
    private List<String> keyNames;
}
