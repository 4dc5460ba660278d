// Stand-in for the host receipt framework: fetches receipt files from the front proxy's folder, here a folder on this machine.
package kd.ebg.receipt.business.receipt.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class BankReceiptApiUtil {
    private String accNo;
    private LocalDate transDate;

    public boolean downloadReceiptFileWithPath(String frontProxyPath, String name, String localDir) throws IOException {
        File source = new File(frontProxyPath, name);
        if (!source.isFile()) {
            return false;
        }
        Files.copy(source.toPath(), new File(localDir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        return true;
    }
}
