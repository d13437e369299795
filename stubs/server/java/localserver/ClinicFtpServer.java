// Local stand-in for the clinic's FTP server that receives profile photos: Apache FtpServer on
// 127.0.0.1:21 with the two accounts the profile screens use, writing under the FTP root (target/ftp-root).
package localserver;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.net.BindException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public final class ClinicFtpServer {

    public static void start() throws Exception {
        Path root = Paths.get(System.getProperty("ftp.root", "target/ftp-root")).toAbsolutePath();
        Files.createDirectories(root.resolve("httpdocs/upload/tempvideo"));
        UserManager users = new PropertiesUserManagerFactory().createUserManager();
        for (String[] account : new String[][] {{"ftp_user", "FTP_PASSWORD_PLACEHOLDER"}, {"ftpuser", "FTP_PASSWORD"}}) {
            BaseUser user = new BaseUser();
            user.setName(account[0]);
            user.setPassword(account[1]);
            user.setHomeDirectory(root.toString());
            user.setAuthorities(List.of(new WritePermission()));
            users.save(user);
        }
        DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
        data.setPassiveAddress("127.0.0.1");
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(21);
        listener.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
        FtpServerFactory factory = new FtpServerFactory();
        factory.addListener("default", listener.createListener());
        factory.setUserManager(users);
        try {
            factory.createServer().start();
        } catch (Exception e) {
            for (Throwable t = e; t != null; t = t.getCause()) {
                if (t instanceof BindException) {
                    throw new IllegalStateException("FTP port 21 on 127.0.0.1 is already in use", e);
                }
            }
            throw e;
        }
    }
}
