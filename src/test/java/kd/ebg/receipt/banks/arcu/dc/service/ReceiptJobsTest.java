package kd.ebg.receipt.banks.arcu.dc.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import arcubank.ArcuBankServer;
import arcuexample.ArcuReceiptExample;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.banks.arcu.dc.service.api.DetailImpl;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.DetailInfo;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReceiptJobsTest {
    private static final String ACC = "6222000033334444";
    private static final LocalDate DAY = LocalDate.of(2026, 12, 1);
    /**
     * Receipt names follow account_date_journal_counterparty_amount.pdf, and they are listed in
     * the order in which the handler returns them.
     */
    private static final List<String> RECEIPTS = Arrays.asList(ACC + "_2026-12-01_J1_6222000011112222_1500.00.pdf",
        ACC + "_2026-12-01_J2_6222000055556666_320.50.pdf");
    @TempDir
    static Path dir;
    private static HttpServer bank;

    @BeforeAll
    static void startBank() throws Exception {
        // Each row is date,journal,amount,payer,payee. J1 is income to ACC and J2 an expense from
        // it. J9 does not touch ACC, so no query for ACC may return it.
        List<String> rows = new ArrayList<>(Arrays.asList("20261201,J1,1500.00,6222000011112222," + ACC,
            "20261201,J2,320.50," + ACC + ",6222000055556666", "20261201,J9,1.00,6222000011112222,6222000055556666"));
        IntStream.rangeClosed(1, 25).forEach(i -> rows.add("20261203,K" + i + ",1.00,6222000011112222," + ACC));
        Path transactions = Files.write(dir.resolve("transactions.csv"), rows);
        // Port 0 makes the server pick a free port. LOGIN's password below matches the access
        // number given here and WRONG's does not, which drives the error-code test.
        bank = ArcuBankServer.start(0, transactions.toFile(), dir.resolve("front").toFile(), "8888");
        System.setProperty("ebg.config.dir", dir.toString());
        System.setProperty("ebg.bak.dir", dir.resolve("bak").toString());
        settings("LOGIN", "password=8888", "receipt_achieve_way=bank_login", "front_proxy_path=" + dir.resolve("front"));
        settings("WRONG", "password=1234");
        EBContext.getContext().setBankVersionID("ARCU_DC");
        RequestContextUtils.getRequestContext().setCharset("GBK");
        RequestContextUtils.getRequestContext().setBankRequestSeq("1");
    }

    @AfterAll
    static void stopBank() {
        bank.stop(0);
    }

    private static void settings(String login, String... lines) throws Exception {
        List<String> all = new ArrayList<>(Arrays.asList(lines));
        all.add("bank_ip=127.0.0.1");
        all.add("bank_port=" + bank.getAddress().getPort());
        Files.write(dir.resolve(login + ".properties"), all);
    }

    private static BankReceiptHandleRequest task(TaskStatus status, String login, LocalDate day) {
        EBContext.getContext().setBankLoginID(login);
        BankReceiptHandleRequest task = new BankReceiptHandleRequest();
        // nanoTime keeps task IDs apart, so a list saved for one task is not mixed up with another
        // task's list.
        task.setTaskId(System.nanoTime());
        task.setTaskStatus(status.getId());
        task.setAccNo(ACC);
        task.setTransDate(day);
        task.setBankVersionId("ARCU_DC");
        task.setBankLoginId(login);
        return task;
    }

    /**
     * Builds the request the list handler would send for ACC and the day, then runs the detail
     * exchange on its own.
     */
    private static List<DetailInfo> detail(String login, LocalDate day) {
        EBContext.getContext().setBankLoginID(login);
        return new DetailImpl().doBiz(new BankReceiptFetchListImpl().buildReq(ACC, day)).getDetails();
    }

    @Test
    void detailQueryGivesTheCounterpartyOfIncomeAndExpenseOnEveryPage() {
        List<String> rows = detail("LOGIN", DAY).stream()
            .map(row -> row.getUniqueSeq() + " " + row.getOppAccNo() + " " + row.getBalance()).collect(Collectors.toList());
        // The counterparty is the payer when ACC receives (J1) and the payee when ACC pays (J2).
        // The amount comes back as the balance, and J9 is left out.
        assertEquals(Arrays.asList("J1 6222000011112222 1500.00", "J2 6222000055556666 320.50"), rows);
        assertEquals(25, detail("LOGIN", DAY.plusDays(2)).size());
    }

    @Test
    void detailQueryFailsOnAnErrorCodeAndGivesNoRowsOnAnEmptyDay() {
        assertThrows(RuntimeException.class, () -> detail("WRONG", DAY));
        assertTrue(detail("LOGIN", DAY.plusDays(1)).isEmpty());
    }

    @Test
    void receiptListRequestsTheReceiptOfEachTransaction() {
        BankReceiptFetchListImpl fetchList = new BankReceiptFetchListImpl();
        // The list handler accepts only PROCESSING tasks.
        assertFalse(fetchList.match(task(TaskStatus.DOWNLOADING, "LOGIN", DAY)));
        BankReceiptHandleRequest task = task(TaskStatus.PROCESSING, "LOGIN", DAY);
        assertTrue(fetchList.match(task));
        List<String> names = fetchList.doBiz(task).getDetails().stream().map(DownloadListDetail::getFileName).collect(Collectors.toList());
        assertEquals(RECEIPTS, names);
        names.forEach(name -> assertTrue(Files.isRegularFile(dir.resolve("front/" + ACC + "/20261201/" + name))));
    }

    @Test
    void exampleFetchesTheReceiptsFromTheFrontProxyIntoTheBackupFolder() throws Exception {
        // Relies on ebg.bak.dir from startBank. The backup folder uses the dashed date, while the
        // front folder uses yyyyMMdd.
        ArcuReceiptExample.main(new String[] {ACC, DAY.toString(), "LOGIN"});
        try (Stream<Path> files = Files.list(dir.resolve("bak/ARCU_DC/" + ACC + "/2026-12-01"))) {
            // The names are sorted because Files.list gives no fixed order.
            assertEquals(RECEIPTS, files.map(file -> file.getFileName().toString()).sorted().collect(Collectors.toList()));
        }
    }

    @Test
    void receiptDownloadFetchesTheListedFilesBySftp() throws Exception {
        // The file lies under the account and the yyyyMMdd folder of the day after DAY, matching
        // the task's date below.
        String name = ACC + "_2026-12-02_J3_6222000011112222_7.00.pdf";
        Path root = dir.resolve("sftp");
        Files.createDirectories(root.resolve(ACC + "/20261202"));
        Files.write(root.resolve(ACC + "/20261202/" + name), "J3".getBytes());
        SshServer sftp = SshServer.setUpDefaultServer();
        sftp.setHost("127.0.0.1");
        sftp.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        // Only the user name and password written into the SFTP login's settings below are
        // accepted.
        sftp.setPasswordAuthenticator((user, password, session) -> "receipt".equals(user) && "secret".equals(password));
        sftp.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        // The virtual file system roots each session at the root folder, so remote paths start at
        // the account folder.
        sftp.setFileSystemFactory(new VirtualFileSystemFactory(root));
        sftp.start();
        try {
            settings("SFTP", "receipt_achieve_way=sftp", "sftp_ip=127.0.0.1", "sftp_port=" + sftp.getPort(),
                "sftp_user=receipt", "sftp_password=secret");
            DownloadListDetail listed = new DownloadListDetail();
            listed.setFileName(name);
            listed.setFileLink(name);
            BankReceiptHandleRequest task = task(TaskStatus.DOWNLOADING, "SFTP", DAY.plusDays(1));
            // The list is saved under the task's ID before doBiz, the same order the example uses
            // for the download step.
            SpringContextUtil.getBean(DownloadListDetailService.class).save(task.getTaskId(), Collections.singletonList(listed));
            BankReceiptDownloadImpl download = new BankReceiptDownloadImpl();
            // The download handler rejects PROCESSING tasks.
            assertFalse(download.match(task(TaskStatus.PROCESSING, "SFTP", DAY)));
            assertTrue(download.match(task));
            assertEquals(1, download.doBiz(task).getDetails().size());
            // The file's bytes arrive unchanged in the backup folder for that account and date.
            assertEquals("J3", new String(Files.readAllBytes(dir.resolve("bak/ARCU_DC/" + ACC + "/2026-12-02/" + name))));
        } finally {
            sftp.stop();
        }
    }
}
