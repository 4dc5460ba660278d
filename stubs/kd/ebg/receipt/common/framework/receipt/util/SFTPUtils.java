// Stand-in for the host receipt framework: SFTP sessions to a bank login's SFTP server, over JSch.
package kd.ebg.receipt.common.framework.receipt.util;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.receipt.common.framework.receipt.bank.BankFtpProperties;

public class SFTPUtils {
    private static final SFTPUtils INSTANCE = new SFTPUtils();

    public static SFTPUtils getInstance() {
        return INSTANCE;
    }

    public boolean isAbort(ChannelSftp sftp) {
        return sftp == null || !sftp.isConnected();
    }

    public ChannelSftp getSftp(String bankLoginId) {
        BankFtpProperties properties = (BankFtpProperties) EBConfigBuilder.getInstance().buildConfig(BankFtpProperties.class, bankLoginId);
        try {
            Session session = new JSch().getSession(properties.getSftpUser(), properties.getSftpIp(), Integer.parseInt(properties.getSftpPort()));
            session.setPassword(properties.getSftpPassword());
            session.setConfig("StrictHostKeyChecking", "no");
            session.connect();
            ChannelSftp sftp = (ChannelSftp) session.openChannel("sftp");
            sftp.connect();
            return sftp;
        } catch (JSchException e) {
            throw EBExceiptionUtil.serviceException(e);
        }
    }

    public boolean downloadSingleFile(String remoteDir, String name, String localDir, ChannelSftp sftp) {
        try {
            sftp.get(remoteDir + "/" + name, localDir + "/" + name);
            return true;
        } catch (SftpException e) {
            return false;
        }
    }

    public void close(ChannelSftp sftp) {
        if (sftp == null) {
            return;
        }
        try {
            Session session = sftp.getSession();
            sftp.disconnect();
            session.disconnect();
        } catch (JSchException e) {
            throw EBExceiptionUtil.serviceException(e);
        }
    }
}
