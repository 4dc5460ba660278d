// Stand-in for the host receipt framework: a receipt file listed for download.
package kd.ebg.receipt.common.model.receipt;

import lombok.Data;

@Data
public class DownloadListDetail {
    private String fileName;
    private String fileLink;
}
