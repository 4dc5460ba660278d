/*
 * Checks what the host reads from the ARCU metadata after both init calls: the version ID, short
 * name, protocol, timeout and charset, the single business service class, the empty sequence-ID
 * creator lists and the BankBusinessConfig. A second test checks that the CDATA signing switch is
 * on for a login that has no properties file, and that it turns off once that login's file sets it
 * to false.
 */
package kd.ebg.receipt.banks.arcu.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ArcuMetaDataImplTest {
    @Test
    void hostReadsTheBankMetadata() {
        ArcuMetaDataImpl metaData = new ArcuMetaDataImpl();
        metaData.baseConfigInit();
        metaData.metaDataInit();
        // Joining the five values with spaces lets one assertion compare them all, and a failure
        // shows the whole line.
        assertEquals("ARCU_DC ARCU HTTP 3 GBK", metaData.getBankVersionID() + " " + metaData.getBankShortName() + " "
            + metaData.getExchangeProtocol() + " " + metaData.getTimeOut() + " " + metaData.getCharSet());
        assertEquals(Collections.singletonList(FileReceiptImpl.class), metaData.getBizImplClasses());
        assertTrue(metaData.getBatchSeqIDClasses().isEmpty() && metaData.getDetailSeqIDClasses().isEmpty());
        assertTrue(metaData.getPropertyConfig() instanceof BankBusinessConfig);
    }

    @Test
    void cdataSwitchFollowsTheBankLoginSettings(@TempDir Path dir) throws Exception {
        // The config folder is pointed at this test's own temp folder, so the login's properties
        // file starts out absent.
        System.setProperty("ebg.config.dir", dir.toString());
        EBContext.getContext().setBankLoginID("CDATA_LOGIN");
        assertTrue(new BankBusinessConfig().getAllPropertyConfigItems().stream()
            .anyMatch(item -> "BOSH_DC_IS_SIGN_CDATA".equals(item.getKey())));
        // The file does not exist yet, so this shows that the switch defaults to on.
        assertTrue(BankBusinessConfig.isSignHasCDATA());
        Files.write(dir.resolve("CDATA_LOGIN.properties"), "BOSH_DC_IS_SIGN_CDATA=false".getBytes());
        // The file is written after the first call and still takes effect, so the setting is read
        // anew on each call rather than kept from the earlier one.
        assertFalse(BankBusinessConfig.isSignHasCDATA());
    }
}
