// Stand-in for the host receipt framework: the backup folder of receipt files, under the folder that ebg.bak.dir names.
package kd.ebg.receipt.common.framework.receipt.util;

import java.io.File;

public class FileStorageUtil {
    public static String getFileBakPathByAccNoAndDate(String bankVersionId, String accNo, String date) {
        File dir = new File(System.getProperty("ebg.bak.dir", "bak"), bankVersionId + File.separator + accNo + File.separator + date);
        dir.mkdirs();
        return dir.getPath();
    }
}
